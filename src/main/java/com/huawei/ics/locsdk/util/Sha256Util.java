/*
 * Turns a string into the lowercase hex SHA-256 digest of its UTF-8 bytes. It returns an empty
 * string for null or empty input, or when the algorithm or encoding is unavailable.
 */
package com.huawei.ics.locsdk.util;

import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Util {
    public static String sha256Hex(final String str) {
        AppMethodBeat.i(24369);
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(24369);
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            AppMethodBeat.o(24369);
            return "";
        }

        byte[] resultByte = messageDigest.digest();
        StringBuilder sbBuilder = new StringBuilder();
        for (byte b : resultByte) {
            // Adding 0x100 forces a three-digit hex string, and dropping its first digit keeps the
            // leading zero. Byte 0x0A gives 266, then "10a", then "0a"; byte -1 gives 511, then
            // "1ff", then "ff".
            sbBuilder.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
        }
        String result = sbBuilder.toString();
        AppMethodBeat.o(24369);
        return result;
    }
}
