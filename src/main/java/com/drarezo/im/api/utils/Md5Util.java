/*
 * Computes MD5 digests of byte arrays or strings and renders them as lowercase hex text, returning
 * an empty string when the digest cannot be produced.
 */
package com.drarezo.im.api.utils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.security.MessageDigest;

public class Md5Util {

    private static String bytesToHex(byte[] bytes) {
        AppMethodBeat.i(4190);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 becomes "ff" rather than
            // a sign-extended int.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Zero-padding keeps each byte at two characters, e.g. 0x0A gives "0a", so a 16-byte
            // digest yields 32.
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        String hexString = sb.toString();
        AppMethodBeat.o(4190);
        return hexString;
    }

    public static String getMd5(byte[] bytes) {
        AppMethodBeat.i(4188);
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            String it = bytesToHex(digest.digest());
            AppMethodBeat.o(4188);
            return it;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(4188);
            return "";
        }
    }

    public static String getMd5(String url) {
        AppMethodBeat.i(4189);
        String result = getMd5(url.getBytes());
        AppMethodBeat.o(4189);
        return result;
    }
}
