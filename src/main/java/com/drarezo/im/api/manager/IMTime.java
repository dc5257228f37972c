/*
 * Learns a clock offset once, from the first message given to fix, and adds it to every local time
 * read.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.IMMessage;

import java.util.Date;

/**
 * IM 服务器时间校正工具
 */
public class IMTime {
    private static long offset;
    private static boolean hasFixed;

    public static Date currentIMDate() {
        Date date = new Date();
        date.setTime(date.getTime() + offset);
        return date;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    /**
     * 根据首次传入消息的时间戳修正一次本地与服务器的时间偏移量
     */
    public static void fix(IMMessage msg) {
        if (!hasFixed) {
            // Example: a message stamped 1500 ms after the local clock sets offset to 1500, so
            // later reads run 1500 ms ahead.
            offset = msg.getTimestamp() - System.currentTimeMillis();
            LogManagerAccessor.getLogManager().i("offset=" + offset + " ms");
            hasFixed = true;
        }
    }

    public static long getOffset() {
        return offset;
    }

    public static boolean isFixed() {
        return hasFixed;
    }
}
