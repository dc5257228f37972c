package com.drarezo.sticker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The download button of a sticker package: state 0 shows its label; while downloading, the part
 * of the button up to the progress is filled and the label reads "xx%".
 */
public class StickerProgressButton extends AppCompatButton {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NORMAL;
    private int progress;
    private CharSequence currentText;

    public StickerProgressButton(Context context) {
        this(context, null);
    }

    public StickerProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StickerProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(0x5533A0FF);
    }

    public void setState(int state) {
        this.state = state;
        if (state == STATE_NORMAL) {
            progress = 0;
            if (currentText != null) {
                setText(currentText);
            }
        }
        invalidate();
    }

    /**
     * The label kept while no progress is shown.
     */
    public void setCurrentText(@StringRes int resId) {
        currentText = getContext().getText(resId);
        setText(currentText);
    }

    /**
     * 0 to 100; switches to the downloading state.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.state = STATE_DOWNLOADING;
        setText(this.progress + "%");
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING && progress > 0) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
