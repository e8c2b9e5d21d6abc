package com.netease.util.crypto;

import javax.crypto.Cipher;

/**
 * RC4流加密（javax.crypto "RC4"），processBytes在多次调用间保持密钥流状态
 */
public class RC4Cipher {
	private Cipher cipher;

	/**
	 * Must run before processBytes; calling init again restarts the keystream.
	 */
	public void init(boolean forEncryption, RC4Key key) {
		try {
			cipher = Cipher.getInstance("RC4");
			cipher.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * out needs len bytes free from outOff; the return value is the count written. Cipher failures
	 * surface as IllegalStateException.
	 */
	public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
		try {
			return cipher.update(in, inOff, len, out, outOff);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
