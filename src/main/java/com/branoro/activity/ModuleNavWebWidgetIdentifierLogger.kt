/*
 * Stateless value callback that only writes the received string to the info log after an
 * mcwidgetidentifier prefix.
 */
package com.branoro.activity

import android.webkit.ValueCallback
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

internal object ModuleNavWebWidgetIdentifierLogger : ValueCallback<String> {
    override fun onReceiveValue(value: String) {
        AppMethodBeat.i(49383)
        MLog.i("mcwidgetidentifier$value")
        AppMethodBeat.o(49383)
    }
}
