/*
 * Routes each LogPrinter call to the android.util.Log method of the same level, so code that only
 * knows the LogPrinter interface writes to logcat.
 */
package app.logging

import android.util.Log
import com.drarezo.push.core.LogPrinter

/**
 * Holds no state: tag, message and throwable reach Log unchanged.
 */
class AndroidLogPrinter : LogPrinter {
    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun d(tag: String, msg: String, throwable: Throwable) {
        Log.d(tag, msg, throwable)
    }

    override fun e(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }

    override fun i(tag: String, msg: String, throwable: Throwable) {
        Log.i(tag, msg, throwable)
    }

    override fun v(tag: String, msg: String, throwable: Throwable) {
        Log.v(tag, msg, throwable)
    }

    override fun w(tag: String, msg: String, throwable: Throwable) {
        Log.w(tag, msg, throwable)
    }

    /**
     * Only the warning level has a form with no message, which logs just the throwable via
     * Log.w(tag, throwable).
     */
    override fun w(tag: String, throwable: Throwable) {
        Log.w(tag, throwable)
    }
}
