/*
 * Null-tolerant string helpers used by the IM file code: emptiness, content equality, a digit
 * check and trimming that also drops no-break spaces.
 */
package com.drarezo.im.api.utils;

public class ImTextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Two Strings use equals, while other CharSequences are compared char by char; two nulls are
     * equal, but a single null is not.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Steps by code point, so digits outside the basic plane count. An empty input gives true, and
     * null throws.
     */
    public static boolean isDigitsOnly(CharSequence str) {
        final int len = str.length();
        for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(str, i);
            if (!Character.isDigit(cp)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查文本为空(null或空、前后有[10][32][160]的空)
     */
    public static boolean isEmptyAfterTrim(String text){
        return isEmpty(trim(text));
    }

    /**
     * 移除所有[160]字符并清理前后空白字符
     */
    public static String trim(String text){
        if (!isEmpty(text)) {
            // Every U+00A0 is removed, even in the middle, before trim strips the ends.
            text = text.replaceAll("\u00A0", "") .trim();
        }
        return text;
    }

}
