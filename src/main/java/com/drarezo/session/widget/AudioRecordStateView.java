/*
 * Shows a centered overlay in the activity's content frame for the recording phase: a live seconds
 * counter with an animated icon, a final ten-second countdown, a withdraw prompt, or a warning
 * that hides itself. The static show and hide helpers find or create one overlay per activity
 * through findView, then call setState or stopTiming. In the recording state an RxJava interval
 * ticks once a second on the main thread, storing the tick in duration, redrawing while the state
 * is still RECORDING and calling OnFinishListener when the limit is reached. duration is shared by
 * the ticker, the redraw and getDuration, and stopTiming resets it.
 */
package com.drarezo.session.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AudioRecordStateView extends FrameLayout {
    /**
     * Null until the first recording starts; stopTiming disposes it.
     */
    private Disposable timingTask;
    /**
     * Elapsed whole seconds, equal to the last tick value.
     */
    private long duration;
    private int maxRecordTime = 60;//秒
    private OnFinishListener mOnFinishListener;
    /**
     * Read by the ticker and by the delayed hide to tell whether the state changed in the
     * meantime.
     */
    private int mState;
    public static final int MAX_RECORD_TIME = 60;

    @IntDef({State.RECORDING, State.WITHDRAW, State.INVALID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int RECORDING = 0;
        int WITHDRAW = 1;
        int INVALID = 2;
    }

    public AudioRecordStateView(Context context) {
        this(context, null);
    }

    public static AudioRecordStateView findView(final Activity activity) {
        AppMethodBeat.i(73555);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The id is matched among descendants rather than on this class, so the found view's
        // parent is taken as the overlay; the cast requires that view to sit directly inside an
        // AudioRecordStateView.
        View stateView = decor.findViewById(R.id.audio_state_view);
        if (stateView == null) {
            // The first call for an activity creates the overlay and adds it centered over the
            // content; later calls return that same instance.
            stateView = new AudioRecordStateView(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            decor.addView(stateView, params);
        } else {
            stateView = (AudioRecordStateView) stateView.getParent();
        }
        AppMethodBeat.o(73555);
        return (AudioRecordStateView) stateView;
    }

    public static void hide(final Activity activity) {
        AppMethodBeat.i(73554);
        AudioRecordStateView stateView = findView(activity);
        stateView.setVisibility(GONE);
        // Hiding also resets duration to 0, so getDuration must be read before hide.
        stateView.stopTiming();
        AppMethodBeat.o(73554);
    }

    private void refreshRecordUI() {
        AppMethodBeat.i(73550);
        if (duration < maxRecordTime - 10) {//小于50秒
            timeTv.setVisibility(VISIBLE);
            icon.setVisibility(VISIBLE);
            setAnim(icon.getDrawable(), true);
            countdownTv.setVisibility(GONE);
            // Example: at the 12th tick the label reads 12 followed by two apostrophes.
            timeTv.setText(String.format(Locale.getDefault(), "%d''", duration));
            description.setText(R.string.p_session_audio_recording);
        } else {
            timeTv.setVisibility(GONE);
            icon.setVisibility(INVISIBLE);
            setAnim(icon.getDrawable(), false);
            countdownTv.setVisibility(VISIBLE);
            timeTv.setText(String.format(Locale.getDefault(), "%d''", duration));
            // Example with the default limit of 60: at duration 52 the countdown shows 8, and at
            // 60 it shows 0.
            countdownTv.setText(String.valueOf(maxRecordTime - duration));
            description.setText(getContext().getString(R.string.p_session_max_audio_record_format, maxRecordTime));
        }
        AppMethodBeat.o(73550);

    }

    private ImageView icon;
    private TextView countdownTv;
    private TextView timeTv;
    private TextView description;

    private void setAnim(Drawable drawable, boolean start) {
        AppMethodBeat.i(73552);
        if (drawable instanceof AnimationDrawable) {
            if (start) ((AnimationDrawable) drawable).start();
            else ((AnimationDrawable) drawable).stop();
        }
        AppMethodBeat.o(73552);
    }

    public static void show(Activity activity, int state) {
        AppMethodBeat.i(73553);
        AudioRecordStateView stateView = findView(activity);
        stateView.setVisibility(VISIBLE);
        stateView.setState(state);
        AppMethodBeat.o(73553);
    }

    public long getDuration() {
        // Converts whole seconds to milliseconds, e.g. 12 ticks give 12000, so precision is one
        // second.
        return duration * 1000;
    }


    public void setOnFinishListener(OnFinishListener onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    public void setState(@State int state) {
        AppMethodBeat.i(73548);
        mState = state;
        switch (state) {
            case State.RECORDING:
                icon.setImageResource(R.drawable.p_session_audio_recording);
                refreshRecordUI();
                // Runs after refreshRecordUI so the first frame shows before any tick; if a ticker
                // is already live it keeps counting, so returning from WITHDRAW keeps the elapsed
                // time.
                startTiming();
                break;
            // The ticker is not stopped here: duration keeps counting and onFinish can still fire
            // at the limit; only the redraw is skipped.
            case State.WITHDRAW:
                icon.setImageResource(R.drawable.p_session_ic_audio_record_withdraw);
                icon.setVisibility(VISIBLE);
                countdownTv.setVisibility(GONE);
                timeTv.setVisibility(GONE);

                description.setText(R.string.p_session_audio_record_withdraw);
                break;
            case State.INVALID:
                icon.setImageResource(R.drawable.p_session_ic_audio_record_warning);
                icon.setVisibility(VISIBLE);
                timeTv.setVisibility(GONE);
                countdownTv.setVisibility(GONE);
                description.setText(R.string.p_session_audio_record_warning);

                stopTiming();
                // Hides after one second only if no other state was set meanwhile, so a recording
                // started within that second stays visible.
                postDelayed(() -> {
                    AppMethodBeat.i(73556);
                    if (mState == State.INVALID) {
                        setVisibility(GONE);
                    }
                    AppMethodBeat.o(73556);
                }, 1000);
                break;
        }
        AppMethodBeat.o(73548);
    }


    public void startTiming() {
        AppMethodBeat.i(73543);
        // A new ticker starts only when none is live, so repeated calls do not restart the count.
        if (timingTask == null || timingTask.isDisposed()) {
            // Emits 0 through maxRecordTime, which is 61 values with the default 60: the first at
            // once, then one per second, so the last arrives 60 seconds in.
            timingTask = Observable.intervalRange(0, maxRecordTime + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        AppMethodBeat.i(73557);
                        duration = aLong;

                        if (mState == State.RECORDING)
                            refreshRecordUI();
                        // Fires once, on the final value; the listener is read at tick time, so it
                        // may be set after timing has started.
                        if (aLong >= maxRecordTime && mOnFinishListener != null) {
                            mOnFinishListener.onFinish();
                        }
                        AppMethodBeat.o(73557);
                    });
        }
        AppMethodBeat.o(73543);
    }

    public void stopTiming() {
        AppMethodBeat.i(73545);
        if (timingTask != null) {
            timingTask.dispose();
            duration = 0L;
        }
        AppMethodBeat.o(73545);
    }

    public AudioRecordStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(73541);
        // Inflates into this frame and binds the child views, which setState and refreshRecordUI
        // use without null checks.
        inflate(context, R.layout.p_session_layout_audio_state_view, this);
        icon = findViewById(R.id.icon);
        countdownTv = findViewById(R.id.countdown_tv);
        timeTv = findViewById(R.id.time);
        description = findViewById(R.id.description);
        AppMethodBeat.o(73541);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
