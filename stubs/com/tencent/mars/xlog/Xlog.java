// Stand-in for Mars xlog's com.tencent.mars.xlog.Xlog (native, libmarsxlog): the appender that
// writes log lines to a file "<logDir>/<namePrefix>_<yyyyMMdd>.xlog", in plain text, one line each.
package com.tencent.mars.xlog;

import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};

    private int level = LEVEL_NONE;
    private boolean console;
    private Writer writer;

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        appenderClose();
        this.level = level;
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            android.util.Log.e("Xlog", "appenderOpen " + logDir, e);
        }
    }

    @Override
    public synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    @Override
    public synchronized void appenderFlush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void setConsoleLogOpen(boolean isOpen) {
        console = isOpen;
    }

    private synchronized void write(int lvl, String tag, String msg) {
        if (lvl < level) {
            return;
        }
        if (console) {
            android.util.Log.println(android.util.Log.VERBOSE + lvl, tag, msg);
        }
        if (writer == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write("[" + LEVEL_NAMES[lvl] + "][" + time + "][" + Process.myPid() + ", "
                    + Thread.currentThread().getId() + "][" + tag + "] " + msg + "\n");
            if (lvl >= LEVEL_ERROR) {
                writer.flush();
            }
        } catch (IOException e) {
            android.util.Log.e("Xlog", "write", e);
        }
    }

    @Override
    public void logV(String tag, String msg) {
        write(LEVEL_VERBOSE, tag, msg);
    }

    @Override
    public void logD(String tag, String msg) {
        write(LEVEL_DEBUG, tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        write(LEVEL_INFO, tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        write(LEVEL_WARNING, tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        write(LEVEL_ERROR, tag, msg);
    }
}
