package com.drarezo.im.utils;

import java.util.regex.Pattern;

/**
 * Regex helpers of the IM core.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    /**
     * Quotes text so that String.split and friends take it literally (a sid delimiter such as
     * "{&}" or "|").
     */
    public static String escapeRegex(String text) {
        return Pattern.quote(text);
    }
}
