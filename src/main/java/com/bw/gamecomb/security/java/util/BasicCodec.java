/*
 * AES helpers that encrypt or decrypt a slice of a byte array. The key is the UTF-8 bytes of a
 * string, and both directions share one private routine.
 */
package com.bw.gamecomb.security.java.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 (AES/ECB/PKCS5Padding); the key is the 16 bytes of the 16-character key string.
 */
public final class BasicCodec {

	private static final String AES = "AES/ECB/PKCS5Padding";

	public static byte[] aesEncrypt(byte[] bytes, int off, int len, String key16) throws Exception {
		return aes(Cipher.ENCRYPT_MODE, bytes, off, len, key16);
	}

	public static byte[] aesDecrypt(byte[] bytes, int off, int len, String key16) throws Exception {
		return aes(Cipher.DECRYPT_MODE, bytes, off, len, key16);
	}

	private static byte[] aes(int mode, byte[] bytes, int off, int len, String key16) throws Exception {
		Cipher cipher = Cipher.getInstance(AES);
		// The key must come to 16, 24 or 32 bytes, or init throws. Sixteen ASCII characters give
		// 16 bytes, which makes this AES-128.
		cipher.init(mode, new SecretKeySpec(key16.getBytes("utf-8"), "AES"));
		// Only bytes off to off+len are processed. Decrypting input whose length is not a multiple
		// of 16 throws.
		return cipher.doFinal(bytes, off, len);
	}
}
