/*
 * Handles a tap on the long-press image action sheet, dispatching on the option's string resource
 * id. The QR option hands the result decoded and stored earlier on the long-press listener to a
 * scan callback, as though a live scan had succeeded. The save option first requests storage
 * permission. An option with any other id does nothing.
 */
package com.branoro.activity

import android.Manifest
import com.google.zxing.Result
import com.drarezo.log.MLog
import com.drarezo.scan.MideaScanCallback
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

internal class ModuleNavWebImageOptionClickListener(
    internal val listener: ModuleNavWebActivity.OnWebViewLongClickListener
) : McActionSheet.OnItemClickListener<ModuleNavWebActivity.Option> {
    override fun onItemClick(
        sheet: McActionSheet?,
        holder: McActionSheet.ItemHolder?,
        option: ModuleNavWebActivity.Option
    ) {
        AppMethodBeat.i(28887)
        when (option.id) {
            // When no QR code was decoded for this image, qrResult is null and tapping the option
            // has no effect.
            R.string.photo_view_action_more_qr -> if (listener.qrResult != null) {
                val callback: MideaScanCallback = MideaScanCallback(listener.activity)
                val qrResult: Result = listener.qrResult!!
                callback.onAnalyzeSuccess(null, qrResult)
            }
            // Saving asks for write storage permission first; the outcome goes to
            // ModuleNavWebSavePermissionConsumer and a failed request is only logged.
            R.string.photo_view_action_more_save -> RxPermissions(listener.activity.activity)
                .request2(
                    listener.activity.getString(R.string.write_permission_title),
                    listener.activity.getString(R.string.write_permission_for_save_photo),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(ModuleNavWebSavePermissionConsumer(this),
                    Consumer<Throwable?> { t -> MLog.e(t) })
        }
        AppMethodBeat.o(28887)
    }
}
