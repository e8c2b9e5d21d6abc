/*
 * Holds one shared RSA cipher used in a fixed order: RsaCreateInstance, then RsaSetup, then
 * RsaProcess for each message, and RsaReleaseInstance to drop it. All methods are synchronized on
 * the class.
 */
package com.netease.util;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import android.util.Base64;

/**
 * 推送握手的RSA：RsaProcess用客户端私钥解出服务器下发的（Base64）数据，作为RC4会话密钥。
 * 私钥（PKCS#8，Base64）由系统属性 xone.push.rsakey 给出，没有时RsaSetup抛出异常。
 */
public class RSA {
	private static Cipher sCipher;

	public static synchronized void RsaCreateInstance() throws Exception {
		sCipher = Cipher.getInstance("RSA/ECB/NoPadding");
	}

	public static synchronized void RsaSetup() throws Exception {
		String key = System.getProperty("xone.push.rsakey");
		if (key == null) {
			throw new IllegalStateException("no push rsa key");
		}
		// If called before RsaCreateInstance or after RsaReleaseInstance, sCipher is null and this
		// throws NullPointerException; RsaProcess behaves the same way.
		sCipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
	}

	public static synchronized byte[] RsaProcess(String data) throws Exception {
		return sCipher.doFinal(Base64.decode(data, Base64.DEFAULT));
	}

	public static synchronized void RsaReleaseInstance() {
		sCipher = null;
	}
}
