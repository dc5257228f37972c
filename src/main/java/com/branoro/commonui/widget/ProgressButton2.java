package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

/**
 * The module button (get, downloading, install, open). {@link #setState(int)} sets its look:
 * {@link #STATE_NORMAL} a plain button, {@link #STATE_DOWNLOADING} with its progress,
 * {@link #STATE_OPEN} a filled button.
 */
public class ProgressButton2 extends ProgressButton {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_OPEN = 3;

    private int state = STATE_NORMAL;

    public ProgressButton2(Context context) {
        this(context, null);
    }

    public ProgressButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyState();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        if (state != STATE_DOWNLOADING) {
            setProgress(0);
        }
        applyState();
    }

    /**
     * Setting a progress shows the button as downloading.
     */
    @Override
    public void setProgress(int progress) {
        if (progress > 0) {
            state = STATE_DOWNLOADING;
        }
        super.setProgress(progress);
        applyState();
    }

    public void setCurrentText(@StringRes int textRes) {
        setText(textRes);
    }

    private void applyState() {
        int blue = Color.rgb(0x26, 0x7a, 0xff);
        if (state == STATE_OPEN) {
            getBackgroundPaint().setColor(blue);
            setTextColor(Color.WHITE);
        } else {
            getBackgroundPaint().setColor(Color.WHITE);
            setTextColor(blue);
        }
        invalidate();
    }
}
