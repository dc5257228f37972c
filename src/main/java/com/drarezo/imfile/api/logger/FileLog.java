/*
 * Routes all SDK log output through one shared, replaceable LogPrinter. Each message gets a fixed
 * tag prefix, plus a task id or socket client name in parentheses when one is given. Text messages
 * go through print(msg, level), which writes only while FileSDK.isDebug() is true and a printer is
 * set. The e overloads that take a throwable pass it straight to the printer, so stack traces
 * appear even with debug off. setPrinter swaps the sink for every caller at once.
 */
package com.drarezo.imfile.api.logger;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.core.FileSocketClient;

public class FileLog {
    /**
     * Static and shared by every caller. Setting it to null silences all output, because each path
     * checks for null before printing.
     */
    private static LogPrinter printer = new JavaLogPrinter();
    private final static String TAG = "文件服务  ";

    public static void d(String msg) {
        print(getLogTag() + msg, Level.DEBUG);
    }

    public static void i(String msg) {
        print(getLogTag() + msg, Level.INFO);
    }

    public static void w(String msg) {
        print(getLogTag() + msg, Level.WARNING);
    }

    public static void e(String msg) {
        print(getLogTag() + msg, Level.ERROR);
    }


    public static void i(String msg, String taskId) {
        print(getLogTagByTaskId(taskId) + msg, Level.INFO);
    }

    public static void d(String msg, String taskId) {
        print(getLogTagByTaskId(taskId) + msg, Level.DEBUG);
    }

    public static void w(String msg, String taskId) {
        print(getLogTagByTaskId(taskId) + msg, Level.WARNING);
    }

    public static void e(String msg, String taskId) {
        print(getLogTagByTaskId(taskId) + msg, Level.ERROR);
    }

    public static void e(Throwable e) {
        if (getPrinter() != null) {
            getPrinter().print(e);
        }
    }


    public static void i(String msg, FileSocketClient fileSocketClient) {
        print(getLogTag(fileSocketClient) + msg, Level.INFO);
    }

    public static void d(String msg, FileSocketClient fileSocketClient) {
        print(getLogTag(fileSocketClient) + msg, Level.DEBUG);
    }

    public static void w(String msg, FileSocketClient fileSocketClient) {
        print(getLogTag(fileSocketClient) + msg, Level.WARNING);
    }

    public static void e(String msg, FileSocketClient fileSocketClient) {
        print(getLogTag(fileSocketClient) + msg, Level.ERROR);
    }

    /**
     * The tag is printed as the whole message with no prefix. The exception then goes to the
     * printer whether or not debug mode is on.
     */
    public static void e(String tag, Exception e) {
        print(tag, Level.ERROR);
        if (getPrinter() != null) {
            getPrinter().print(e);
        }
    }

    public static void e(String msg, String taskId, Throwable throwable) {
        print(getLogTagByTaskId(taskId) + msg, Level.ERROR);
        if (getPrinter() != null) {
            getPrinter().print(throwable);
        }
    }


    private static String getLogTag() {
        return TAG;
    }

    /**
     * A null client falls back to the plain tag. Otherwise the socket's name is appended, so a
     * client named "up" gives TAG + " (up)  ".
     */
    private static String getLogTag(FileSocketClient fileSocketClient) {
        if (fileSocketClient != null) {
            String socketName = fileSocketClient.getName();
            return getLogTag() + " (" + socketName + ")  ";
        }
        return getLogTag() ;
    }


    /**
     * Works like the socket variant: taskId "t1" yields TAG + " (t1)  ", and a null taskId yields
     * TAG alone.
     */
    private static String getLogTagByTaskId(String taskId) {
        if (taskId != null) {
            return getLogTag() + " (" + taskId + ")  ";
        }
        return getLogTag();
    }


    public static void print(String msg, Level level) {
        if (FileSDK.isDebug()) {
            if (getPrinter() != null) {
                getPrinter().print(msg, level);
            }
        }
    }

    /**
     * Forwards subTag and the throwable without the tag prefix, and only in debug mode.
     */
    public static void print(String subTag, Throwable ex) {
        if (FileSDK.isDebug()) {
            if (getPrinter() != null) {
                getPrinter().print(subTag, ex);
            }
        }
    }

    public static void print(String subTag, String msg, Level level) {
        if (FileSDK.isDebug()) {
            if (getPrinter() != null) {
                getPrinter().print(subTag, msg, level);
            }
        }
    }


    private static LogPrinter getPrinter() {
        return printer;
    }

    public static void setPrinter(LogPrinter printer) {
        FileLog.printer = printer;
    }
}
