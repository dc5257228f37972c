/*
 * Debug logging helpers that write to logcat with a tag built from the calling method. Logging is
 * on only when the enabled flag is set or the device serial matches a fixed list. Every public
 * logging method checks isEnabled first and returns at once when logging is off. logCaller,
 * logDebug, logBytes and logException all go through logWithCaller, which reads the stack and then
 * hands the result to logWithTag.
 */
package com.velsanix.foundation.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.PrintWriter;
import java.io.StringWriter;

@SuppressLint("NewApi")
public class DebugLog {
    static {
        AppMethodBeat.i(8861);
        enabled = false;
        updateEnabled();
        AppMethodBeat.o(8861);
    }

    /**
     * Has no initializer: static initializers run in text order, so adding one here would
     * overwrite the value the static block above has just computed.
     */
    static boolean enabled;

    static void updateEnabled() {
        AppMethodBeat.i(8852);
        try {
            String serial = Build.SERIAL;
            // This can only turn logging on, because the result is ORed with the current value. If
            // Build.SERIAL is null or cannot be read, the exception is swallowed and the value
            // stays as it was.
            enabled = enabled || serial.equals("8f652f70") || serial.equals("4d00f1ee64b26087") || serial.equals("4e56e231") || serial.equals("JTJ4C16224011336");
        } catch (Throwable e) {
        }
        AppMethodBeat.o(8852);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void printCallerStack() {
        AppMethodBeat.i(8859);
        if (!isEnabled()) {
            AppMethodBeat.o(8859);
            return;
        }
        try {
            // Throwing and catching an Error serves only to print the current call stack to
            // standard error.
            throw new Error();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(8859);
    }

    public static void logCaller(String msg) {
        AppMethodBeat.i(8858);
        if (!isEnabled()) {
            AppMethodBeat.o(8858);
            return;
        }
        logWithCaller(msg, 2);
        // Level 2 tags the line with logCaller's caller, and level 3 tags it with the method one
        // frame above that.
        logWithCaller("Caller " + msg, 3);
        AppMethodBeat.o(8858);
    }

    public static boolean setEnabled(boolean flag) {
        AppMethodBeat.i(8853);
        enabled = flag;
        // Because updateEnabled can only switch logging on, setEnabled(false) on a device whose
        // serial matches still returns true.
        updateEnabled();
        boolean result = isEnabled();
        AppMethodBeat.o(8853);
        return result;
    }

    static void logWithTag(String TAG, String msg) {
        AppMethodBeat.i(8854);
        // The prefix is added unless the tag already contains "Locating" somewhere, so tags never
        // get a second prefix.
        if (TAG.indexOf("Locating") < 0) {
            TAG = "Locating:" + TAG;
        }
        Log.d(TAG, msg);
        AppMethodBeat.o(8854);
    }

    public static void logWithCaller(String msg, int callerLevel) {
        AppMethodBeat.i(8855);
        if (!isEnabled()) {
            AppMethodBeat.o(8855);
            return;
        }

        Error ce = new Error();
        StackTraceElement stackTrace[] = ce.getStackTrace();

        // Index 0 is logWithCaller itself, so callerLevel 2 picks the method that called the
        // public helper; a level beyond the stack depth throws.
        StackTraceElement caller = stackTrace[callerLevel];
        String s = caller.toString();
        s = s.substring(0, s.lastIndexOf("("));
        String TAG = "";
        String s2;
        // For "com.a.b.Foo.bar(Foo.java:12)", the package is cut off, giving the tag ".Foo.bar"
        // and the suffix "\t(.Foo.bar(Foo.java:12))". For an inner class such as
        // "com.a.Foo$1.run(Foo.java:5)", both start at the "$", giving "$1.run".
        if (s.lastIndexOf("$") < 0) {
            int index = s.lastIndexOf(".");
            s2 = s.substring(index);
            s = s.substring(0, index);
            index = s.lastIndexOf(".");
            caller = ce.getStackTrace()[callerLevel];
            String s3 = caller.toString();
            String s4 = s.substring(0, index);
            s3 = s3.replace(s4, "");
            TAG = s.substring(index) + s2;

            msg = msg + "\t(" + s3 + ")";
        } else {
            int index = s.lastIndexOf("$");
            s2 = s.substring(index);

            TAG = s2;
            caller = ce.getStackTrace()[callerLevel];
            String s3 = caller.toString();
            s3 = s3.substring(index);

            msg = msg + "\t(" + s3 + ")";
        }
        logWithTag(TAG, msg);
        AppMethodBeat.o(8855);
    }

    public static void logDebug(String msg) {
        AppMethodBeat.i(8856);
        logWithCaller(msg, 2);
        AppMethodBeat.o(8856);
    }

    public static void logBytes(byte[] buf) {
        AppMethodBeat.i(8857);
        if (!isEnabled()) {
            AppMethodBeat.o(8857);
            return;
        }

        if (buf == null || buf.length == 0) {
            logWithCaller("buf=" + buf, 2);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < buf.length && i < 1024; i++) {
                // Formats at most the first 1024 bytes as two-digit uppercase hex, each followed
                // by a space; for example, {0x0A, 0xFF} gives "0A FF ".
                sb.append(String.format("%02X ", 0xff & buf[i]));
            }
            // Drops the final space. The bracketed count still shows the full length, so a
            // 2000-byte buffer logs "[2000]:" followed by only 1024 bytes.
            sb.setLength(sb.length() - 1);
            logWithCaller("[" + buf.length + "]:" + sb, 2);
        }
        AppMethodBeat.o(8857);
    }

    public static void logException(Throwable e) {
        AppMethodBeat.i(8860);
        if (!isEnabled()) {
            AppMethodBeat.o(8860);
            return;
        }

        logWithCaller(e.getMessage(), 2);

        StringWriter sw = new StringWriter();
        PrintWriter writer = new PrintWriter(sw);
        e.printStackTrace(writer);
        logWithCaller(sw.toString(), 2);
        AppMethodBeat.o(8860);
    }
}
