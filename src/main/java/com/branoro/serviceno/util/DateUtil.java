/*
 * Formats epoch milliseconds with a pattern given by the caller, building a new SimpleDateFormat
 * on each call, in the default locale and time zone.
 */
package com.branoro.serviceno.util;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String format(long currentTime, String fromate) {
        AppMethodBeat.i(73142);
        String format = null;
        // A bad or null pattern throws here, and the method then returns the literal "unknow"
        // instead.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(fromate);
            Date date = new Date(currentTime);
            format = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(73142);
            return "unknow";
        }
        AppMethodBeat.o(73142);
        return format;
    }
}
