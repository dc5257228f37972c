/*
 * Stateless callback that debug-logs each received string behind an H5CallbackFunction prefix; a
 * null value is logged as the text null.
 */
package com.branoro.activity

import android.webkit.ValueCallback
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

internal object ModuleNavWebH5CallbackLogger : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        AppMethodBeat.i(44049)
        MLog.d("H5CallbackFunction callback:$value")
        AppMethodBeat.o(44049)
    }
}
