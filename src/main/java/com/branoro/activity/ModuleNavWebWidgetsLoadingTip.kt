/*
 * Consumer of a Disposable, the shape Rx subscribe hooks take. On each call it sets the loading
 * label to get_module_widgets, posting through runOnUiThread because the caller's thread is not
 * known here.
 */
package com.branoro.activity

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ModuleNavWebWidgetsLoadingTip(
    private val activity: ModuleNavWebActivity
) : Consumer<Disposable?> {
    override fun accept(disposable: Disposable?) {
        AppMethodBeat.i(97464)
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                AppMethodBeat.i(110279)
                activity.binding.loadingTv.setText(R.string.get_module_widgets)
                AppMethodBeat.o(110279)
            }
        })
        AppMethodBeat.o(97464)
    }
}
