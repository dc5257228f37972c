/*
 * Static entry point for the logging library. The class initializer tries to load the xlog native
 * libraries. init installs Xlog and opens a file appender in a per-process directory under the
 * app's files root. The level methods all delegate to one shared Logger, which reads the same
 * LogConfigImpl singleton that getLogConfig returns.
 */
package com.drarezo.log;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class MLog {
    /**
     * One Logger serves every caller, so a tag set through tag() applies only to the next log call
     * on the same thread.
     */
    private static final Logger printer = new Logger();
    private static final LogConfigImpl logConfig = LogConfigImpl.getInstance();
    static {
        try {
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
        } catch (UnsatisfiedLinkError e) {
            // No native appender on this host: the xlog classes on the class path write the file.
        }
    }

    public static void init(@NonNull Context context, boolean debug){
        // Delegates with an empty mainPath.
        init(context, "", debug);
    }

    public static void init(@NonNull Context context, @NonNull String mainPath, boolean debug){
        // The external files directory is used, or the internal files directory when
        // getExternalFilesDir returns null.
        File externalFilesDir = context.getExternalFilesDir(null);
        String logRoot = externalFilesDir == null ? context.getFilesDir().getAbsolutePath()
                : externalFilesDir.getAbsolutePath();
        String processName = getProcessName(Process.myPid());
        // For example, process com.app:push gives "/com.app_push", and logDir becomes root +
        // "/log/com.app_push". If the name can't be read, the pid is used instead, e.g. "/1234".
        processName = "/" + (TextUtils.isEmpty(processName)?String.valueOf(Process.myPid()):processName).replace(":", "_");
        String logDir = logRoot + "/log" + processName;
        String logCacheDir = logRoot + "/cacheLog" + processName;
        // Installs Xlog behind the Log facade that Logger writes through, before the appender is
        // opened.
        Log.setLogImp(new Xlog());
        // Debug mode echoes to the console and records from debug level. Otherwise the console is
        // off and info level and above are recorded. Files use the "DrareZo" prefix in per-process
        // cache and log directories.
        if(debug){
            Log.setConsoleLogOpen(true);
            Log.appenderOpen(Xlog.LEVEL_DEBUG, 0, logCacheDir, logDir, "DrareZo", 0);
        } else {
            Log.setConsoleLogOpen(false);
            Log.appenderOpen(Xlog.LEVEL_INFO, 0, logCacheDir, logDir, "DrareZo", 0);
        }
    }

    /**
     * 关闭日志写入
     */
    public static void appenderClose() {
        Log.appenderClose();
    }

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    public static Printer tag(String tag) {
        // Stores the tag for the calling thread and returns the shared printer. With default
        // formatting, MLog.tag("Net").d("x") logs under "Net/" plus the caller location.
        return printer.setTag(tag);
    }

    public static void addLogStackClass(Class clazz) {
        // Registers a wrapper class so the reported location points past it to that wrapper's
        // caller.
        printer.addLogStackClass(clazz);
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);
    }
    public static void d(Object object) {
        printer.d(object);
    }

    public static void d(String tag, String message, Object... args) {
        printer.d(tag, message, args);
    }

    public static void e(String message, Object... args) {
        printer.e(message, args);
    }

    public static void e(Object object) {
        printer.e(object);
    }

    public static void e(String tag, String message, Object... args) {
        printer.e(tag, message, args);
    }

    public static void e(String tag, Object object) {
        printer.e(tag, object);
    }
    public static void e(Throwable throwable) {
        printer.e(throwable);
    }

    public static void e(String tag, Throwable throwable) {
        printer.e(tag, throwable);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }

    public static void i(Object object) {
        printer.i(object);
    }
    public static void i(String tag, String message, Object... args) {
        printer.i(tag, message, args);
    }

    public static void v(String message, Object... args) {
        printer.v(message, args);
    }

    public static void v(Object object) {
        printer.v(object);
    }


    public static void v(String tag, String message, Object... args) {
        printer.v(tag, message, args);
    }


    public static void w(String message, Object... args) {
        printer.w(message, args);
    }

    public static void w(Object object) {
        printer.w(object);
    }

    public static void w(String tag, String message, Object... args) {
        printer.w(tag, message, args);
    }

    /**
     * 获取log文件夹的地址
     */
    public static String getLogFolderPath(Context context) {
        // Makes the same root choice as init and returns its "/log" directory, which holds one
        // subdirectory per process.
        File logFolder = null;
        logFolder = context.getExternalFilesDir(null);
        String folder = null;
        if (logFolder == null){
            folder = context.getFilesDir().getAbsolutePath();
        } else {
            folder = logFolder.getAbsolutePath();
        }
        return folder + "/log";
    }

    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            // Reads the first line of /proc/<pid>/cmdline. An empty file leaves processName null,
            // and init then falls back to the pid.
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            processName = reader.readLine();
            if(!TextUtils.isEmpty(processName)){
                // cmdline holds the arguments, each NUL-terminated; the name is the first one.
                processName = processName.split("\0", 2)[0].trim();
            }
        } catch (Exception exception) {
            // Read failures are reported through android.util.Log rather than xlog and leave
            // processName null.
            android.util.Log.e("ProcessUtils", "getProcessName read is fail. exception=" + exception);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                android.util.Log.e("ProcessUtils", "getProcessName close is fail. exception=" + exception);
            }
        }
        return processName;
    }

}
