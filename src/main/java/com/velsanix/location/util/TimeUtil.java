package com.velsanix.location.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps of location requests.
 */
public class TimeUtil {

    /** The current local time as yyyyMMddHHmmss. */
    public static String getTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
