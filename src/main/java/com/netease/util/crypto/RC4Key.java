package com.netease.util.crypto;

import javax.crypto.spec.SecretKeySpec;

/**
 * RC4密钥
 */
public class RC4Key extends SecretKeySpec {
	/**
	 * The raw key bytes are used as given; "RC4" must match the algorithm in RC4Cipher.
	 */
	public RC4Key(byte[] key) {
		super(key, "RC4");
	}
}
