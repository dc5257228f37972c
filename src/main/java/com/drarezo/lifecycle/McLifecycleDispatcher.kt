/*
 * Keeps app-wide lifecycle state and turns activity events into McAppCallbacks calls on the
 * application object, doing nothing when the application does not implement McAppCallbacks. A
 * create event fires onAppStartup once. Start and stop events keep a count of started activities,
 * and moving between zero and one fires onAppForeground or onAppBackground with an elapsed time.
 * All state changes happen under a lock on the class, callback exceptions are only logged so the
 * count is still updated, and the result is always null.
 */
package com.drarezo.lifecycle

import android.content.Context
import android.os.Bundle
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

object McLifecycleDispatcher {
    private var numStarted = 0
    private var appBackgroundTimestamp: Long = 0
    private var appResumedTimestamp: Long = 0
    /**
     * Set by the first create event so onAppStartup runs once per process.
     */
    private var flag = false

    const val METHOD_ACTIVITY_CREATE = "create"
    const val METHOD_ACTIVITY_START = "start"
    const val METHOD_ACTIVITY_STOP = "stop"

    fun call(context: Context, method: String, arg: String?, extras: Bundle?): Bundle? {
        AppMethodBeat.i(103883)
        if (context.applicationContext is McAppCallbacks) {
            synchronized<Unit>(McLifecycleDispatcher::class.java) {
                when (method) {
                    METHOD_ACTIVITY_CREATE -> if (!flag) {
                        flag = true
                        val mcAppCallbacks = context.applicationContext as McAppCallbacks
                        try {
                            mcAppCallbacks.onAppStartup()
                        } catch (t: Throwable) {
                            MLog.e(t)
                        }
                    }
                    METHOD_ACTIVITY_START -> {
                        if (numStarted == 0) {
                            appResumedTimestamp = System.currentTimeMillis()
                            val mcAppCallbacks = context.applicationContext as McAppCallbacks
                            try {
                                mcAppCallbacks.onAppForeground(
                                    arg!!, if (appBackgroundTimestamp > 0) System.currentTimeMillis() - appBackgroundTimestamp else 0)
                            } catch (t: Throwable) {
                                MLog.e(t)
                            }
                        }
                        numStarted++
                    }
                    METHOD_ACTIVITY_STOP -> {
                        numStarted--
                        if (numStarted == 0) {
                            appBackgroundTimestamp = System.currentTimeMillis()
                            val mcAppCallbacks = context.applicationContext as McAppCallbacks
                            try {
                                // Time since the last move to the foreground, or 0 if none was
                                // recorded.
                                mcAppCallbacks.onAppBackground(if (appResumedTimestamp > 0) System.currentTimeMillis() - appResumedTimestamp else 0)
                            } catch (t: Throwable) {
                                MLog.e(t)
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(103883)
        return null
    }
}
