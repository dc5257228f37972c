/*
 * Passes each received string to handlerJsResult with a follow-up action, and that action calls
 * share only when shareRange is not -1.
 */
package com.branoro.activity

import android.webkit.ValueCallback
import com.branoro.agent.trace.core.AppMethodBeat

internal class ModuleNavWebShareMetaCallback(
    private val activity: ModuleNavWebActivity
) : ValueCallback<String?> {
    override fun onReceiveValue(s: String?) {
        AppMethodBeat.i(122469)
        activity.handlerJsResult(s, object : Runnable {
            override fun run() {
                AppMethodBeat.i(37131)
                if (activity.shareRange != -1) {
                    activity.share()
                }
                AppMethodBeat.o(37131)
            }
        })
        AppMethodBeat.o(122469)
    }
}
