/*
 * Presents a privacy-agreement dialog that the user cannot cancel, with agree and disagree
 * buttons, and reports the choice through a callback. start stores the callback in the companion
 * object and shows a new instance. onCreateDialog inflates the layout, fills the protocol text
 * through ProtocolUtil and wires both buttons. onStart sizes the window to 280dp with a
 * transparent background and half dimming. Each button dismisses the dialog, clears the shared
 * callback and only then calls it, so one start reports at most one choice.
 */
package com.branoro.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import com.drarezo.base.LifecycleDialogFragment
import com.drarezo.base.annotation.McAspect
import com.drarezo.util.SizeUtils
import com.drarezo.utils.ProtocolUtil
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R

/**
 *
 * @desc  协议dialog
 */
class PrivacyDialogFragment : LifecycleDialogFragment() {

    companion object {
        /**
         * Static, so one callback is shared by all instances. Each start() replaces it, and it
         * is cleared once the user picks agree or disagree.
         */
        var mCallBack: PrivacyDialogCallBack? = null

        @JvmStatic
        fun start(fragmentManager: FragmentManager, callBack: PrivacyDialogCallBack?) {
            AppMethodBeat.i(128200)
            mCallBack = callBack
            val fragment = PrivacyDialogFragment()
            fragment.show(fragmentManager, PrivacyDialogFragment::class.java.simpleName)
            AppMethodBeat.o(128200)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppMethodBeat.i(75608)
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_privacy_dialog, null)
        val dialog = AlertDialog.Builder(context!!)
            .setView(view)
            .create()
        // Back presses and taps outside are both blocked, so the dialog closes only through one of
        // the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        view.findViewById<TextView>(R.id.tv_protocol)?.let {
            ProtocolUtil.setProtocolText(it, getResources().getString(R.string.privacy_dialog_tips),
                com.branoro.wrap.R.color.lm_blue4a, true)
        }
        view.findViewById<View>(R.id.tvAgree)?.setOnClickListener {
            dialog.dismiss()
            // The callback is copied and the static field cleared before the call, so a second tap
            // finds null and the companion no longer holds a reference to the caller.
            val callBack = mCallBack
            mCallBack = null
            callBack?.onAgress()
        }
        view.findViewById<TextView>(R.id.tvDisagree).setText(R.string.disagree_and_exit)
        view.findViewById<View>(R.id.tvDisagree).setOnClickListener {
            dialog.dismiss()
            val callBack = mCallBack
            mCallBack = null
            callBack?.onDisAgress()
        }
        AppMethodBeat.o(75608)
        return dialog
    }

    override fun onStart() {
        AppMethodBeat.i(75612)
        super.onStart()
        // 下面几行代码可以让Dialog的宽度变大
        setCancelable(false)
        // Window attributes are read, changed and written back. The width is 280dp converted to
        // pixels and the backdrop is dimmed to 50%.
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = SizeUtils.dp2px(requireContext(),280F)
        layoutParams?.dimAmount = 0.5f
        dialog?.window?.attributes = layoutParams
        // Removes the default window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        AppMethodBeat.o(75612)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        AppMethodBeat.i(75610)
        // If the normal show throws, for example after the host's state has been saved, the
        // fragment is added with commitAllowingStateLoss instead, so this transaction may be lost
        // on a later state restore.
        try {
            super.show(manager, tag)
        } catch (ex: Exception) {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
        AppMethodBeat.o(75610)
    }

    /**
     * Implemented by callers of start. onAgress runs after agree and onDisAgress after disagree,
     * each after the dialog has been dismissed.
     */
    interface PrivacyDialogCallBack {
        fun onAgress();
        fun onDisAgress();
    }

    @McAspect
    private fun setProtocol(tvProtocol: TextView, protocol: String) {
    }
}
