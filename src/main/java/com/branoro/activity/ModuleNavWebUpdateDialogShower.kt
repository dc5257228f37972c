/*
 * Shows a modal alert built from app_update_no_wifi_tips, whose button labels and actions depend
 * on whether ModuleBean reports the current moduleInfo as already present.
 */
package com.branoro.activity

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.fragment.McDialogFragment
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.wrap.R

internal class ModuleNavWebUpdateDialogShower(
    private val activity: ModuleNavWebActivity
) : Runnable {
    override fun run() {
        AppMethodBeat.i(94911)
        // Computed once per run and captured by both handlers, so the labels and the actions
        // always agree for this dialog.
        val isExits: Boolean = ModuleBean.getInstance(activity.context).isExits(activity.moduleInfo)
        val dialog: AlertDialog = AlertDialog.Builder(activity)
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(com.branoro.connect.R.string.app_update_no_wifi_tips)
            .setNegativeButton(if (isExits) com.branoro.connect.R.string.app_update_dialog_enter else R.string.cancel,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        AppMethodBeat.i(51402)
                        if (isExits) {
                            activity.loadModuleWeb(activity.moduleInfo)
                        } else {
                            activity.finish()
                        }
                        AppMethodBeat.o(51402)
                    }
                })
            .setPositiveButton(if (isExits) R.string.update else R.string.install,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        AppMethodBeat.i(111301)
                        // Any throwable from update is logged and kept from leaving the click
                        // handler.
                        runCatching {
                            activity.iModule?.update(activity.moduleInfo)
                        }.onFailure { t -> MLog.e(t) }
                        AppMethodBeat.o(111301)
                    }
                }).create()
        // Wrapped in McDialogFragment and shown through the fragment manager, like the dialog in
        // ModuleNavWebNoRightConsumer.
        McDialogFragment.newInstance(dialog).show(activity.supportFragmentManager)
        AppMethodBeat.o(94911)
    }
}
