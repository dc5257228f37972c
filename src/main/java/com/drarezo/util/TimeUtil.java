/*
 * Formats epoch timestamps for message lists and parses date strings, with every "now" taken from
 * the device clock plus a shared offset set through setOffset. Values that are not 13 digits long
 * are treated as seconds and scaled to milliseconds before use. The relative formatters compare a
 * time with now through daysBetween and pick a label, weekday or date pattern, then hand the
 * chosen pattern to formatMessageTime. A static map pairs startRecording with endRecording to
 * measure elapsed milliseconds per class and tag.
 */
package com.drarezo.util;

import com.branoro.connect.R;
import android.content.Context;

import com.drarezo.log.MLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 功能：时间相关的工具类。
 */
public class TimeUtil {

    /**
     * Joins a localized label and a formatted clock time with one space, for example "Yesterday
     * 09:15".
     */
    private  static final String MESSAGE_TIME_FORMAT="%s %s";

    private final static long second = 1;
    private final static long minute = 60 * second;
    private final static long hour = 60 * minute;
    private final static long day = 24 * hour;

    /**
     * Fallback pattern for stringToDate when no format is given.
     */
    private static  final  String PATTERN = "yyyy-MM-dd HH:mm:ss";

    //所有应用内使用的时间，都以此为准
    private static long offset = 0;

    /**
     * Device clock plus the offset from setOffset, so the relative formatters measure against the
     * adjusted time rather than raw System time.
     */
    public static long getTimeInMillis() {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(timeZone);
        return calendar.getTimeInMillis() + offset;
    }

