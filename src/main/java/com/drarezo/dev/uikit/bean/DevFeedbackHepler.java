/*
 * Counts taps on a view and, after ten taps with no gap over two seconds, shows a dialog built
 * from the activity that cannot be cancelled. The listener set up in bindListener shares the tap
 * count, last tap time and current toast held by this helper, so views bound to one helper share
 * one count.
 */
package com.drarezo.dev.uikit.bean;

import android.view.View;
import android.widget.Toast;

import com.drarezo.base.BaseActivity;
import com.drarezo.dev.DeveloperBean;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.fragment.McDialogFragment;

public class DevFeedbackHepler {

    /**
     * Taps left before the dialog opens; each tap lowers it, and it goes back to 10 after a
     * timeout or when the dialog opens.
     */
    private int times = 10;
    private Toast toast;
    /**
     * Time of the last counted tap; 0 means no sequence is running.
     */
    private long clickTimeMillis;

    private DevFeedbackHepler() {

    }

    public static DevFeedbackHepler newInstance() {
        AppMethodBeat.i(129619);
        DevFeedbackHepler devFeedbackHepler = new DevFeedbackHepler();
        AppMethodBeat.o(129619);
        return devFeedbackHepler;
    }


    public void bindListener(final BaseActivity activity, View view) {
        AppMethodBeat.i(129620);
        // Repeated taps, each within 2 seconds of the previous one, open the developer dialog
        view.setOnClickListener(v -> {
            AppMethodBeat.i(129622);
            times--;
            long cur = System.currentTimeMillis();
            // The first tap only starts the clock, though it has already used one count.
            if (clickTimeMillis == 0) {
                clickTimeMillis = cur;
            } else {
                // A gap over 2000 ms ends the sequence and this tap is lost, so the next tap
                // starts over with times at 9.
                if (cur - clickTimeMillis > 2000) {
                    clickTimeMillis = 0;
                    times = 10;
                } else {
                    clickTimeMillis = cur;
                    // Taps six to nine (times 4 down to 1) show the count left, cancelling the
                    // previous toast so they do not queue.
                    if (times < 5 && times > 0) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(activity, String.format("还有%d次进入开发者模式", times), Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    // The state is reset before the dialog shows, so the next sequence starts from
                    // scratch.
                    if (times == 0) {
                        clickTimeMillis = 0;
                        times = 10;
                        if (toast != null) {
                            toast.cancel();
                        }
                        McDialogFragment dialogFragment = McDialogFragment.newInstance(DeveloperBean.create(activity));
                        dialogFragment.setCancelable(false);
                        dialogFragment.show(activity.getSupportFragmentManager());
                    }
                }
            }
            AppMethodBeat.o(129622);
        });
        AppMethodBeat.o(129620);
    }

}
