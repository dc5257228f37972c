package com.branoro.common.sdk.util;

import java.util.Locale;

/**
 * Storage sizes for people to read.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * A byte count in B, K, M or G, for example 3500 gives "3.4K".
     */
    public static String size(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
