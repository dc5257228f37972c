// Stand-in for Mars xlog's com.tencent.mars.xlog.Log (the native log appender is not served and
// needs libmarsxlog). It keeps the static facade the app calls and hands every line to the
// installed LogImp; Xlog writes them to a plain log file.
package com.tencent.mars.xlog;

public class Log {

    /** What an appender implements; Xlog is the file writer. */
    public interface LogImp {
        void logV(String tag, String msg);

        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);

        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void appenderClose();

        void appenderFlush();

        void setConsoleLogOpen(boolean isOpen);
    }

    /** Until an appender is installed, lines go to the platform log. */
    private static final LogImp CONSOLE = new LogImp() {
        public void logV(String tag, String msg) { android.util.Log.v(tag, msg); }
        public void logD(String tag, String msg) { android.util.Log.d(tag, msg); }
        public void logI(String tag, String msg) { android.util.Log.i(tag, msg); }
        public void logW(String tag, String msg) { android.util.Log.w(tag, msg); }
        public void logE(String tag, String msg) { android.util.Log.e(tag, msg); }
        public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) { }
        public void appenderClose() { }
        public void appenderFlush() { }
        public void setConsoleLogOpen(boolean isOpen) { }
    };

    private static volatile LogImp logImp = CONSOLE;

    public static void setLogImp(LogImp imp) {
        logImp = imp == null ? CONSOLE : imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        logImp.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
    }

    public static void appenderClose() {
        logImp.appenderClose();
    }

    public static void appenderFlush() {
        logImp.appenderFlush();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        logImp.setConsoleLogOpen(isOpen);
    }

    public static void v(String tag, String msg) {
        logImp.logV(tag, msg);
    }

    public static void d(String tag, String msg) {
        logImp.logD(tag, msg);
    }

    public static void i(String tag, String msg) {
        logImp.logI(tag, msg);
    }

    public static void w(String tag, String msg) {
        logImp.logW(tag, msg);
    }

    public static void e(String tag, String msg) {
        logImp.logE(tag, msg);
    }

    /** Writes the message (formatted with args when given) followed by the stack trace, at error level. */
    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = format == null ? "" : (args == null || args.length == 0 ? format : String.format(format, args));
        logImp.logE(tag, msg + "  " + android.util.Log.getStackTraceString(tr));
    }
}
