/*
 * Handles a tap on the confirm dialog's disagree button: it dismisses the dialog, calls
 * disAgressPrivacyPolicy on the application singleton, and then logs out only when the host
 * activity is a ModuleNavWebActivity.
 */
package com.branoro.activity

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import com.branoro.ConnectApplication
import com.branoro.agent.trace.core.AppMethodBeat

internal class ModuleNavWebConfirmDisagreeListener(
    private val dialog: AlertDialog,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppMethodBeat.i(44059)
        dialog.dismiss()
        ConnectApplication.getInstance().disAgressPrivacyPolicy()
        if (activity is ModuleNavWebActivity) {
            activity.logout()
        }
        AppMethodBeat.o(44059)
    }
}
