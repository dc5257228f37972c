/*
 * Has the same effect as ModuleNavWebErrorPageShower: when run, it makes the error view and
 * included error layout visible on the activity tied to the given web client.
 */
package com.branoro.activity

import android.view.View
import com.branoro.agent.trace.core.AppMethodBeat

internal class ModuleNavWebMainFrameErrorPageShower(
    private val client: ModuleNavWebActivity.MyWebViewClient
) : Runnable {
    override fun run() {
        AppMethodBeat.i(50934)
        client.activity.binding.error.visibility = View.VISIBLE
        client.activity.binding.errorInclude.errorLayout.visibility = View.VISIBLE
        AppMethodBeat.o(50934)
    }
}
