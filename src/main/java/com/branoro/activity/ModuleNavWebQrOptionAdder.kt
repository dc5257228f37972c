/*
 * Once a decode result arrives, appends the QR option to the listener's options and notifies its
 * adapter.
 */
package com.branoro.activity

import com.google.zxing.Result
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.functions.Consumer

internal class ModuleNavWebQrOptionAdder(
    private val listener: ModuleNavWebActivity.OnWebViewLongClickListener
) : Consumer<Result?> {
    @Throws(Exception::class)
    override fun accept(t: Result?) {
        AppMethodBeat.i(122572)
        // The count is read before adding, so two existing rows give notifyItemInserted(2), which
        // is the new row's index.
        val size: Int = listener.mAdapter.getItemCount()
        listener.options.add(listener.qrCodeOption)
        listener.mAdapter.notifyItemInserted(size)
        AppMethodBeat.o(122572)
    }
}
