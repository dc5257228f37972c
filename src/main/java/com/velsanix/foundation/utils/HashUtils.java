package com.velsanix.foundation.utils;

import com.dradebex.hgutils.hglog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Digests (MD5) and charset-aware URL encoding used by the data loaders and the page bridge.
 */
public class HashUtils {

    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            hglog.d(e);
            return "";
        }
    }

    /** A stable key for text (its MD5), fit for a file name. */
    public static String hash(String text) {
        return md5(text);
    }

    /** MD5 of a file's bytes written in the given radix, or null when the file can't be read. */
    public static String getFileMd5(String path, int radix) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            String value = new BigInteger(1, digest.digest()).toString(radix);
            if (radix == 16) {
                while (value.length() < 32) {
                    value = "0" + value;
                }
            }
            return value;
        } catch (Exception e) {
            hglog.d(e);
            return null;
        } finally {
            RemoteDataLoader.closeQuietly(in);
        }
    }

    /** URL-encodes text in charset (UTF-8 when empty). */
    public static String encodeWithCharset(String text, String charset) {
        try {
            return URLEncoder.encode(text, charset == null || charset.isEmpty() ? "UTF-8" : charset);
        } catch (Exception e) {
            hglog.d(e);
            return text;
        }
    }

    /** URL-decodes text in charset (UTF-8 when empty). */
    public static String decodeWithCharset(String text, String charset) {
        try {
            return URLDecoder.decode(text, charset == null || charset.isEmpty() ? "UTF-8" : charset);
        } catch (Exception e) {
            hglog.d(e);
            return text;
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
