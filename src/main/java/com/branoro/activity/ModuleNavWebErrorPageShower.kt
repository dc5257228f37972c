/*
 * Runnable that makes both the error view and its included error layout visible on the activity
 * owning the given web client; it touches views, so it belongs on the UI thread.
 */
package com.branoro.activity

import android.view.View
import com.branoro.agent.trace.core.AppMethodBeat

internal class ModuleNavWebErrorPageShower(
    private val client: ModuleNavWebActivity.MyWebViewClient
) : Runnable {
    override fun run() {
        AppMethodBeat.i(110080)
        client.activity.binding.error.visibility = View.VISIBLE
        client.activity.binding.errorInclude.errorLayout.visibility = View.VISIBLE
        AppMethodBeat.o(110080)
    }
}
