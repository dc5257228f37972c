/*
 * Routes log calls to MLog. d forwards only while debug is true, and i and e always forward. A
 * null message is dropped instead of being passed on. e logs a given Throwable on its own,
 * separately from the message.
 */
package com.drarezo.apm.utils

import androidx.annotation.Keep

import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

@Keep
object ApmLogger {
    @JvmStatic
    var debug = false

    @JvmStatic
    fun d(tag: String?, message: String?) {
        AppMethodBeat.i(260)
        if (debug) {
            if(null != message) {
                MLog.d(tag, message)
            }
        }
        AppMethodBeat.o(260)
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        AppMethodBeat.i(264)
        if (null != message) {
            MLog.i(tag, message)
        }
        AppMethodBeat.o(264)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String?, tr: Throwable? = null) {
        AppMethodBeat.i(270)
        if (null != message) {
            MLog.e(tag, message)
        }
        // The throwable is logged even when the message is null.
        if(tr != null) {
            MLog.e(tr)
        }
        AppMethodBeat.o(270)
    }
}
