/*
 * Keeps a single loading dialog for the process and shows or hides it by posting the work to the
 * main looper, so all dialog calls run on the main thread. Posted tasks run in call order, so a
 * hideLoading issued after showLoading dismisses the dialog that call created. Both methods and
 * the dismiss listener share the one dialog reference, and the listener clears it when the user
 * cancels the dialog.
 */
package com.branoro.luckymoney.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.DialogUtil;

public class DialogBean {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static DialogBean instance = null;
    private Dialog mDialog;

    private DialogBean() {
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static DialogBean getInstance() {
        AppMethodBeat.i(75969);
        if (instance == null)
            instance = new DialogBean();
        AppMethodBeat.o(75969);
        return instance;
    }

    public void hideLoading() {
        AppMethodBeat.i(75971);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(77684);
                try {
                    // A dialog that was built but is not showing is left in place and kept.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                } catch (Exception e) {
                    Log.e("Mlog", e.getMessage());
                }

                AppMethodBeat.o(77684);
            }
        });
        AppMethodBeat.o(75971);
    }

    public void showLoading(final Activity activity) {
        AppMethodBeat.i(75970);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(76252);
                try {
                    // Nothing is shown for an activity that is finishing, since the posted task
                    // can run after the activity started to close.
                    if (!activity.isFinishing()) {
                        // A dialog that is already showing is dismissed first, so the dialog shown
                        // always belongs to the activity passed in.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        if (mDialog == null) {
                            mDialog = DialogUtil.showDialog(activity);
                            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    AppMethodBeat.i(69479);
                                    // The dismiss callback can arrive after a replacement dialog
                                    // has been stored, so the field is cleared only when the
                                    // dismissed dialog is still the current one.
                                    if (mDialog == dialog) {
                                        mDialog = null;
                                    }
                                    AppMethodBeat.o(69479);
                                }
                            });
                        }
                        // A built but hidden dialog from an earlier call is reused and shown here;
                        // back or a touch outside the dialog cancels it.
                        if (mDialog != null && !mDialog.isShowing()) {
                            mDialog.setCancelable(true);
                            mDialog.setCanceledOnTouchOutside(true);
                            mDialog.show();
                        }

                    }
                } catch (Exception e) {
                    Log.e("Mlog", e.getMessage());
                }

                AppMethodBeat.o(76252);
            }
        });

        AppMethodBeat.o(75970);
    }
}
