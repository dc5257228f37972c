/*
 * Stateless value callback that writes the received string to the info log behind a
 * sendAppkeyAndSid prefix, with no other effect.
 */
package com.branoro.activity

import android.webkit.ValueCallback
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

internal object ModuleNavWebSidResultLogger : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        AppMethodBeat.i(125921)
        MLog.i("sendAppkeyAndSid onReceiveValue$value")
        AppMethodBeat.o(125921)
    }
}
