/*
 * Static logging front end: the v/d/i/w/e methods map to Android priority numbers and funnel
 * through println into whichever LogProxy is current, and flush goes to that same proxy. The proxy
 * starts as a default that writes straight to Android's Log and does nothing on flush; setProxy
 * can swap it at any time. Overloads that take a Throwable append its stack trace as text after a
 * newline.
 */
package com.tencent.tmf.utils;

import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

public class LogUtils {

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Fallback used whenever sProxy is null, so logging never has to check for a missing proxy.
     */
    private static final LogProxy DEFAULT_PROXY;

    /**
     * Volatile so a proxy set on one thread is seen by logging calls on other threads without
     * taking a lock.
     */
    private static volatile LogProxy sProxy;

    static {
        AppMethodBeat.i(50028);
        DEFAULT_PROXY = new LogProxy() {
            @Override
            public void println(int priority, String tag, String msg) {
                AppMethodBeat.i(49933);
                Log.println(priority, tag, msg);
                AppMethodBeat.o(49933);
            }

            @Override
            public void flush() {
                // no-op
            }
        };
        sProxy = DEFAULT_PROXY;
        AppMethodBeat.o(50028);
    }

    LogUtils() {
    }

    public static void v(String tag, String msg) {
        AppMethodBeat.i(50009);
        println(VERBOSE, tag, msg);
        AppMethodBeat.o(50009);
    }

    public static void d(String tag, String msg) {
        AppMethodBeat.i(50012);
        println(DEBUG, tag, msg);
        AppMethodBeat.o(50012);
    }

    public static void i(String tag, String msg) {
        AppMethodBeat.i(50015);
        println(INFO, tag, msg);
        AppMethodBeat.o(50015);
    }

    public static void w(String tag, String msg) {
        AppMethodBeat.i(50018);
        println(WARN, tag, msg);
        AppMethodBeat.o(50018);
    }

    /**
     * Logs only the stack trace text, with no message line in front of it.
     */
    public static void w(String tag, Throwable t) {
        AppMethodBeat.i(50020);
        println(WARN, tag, getStackTraceString(t));
        AppMethodBeat.o(50020);
    }

    public static void e(String tag, String msg) {
        AppMethodBeat.i(50021);
        println(ERROR, tag, msg);
        AppMethodBeat.o(50021);
    }


    /**
     * Joins the message and trace with a newline, so msg "load failed" with an IOException becomes
     * "load failed", a newline, then the trace lines.
     */
    public static void v(String tag, String msg, Throwable t) {
        AppMethodBeat.i(50010);
        println(VERBOSE, tag, msg + '\n' + getStackTraceString(t));
        AppMethodBeat.o(50010);
    }

    public static void d(String tag, String msg, Throwable t) {
        AppMethodBeat.i(50014);
        println(DEBUG, tag, msg + '\n' + getStackTraceString(t));
        AppMethodBeat.o(50014);
    }

    public static void i(String tag, String msg, Throwable t) {
        AppMethodBeat.i(50016);
        println(INFO, tag, msg + '\n' + getStackTraceString(t));
        AppMethodBeat.o(50016);
    }

    public static void w(String tag, String msg, Throwable t) {
        AppMethodBeat.i(50019);
        println(WARN, tag, msg + '\n' + getStackTraceString(t));
        AppMethodBeat.o(50019);
    }

    public static void e(String tag, String msg, Throwable t) {
        AppMethodBeat.i(50022);
        println(ERROR, tag, msg + '\n' + getStackTraceString(t));
        AppMethodBeat.o(50022);
    }

    /**
     * With the default proxy this does nothing.
     */
    public static void flush() {
        AppMethodBeat.i(50024);
        getProxy().flush();
        AppMethodBeat.o(50024);
    }

    /**
     * Every level method ends here, so a custom proxy sees all output along with its numeric
     * priority.
     */
    public static void println(int priority, String tag, String msg) {
        AppMethodBeat.i(50023);
        getProxy().println(priority, tag, msg);
        AppMethodBeat.o(50023);
    }

    private static String getStackTraceString(Throwable t) {
        AppMethodBeat.i(50027);
        String stackTraceString = Log.getStackTraceString(t);
        AppMethodBeat.o(50027);
        return stackTraceString;
    }

    /**
     * Passing null does not disable logging: getProxy then falls back to DEFAULT_PROXY.
     */
    public static void setProxy(LogProxy proxy) {
        synchronized (LogUtils.class) {
            sProxy = proxy;
        }
    }

    private static LogProxy getProxy() {
        // Read the volatile field once into a local so the null check and the returned value
        // cannot disagree if setProxy runs concurrently.
        LogProxy proxy = sProxy;
        if (proxy == null) {
            proxy = DEFAULT_PROXY;
        }
        return proxy;
    }

    public interface LogProxy {
        void println(int priority, String tag, String msg);

        void flush();
    }
}
