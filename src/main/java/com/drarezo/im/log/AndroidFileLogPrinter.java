/*
 * Adapts the file component's LogPrinter interface to MLog, forwarding each message to the MLog
 * method matching its Level and each Throwable to MLog.e. Null messages and null throwables are
 * dropped before any call is made.
 */
package com.drarezo.im.log;

import com.drarezo.imfile.api.logger.Level;
import com.drarezo.imfile.api.logger.LogPrinter;
import com.drarezo.log.MLog;

public class AndroidFileLogPrinter implements LogPrinter {
    private static final String TAG = "FILE-SDK";

    @Override
    public void print(String message, Level level) {
        if (message == null) {
            return;
        }
        // VERBOSE through ERROR each map to the MLog method of the same level; any other Level
        // value falls into default and produces no output.
        switch (level) {
            case VERBOSE:
                MLog.v(message);
                break;
            case DEBUG:
                MLog.d(message);
                break;
            case INFO:
                MLog.i(message);
                break;
            case WARNING:
                MLog.w(message);
                break;
            case ERROR:
                MLog.e(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void print(Throwable t) {
        if (t == null) {
            return;
        }
        MLog.e(t);
    }

    @Override
    public void print(String tag, String message, Level level) {
        if (message == null) {
            return;
        }
        // The tag argument is not passed on, so the output is identical to print(message, level).
        switch (level) {
            case VERBOSE:
                MLog.v(message);
                break;
            case DEBUG:
                MLog.d(message);
                break;
            case INFO:
                MLog.i(message);
                break;
            case WARNING:
                MLog.w(message);
                break;
            case ERROR:
                MLog.e(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void print(String tag, Throwable t) {
        if (t == null) {
            return;
        }
        // Throwables are always logged at error level, whatever the tag.
        MLog.e(t);
    }
}
