/*
 * Shows a dialog asking for the float window permission. Its only button hands the request to
 * `RomUtils` and dismisses the dialog; touches outside are ignored, and cancelling closes the host
 * activity's task.
 */
package com.drarezo.appbrand

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.drarezo.util.RomUtils
import com.branoro.connect.R

class AppBrandPermissionDialog : DialogFragment() {

    @SuppressLint("StringFormatMatches")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `context!!` throws unless the fragment is attached when the dialog is built.
        val alertDialog = AlertDialog.Builder(context!!)
                .setTitle(R.string.p_appbrand_request_float_window_permission_title)
                .setMessage(getString(R.string.p_appbrand_request_float_window_permission_description, getString(R.string.connect)))
                .setPositiveButton(R.string.p_appbrand_request_float_window_permission_granted) { dialog, _ ->
                    RomUtils.applyPermission(activity as FragmentActivity)
                    dialog.dismiss()
                }.create()
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    /**
     * Cancelling, for example with back, removes the task from Lollipop on, or finishes the
     * activity's affinity group on older versions.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activity?.finishAndRemoveTask()
        } else {
            activity?.finishAffinity()
        }
    }
}
