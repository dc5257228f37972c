/*
 * Receives a broadcast and only writes a debug log line, wrapped in paired AppMethodBeat calls
 * that share one id; context and intent are ignored.
 */
package com.drarezo.start.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

class ShortcutReceiver:BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AppMethodBeat.i(72058)
        MLog.d("ShortcutReceiver>>>>>>>>>>>")
        AppMethodBeat.o(72058)
    }
}
