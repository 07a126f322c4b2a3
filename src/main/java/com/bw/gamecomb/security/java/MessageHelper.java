/*
 * Encrypts and decrypts messages with a per-session AES key that the client sends to the server
 * under RSA. A client instance creates a 16-character key on its first write, puts the
 * RSA-encrypted key block in front of every message it writes, and decrypts replies directly with
 * that key. A server instance strips and RSA-decrypts that block on each read and keeps the key
 * for its own writes, so a server must read before it writes. The key is the only mutable instance
 * state and lasts until reset().
 */
package com.bw.gamecomb.security.java;

import com.bw.gamecomb.security.java.util.BasicCodec;
import com.bw.gamecomb.security.java.util.RSA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Description: Message helper
 */
public final class MessageHelper {
    static final String MESSAGE_CHARSET = "utf-8";
    /**
     * This value is both the RSA block length in bytes and, divided by 8, the key length in
     * characters: 128 / 8 = 16.
     */
    static final int AES_KEY_SIZE = 128;// size of the RSA-encrypted key block

    // ----------------------------------------------message helper instance
    // members
    private static boolean DBG = false;

    private final boolean runInClientMode;

    private final String PUB_KEY;

    private final String PRI_KEY;

    /**
     * Set by genSecKey16 on the client or by initSecKey16 on the server, and cleared by reset.
     */
    private String aesSecKey = null;
    
    // ----------------------------------------------message helper instance methods
    private MessageHelper(boolean runInClientMode, String publicKey, String privateKey) {
        this.runInClientMode = runInClientMode;
        this.PUB_KEY = publicKey;
        this.PRI_KEY = privateKey;
        // The private key is masked as *** in the log, while the public key is printed in full.
        log("Init, runInClientMode?" + runInClientMode + ", publicKey:<" + PUB_KEY + ">, privateKey:<"
                + (this.PRI_KEY == null ? null : "***") + ">");
    }

