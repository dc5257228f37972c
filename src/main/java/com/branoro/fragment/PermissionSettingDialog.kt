/*
 * Shows an alert that explains why a runtime permission is needed and offers to open this app's
 * system settings page. A caller invokes showDialog, which maps the permission string to a message
 * resource in tipRes and then shows the fragment. onCreateDialog builds the alert from that field.
 * The field is carried across recreation under the "tip_res" bundle key by onSaveInstanceState and
 * read back in onCreateDialog. An optional listener set through setOnDismissListener is forwarded
 * from onDismiss.
 */
package com.branoro.fragment

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R

class PermissionSettingDialog : DialogFragment() {

    /**
     * 设置提示文本
     */
    private var tipRes: Int = 0

    /**
     * Held only in memory and never written to the bundle, so after the fragment is recreated no
     * listener is set until setOnDismissListener is called again.
     */
    private var mOnOnDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(77248)
        if (savedInstanceState != null) {
            // Restores the message picked in showDialog; the current tipRes value is the fallback
            // when the key is absent.
            tipRes = savedInstanceState.getInt("tip_res", tipRes)
        }
        return AlertDialog.Builder(context!!)
            .setTitle(R.string.mc_request_permission_title)
            .setMessage(tipRes)
            .setPositiveButton(R.string.mc_request_permission_to_settings) { dialog: DialogInterface, which: Int ->
                AppMethodBeat.i(50094)
                // Opens the system app-details screen for this package, addressed by a package:
                // URI built from the package name, where the user can grant the permission by
                // hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", context!!.packageName, null)
                intent.data = uri
                startActivity(intent)
                AppMethodBeat.o(50094)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show().also {
                AppMethodBeat.o(77248)
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tip_res", tipRes)
    }

    override fun onDismiss(dialog: DialogInterface) {
        AppMethodBeat.i(77251)
        // The caller's listener runs before the base class handles the dismissal.
        mOnOnDismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
        AppMethodBeat.o(77251)
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        AppMethodBeat.i(77252)
        mOnOnDismissListener = listener
        AppMethodBeat.o(77252)
    }

    fun showDialog(fragmentManager: FragmentManager, permission: String) {
        AppMethodBeat.i(77250)
        // Each branch maps a group of related permissions onto one message; for example,
        // ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION both pick
        // mc_request_location_permission. Any permission not listed falls back to the generic
        // settings text.
        if (permission == Manifest.permission.READ_EXTERNAL_STORAGE ||
            permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            tipRes = R.string.mc_request_external_storage
        } else if (permission == Manifest.permission.RECORD_AUDIO) {
            tipRes = R.string.mc_request_audio_permission
        } else if (permission == Manifest.permission.CAMERA) {
            tipRes = R.string.mc_request_camera_permission
        } else if (permission == Manifest.permission.ACCESS_COARSE_LOCATION || permission == Manifest.permission.ACCESS_FINE_LOCATION) {
            tipRes = R.string.mc_request_location_permission
        } else if (permission == Manifest.permission.READ_PHONE_STATE) {
            tipRes = R.string.mc_request_read_phone
        } else if (permission == Manifest.permission.READ_CONTACTS ||
            permission == Manifest.permission.WRITE_CONTACTS ||
            permission == Manifest.permission.GET_ACCOUNTS) {
            tipRes = R.string.mc_request_read_contacts
        } else if (permission == Manifest.permission.SEND_SMS ||
            permission == Manifest.permission.READ_SMS) {
            tipRes = R.string.mc_request_read_sms
        } else {
            tipRes = R.string.mc_request_permission_to_settings
        }
        // tipRes has to be assigned before show, because onCreateDialog reads it when the fragment
        // builds its dialog; the tag is the class's simple name.
        show(fragmentManager, PermissionSettingDialog::class.java.simpleName)
        AppMethodBeat.o(77250)
    }
}
