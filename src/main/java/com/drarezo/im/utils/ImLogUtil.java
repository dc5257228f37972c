/*
 * Eagerly created singleton that prefixes every message with LOG_TAG and forwards it at a chosen
 * level to FileLog. All level shortcuts funnel through print. It also keeps named start times, so
 * endTime can log the elapsed milliseconds since the matching startTime.
 */
package com.drarezo.im.utils;

import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.logger.Level;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * IM SDK log util
 */

public class ImLogUtil {

    public static final String LOG_TAG = "IM-SDK ";

    /**
     * Assigned in the static initializer at class load, so getInstance needs no locking and never
     * returns null.
     */
    private static ImLogUtil mRfLog;

    /**
     * Start times by key; a repeated startTime overwrites, and entries stay after endTime, so
     * several endTime calls measure from the same start.
     */
    private Map<String, Long> mMap;

    public static final String TAG_RECEIVED_MSG = "Received msg";

    static {
        AppMethodBeat.i(18799);
        mRfLog = new ImLogUtil();
        AppMethodBeat.o(18799);
    }

    private ImLogUtil() {
        AppMethodBeat.i(18784);
        mMap = new HashMap<>();
        AppMethodBeat.o(18784);
    }

    public static ImLogUtil getInstance() {
        return mRfLog;
    }

    public void print(String msg, Level level) {
        AppMethodBeat.i(18793);
        FileLog.print(LOG_TAG, msg, level);
        AppMethodBeat.o(18793);
    }

    public void d(String msg) {
        AppMethodBeat.i(18785);
        print(msg, Level.DEBUG);
        AppMethodBeat.o(18785);
    }

    public void i(String msg) {
        AppMethodBeat.i(18786);
        print(msg, Level.INFO);
        AppMethodBeat.o(18786);
    }

    public void v(String msg) {
        AppMethodBeat.i(18787);
        print(msg, Level.VERBOSE);
        AppMethodBeat.o(18787);
    }

    public void e(String msg) {
        AppMethodBeat.i(18788);
        print(msg, Level.ERROR);
        AppMethodBeat.o(18788);
    }

    /**
     * Exceptions go through print(Throwable), which takes no level.
     */
    public void e(Exception e) {
        AppMethodBeat.i(18790);
        print(e);
        AppMethodBeat.o(18790);
    }

    public void w(String msg) {
        AppMethodBeat.i(18791);
        print(msg, Level.WARNING);
        AppMethodBeat.o(18791);
    }

    public void print(Throwable e) {
        AppMethodBeat.i(18795);
        FileLog.print(LOG_TAG, e);
        AppMethodBeat.o(18795);
    }

    public void startTime(String key) {
        AppMethodBeat.i(18796);
        mMap.put(key, System.currentTimeMillis());
        AppMethodBeat.o(18796);
    }

    public void endTime(String key) {
        AppMethodBeat.i(18798);
        Long startTime = mMap.get(key);
        // An endTime without a matching startTime logs nothing. Example: a start at 1000 ms and an
        // end at 1250 ms logs "key time-consuming: 250" at debug level.
        if (startTime != null) {
            Long time = System.currentTimeMillis() - startTime;
            String cost = key + " time-consuming: " + String.valueOf(time);
            d(cost);
        }
        AppMethodBeat.o(18798);
    }
}