    public byte[] writeBytesToBytes(byte[] bytes) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        writeBytesToStream(bytes, bout);
        return bout.toByteArray();
    }
    
    public void writeStringToStream(String message, OutputStream output) throws IOException {
        writeBytesToStream(message.getBytes(MESSAGE_CHARSET), output);
    }
    
    public byte[] writeStringToBytes(String message) throws IOException {
        return writeBytesToBytes(message.getBytes(MESSAGE_CHARSET));
    }
    
    public byte[] readBytesFromStream(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int len;
        // Reads until end of stream, so the peer must finish or close the stream before the
        // message can be decoded.
        while ((len = input.read(buf)) > -1) {
            bytes.write(buf, 0, len);
        }
        return readBytesFromBytes(bytes.toByteArray());
    }
    
    public String readStringFromStream(InputStream input) throws IOException {
        return new String(readBytesFromStream(input), MESSAGE_CHARSET);
    }
    
    public String readStringFromBytes(byte[] bytes) throws IOException {
        return new String(readBytesFromBytes(bytes), MESSAGE_CHARSET);
    }
    
    public void writeBytesToStream(byte[] bytes, OutputStream output) throws IOException {
        assertInit();
        byte[] aesKeyBytes = new byte[0];
        // Server-mode writes send no key block, only ciphertext under the key taken from the last
        // message read.
        if(runInClientMode) {
            final String aesSecKey= genSecKey16();
            try {
                // If RSA fails, the exception is only printed and aesKeyBytes stays empty, so the
                // size check below turns the failure into an IOException.
                aesKeyBytes = RSA.encrypt(aesSecKey.getBytes(), this.PUB_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (aesKeyBytes.length != AES_KEY_SIZE) {
                throw new IOException("Invalid aesSecKey, actual size is " + aesKeyBytes.length);
            }
        }
        byte[] messageBytes;
        try {
            // In client mode this.aesSecKey is the key just created or reused by genSecKey16.
            messageBytes = BasicCodec.aesEncrypt(bytes, 0, bytes.length, this.aesSecKey);
        } catch (Exception e) {
            throw new IOException("Encrypt message failed!", e);
        }
        log("writeBytesToStream: aesKeyBytes size is " + aesKeyBytes.length + ", messageBytes size is " + messageBytes.length);
        output.write(aesKeyBytes);
        output.write(messageBytes);
    }

    public byte[] readBytesFromBytes(byte[] bytes) throws IOException {
        assertInit();
        int totalLength = bytes.length;
        int offset = 0;
        // Only server-mode reads carry the 128-byte key prefix; a client decrypts the whole buffer
        // from offset 0.
        if(!runInClientMode) {
            initSecKey16(bytes);
            offset = AES_KEY_SIZE;
        }
        log("readBytesFromBytes: totalLength is " + totalLength + ", offset is " + offset);
        try {
            // For a 300-byte server-side message, the 172 bytes starting at offset 128 are
            // decrypted.
            return BasicCodec.aesDecrypt(bytes, offset, totalLength-offset, this.aesSecKey);
        } catch (Exception e) {
            throw new IOException("Decrypt message failed!", e);
        }
    }

    /**
     * Clearing the key makes the next client write generate a fresh one; a server gets a new key
     * from its next read anyway.
     */
    public synchronized void reset() {
        this.aesSecKey = null;
    }

    // ----------------------------------------------message helper static methods
    public static MessageHelper initAsClient(String publicKey) {
        return new MessageHelper(true, publicKey, null);
    }

    public static MessageHelper initAsServer(String privateKey) {
        return new MessageHelper(false, null, privateKey);
    }

    public static void setDebug(boolean debug) {
        DBG = debug;
    }
    
    // ----------------------------------------------Implemetation and tool methods
    synchronized String genSecKey16() {
        
        // Generate aesSecKey of 16 printable ASCII characters ('!' to '~')
        if (this.aesSecKey == null) {
            SecureRandom rand = new SecureRandom();
            StringBuffer aesSecKeyb = new StringBuffer();
            for (int i = 0; i < AES_KEY_SIZE / 8; i++) {
                // nextInt(94) gives 0 to 93, so adding '!' (33) gives character codes 33 to 126.
                aesSecKeyb.append((char) ('!' + rand.nextInt(94)));
            }
            this.aesSecKey = aesSecKeyb.toString();
            log("aesSecKey generated");
            return this.aesSecKey;
        }
        return this.aesSecKey;
    }

    synchronized void initSecKey16(byte[] bytes) throws IOException {
        int totalLength = bytes.length;
        // Messages shorter than the key block are rejected before any copying.
        if (totalLength < AES_KEY_SIZE) {
            throw new IOException("Invalid message(with aesSecKey) size " + totalLength + ", at least "
                    + AES_KEY_SIZE + " required.");
        }
        
        // The RSA-encrypted aesSecKey (128 bytes) is followed by the message, decrypt and extract it.
        byte[] aesKeyBytes = new byte[AES_KEY_SIZE];
        Arrays.fill(aesKeyBytes, (byte)0x00);
        System.arraycopy(bytes, 0, aesKeyBytes, 0, AES_KEY_SIZE);
        try {
            final byte[] aesSecKeyBytes = RSA.decrypt(aesKeyBytes, this.PRI_KEY);
            // The key is decoded with the platform default charset, which matches the plain
            // getBytes() call on the client side.
            this.aesSecKey = new String(aesSecKeyBytes);
            log("aesSecKey extracted");
        } catch (Exception e) {
            throw new IOException("Decrypt aesSecKey failed!", e);
        }
    }
    
    /**
     * Asserts that a public or private key has been set.
     */
    void assertInit() {
        // Both keys are null only when a factory was given a null key, because each factory sets
        // exactly one of them.
        if (this.PUB_KEY == null && this.PRI_KEY == null) {
            throw new IllegalArgumentException("Call initAsClient() or initAsServer() before start any operation.");
        }
    }

    static void log(String msg) {
        if (DBG) {
            System.out.println("[MH]" + msg);
        }
    }
}
