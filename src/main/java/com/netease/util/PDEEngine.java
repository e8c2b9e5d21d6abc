/*
 * encrypt and decrypt share one AES cipher set up by cipher, so decrypt undoes encrypt as long as
 * the device id and package name stay the same.
 */
package com.netease.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import android.content.Context;
import android.util.Base64;

/**
 * 本地保存密码的可逆加密：AES，密钥由设备id与包名的MD5得出，结果为Base64。失败时返回""
 */
public class PDEEngine {

	public static String encrypt(Context context, String plain) {
		try {
			// NO_WRAP keeps the Base64 on one line, and decrypt's DEFAULT decoding still reads it.
			return Base64.encodeToString(cipher(context, Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")),
					Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String decrypt(Context context, String encrypted) {
		try {
			return new String(cipher(context, Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.DEFAULT)),
					"UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private static Cipher cipher(Context context, int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key is the 16-byte MD5 of the device id followed by the package name, which makes it
		// AES-128.
		cipher.init(mode, new SecretKeySpec(EncryptUtil.md5(NetworkUtil.getDeviceId(context) + context.getPackageName()),
				"AES"));
		return cipher;
	}
}
