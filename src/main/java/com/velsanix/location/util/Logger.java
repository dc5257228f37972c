/*
 * Thin wrappers over hglog: debug-level logging for messages and throwables, plus error logging.
 */
package com.velsanix.location.util;

import com.dradebex.hgutils.hglog;

/**
 * Logging of the location engine, on hglog.
 */
public class Logger {

    public static boolean isDebug() {
        return hglog.isEnableD();
    }

    public static void log(Object message) {
        if (message instanceof Throwable) {
            hglog.d((Throwable) message);
        } else {
            // Non-throwables, null included, go through String.valueOf, so null logs as "null".
            hglog.d(String.valueOf(message));
        }
    }

    public static void info(String message) {
        hglog.d(message);
    }

    public static void error(Throwable t) {
        // Logs the throwable's text at error level, then the throwable itself at debug level.
        hglog.e(String.valueOf(t));
        hglog.d(t);
    }

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }
}
