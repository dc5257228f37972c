package com.branoro.utils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Provider of a deterministic "SHA1PRNG": the same seed always gives the same bytes, so AESUtil
 * derives the same key from the same seed. On devices that still ship the old platform
 * implementation it is used; elsewhere {@link Sha1Prng}.
 */
public final class CryptoProvider extends Provider {
    private static final String PLATFORM_SHA1PRNG = "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl";

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG key derivation");
        String impl;
        try {
            Class.forName(PLATFORM_SHA1PRNG);
            impl = PLATFORM_SHA1PRNG;
        } catch (ClassNotFoundException e) {
            impl = Sha1Prng.class.getName();
        }
        put("SecureRandom.SHA1PRNG", impl);
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }

    /**
     * Output block i is SHA-1(seed state || i); seeding mixes the new seed into the state.
     */
    public static final class Sha1Prng extends SecureRandomSpi {
        private byte[] state = new byte[0];
        private long counter;
        private byte[] block = new byte[0];
        private int blockPos;

        private static MessageDigest sha1() {
            try {
                return MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            MessageDigest digest = sha1();
            digest.update(state);
            digest.update(seed);
            state = digest.digest();
            counter = 0;
            blockPos = block.length;
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            for (int i = 0; i < bytes.length; i++) {
                if (blockPos >= block.length) {
                    MessageDigest digest = sha1();
                    digest.update(state);
                    digest.update(ByteBuffer.allocate(8).putLong(counter++).array());
                    block = digest.digest();
                    blockPos = 0;
                }
                bytes[i] = block[blockPos++];
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] seed = new byte[numBytes];
            new java.security.SecureRandom().nextBytes(seed);
            return seed;
        }
    }
}
