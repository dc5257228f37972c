package com.branoro.commonui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

/**
 * The Dialog and listener live only in fields, not in arguments. A fragment re-created by the
 * system therefore has mDialog null, and onCreateDialog closes it instead of showing a dialog.
 */
public final class McDialogFragment extends RxAppCompatDialogFragment {

    private static final String TAG;
    private Dialog mDialog;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public static McDialogFragment newInstance(Dialog dialog) {
        McDialogFragment fragment = new McDialogFragment();
        fragment.mDialog = dialog;
        return fragment;
    }

    public static McDialogFragment newInstance(Dialog dialog, DialogInterface.OnDismissListener
            dialogInterface) {
        McDialogFragment fragment = new McDialogFragment();
        fragment.mDialog = dialog;
        fragment.mOnDismissListener = dialogInterface;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            // Re-created by the system, which cannot give the caller's dialog back: close at once,
            // showing no dialog meanwhile.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        return mDialog;
    }

    public final void show(FragmentManager manager) {
        // All instances shown this way share the class simple name as tag.
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // super.show commits with commit(), which throws once the manager has saved state. The
            // fallback commits with state loss, so the dialog may not survive a later restore.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework handling runs first, then the caller's listener gets the same
        // DialogInterface.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    static {
        TAG = McDialogFragment.class.getSimpleName();
    }
}
