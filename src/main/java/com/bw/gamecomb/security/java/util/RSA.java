/*
 * RSA helpers that encrypt with a Base64 X.509 public key and decrypt with a Base64 PKCS#8 private
 * key. Each call builds a fresh KeyFactory and Cipher, so calls share no state.
 */
package com.bw.gamecomb.security.java.util;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding. Keys are Base64: the public key X.509, the private key PKCS#8. A 1024-bit
 * key gives the 128-byte block MessageHelper expects.
 */
public final class RSA {

	private static final String RSA = "RSA/ECB/PKCS1Padding";

	public static byte[] encrypt(byte[] data, String base64PublicKey) throws Exception {
		KeyFactory kf = KeyFactory.getInstance("RSA");
		Cipher cipher = Cipher.getInstance(RSA);
		cipher.init(Cipher.ENCRYPT_MODE, kf.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey))));
		// With PKCS#1 v1.5 padding a single block holds at most the key size minus 11 bytes. For a
		// 1024-bit key that is 117 bytes, and longer data throws.
		return cipher.doFinal(data);
	}

	public static byte[] decrypt(byte[] data, String base64PrivateKey) throws Exception {
		KeyFactory kf = KeyFactory.getInstance("RSA");
		Cipher cipher = Cipher.getInstance(RSA);
		cipher.init(Cipher.DECRYPT_MODE, kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64PrivateKey))));
		return cipher.doFinal(data);
	}
}
