/*
 * RxJava mapping step that decodes a QR code from a bitmap. As a side effect it stores the result
 * on the long-press listener, so the action sheet can act on it later. When both decoders find
 * nothing, qrResult stays null.
 */
package com.branoro.activity

import android.graphics.Bitmap
import com.google.zxing.Result
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.brcode.activity.CodeUtils
import io.reactivex.functions.Function

internal class ModuleNavWebQrCodeDecoder(
    private val listener: ModuleNavWebActivity.OnWebViewLongClickListener
) : Function<Bitmap?, Result?> {
    @Throws(Exception::class)
    override fun apply(t: Bitmap): Result? {
        AppMethodBeat.i(46216)
        // Try ZBar first, fall back to ZXing
        listener.qrResult = CodeUtils.scanQRImageZbar(t)
        if (listener.qrResult == null) {
            listener.qrResult = CodeUtils.scanQRImageZXing(t)
        }
        return listener.qrResult.also { AppMethodBeat.o(46216) }
    }
}
