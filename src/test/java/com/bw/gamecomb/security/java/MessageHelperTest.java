/*
 * Checks the MessageHelper round trip between a client built from a Base64 RSA public key and a
 * server built from the matching private key, plus how it fails on bad input. One 1024-bit key
 * pair is generated per class and shared by both helpers.
 */
package com.bw.gamecomb.security.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;

public class MessageHelperTest {
	private static final KeyPair KEYS = keys();

	private static KeyPair keys() {
		try {
			KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
			// A 1024-bit key gives 128-byte RSA blocks, which is why the last round-trip assertion
			// skips the first 128 bytes.
			gen.initialize(1024);
			return gen.generateKeyPair();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static MessageHelper client() {
		return MessageHelper.initAsClient(Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
	}

	private static MessageHelper server() {
		return MessageHelper.initAsServer(Base64.getEncoder().encodeToString(KEYS.getPrivate().getEncoded()));
	}

	@Test
	public void clientToServerAndBack() throws Exception {
		MessageHelper client = client();
		MessageHelper server = server();
		byte[] request = client.writeStringToBytes("{\"userName\":\"玩家一\"}");
		assertEquals("{\"userName\":\"玩家一\"}", server.readStringFromStream(new ByteArrayInputStream(request)));
		// The server answers under the key it took from the request, with no key block.
		byte[] reply = server.writeStringToBytes("{\"code\":0}");
		assertEquals("{\"code\":0}", client.readStringFromBytes(reply));
		// The client keeps its key until reset.
		byte[] again = client.writeStringToBytes("x");
		server.readStringFromBytes(again);
		client.reset();
		byte[] fresh = client.writeStringToBytes("x");
		assertEquals("x", server.readStringFromBytes(fresh));
		// Comparing only the bytes after the first 128 shows that, after reset, the same plaintext
		// is sent differently under the new key.
		assertNotEquals(new String(again, 128, again.length - 128, "ISO-8859-1"), new String(fresh, 128, fresh.length - 128, "ISO-8859-1"));
	}

	@Test
	public void malformedInputFails() throws Exception {
		try {
			// 100 zero bytes cannot hold a 128-byte key block, so reading fails with IOException.
			server().readStringFromBytes(new byte[100]);
			fail("a message shorter than the key block");
		} catch (IOException expected) {
		}
		try {
			MessageHelper.initAsClient("not a key").writeStringToBytes("x");
			fail("a client with a bad public key");
		} catch (IOException expected) {
		}
		try {
			// A null key fails with IllegalArgumentException, while an unparsable key fails with
			// IOException.
			MessageHelper.initAsClient(null).writeStringToBytes("x");
			fail("no key at all");
		} catch (IllegalArgumentException expected) {
		}
	}
}
