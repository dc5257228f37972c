/*
 * Runs the opt-in flow for the incoming-call reminder. attach uses a build flag and two
 * preferences to decide whether to show the consent tip, re-run the permission flow or simply
 * advance the shared DialogChain. enableCallReminder stores the enabled flag and adds a headless
 * IncomingCallFragment under a fixed tag. When its activity is created, that fragment calls apply,
 * which asks for the phone-state and call-log permissions and then the overlay permission. When
 * the flow ends, through apply's completion action or an activity result with the alert-window
 * code, the fragment advances the chain and removes itself.
 */
package com.drarezo.contacts.call

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.McPreferences
import com.drarezo.util.RomUtils
import com.drarezo.utils.DialogChain
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.fragment.McDialogFragment
import com.branoro.fragment.PermissionSettingDialog
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

class IncomingCallFragment : Fragment() {

    /**
     * The chain is advanced first, and the removal uses commitAllowingStateLoss, so removal still
     * goes ahead after state has been saved.
     */
    private fun dismiss() {
        AppMethodBeat.i(107327)
        DialogChain.get(this).next()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        AppMethodBeat.o(107327)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AppMethodBeat.i(107325)
        super.onActivityCreated(savedInstanceState)
        val requireActivity = activity
        if (requireActivity != null)
            // A missing arguments bundle counts as no rationale, and dismiss is the completion
            // action, so the fragment cleans up once apply finishes.
            apply(requireActivity, arguments?.getBoolean(EXTRA_SHOW_RATIONALE, false)
            ?: false, Runnable { dismiss() })
        AppMethodBeat.o(107325)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(107326)
        // Only the alert-window request code ends the flow; any other result leaves the fragment
        // attached.
        if (RomUtils.ALERT_WINDOW_REQUEST_CODE == requestCode) {
            dismiss()
        }
        AppMethodBeat.o(107326)
    }

