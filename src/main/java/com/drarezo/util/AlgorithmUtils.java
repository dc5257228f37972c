/*
 * Groups hashing and encryption helpers. MD5 returns lowercase hex digests of strings and files
 * through the private hex helper. DES encrypts strings to Base64, and MdCipher encrypts and
 * decrypts stored strings with a built-in AES key. Text is always encoded as UTF-8.
 */
package com.drarezo.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 摘要与加解密
 */
public final class AlgorithmUtils {

    private AlgorithmUtils() {
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes two lowercase digits per byte, high nibble first. The & 0xF drops the sign
            // bits, so byte 0xAB (-85) becomes 'a' then 'b'.
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }

    /**
     * MD5 摘要, 小写十六进制
     */
    public static final class MD5 {

        private MD5() {
        }

        public static String toMD5(String text) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
            } catch (NoSuchAlgorithmException e) {
                // Java requires MD5 on every platform, so this path is not expected; the cause is
                // kept.
                throw new IllegalStateException(e);
            }
        }

        /**
         * @return 文件内容的 MD5, 文件读不了时返回 ""
         */
        public static String getMd5(File file) {
            try (InputStream in = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // Reads in 8 KB chunks, so memory use does not grow with the file, and the stream
                // closes on every exit.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                return hex(digest.digest());
            } catch (IOException | NoSuchAlgorithmException e) {
                // A missing or unreadable file yields "" rather than a 32-character digest.
                return "";
            }
        }
    }

    /**
     * DES/CBC/PKCS5Padding, 结果为 Base64 (每 76 字符换行). 密钥与向量取前 8 字节, 不足补 0
     */
    public static final class DES {

        private DES() {
        }

        public static String encryptString(String key, String data) {
            // The key's bytes also serve as the IV.
            return encryptString(key, key.getBytes(StandardCharsets.UTF_8), data);
        }

        public static String encryptString(String key, byte[] iv, String data) {
            try {
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                // copyOf truncates or zero-pads to 8 bytes: a 3-byte key gets 5 zero bytes, and a
                // 10-byte key loses its last 2.
                cipher.init(Cipher.ENCRYPT_MODE,
                        new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES"),
                        new IvParameterSpec(Arrays.copyOf(iv, 8)));
                // PKCS5 pads to whole 8-byte blocks, so 5 bytes of data encrypt to 8 and exactly 8
                // bytes encrypt to 16.
                return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * 本地保存的敏感字符串 (如密码) 的加解密: AES/ECB/PKCS5Padding, Base64 不换行
     */
    public static final class MdCipher {
        /**
         * One fixed key serves both directions. Text stored under it decrypts only with the same
         * constant, so changing it turns old values into "" from decryptString.
         */
        private static final byte[] KEY = "McLocalCipherKey".getBytes(StandardCharsets.UTF_8);

        private MdCipher() {
        }

        private static Cipher cipher(int mode) throws Exception {
            // A new Cipher is made per call because a Cipher holds state between init and doFinal.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher;
        }

        /**
         * @return 密文, text 为空时返回 ""
         */
        public static String encryptString(String text) {
            if (text == null || text.isEmpty()) {
                return "";
            }
            try {
                // PKCS5 pads to 16-byte blocks, so 5 bytes of text encrypt to 16, which NO_WRAP
                // shows as 24 Base64 characters on one line.
                return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * @return 明文, 为空或解不开时返回 ""
         */
        public static String decryptString(String encrypted) {
            if (encrypted == null || encrypted.isEmpty()) {
                return "";
            }
            try {
                return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Bad Base64, wrong padding or any other failure all return "", the same as empty
                // input.
                return "";
            }
        }
    }
}
