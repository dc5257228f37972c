package com.velsanix.location.util;

/**
 * Fixed-width number fields of beacon addresses.
 */
public class NumberFormatUtils {

    /** value in decimal, left-padded with zeros to width digits ("7", 4 gives "0007"). */
    public static String formatPadded(int value, int width) {
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
