package com.branoro.commonui.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Amounts, durations and lists as text.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * An amount with two decimals, for example 3.5 gives "3.50".
     */
    public static String formatDecimal(double amount) {
        return formatDecimal(BigDecimal.valueOf(amount));
    }

    public static String formatDecimal(BigDecimal amount) {
        return (amount == null ? BigDecimal.ZERO : amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A duration in milliseconds as the largest units that fit, for example 3725000 gives
     * "1h2m5s" and 45000 gives "45s".
     */
    public static String formatDuring(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("d");
        }
        if (hours > 0) {
            builder.append(hours).append("h");
        }
        if (minutes > 0) {
            builder.append(minutes).append("m");
        }
        if (rest > 0 || builder.length() == 0) {
            builder.append(String.format(Locale.US, "%ds", rest));
        }
        return builder.toString();
    }

    /**
     * The items joined with the separator; null items are skipped.
     */
    public static String listToString(String[] items, char separator) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (String item : items) {
                if (item == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