    companion object {
        init {
            AppMethodBeat.i(107328)
            AppMethodBeat.o(107328)
        }

        private const val EXTRA_SHOW_RATIONALE = "showRationale"
        /**
         * Tag used to find and replace an earlier headless fragment.
         */
        private const val TAG = "IncomingCallFragment"
        /**
         * Defaults to true, so the tip keeps showing until one of its two buttons stores false.
         */
        private const val PREF_SHOW_CALL_REMIND_ALERT = "show_call_reminder_alert"
        /**
         * Defaults to false; in this file only enableCallReminder and disableCallReminder write
         * it.
         */
        private const val PREF_ENABLE_CALL_REMIND = "enable_call_reminder"

        /**
         * Example: with the flag on and the tip unanswered, the tip is shown and the method
         * returns without advancing the chain, which the tip's buttons handle later. With the tip
         * answered and the reminder fully enabled, the permission flow runs again. In every other
         * case the chain advances here.
         */
        @JvmStatic
        fun attach(activity: FragmentActivity) {
            AppMethodBeat.i(52436)
            if (BuildConfigHelper.fCallerInfo()) {
                if (McPreferences.default.getBoolean(PREF_SHOW_CALL_REMIND_ALERT, true)) {
                    TipDialogFragment().apply {
                        isCancelable = false
                        show(activity.supportFragmentManager)
                    }
                    AppMethodBeat.o(52436)
                    return
                } else if (isEnableCallReminder(activity)) {
                    enableCallReminder(activity, false)
                    AppMethodBeat.o(52436)
                    return
                }
            }
            DialogChain.get(activity).next()
            AppMethodBeat.o(52436)
        }

        @JvmStatic
        fun disableCallReminder() {
            AppMethodBeat.i(52435)
            // Only the stored flag is cleared, and granted permissions stay, but
            // isEnableCallReminder then returns false.
            McPreferences.default.putBoolean(PREF_ENABLE_CALL_REMIND, false)
            AppMethodBeat.o(52435)
        }

        @JvmStatic
        fun enableCallReminder(activity: FragmentActivity, shouldShowRequestPermissionRationale: Boolean = false) {
            AppMethodBeat.i(52433)
            // The flag is stored before any permission is asked for, so it stays true even if the
            // user denies; isEnableCallReminder checks the permissions on its own.
            McPreferences.default.putBoolean(PREF_ENABLE_CALL_REMIND, true)
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Any earlier instance under TAG is removed in the same transaction, so repeated calls
            // don't stack fragments.
            val childFragment = activity.supportFragmentManager.findFragmentByTag(TAG)
            if (childFragment != null) {
                transaction.remove(childFragment)
            }
            IncomingCallFragment().apply {
                arguments = Bundle().apply { putBoolean(EXTRA_SHOW_RATIONALE, shouldShowRequestPermissionRationale) }
            }.let {
                transaction.add(it, TAG).commitAllowingStateLoss()
            }
            AppMethodBeat.o(52433)
        }

        @JvmStatic
        fun isEnableCallReminder(context: Context): Boolean {
            AppMethodBeat.i(52432)
            // All four checks must pass; for example, with the flag true but READ_CALL_LOG denied,
            // the result is false.
            val enableCallReminder = McPreferences.default.getBoolean(PREF_ENABLE_CALL_REMIND, false)
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                    && RomUtils.checkFloatWindowPermission(context)
            AppMethodBeat.o(52432)
            return enableCallReminder
        }

        @JvmStatic
        fun apply(activity: FragmentActivity, shouldShowRequestPermissionRationale: Boolean, action: Runnable? = null) {
            AppMethodBeat.i(52437)
            // A finishing activity can't host the request or the dialogs, so nothing runs and
            // action is not called.
            if (activity.isFinishing) {
                AppMethodBeat.o(52437)
                return
            }
            // The result arrives as one Permission whose name joins the requested permissions with
            // a comma and space, as the split below expects.
            RxPermissions(activity).requestEachCombined2(activity.getString(R.string.phone_state_permission_title), activity.getString(R.string.phone_state_permission_for_incoming),
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG)
                    .subscribe(Consumer<Permission> { permission ->
                        AppMethodBeat.i(99723)
                        if (!permission.granted) {
                            // When rationale was asked for, the code looks for a permission the
                            // system will no longer prompt for; otherwise the flow finishes at
                            // once.
                            if (shouldShowRequestPermissionRationale) {
                                // Open the settings dialog for the first permission that was denied permanently
                                for (it in permission.name.split(", ")) {
                                    // A permission that is denied and needs no rationale can now
                                    // only be granted from settings, so action waits until that
                                    // dialog is dismissed.
                                    if (ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_DENIED
                                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) {
                                        PermissionSettingDialog().apply {
                                            setOnDismissListener(DialogInterface.OnDismissListener {
                                                AppMethodBeat.i(131139)
                                                action?.run()
                                                AppMethodBeat.o(131139)
                                            })
                                        }.showDialog(activity.supportFragmentManager, it)
                                        // Only one settings dialog is shown, even when both
                                        // permissions are permanently denied.
                                        break
                                    }
                                }
                            } else action?.run()
                        } else if (!RomUtils.checkFloatWindowPermission(activity)) {
                            // Both runtime permissions are granted but the overlay is not, so the
                            // system request is started and action is not run here.
                            RomUtils.applyPermission(activity, IncomingCallFragment::class.java.simpleName)
                        } else action?.run()
                        AppMethodBeat.o(99723)
                    })
            AppMethodBeat.o(52437)
        }
    }

    /**
     * Consent prompt shown by attach; it can't be cancelled, so one of its two buttons always
     * decides.
     */
    class TipDialogFragment : McDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            AppMethodBeat.i(104480)
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle(R.string.p_contacts_call_reminder_alert_title)
                .setMessage(requireContext().getString(R.string.p_contacts_call_reminder_alert_message))
                .setPositiveButton(R.string.p_contacts_call_reminder_protocol_agree) { _, _ ->
                    AppMethodBeat.i(128618)
                    // Agree marks the tip as answered and starts the permission flow; the chain
                    // advances only when that fragment finishes.
                    McPreferences.default.putBoolean(PREF_SHOW_CALL_REMIND_ALERT, false)
                    enableCallReminder(requireActivity(), false)
                    AppMethodBeat.o(128618)
                }
                .setNegativeButton(R.string.p_contacts_call_reminder_protocol_disagree) { _, _ ->
                    AppMethodBeat.i(81370)
                    // Disagree advances the chain at once and leaves the reminder off, since the
                    // enable flag is never written.
                    DialogChain.get(this).next()
                    McPreferences.default.putBoolean(PREF_SHOW_CALL_REMIND_ALERT, false)
                    AppMethodBeat.o(81370)
                }
                .create()
            AppMethodBeat.o(104480)

            return dialog
        }
    }
}
