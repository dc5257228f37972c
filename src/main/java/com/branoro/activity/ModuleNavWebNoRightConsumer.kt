/*
 * Consumes a boolean and takes one of two paths. True shows a modal module_no_right message whose
 * OK button finishes the activity. False goes straight on to loadModule.
 */
package com.branoro.activity

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.fragment.McDialogFragment
import io.reactivex.functions.Consumer

internal class ModuleNavWebNoRightConsumer(
    private val activity: ModuleNavWebActivity
) : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean) {
        AppMethodBeat.i(121604)
        if (aBoolean) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity.context)
                .setMessage(R.string.module_no_right)
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        AppMethodBeat.i(108053)
                        activity.finish()
                        AppMethodBeat.o(108053)
                    }
                })
            val dialog: AlertDialog = builder.create()
            // Shown through McDialogFragment and the support fragment manager instead of
            // dialog.show().
            val dialogFragment: McDialogFragment = McDialogFragment.newInstance(dialog)
            // With cancel disabled, back presses and outside taps leave it open, so the OK button,
            // which finishes the activity, is the way out.
            dialogFragment.setCancelable(false)
            dialogFragment.show(activity.supportFragmentManager)
        } else {
            activity.loadModule()
        }
        AppMethodBeat.o(121604)
    }
}
