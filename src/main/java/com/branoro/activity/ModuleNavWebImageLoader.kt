/*
 * Callable that loads the image at url into a Bitmap through the app's Glide API, so a scheduler
 * can run the blocking load off the main thread.
 */
package com.branoro.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.glide.GlideApp
import java.util.concurrent.Callable

internal class ModuleNavWebImageLoader(
    private val listener: ModuleNavWebActivity.OnWebViewLongClickListener,
    private val url: String
) : Callable<Bitmap?> {
    @Throws(Exception::class)
    override fun call(): Bitmap? {
        AppMethodBeat.i(39160)
        return loadBitmap().also { AppMethodBeat.o(39160) }
    }

    fun loadBitmap(): Bitmap? {
        AppMethodBeat.i(39161)
        // Requests a 1000 by 1000 target and blocks on get(). The result must be a BitmapDrawable,
        // or the cast throws.
        return (GlideApp.with(listener.activity.activity)
            .load(url).submit(1000, 1000).get() as BitmapDrawable).bitmap
            .also { AppMethodBeat.o(39161) }
    }
}
