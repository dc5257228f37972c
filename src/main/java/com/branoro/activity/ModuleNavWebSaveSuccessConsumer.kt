/*
 * Success consumer for the gallery save: whatever string the save returns, it shows the activity's
 * saved-to-gallery tip, the counterpart of ModuleNavWebSaveFailureConsumer.
 */
package com.branoro.activity

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import io.reactivex.functions.Consumer

internal class ModuleNavWebSaveSuccessConsumer(
    private val listener: ModuleNavWebActivity.OnWebViewLongClickListener
) : Consumer<String?> {
    @Throws(Exception::class)
    override fun accept(t: String?) {
        AppMethodBeat.i(95568)
        listener.activity.showTips(2,
            listener.activity.getString(R.string.p_session_save_to_gallery_success))
        AppMethodBeat.o(95568)
    }
}
