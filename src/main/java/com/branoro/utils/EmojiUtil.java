/*
 * Treats any UTF-16 char outside the XML character ranges as emoji: surrogate halves, 0xFFFE,
 * 0xFFFF, and control chars other than tab, LF and CR. containsEmoji, filterEmoji and getEmojis
 * each scan the string char by char through isEmojiCharacter, so an emoji outside the Basic
 * Multilingual Plane counts as two flagged chars.
 */
package com.branoro.utils;

import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 1、检测是否含有emoji字符
 * 2、提取emoji个数，文字个数
 * 3、过滤字符串中的emoji字符
 */

public class EmojiUtil {

    public static boolean containsEmoji(String source) {
        AppMethodBeat.i(20652);
        if (TextUtils.isEmpty(source)) {
            AppMethodBeat.o(20652);
            return false;
        }

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                AppMethodBeat.o(20652);
                return true;
            }
        }

        AppMethodBeat.o(20652);
        return false;
    }

    /**
     * Returns the input unchanged when nothing is flagged, including null or empty input.
     * Otherwise it copies only the unflagged chars, so "a😀b" (length 4) becomes "ab".
     */
    public static String filterEmoji(String source) {
        AppMethodBeat.i(20654);
        if (!containsEmoji(source)) {
            AppMethodBeat.o(20654);
            return source;
        }
        StringBuilder buf = null;

        int len = source.length();

        for (int i = 0; i < len; i++) {

            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            }

        }
        // If every char was filtered, buf stays null and an empty string is returned.
        if (buf == null) {
            AppMethodBeat.o(20654);
            return "";
        } else {
            if (buf.length() == len) {
                AppMethodBeat.o(20654);
                return source;
            } else {
                String builderStr = buf.toString();
                AppMethodBeat.o(20654);
                return builderStr;
            }
        }
    }


    public static int getEmojis(String msg){
        AppMethodBeat.i(20651);
        int len = msg.length();
        int emojis = 0;
        int texts = 0;
        for (int i = 0; i < len; i++) {
            if (isEmojiCharacter(msg.charAt(i))) {
                emojis++;
            } else {
                texts++;
            }
        }
        MLog.d("getEmojis emojis: %d texts: %d", emojis, texts);
        // Halving assumes each emoji is a surrogate pair. For "a😀", emojis is 2 and texts is 1, so
        // the result is 1; an odd count rounds down, so 3 becomes 1.
        emojis = emojis / 2;
        AppMethodBeat.o(20651);
        return emojis;
    }

    /**
     * Example: 'a' (0x61) lies in 0x20–0xD7FF, so the result is false. A high surrogate 0xD83D
     * falls in the gap before 0xE000, so the result is true.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !(codePoint == 0x0 || codePoint == 0x9 || codePoint == 0xA
                || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF) || (codePoint >= 0xE000 && codePoint <= 0xFFFD));
    }

}
