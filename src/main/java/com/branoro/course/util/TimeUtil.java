/*
 * Static helpers that format second or millisecond counts as clock text, turn an elapsed number of
 * seconds into a Chinese "time ago" label, format epoch milliseconds with fixed date patterns, and
 * parse text back into a Date. Each date method builds a fresh SimpleDateFormat with the default
 * locale and time zone.
 */
package com.branoro.course.util;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Seconds per unit. The parameters of formatSecond and timeTransform are also named second and
     * hide the field there, so those methods read the argument.
     */
    private static final long minute = 60;
    private static final long second = 1;
    private static final long hour = 3600;
    private static final long day = 86400;

    public static String formatSecond(long second) {
        AppMethodBeat.i(17519);
        // Hours are not wrapped at 24. For example, 3725 gives h = 1, m = (3725 - 3600) / 60 = 2
        // and s = 5, so "01:02:05", while 125 gives "02:05" with no hour part.
        long h = second/hour;
        long m = (second-h*hour)/60;
        long s = second%60;
        String totalTime = "";
        if (h>0) {
            totalTime = String.format("%02d:%02d:%02d", h, m, s);
        }
        else {
            totalTime = String.format("%02d:%02d", m, s);
        }
        AppMethodBeat.o(17519);
        return totalTime;
    }

    public static String formatMillisSecond(long millis) {
        AppMethodBeat.i(17520);
        // Same layout from milliseconds: 3725000 gives h = 1, m = 62 % 60 = 2 and s = 3725 % 60 =
        // 5, so "01:02:05".
        long h = millis/(60*60*1000);
        long m = (millis/(60*1000))%60;
        long s = (millis/1000)%60;
        String totalTime = "";
        if (h>0) {
            totalTime = String.format("%02d:%02d:%02d", h, m, s);
        }
        else {
            totalTime = String.format("%02d:%02d", m, s);
        }
        AppMethodBeat.o(17520);
        return totalTime;
    }

    public static String phpTimeTransform(long phpTimeStemp) {
        AppMethodBeat.i(17518);
        // The argument is compared with the current time in whole seconds since the epoch. A time
        // in the future gives a negative gap, which yields the just-now label.
        long currentSecond = System.currentTimeMillis()/1000;
        long gapSecond = currentSecond - phpTimeStemp;
        String string = timeTransform((int) gapSecond);
        AppMethodBeat.o(17518);
        return string;
    }

    public static String timeTransform(long second) {
        AppMethodBeat.i(17517);
        // The default "刚刚" means just now and covers gaps under 60 seconds. From 60 to 3599 gives
        // whole minutes ago, 3600 to 86399 whole hours ago, and 86400 or more whole days ago; 7300
        // gives "2小时前", two hours ago.
        String time = "刚刚";
        if (second >= minute) {
            if (second > minute - 1 && second < hour) {
                time = second/minute + "分钟前";
            }
            else if (second > hour - 1 && second < day) {
                time = second/hour + "小时前";
            }
            else if (second > day - 1) {
                time = second/day + "天前";
            }
        }
        AppMethodBeat.o(17517);
        return time;
    }

    public static String formatDate(long phpTimeStamp){
        AppMethodBeat.i(17521);
        String formatDate = "";
        // The long is boxed, and DateFormat.format(Object) reads a Number as milliseconds since
        // the epoch, which holds for every formatter below.
        formatDate =  new SimpleDateFormat("MM-dd HH:mm").format(phpTimeStamp);
        AppMethodBeat.o(17521);
        return formatDate;
    }

    public static String formatDateMDHM(long phpTimeStamp){
        AppMethodBeat.i(17522);
        String formatDate =  new SimpleDateFormat("MM月dd日 HH:mm").format(phpTimeStamp);
        AppMethodBeat.o(17522);
        return formatDate;
    }


    public static String formatDateToYMD(final long phpTimeStamp) {
        AppMethodBeat.i(17525);
        String ret = new SimpleDateFormat("yyyy-MM-dd").format(phpTimeStamp);
        AppMethodBeat.o(17525);
        return ret;
    }

    public static String formatDateToYMDHM(long phpTimeStamp) {
        AppMethodBeat.i(17523);
        String ret = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(phpTimeStamp);
        AppMethodBeat.o(17523);
        return ret;
    }

    public static String formatDateToHM(final long phpTimeStamp) {
        AppMethodBeat.i(17526);
        String ret = new SimpleDateFormat("HH:mm").format(phpTimeStamp);
        AppMethodBeat.o(17526);
        return ret;
    }

    public static String formatDateToYMDHMS(long phpTimeStamp) {
        AppMethodBeat.i(17528);
        String ret = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(phpTimeStamp);
        AppMethodBeat.o(17528);
        return ret;
    }

    public static String formatDateToHMS(long phpTimeStamp) {
        AppMethodBeat.i(17527);
        String ret = new SimpleDateFormat("HH:mm:ss").format(phpTimeStamp);
        AppMethodBeat.o(17527);
        return ret;
    }

    public static String formatDateToYMDH(long phpTimeStamp) {
        AppMethodBeat.i(17524);
        String ret = new SimpleDateFormat("yyyy-MM-dd HH").format(phpTimeStamp);
        AppMethodBeat.o(17524);
        return ret;
    }

    public static String formatDateToYM(long phpTimeStamp) {
        AppMethodBeat.i(17529);
        String ret = new SimpleDateFormat("yyyy年MM月").format(phpTimeStamp);
        AppMethodBeat.o(17529);
        return ret;
    }


    public static Date stringToDate(String dateString, String pattern){
        AppMethodBeat.i(17531);
        Date newDate;
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (pattern == null || "".equals(pattern)) {
            pattern = PATTERN;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            // Text that cannot be parsed yields the current time instead of null, so callers
            // cannot tell a failed parse from a real result.
            newDate = sdf.parse(dateString);
        } catch (ParseException e) {
            newDate = new Date();
        }
        AppMethodBeat.o(17531);
        return newDate;
    }
}