    /**
     * The arguments are swapped when out of order, so the result is never negative and future
     * times count the same as past ones.
     */
    public static int daysBetween(long date1, long date2) {
        if (date2 < date1) {
            long tmp = date1;
            date1 = date2;
            date2 = tmp;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        date1 = cal.getTimeInMillis();
        cal.setTimeInMillis(date2);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        date2 = cal.getTimeInMillis();
        // Both ends are truncated to local midnight, and rounding absorbs 23- or 25-hour days at
        // clock changes; for example 23:00 on one day and 01:00 on the next both truncate a day
        // apart and give 1.
        long betweenDays = Math.round((date2 - date1) / (1000.0 * 3600 * 24));
        return (int) betweenDays;
    }

    public static String formatDate(long time) {

        return formatMessageTime(time, "MM-dd HH:mm");
    }

    public static String formatDateMDHM(long time) {
        return formatMessageTime(time, "MM-dd HH:mm");
    }

    public static String formatDateToHM(long time) {
        return formatMessageTime(time, "HH:mm");
    }

    public static String formatDateToHMFor12(long time) {
        return formatMessageTime(time, "a hh:mm");
    }

    public static String formatDateToYMDHM(long time) {
        return formatMessageTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateToYMDHMS(long time) {
        return formatMessageTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateYMD(long time) {
        return formatMessageTime(time, "yyyy-MM-dd");
    }

    public static String formatDateToYM(long time) {
        return formatMessageTime(time, "yyyy-MM");
    }

    /**
     * Overwrites any earlier start stored for the same class and tag.
     */
    public static void startRecording(Class<?> clazz, String tag) {
        RECORDING_MAP.put(getRecordingKey(clazz, tag), System.currentTimeMillis());
    }

    /**
     * Returns elapsed milliseconds and removes the entry, so a second call with the same key
     * returns 0 until startRecording runs again.
     */
    public static long endRecording(Class<?> clazz, String tag) {
        String key = getRecordingKey(clazz, tag);
        if (RECORDING_MAP.containsKey(key)) {
            long spent = System.currentTimeMillis() - RECORDING_MAP.get(key);
            RECORDING_MAP.remove(key);
            return spent;
        }
        return 0L;
    }

    public static String formatMessageTime(long time, String format) {
        // Length of the decimal digits decides the unit: 1700000000 (10 digits) becomes
        // 1700000000000, while a 13-digit value is used as is.
        if (String.valueOf(time).length() !=13){
            time = time*1000;
        }
        // A new formatter on each call, in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(time);
    }

    public static void setOffset(long offset) {
        TimeUtil.offset = offset;
    }

    public static String timeTransform(Context context , long time) {
        if (String.valueOf(time).length() !=13){
            time = time*1000;
        }
        String[] arrTips = context.getResources().getStringArray(R.array.message_reminder_tip);
        // Elapsed whole seconds; a time ahead of now gives a negative value and falls into the
        // first branch.
        long gaped = (TimeUtil.getTimeInMillis() - time)/1000 ;

        if (gaped < 60){
            return arrTips[0];
        }else if (gaped >= 60 && gaped < 60*60){
            gaped = gaped/60;
            // For example 150 seconds gives 2 followed by arrTips[1].
            return gaped + arrTips[1];
        }else if (gaped >= 60*60 && gaped < 60*60*24){
            gaped = gaped/(60 * 60);
            return gaped + arrTips[2];
        }else {
            gaped = gaped/(60 * 60 * 24);
            return gaped + arrTips[3];
        }
    }

	public static String transformMessageTime(Context context, long time) {
		if (String.valueOf(time).length() != 13) {
			time = time * 1000L;
		}
		long now = TimeUtil.getTimeInMillis();
		// 0 means the same local day as now, 1 means the adjacent day; a time within a week shows
		// the weekday, and older times show a date.
		int days = TimeUtil.daysBetween(time, now);
		String displayString;
		if (days == 0) {
			displayString = formatDateToHM(time);
		} else if (days == 1) {
			displayString = String.format(MESSAGE_TIME_FORMAT, context.getString(R.string.message_yesterday),
					formatDateToHM(time));
		} else if (days > 1 && days < 7) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			String[] week = context.getResources().getStringArray(R.array.message_day_of_week);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so the resource array must hold seven entries
			// starting at Sunday.
			displayString = String.format(MESSAGE_TIME_FORMAT, week[dayOfWeek - 1], formatDateToHM(time));
		} else {
			long thisYear = TimeUtil.getCurrentYear();
			// Compares against the start of the current year, so the year is shown only for
			// earlier years.
			if (time >= thisYear) {
				displayString = formatDateMDHM(time);
			} else {
				displayString = formatDateToYMDHM(time);
			}
		}
		return displayString;
	}

	/**
	 * Same day buckets as transformMessageTime, but without the clock time outside today.
	 */
	public static String transformMessageTime2(Context context, long time) {
		if (String.valueOf(time).length() != 13) {
			time = time * 1000L;
		}
		long now = TimeUtil.getTimeInMillis();
		int days = TimeUtil.daysBetween(time, now);
		String displayString;
		if (days == 0) {
			displayString = formatDateToHM(time);
		} else if (days == 1) {
			displayString = context.getString(R.string.message_yesterday);
		} else if (days > 1 && days < 7) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(time);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			String[] week = context.getResources().getStringArray(R.array.message_day_of_week);
			displayString = week[dayOfWeek - 1];
		} else {
			long thisYear = TimeUtil.getCurrentYear();
			if (time >= thisYear) {
				displayString = formatMessageTime(time, "MM-dd");
			} else {
				displayString = formatMessageTime(time, "yyyy-MM-dd");
			}
		}
		return displayString;
	}

	/**
	 * A numeric string goes to transformMessageTime, which keeps the time of day. A string
	 * matching yyyy-MM-dd HH:mm:ss goes to the date-only long overload. If both fail, the input is
	 * returned unchanged.
	 */
	public static String transformMessageTime2(Context context, String time) {
		String displayString = time;
		try {
			// A NumberFormatException here sends control to the pattern-based parse below.
			long millionTime = Long.parseLong(time);
			displayString = transformMessageTime(context, millionTime);
		} catch (Exception e) {
			MLog.e(e);
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date date1 = sdf.parse(time);
				long millionTime = date1.getTime();
				displayString = transformMessageTime2(context, millionTime);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
		return displayString;
	}

	/**
	 * Uses a 12-hour clock with an AM/PM marker and has no weekday bucket: anything two or more
	 * days away shows yyyy-MM-dd.
	 */
	public static String transformMessageTimeFor12(Context context, long time) {
		if (String.valueOf(time).length() != 13) {
			time = time * 1000L;
		}
        long now = TimeUtil.getTimeInMillis();
        int days = TimeUtil.daysBetween(time,now);
        String displayString ;
        if (days == 0) {
            displayString = formatDateToHMFor12(time);
        } else if (days == 1) {
            displayString = context.getString(R.string.message_yesterday) + " " + formatDateToHMFor12(time);
        } else {
            displayString = formatMessageTime(time,"yyyy-MM-dd");
        }
        return displayString;
    }

    /**
     * Millisecond value for January 1, 00:00:00 of the current year in the default zone, used as
     * the cutoff for dropping the year.
     */
    private static long getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), 0, 1, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * A null or empty format falls back to PATTERN; text that does not parse yields the current
     * device time, not the offset-adjusted one.
     */
    public static Date stringToDate(String strTime,String format) {
        if(format==null||"".equals(format)){
            format=PATTERN;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            date=new Date();
        }
        return date;
    }

    private static String getRecordingKey(Class<?> clazz, String tag) {
        // Keys look like "com.example.Foo-load", so the same tag in different classes times
        // independently.
        return clazz.getName() + "-" + tag;
    }

    private static final HashMap<String, Long> RECORDING_MAP = new HashMap<>();
}
