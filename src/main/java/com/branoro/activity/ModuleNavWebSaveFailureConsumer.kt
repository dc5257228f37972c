/*
 * Error consumer for the gallery save: it logs the throwable, then shows the activity's
 * save-failed tip so the user learns the image was not stored.
 */
package com.branoro.activity

import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import io.reactivex.functions.Consumer

internal class ModuleNavWebSaveFailureConsumer(
    private val listener: ModuleNavWebActivity.OnWebViewLongClickListener
) : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(t: Throwable?) {
        AppMethodBeat.i(61732)
        MLog.e(t)
        listener.activity.showTips(3,
            listener.activity.getString(R.string.p_session_save_to_gallery_failed))
        AppMethodBeat.o(61732)
    }
}
