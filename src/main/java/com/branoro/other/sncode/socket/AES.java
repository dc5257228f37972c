/*
 * Encrypts and decrypts with AES, using a key string read once, at class load, from SecurityConfig
 * under the name "aesKey". The String pair works on hex text: encrypt turns UTF-8 input into
 * cipher bytes and then uppercase hex, and decrypt parses hex back to bytes and builds a String.
 * The byte[] pair applies the "AES/CBC/PKCS5Padding" transformation to raw bytes. Each public
 * method catches any exception, prints its stack trace and returns null, so callers must check for
 * null.
 */
package com.branoro.other.sncode.socket;

import com.drarezo.security.SecurityConfig;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    /**
     * All four public methods share this key. The static block runs before any of them, so the
     * application context must already be available when the class is first used.
     */
    private static final String aesKey;

    static {
        AppMethodBeat.i(94663);
        aesKey = SecurityConfig.getConfig(CommonApplication.getAppContext(), "aesKey");
        AppMethodBeat.o(94663);
    }

    public static String decrypt(String sSrc) {
        AppMethodBeat.i(94637);
        try {
            byte[] encrypted1 = AES.parseHexStr2Byte(sSrc);

            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            SecretKeySpec key = AES.genKey(aesKey);
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
            byte[] original = cipher.doFinal(encrypted1);
            // new String(byte[]) decodes with the platform default charset, while encrypt encodes
            // with UTF-8. The two agree on Android, where the default is UTF-8.
            String originalString = new String(original);
            AppMethodBeat.o(94637);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(94637);
            return null;
        }
    }

    public static byte[] decrypt(byte[] sSrc) {
        AppMethodBeat.i(94644);
        try {

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
            SecretKeySpec key = AES.genKey(aesKey);
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
            byte[] original = cipher.doFinal(sSrc);
            AppMethodBeat.o(94644);
            return original;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(94644);
            return null;
        }
    }

    public static String encrypt(String sSrc) {
        AppMethodBeat.i(94631);
        try {
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            byte[] byteContent = sSrc.getBytes("utf-8");
            SecretKeySpec key = AES.genKey(aesKey);
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
            byte[] result = cipher.doFinal(byteContent);

            String encryptResultStr = parseByte2HexStr(result);
            AppMethodBeat.o(94631);
            return encryptResultStr;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(94631);
            return null;
        }
    }

    public static byte[] encrypt(byte[] sSrc) {
        AppMethodBeat.i(94641);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
            SecretKeySpec key = AES.genKey(aesKey);
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
            byte[] result = cipher.doFinal(sSrc);
            AppMethodBeat.o(94641);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(94641);
            return null;
        }
    }

    private static SecretKeySpec genKey(String keyStr) throws Exception {
        AppMethodBeat.i(94648);
        // The key bytes come from the default charset, and AES accepts only 16, 24 or 32 of them.
        // Any other length makes Cipher.init throw, and the caller then returns null.
        SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "AES");
        AppMethodBeat.o(94648);
        return key;
    }

    private static String parseByte2HexStr(byte[] buf) {
        AppMethodBeat.i(94653);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255 before formatting, so byte -1
            // becomes "ff" rather than "ffffffff". A single digit gets a leading zero, so byte 5
            // becomes "05", which keeps exactly two characters per byte.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        String resultStr = sb.toString();
        AppMethodBeat.o(94653);
        return resultStr;
    }

    private static byte[] parseHexStr2Byte(String hexStr) {
        AppMethodBeat.i(94660);
        // Empty input gives null here. With an odd length, the last character is ignored because
        // the loop runs length / 2 times.
        if (hexStr.length() < 1) {
            AppMethodBeat.o(94660);
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            // Each pair of hex digits gives one byte: "A7" gives 10 * 16 + 7 = 167, stored as
            // (byte) -89. A non-hex character makes parseInt throw NumberFormatException, which
            // decrypt catches.
            result[i] = (byte) (high * 16 + low);
        }
        AppMethodBeat.o(94660);
        return result;
    }
}
