/*
 * Declares what a host application exposes to lifecycle code: registering McAppCallbacks, its
 * application context and a bundle, plus a default background check.
 */
package com.drarezo.lifecycle

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import com.branoro.agent.trace.core.AppMethodBeat

interface McAppContext {
    fun registerMcAppCallbacks(callback: McAppCallbacks)

    fun unregisterMcAppCallbacks(callback: McAppCallbacks)

    val applicationContext: Context

    fun getBundle(): Bundle?

    /**
     * @return 如果当前app在后台，则为true
     */
    fun isAppBackground(): Boolean {
        AppMethodBeat.i(102373)
        val mActivityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns false as soon as any listed process has foreground importance; an empty list or
        // no foreground entry gives true.
        if (mActivityManager.runningAppProcesses.size > 0) {
            for (appProcess in mActivityManager.runningAppProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    AppMethodBeat.o(102373)
                    return false
                }
            }
        }
        AppMethodBeat.o(102373)
        return true
    }
}
