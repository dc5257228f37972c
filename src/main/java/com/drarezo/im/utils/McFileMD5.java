/*
 * Computes a 32-character lowercase hex MD5 for a file, or null if the path is not a regular file
 * or reading fails. Files up to 30 MiB are hashed in full. Larger files get a sampled fingerprint:
 * the first 4096 bytes, the last 4096 bytes, and the decimal length. The method is synchronized
 * static, so calls are serialized on the class.
 */
package com.drarezo.im.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class McFileMD5 {

    /**
     * 获取文件的 MD5，对大于 30M 的文件进行分段处理
     */
    public synchronized static String md5(File file) {
        AppMethodBeat.i(20667);
        // Directories and missing paths return null before any stream is opened.
        if (!file.isFile()) {
            AppMethodBeat.o(20667);
            return null;
        }
        byte buffer[] = new byte[4096];
        int len;
        long fileLen = file.length();
        MessageDigest messageDigest;
        // The limit is 31,457,280 bytes; a file of exactly that size is still hashed in full.
        if (fileLen <= 30 * 1024 * 1024) { // 文件较小的情况直接读
            FileInputStream in = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                    messageDigest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                closeQuietly(in);
                e.printStackTrace();
                AppMethodBeat.o(20667);
                return null;
            }
        } else { // 大文件分段处理（头部 4096 + 尾部 4096 + fileLen 以 string 的 byte[] 进行处理）
            FileInputStream in = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                if ((len = in.read(buffer, 0, buffer.length)) != -1) { // 头部 4096
                    messageDigest.update(buffer, 0, len);
                }
                // After the first full read the position is 4096, so skipping fileLen-8192 lands
                // at fileLen-4096. For 40,000,000 bytes: 4096 + 39,991,808 = 39,995,904.
                in.skip(fileLen - 4096 * 2); // 尾部 4096 的位置
                if ((len = in.read(buffer, 0, buffer.length)) != -1) {
                    messageDigest.update(buffer, 0, len);
                }
                in.close();
                // Hashing the length means two large files with the same head and tail but
                // different sizes get different results.
                byte[] buf = (""+fileLen).getBytes();
                messageDigest.update(buf,0,buf.length);
            } catch (Exception e) {
                closeQuietly(in);
                e.printStackTrace();
                AppMethodBeat.o(20667);
                return null;
            }
        }
        // BigInteger.toString(16) drops leading zeros, so a digest starting 0x0a yields 31
        // characters until padded.
        BigInteger bigInt = new BigInteger(1, messageDigest.digest());
        String hash = bigInt.toString(16);
        // Now we need to zero pad it if you actually want the full 32 chars.
        if (hash.length() < 32) {
            int howMuch = 32 - hash.length();
            StringBuilder zeros = new StringBuilder(32 - hash.length());
            for (int i = 0; i < howMuch; i++)
                zeros.append("0");
            hash = zeros.append(hash).toString();
        }
        AppMethodBeat.o(20667);
        return hash;
    }

    /**
     * Close errors are swallowed so the error path still returns null rather than a new exception.
     */
    private static void closeQuietly(FileInputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (Exception ignored) {
        }
    }
}
