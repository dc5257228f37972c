/*
 * Handles a tap on the confirm dialog's agree button by only dismissing the dialog it was built
 * with.
 */
package com.branoro.activity

import android.app.AlertDialog
import android.view.View
import com.branoro.agent.trace.core.AppMethodBeat

internal class ModuleNavWebConfirmAgreeListener(
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppMethodBeat.i(53660)
        dialog.dismiss()
        AppMethodBeat.o(53660)
    }
}
