/*
 * encrypt and hashPassword share md5, whose 16-byte digest also serves as an AES-128 key here and
 * in PDEEngine, and toHex.
 */
package com.netease.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录、注册、短信请求的参数加密与密码摘要，服务器用同样的算法：
 * encrypt为AES/ECB/PKCS5Padding，密钥取key（UTF-8）的MD5，结果为小写十六进制；
 * hashPassword为密码（UTF-8）MD5的小写十六进制。
 */
public class EncryptUtil {

	public static String encrypt(String plain, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// PKCS5 padding rounds up to whole 16-byte blocks, e.g. 5 bytes of plain text give 16
		// bytes, which is 32 hex characters.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(key), "AES"));
		return toHex(cipher.doFinal(plain.getBytes("UTF-8")));
	}

	public static String hashPassword(String password) {
		try {
			return toHex(md5(password));
		} catch (Exception e) {
			return "";
		}
	}

	static byte[] md5(String s) throws Exception {
		return MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
	}

	static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// Masking with 0xf keeps negative bytes right: -1 shifted stays -1, masked gives 15,
			// so the byte prints as ff.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
