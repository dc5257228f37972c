/*
 * Shows a tip dialog built from an inflated view-binding layout, with both of its buttons set to
 * close it. The button listeners are set inside the show listener, so they are attached only once
 * the dialog is displayed. Each `AppMethodBeat.i`/`AppMethodBeat.o` pair brackets one method or
 * lambda body with the same number.
 */
package com.drarezo.appbrand

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.drarezo.camera.utils.layoutInflater
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.databinding.PAppbrandDialogTechTipBinding

class AppBrandTechTipDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(101265)
        // `context!!` throws if the fragment is not attached; `DialogFragment` calls
        // `onCreateDialog` only while it is attached.
        val binding = PAppbrandDialogTechTipBinding.inflate(context!!.layoutInflater)

        val dialog = AlertDialog.Builder(context!!)
                .setView(binding.root)
                .create()
        // The dialog returned here is the one the fragment manages, so the `dismiss()` calls in
        // the listeners close this fragment and its dialog together.
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(di: DialogInterface) {
                AppMethodBeat.i(118734)
                // 关闭
                binding.closeBtn.setOnClickListener {
                    AppMethodBeat.i(128403)
                    dismiss()
                    AppMethodBeat.o(128403)
                }
                // 知道了
                binding.knownBtn.setOnClickListener {
                    AppMethodBeat.i(77011)
                    dismiss()
                    AppMethodBeat.o(77011)
                }
                AppMethodBeat.o(118734)
            }
        })
        AppMethodBeat.o(101265)
        return dialog
    }
}
