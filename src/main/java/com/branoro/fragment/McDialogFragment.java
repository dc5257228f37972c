/*
 * Shows a Dialog that the caller has already built inside a DialogFragment, so the fragment
 * manager handles its display, and runs an optional dismiss listener after the fragment's own
 * dismiss handling. The dialog lives in a plain field, so an instance re-created by the system
 * finds it null and closes itself in onCreateDialog.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

public class McDialogFragment extends RxAppCompatDialogFragment {
    private static final String TAG = McDialogFragment.class.getSimpleName();
    /**
     * Set only by the newInstance factories and not saved in any state bundle.
     */
    private Dialog mDialog;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public static McDialogFragment newInstance(Dialog dialog) {
        AppMethodBeat.i(75752);
        McDialogFragment dialogFragment = new McDialogFragment();
        dialogFragment.mDialog = dialog;
        AppMethodBeat.o(75752);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(75754);
        if (mDialog == null) {
            // Re-created by the system, which cannot give the caller's dialog back: close at once,
            // showing no dialog meanwhile.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            AppMethodBeat.o(75754);
            return super.onCreateDialog(savedInstanceState);
        }
        AppMethodBeat.o(75754);
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(75757);
        // super runs first, so the fragment is already being removed when the listener, such as
        // AppUpdateFragment's flag reset, is called.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
        AppMethodBeat.o(75757);
    }

    public final void show(FragmentManager fragmentManager) {
        AppMethodBeat.i(75755);
        // Every instance uses the class's simple name as its tag.
        show(fragmentManager, TAG);
        AppMethodBeat.o(75755);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        AppMethodBeat.i(75756);
        try {
            super.show(fragmentManager, tag);
        } catch (Exception localException) {
            localException.printStackTrace();
            // If super.show throws, for example after the activity saved its state, the fragment
            // is still added with commitAllowingStateLoss, which may be lost if that state is
            // later restored.
            FragmentTransaction localFragmentTransaction = fragmentManager.beginTransaction();
            localFragmentTransaction.add(this, tag);
            localFragmentTransaction.commitAllowingStateLoss();
        }
        AppMethodBeat.o(75756);
    }

    public static McDialogFragment newInstance(Dialog dialog, DialogInterface.OnDismissListener onDismissListener) {
        AppMethodBeat.i(75753);
        McDialogFragment dialogFragment = new McDialogFragment();
        dialogFragment.mDialog = dialog;
        dialogFragment.mOnDismissListener = onDismissListener;
        AppMethodBeat.o(75753);
        return dialogFragment;
    }

}
