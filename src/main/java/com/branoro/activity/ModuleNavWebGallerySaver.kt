/*
 * RxJava mapping step that takes a downloaded image file and saves it to the gallery through
 * GalleryUtil by its absolute path, passing the resulting string downstream.
 */
package com.branoro.activity

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.utils.GalleryUtil
import io.reactivex.functions.Function
import java.io.File

internal class ModuleNavWebGallerySaver(
    private val listener: ModuleNavWebActivity.OnWebViewLongClickListener
) : Function<File?, String?> {
    @Throws(Exception::class)
    override fun apply(t: File): String? {
        AppMethodBeat.i(64995)
        return GalleryUtil.saveImageToGallery(listener.activity.context, t.absolutePath)
            .also { AppMethodBeat.o(64995) }
    }
}
