/*
 * Parses a Base64 X.509 public key into a PublicKey, then runs the RSA cipher over the input in
 * slices of at most one RSA block and joins the outputs. The encrypt path slices plain bytes to
 * the padded limit and Base64-encodes the result; the decrypt path decodes Base64 first and slices
 * at the full block size. Nothing is kept between calls.
 */
package com.branoro.web.finace.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) with a public key given as Base64 X.509: encrypts text for the
 * server, and opens what the server signed with its private key. Long input is handled block by
 * block; cipher text is Base64 (no line breaks).
 */
public class RSACoderUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSACoderUtil() {
    }

    private static PublicKey publicKey(String key) throws Exception {
        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    private static byte[] doFinal(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each slice gets its own doFinal, so every block is padded or unpadded on its own; empty
        // input yields an empty array.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }

    public static String encryptByPublicKey(String publicKey, String data) throws Exception {
        PublicKey key = publicKey(publicKey);
        // Modulus length in bytes: a 2048-bit key gives 256.
        int keyBytes = ((RSAPublicKey) key).getModulus().bitLength() / 8;
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding takes 11 bytes per block, so a 256-byte key carries 245 plain bytes
        // per block; 300 bytes of text become two blocks, 512 bytes of cipher text.
        byte[] encrypted = doFinal(cipher, data.getBytes(StandardCharsets.UTF_8), keyBytes - 11);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decryptByPublicKey(String publicKey, String data) throws Exception {
        PublicKey key = publicKey(publicKey);
        int keyBytes = ((RSAPublicKey) key).getModulus().bitLength() / 8;
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Each encrypted block is exactly the modulus length, so the cipher text is split at that
        // size.
        byte[] decrypted = doFinal(cipher, Base64.decode(data, Base64.NO_WRAP), keyBytes);
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
