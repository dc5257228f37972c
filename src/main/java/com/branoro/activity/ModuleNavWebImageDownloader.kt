/*
 * RxJava mapping step that turns a URL string into a local File through a Glide download. get()
 * blocks until the download finishes or fails, so it belongs on a background scheduler.
 */
package com.branoro.activity

import android.net.Uri
import com.bumptech.glide.Glide
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.functions.Function
import java.io.File

internal class ModuleNavWebImageDownloader(
    private val listener: ModuleNavWebActivity.OnWebViewLongClickListener
) : Function<String?, File?> {
    @Throws(Exception::class)
    override fun apply(t: String): File? {
        AppMethodBeat.i(46188)
        return Glide.with(listener.activity.context).download(Uri.parse(t)).submit().get()
            .also { AppMethodBeat.o(46188) }
    }
}
