/*
 * Static checks that a whole string looks like a URL or an email address; null input yields false
 * instead of an exception.
 */
package com.drarezo.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public final class RegexUtils {
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s]+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private RegexUtils() {
    }

    public static boolean isURL(CharSequence input) {
        return input != null && URL.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
