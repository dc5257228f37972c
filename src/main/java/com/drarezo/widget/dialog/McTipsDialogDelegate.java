/*
 * Shows one tip or loading dialog at a time for a FragmentActivity and hides timed tips on the
 * main thread. Every public show method funnels into the private showTips. That method dismisses
 * the previous dialog, builds a new one through McTipsDialog.Builder, shows it and reschedules a
 * single pending hide job. The dialog and delayJob fields hold the current dialog and its timer,
 * and onDestroy drops the timer.
 */
package com.drarezo.widget.dialog;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.base.TipsDialogDelegate;
import com.branoro.agent.trace.core.AppMethodBeat;

public class McTipsDialogDelegate extends TipsDialogDelegate {
    /**
     * Serves both as the default display time and as the minimum for any timed tip, in
     * milliseconds.
     */
    private static final long  DEFAULT_DURATION = 1000L;
    private McTipsDialog     dialog;
    private Runnable         delayJob;
    private Handler          handler;

    public McTipsDialogDelegate(@NonNull FragmentActivity activity) {
        super(activity);
        AppMethodBeat.i(12020);
        // Bound to the main looper, so the delayed hide runs on the UI thread whatever thread
        // called show.
        handler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(12020);
    }

    public McTipsDialog getDialog() {
        return dialog;
    }

    @Override
    public void hideTipsDialog() {
        AppMethodBeat.i(12045);
        // Only dismisses the dialog; the field keeps its reference, so isShowing then reports
        // false through dialog.isShowing().
        if (dialog != null) {
            dialog.dismiss();
        }
        AppMethodBeat.o(12045);
    }

    @Override
    public boolean isShowing() {
        AppMethodBeat.i(12048);
        boolean flag = dialog != null && dialog.isShowing();
        AppMethodBeat.o(12048);
        return flag;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        AppMethodBeat.i(12022);
        // Cancels a pending auto-hide so it does not run after the activity's destroy event.
        if (delayJob != null) {
            handler.removeCallbacks(delayJob);
        }
        AppMethodBeat.o(12022);
    }

    @Override
    public void showLoading() {
        AppMethodBeat.i(12025);
        showLoading(true);
        AppMethodBeat.o(12025);
    }

    @Override
    public void showLoading(boolean cancelable) {
        AppMethodBeat.i(12026);
        showLoading(null, cancelable);
        AppMethodBeat.o(12026);
    }

    @Override
    public void showLoading(String content, boolean cancelable) {
        AppMethodBeat.i(12029);
        // Icon type 1 is the loading spinner, and Integer.MAX_VALUE turns off the auto-hide, so
        // loading stays until hideTipsDialog is called.
        showTips(1, content, cancelable, Integer.MAX_VALUE);
        AppMethodBeat.o(12029);
    }

    @Override
    public void showTips(int icon, String content) {
        AppMethodBeat.i(12031);
        // By default the tip is cancelable and shown for DEFAULT_DURATION.
        showTips(icon, content, true);
        AppMethodBeat.o(12031);
    }

    @Override
    public void showTips(int icon, String content, boolean cancelable) {
        AppMethodBeat.i(12034);
        showTips(icon, content, cancelable, DEFAULT_DURATION);
        AppMethodBeat.o(12034);
    }

    @Override
    public void showTips(int icon, String content, long duration) {
        AppMethodBeat.i(12037);
        showTips(icon, content, true, duration);
        AppMethodBeat.o(12037);
    }

    private void showTips(int icon, String content, boolean cancelable, long duration) {
        AppMethodBeat.i(12043);
        // Nothing is shown for a finishing activity, and any current dialog is left as it is.
        if (context().isFinishing()) {
            AppMethodBeat.o(12043);
            return;
        }
        // Only one dialog is kept: the previous one is dismissed before the field is replaced.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new McTipsDialog.Builder(context())
                .setIconType(icon)
                .setTipWord(content)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        // Clearing the old timer stops a hide scheduled for an earlier tip from closing this new
        // dialog early.
        if (delayJob != null) {
            handler.removeCallbacks(delayJob);
        }
        // Integer.MAX_VALUE means the dialog stays until hidden explicitly
        if (duration != Integer.MAX_VALUE) {
            // The job calls hideTipsDialog, which dismisses whichever dialog is current when the
            // job fires.
            delayJob = this::hideTipsDialog;
            // Short durations are raised to the default: a duration of 300 waits 1000 ms, while
            // 2500 waits 2500 ms.
            handler.postDelayed(delayJob, Math.max(duration,DEFAULT_DURATION));
        }
        AppMethodBeat.o(12043);
    }
}
