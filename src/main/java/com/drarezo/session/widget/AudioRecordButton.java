/*
 * Turns a press-and-hold on a text view into a voice-recording gesture reported through
 * OnAudioRecordListener. Setting the listener makes the view long-clickable, so the framework's
 * long press reaches performLongClick, which asks the listener to start and, if it agrees, sets
 * the recording flag, visuals and haptic feedback. While that flag is set, onTouchEvent reports
 * each move as inside or outside the cancel zone. On release or cancel it chooses finishRecord or
 * cancelRecord by the final position. cancel and finish end a gesture from code by dispatching a
 * synthetic ACTION_CANCEL.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class AudioRecordButton extends AppCompatTextView {
    private static final String TAG = "AudioRecordButton";
    /**
     * Pixels above the top edge a finger may drift before the point counts as outside; there is no
     * such slack below or to the sides.
     */
    private int threshold = 200;
    /**
     * Last seen point in view coordinates, set on ACTION_DOWN and on each move while recording;
     * the release logic falls back to mY.
     */
    private float mY;
    private float mX;
    private OnAudioRecordListener mOnAudioRecordListener;
    /**
     * Set only when startRecord returned true; it is cleared before finishRecord or cancelRecord
     * is called, so at most one of them fires per gesture.
     */
    private boolean recording;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(44886);
        setBackgroundResource(R.drawable.p_session_chatting_voice_bg_selector);
        setHapticFeedbackEnabled(true);
        AppMethodBeat.o(44886);
    }


    /**
     * Outside means, in view-local coordinates, more than threshold above 0, below getHeight(), or
     * left or right of the width. For example, y = -150 is inside and y = -250 is outside.
     */
    private boolean isOutside(float x, float y) {
        AppMethodBeat.i(44895);
        boolean result = -y > threshold || y > getHeight() || x < 0 || x > getWidth();
        AppMethodBeat.o(44895);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(44891);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on each new press so a flag left from an earlier gesture cannot report
                // moves before the new long press is recognised.
                recording = false;
                mX = event.getX();
                mY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording && mOnAudioRecordListener != null) {
                    int pointerIndex = event.getActionIndex();
                    mX = event.getX(pointerIndex);
                    mY = event.getY(pointerIndex);
                    mOnAudioRecordListener.onMove(isOutside(mX, mY));
                }
                // Moves still reach the super class, which keeps tracking the press and its
                // long-press timeout.
                boolean b = super.onTouchEvent(event);
                AppMethodBeat.o(44891);
                return b;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selected look is cleared on every release or cancel, even when no recording
                // started.
                setSelected(false);
                if (recording && mOnAudioRecordListener != null) {
                    recording = false;
                    int pointerIndex = event.getActionIndex();
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    setText(R.string.p_session_audio_record_normal);
                    // Events from cancel() and finish() are dispatched straight to this view, so
                    // their local and raw y match and the last tracked mY is used; x is kept, so
                    // cancel's x of -1 still lands outside.
                    if (y == event.getRawY()) {//y与rawY相同时使用上次记录的y
                        y = mY;
                    }
                    if (isOutside(x, y)) {
                        mOnAudioRecordListener.cancelRecord();
                    } else {
                        mOnAudioRecordListener.finishRecord();
                    }
                }
                break;
            // Other actions, such as a second pointer going down, are consumed without reaching
            // the super class.
            default:
                AppMethodBeat.o(44891);
                return true;
        }
        boolean b = super.onTouchEvent(event);
        AppMethodBeat.o(44891);
        return b;
    }


    @Override
    public boolean performLongClick() {
        AppMethodBeat.i(44898);
        // A missing listener or a false from startRecord leaves recording off, so the recording
        // branches ignore the rest of the gesture.
        recording = mOnAudioRecordListener != null && mOnAudioRecordListener.startRecord();
        if (recording) {
            // Stops ancestors from intercepting the rest of the gesture, so scrolling containers
            // cannot take the moves and the final release.
            getParent().requestDisallowInterceptTouchEvent(true);
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            setText(R.string.p_session_audio_record_pressed);
            setSelected(true);
        }
        boolean b = super.performLongClick();
        AppMethodBeat.o(44898);
        return b;

    }

    /**
     * With x = -1 the point lies left of the view's left edge, so this normally ends in
     * cancelRecord().
     */
    public void cancel() {
        AppMethodBeat.i(44903);
        //模拟手势取消事件
        dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, -1, -1, 0));
        AppMethodBeat.o(44903);
    }

    public void finish() {
        AppMethodBeat.i(44901);
        //以当前位置模拟手势取消事件
        dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        AppMethodBeat.o(44901);
    }


    public void setOnAudioRecordListener(OnAudioRecordListener onAudioRecordListener) {
        AppMethodBeat.i(44900);
        // Long click must be enabled for the framework to call performLongClick, which is where
        // recording starts.
        setLongClickable(true);
        this.mOnAudioRecordListener = onAudioRecordListener;
        AppMethodBeat.o(44900);
    }

    public interface OnAudioRecordListener {

        boolean startRecord();

        void finishRecord();

        void cancelRecord();

        void onMove(boolean outside);
    }
}
