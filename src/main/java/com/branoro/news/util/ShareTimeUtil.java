/*
 * Turns timestamps into short Chinese display strings for a news list. getShareTime and
 * getShareDetailTime parse "yy-MM-dd HH:mm:ss" text, while prettyTime and getMonthDayFormat take
 * epoch milliseconds. getShareTime gets its month words from getChineseMonth. The static
 * formatters are built once and shared by the calls that use them, and the parsing methods build
 * their own formatters per call. On a parse failure, the string methods print the stack trace and
 * return "".
 */
package com.branoro.news.util;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description:新闻列表时间处理
 */
public class ShareTimeUtil {
    private static SimpleDateFormat yearFormat;
    private static SimpleDateFormat strFormat;
    private static SimpleDateFormat monthFormat;
    private static SimpleDateFormat lastDayFormat;
    private static SimpleDateFormat monthDayFormat;


    static {
        AppMethodBeat.i(7139);
        yearFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        strFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        monthFormat = new SimpleDateFormat("MM-dd HH:mm");
        lastDayFormat = new SimpleDateFormat("昨天 HH:mm");
        monthDayFormat = new SimpleDateFormat("M月d日");
        AppMethodBeat.o(7139);
    }

    /**
     * Takes a zero-based month as java.util.Date.getMonth returns it, so 0 gives "一" and 11 gives
     * "十二"; anything outside 0..11 gives "".
     */
    public static String getChineseMonth(int m) {
        AppMethodBeat.i(7136);
        List<String> listStr = new ArrayList<String>();
        listStr.add("一");
        listStr.add("二");
        listStr.add("三");
        listStr.add("四");
        listStr.add("五");
        listStr.add("六");
        listStr.add("七");
        listStr.add("八");
        listStr.add("九");
        listStr.add("十");
        listStr.add("十一");
        listStr.add("十二");
        if (m >= 0 && m < 12) {
            String s = listStr.get(m);
            AppMethodBeat.o(7136);
            return s;
        } else {
            AppMethodBeat.o(7136);
            return "";
        }
    }

    /**
     * Uses the shared "M月d日" pattern, so single-digit months and days carry no leading zero.
     */
    public static String getMonthDayFormat(long time) {
        AppMethodBeat.i(7128);
        String time1 = monthDayFormat.format(new Date(time));
        AppMethodBeat.o(7128);
        return time1;
    }

    /**
     * Reparses two-digit-year text and rewrites it as zero-padded month and day, the default
     * locale's AM/PM marker, then 24-hour time.
     */
    public static String getShareDetailTime(String time) {
        AppMethodBeat.i(7137);
        try {
            SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm:ss");//设置日期格式
            Date date1 = df.parse(time);
            SimpleDateFormat df2 = new SimpleDateFormat("MM月dd日 aaHH:mm");//设置日期格式
            String time2 = df2.format(date1);
            AppMethodBeat.o(7137);
            return time2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(7137);
        return "";
    }

    public static String getShareTime(String time) {
        AppMethodBeat.i(7134);
        try {
            SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm:ss");//设置日期格式
            Date date1 = df.parse(time);
            df = new SimpleDateFormat("yy-MM-dd");
            Date now1 = new Date();
            String date = df.format(date1);
            String time1 = df.format(now1);
            int dayx = date1.getDate();
            int monthx = date1.getMonth() + 1;
            int yearx = date1.getYear();

            int dayy = now1.getDate();
            int monthy = now1.getMonth() + 1;
            int yeary = now1.getYear();

            // Both dates are reduced to "yy-MM-dd" text, so "今天" means the same calendar day
            // whatever the hour.
            if (date.equals(time1)) {
                AppMethodBeat.o(7134);
                return "今天";
            } else {
                // "昨天" needs the same year and month and a day-of-month exactly one lower than
                // today's.
                if (yearx == yeary && monthx == monthy && (dayy - 1) == dayx) {
                    AppMethodBeat.o(7134);
                    return "昨天";
                } else {
                    // Any other day returns HTML: the day number, then the Chinese month inside
                    // three nested small tags, e.g. month index 2 and day 7 give
                    // "7<small><small><small>三月</small></small></small>".
                    String monthsCN = getChineseMonth(date1.getMonth());
                    String day = date1.getDate() + "";
                    AppMethodBeat.o(7134);
                    return day + "<small><small><small>" + monthsCN + "月</small></small></small>";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(7134);
        return "";
    }

    /**
     * A time on the same calendar day as now yields a relative phrase, and any other day yields
     * the shared "yyyy-MM-dd HH:mm" format. The one Calendar is reused, first for now and then for
     * the target.
     */
    public static String prettyTime(long targetTime) {
        AppMethodBeat.i(7131);
        long currentTime = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(currentTime));
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        int thisDay = now.get(Calendar.DAY_OF_MONTH);
        System.err.println(thisYear + " " + thisMonth + "  " + thisDay);

        Date date = new Date(targetTime);
        now.setTime(date);
        int targetYear = now.get(Calendar.YEAR);
        int targetMonth = now.get(Calendar.MONTH) + 1;
        int targetDay = now.get(Calendar.DAY_OF_MONTH);

        System.err.println(targetYear + " " + targetMonth + "  " + targetDay);

        long duration = currentTime - targetTime;

        if (thisYear == targetYear && thisMonth == targetMonth && thisDay == targetDay) {
            System.err.println(duration);
            // Integer division truncates: 90,000 ms gives "1分钟前" and 5,400,000 ms gives "1小时前". A
            // target later today makes duration negative, which also lands in "刚刚".
            if (duration < 1000 * 60) {
                AppMethodBeat.o(7131);
                return "刚刚";
            } else if (duration < 1000 * 60 * 60) {
                String str = duration / 60 / 1000 + "分钟前";
                AppMethodBeat.o(7131);
                return str;
            } else {
                String str = duration / 60 / 60 / 1000 + "小时前";
                AppMethodBeat.o(7131);
                return str;
            }
        }

        String str = strFormat.format(date);
        AppMethodBeat.o(7131);
        return str;
    }
}
