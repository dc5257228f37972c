package com.velsanix.foundation.utils;

/**
 * URL encoding of page parameters (UTF-8).
 */
public class EncodeUtils {

    public static String urlEncode(String text) {
        return HttpUtils.urlEncode(text == null ? "" : text);
    }
}
