/*
 * Encrypts and decrypts strings with AES, using one key that the static block derives from the
 * configured STR_KEY value when the class loads. getRawKey seeds a SHA1PRNG SecureRandom with that
 * string's bytes and lets a KeyGenerator draw a 128-bit key, which rawKey keeps for every call.
 * encryptString returns the ciphertext as lowercase hex. decryptString parses that hex back to
 * bytes before decrypting, so its input should be encryptString output made with the same key.
 */
package com.branoro.utils;

import com.drarezo.security.SecurityConfig;
import com.branoro.commonui.CommonApplication;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * Null if getRawKey found no AES support; building the SecretKeySpec then throws, and both
     * public methods end in their catch blocks.
     */
    private static byte[] rawKey;
    private static final String KEY_TYPE = "AES";
    private static final String KEY_ALGORITHM = KEY_TYPE;

    private static final String STR_KEY = SecurityConfig.getConfig(CommonApplication.getAppContext(), "STR_KEY");

    static {
        rawKey = getRawKey(STR_KEY.getBytes());
    }

    /**
     * 将byte[]转为十六进制字符串
     *
     * @param arrB byte[]
     * @return 十六进制字符串
     * @throws Exception e
     */
    private static String byteArr2HexStr(byte[] arrB) throws Exception {
        // Example: {10, -1} gives "0aff", because -1 becomes 255 and prints as "ff", while 10
        // prints as "a" and gets a leading zero.
        int iLen = arrB.length;
        // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = arrB[i];
            // 把负数转换为正数
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            // 小于0F的数需要在前面补0
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * 解密
     *
     * @param drarezoData 需要解密的字符
     */
    public static String decryptString(String drarezoData) {
        // 16进制字符串===>byte[]
        try {
            byte[] originalStringBytes = hexStr2ByteArr(drarezoData);
            // 根据密钥，对byte[]进行解密
            SecretKeySpec premeicloudKey = new SecretKeySpec(rawKey, KEY_TYPE);
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            // 解密模式
            cipher.init(Cipher.DECRYPT_MODE, premeicloudKey);
            // 获取解密后的数据
            byte[] originalString = cipher.doFinal(originalStringBytes);
            // 将得到的解密后数据放在String里面
            return new String(originalString);
        } catch (Exception e) {
            // Any failure, such as bad hex, a different key or bad padding, returns an empty
            // string, while encryptString returns null on failure.
            return "";
        }
    }


    /**
     * 加密
     *
     * @param drarezoData 需要加密的数据
     * @return 加密后
     */
    public static String encryptString(String drarezoData) {
        try {
            // 生成密钥
            SecretKeySpec premeicloudKey = new SecretKeySpec(rawKey, KEY_TYPE);
            Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
            // 加密模式
            cipher.init(Cipher.ENCRYPT_MODE, premeicloudKey);
            // 将byte[]按照16进制转成String类型
            return byteArr2HexStr(cipher.doFinal(drarezoData.getBytes()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据传入的String类型的密钥生成byte[]类型的密钥
     *
     * @param seed 秘钥种子
     * @return 密钥
     */
    private static byte[] getRawKey(byte[] seed) {
        byte[] rawKey = null;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
            CryptoProvider crypto = new CryptoProvider();
            // The configured string reaches the key only through this seeded generator, whose
            // implementation comes from CryptoProvider.
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", crypto);
            sr.setSeed(seed);
            keyGen.init(128, sr);
            // SecretKey 为你根据你的种子生成的密钥
            rawKey = keyGen.generateKey().getEncoded();
        } catch (NoSuchAlgorithmException nsae) {
            // 算法不可用时返回null
        }
        return rawKey;
    }


    /**
     * 将16进制字符串转为byte[]
     *
     * @param strIn 十六进制字符串
     * @return byte[]
     * @throws Exception e
     */
    private static byte[] hexStr2ByteArr(String strIn) throws Exception {
        byte[] arrB = strIn.getBytes();
        int iLen = arrB.length;
        int i = 0;
        // 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
        byte[] arrOut = new byte[iLen / 2];
        // Example: "0aff" gives {10, -1}, as "ff" parses to 255 and the byte cast wraps it to -1.
        // An odd length makes the final two-byte slice overrun and throw, and a non-hex pair
        // throws NumberFormatException; decryptString turns both into "".
        for (; i < iLen; i = i + 2) {
            String strTmp = new String(arrB, i, 2);
            arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return arrOut;
    }
}
