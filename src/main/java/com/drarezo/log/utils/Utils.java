/*
 * Layout helpers for bordered log output: the box-drawing strings that frame a message, and the
 * split of long text into pieces of at most LINE_MAX characters.
 */
package com.drarezo.log.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志排版工具
 */
public final class Utils {

    /**
     * 单条日志的最大长度, 超过的消息按此拆分
     */
    public static final int LINE_MAX = 3072;

    private static final String HORIZONTAL = "════════════════════════════════════════════════════════════";

    private Utils() {
    }

    /**
     * 边框线
     *
     * @param dir 1 顶部, 2 底部, 3 正文行首, 4 分隔线
     */
    public static String printDividingLine(int dir) {
        // Any other value, such as 0 or 5, gives an empty string.
        switch (dir) {
            case 1:
                return "╔" + HORIZONTAL;
            case 2:
                return "╚" + HORIZONTAL;
            case 3:
                return "║ ";
            case 4:
                return "╟" + HORIZONTAL;
            default:
                return "";
        }
    }

    /**
     * 把过长的字符串按 LINE_MAX 拆成多段, 各段顺序连起来就是原文
     */
    public static List<String> largeStringToList(String msg) {
        List<String> list = new ArrayList<>();
        // A 7000-character message gives pieces of 3072, 3072 and 856 characters. An empty message
        // gives an empty list.
        for (int start = 0; start < msg.length(); start += LINE_MAX) {
            list.add(msg.substring(start, Math.min(msg.length(), start + LINE_MAX)));
        }
        return list;
    }
}
