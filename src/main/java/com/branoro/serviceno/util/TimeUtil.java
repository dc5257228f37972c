/*
 * Time helpers for message lists: formatting epoch milliseconds in the default time zone, parsing
 * strings and counting local calendar days. transformMessageTime ties them together by normalizing
 * second-based timestamps, measuring the local day gap to now with daysBetween, and choosing a
 * time-only, yesterday-prefixed, month-day or full-date label.
 */
package com.branoro.serviceno.util;

import android.content.Context;

import com.branoro.serviceno.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long day = 3600 * 24;
    private static final long hour = 3600;
    private static final long minute = 60;
    private static final long second = 1;
    private static final long DAY_MILLIS = 1000 * day;
    private static final String MESSAGE_TIME_FORMAT = "%s %s";
    /**
     * 获取给定两个毫秒数之间的天数
     */
    public static final int daysBetween(long start, long end) {
        // Shifting by the raw zone offset makes integer division by DAY_MILLIS count local days
        // rather than UTC days. The extra minus one day shifts both sides equally and cancels out.
        // For example, at UTC+8, 23:00 and 01:00 the next local morning land in adjacent day
        // numbers, giving 1. Daylight saving is not part of getRawOffset.
        long n = start - (DAY_MILLIS - Calendar.getInstance().getTimeZone().getRawOffset());
        long startDay = n / DAY_MILLIS;
        long n2 = end - (DAY_MILLIS - Calendar.getInstance().getTimeZone().getRawOffset());
        long endDay = n2 / DAY_MILLIS;
        return (int) (endDay - startDay);
    }


    public static String formatDate(long date) {
        return formatMessageTime(date, "MM-dd HH:mm");
    }

    public static String formatDateMDHM(long date) {
        return formatMessageTime(date, "MM月dd日 HH:mm");
    }

    public static String formatDateToYMDHM(long date) {
        return formatMessageTime(date, "yyyy年MM月dd日 HH:mm");
    }

    public static String formatDateToHM(long date) {
        return formatMessageTime(date, "HH:mm");
    }

    public static String formatDateToYMDHMS(long date) {
        return formatMessageTime(date, PATTERN);
    }

    public static String formatDateToYM(long date) {
        return formatMessageTime(date, "yyyy年MM月");
    }

    /**
     * 格式化时间显示
     *
     * @param pattern yyyy-MM-dd HH:mm
     */
    private static String formatMessageTime(long time, String pattern) {
        // A new formatter on each call avoids sharing SimpleDateFormat's mutable state between
        // callers; the long is formatted as a Number.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(time);
    }

    public static long getTimeInMillis() {
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        return c.getTimeInMillis();
    }

    /**
     * 将字符串的时间转换成date
     */
    public static Date stringToDate(String time, String format) {
        // A null or empty format falls back to PATTERN.
        if (format == null || "".equals(format)) {
            format = PATTERN;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            // Unparseable input yields the current time instead of an error.
            date = new Date();
        }
        return date;
    }
    /**
     * 获取当前年开始的时间戳
     */
    private static final long curYearStart = TimeStartUtil.getCurrentYearStartTime().getTime();

    /**
     * 转换显示比较短的时间格式
     *
     * @param timestamp ：单位毫秒，非13位时按秒处理
     */
    public static String transformMessageTime(Context context, long timestamp) {
        String strTime;
        // The digit count decides the unit: a 10-digit seconds value is multiplied by 1000, and
        // any length other than 13 is treated as seconds.
        if (String.valueOf(timestamp).length() != 13) {
            timestamp = timestamp * 1000;
        }
        int days = daysBetween(timestamp, getTimeInMillis());
        if (days == 0) {// 当天
            strTime = TimeUtil.formatDateToHM(timestamp);
        } else if (days == 1) {// 昨天
            String tempTime = TimeUtil.formatDateToHM(timestamp);
            // The yesterday text comes from the message_yesterday string resource, joined to the
            // HH:mm time by MESSAGE_TIME_FORMAT.
            strTime = String.format(MESSAGE_TIME_FORMAT, context.getString(R.string.message_yesterday),
                    tempTime);
        } else {
            // Any gap other than 0 or 1, including future timestamps that give negative days,
            // shows month and day within the current year and the full year otherwise.
            if (timestamp >= curYearStart) {
                strTime = TimeUtil.formatDateMDHM(timestamp);
            } else {
                strTime = TimeUtil.formatDateToYMDHM(timestamp);
            }
        }
        return strTime;
    }
}
