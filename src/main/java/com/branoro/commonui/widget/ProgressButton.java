/*
 * Draws three layers under the TextView's own text: a grey rounded rectangle, the same shape in
 * light blue clipped to the progress share of the width, and a blue outline. setProgress clamps
 * the value and redraws. Subclasses recolour the layers through the protected paint getters.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A rounded button that fills from the left with its progress (0..100) behind its text.
 */
public class ProgressButton extends AppCompatTextView {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private float radius;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 14 dp corner radius, converted once to pixels.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.rgb(0xf2, 0xf3, 0xf5));
        progressPaint.setColor(Color.rgb(0x9c, 0xc2, 0xff));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        borderPaint.setColor(Color.rgb(0x26, 0x7a, 0xff));
        setGravity(Gravity.CENTER);
        // Removes the view background so that only the shapes drawn in onDraw appear.
        setBackground(null);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Keeps the value in 0..100; for example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    protected Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    protected Paint getProgressPaint() {
        return progressPaint;
    }

    protected Paint getBorderPaint() {
        return borderPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is inset by half the stroke width because a stroke is centred on the edge,
        // so the outline stays fully inside the view.
        float inset = borderPaint.getStrokeWidth() / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (progress > 0) {
            int save = canvas.save();
            // The clip reaches the progress share of the full width; for example, a width of 200
            // at progress 35 clips at x = 70. Clipping the whole rounded shape keeps the fill's
            // left corners round.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
            canvas.restoreToCount(save);
        }
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        // The text is drawn last, so it sits on top of the fill and the outline.
        super.onDraw(canvas);
    }
}
