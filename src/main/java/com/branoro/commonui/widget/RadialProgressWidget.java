/*
 * Holds a value from 0 to 100 and draws it in onDraw: a full grey ring, a blue arc running
 * clockwise from the top, the value with a percent sign in the centre, and optional text below it.
 * The setters clamp or store a value and then invalidate. Touch down and move events turn the
 * finger's angle into a value through setCurrentValue, so dragged values are clamped the same way.
 * onMeasure asks for a 120 dp square unless the parent's spec decides otherwise.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round progress: an arc for the value out of 100, the percentage in the middle and a second
 * line of text under it. With touch enabled, dragging round the circle sets the value.
 */
public class RadialProgressWidget extends View {
    private static final int MAX_VALUE = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int currentValue;
    private String secondaryText;
    /**
     * On by default; when off, onTouchEvent returns false so the events go elsewhere.
     */
    private boolean touchEnabled = true;

    public RadialProgressWidget(Context context) {
        this(context, null);
    }

    public RadialProgressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = dp(6);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.rgb(0xe5, 0xe5, 0xe5));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Only the progress arc gets round ends; the track ring keeps plain ones.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x26, 0x7a, 0xff));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(22));
        secondaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setColor(Color.GRAY);
        secondaryPaint.setTextSize(dp(12));
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * The value out of 100; it is kept within 0..100.
     */
    public void setCurrentValue(int value) {
        this.currentValue = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    public void setSecondaryText(String text) {
        this.secondaryText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(120);
        // resolveSize keeps 120 dp when unconstrained, takes the spec size for EXACTLY and the
        // smaller of the two for AT_MOST.
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2f;
        // The diameter is the smaller padded side, and left and top centre the square in the
        // padded area; for example, 200 by 120 with no padding gives a diameter of 120 at left 40.
        float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - diameter) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - diameter) / 2f;
        // Inset by half the stroke so the thick ring stays inside the square.
        arcRect.set(left + half, top + half, left + diameter - half, top + diameter - half);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; for example, a
        // value of 25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(arcRect, -90, 360f * currentValue / MAX_VALUE, false, progressPaint);
        float centerY = arcRect.centerY();
        // Placing the baseline a third of the text size below the centre roughly centres the
        // digits vertically.
        canvas.drawText(currentValue + "%", arcRect.centerX(), centerY + textPaint.getTextSize() / 3f, textPaint);
        if (secondaryText != null) {
            // The second line's baseline sits 1.5 times its own text size below the percentage's
            // baseline.
            canvas.drawText(secondaryText, arcRect.centerX(), centerY + textPaint.getTextSize() / 3f + secondaryPaint.getTextSize() * 1.5f, secondaryPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // atan2 gets the rightward offset first and the upward offset second, so 0 degrees
            // points to the top and angles grow clockwise, matching the arc. A touch straight
            // right of the centre gives 90, which maps to 25.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            if (angle < 0) {
                // Touches on the left half give negative angles; adding 360 maps them to 180..360,
                // so -90 becomes 270, which maps to 75.
                angle += 360;
            }
            setCurrentValue((int) Math.round(angle / 360 * MAX_VALUE));
            return true;
        }
        // Other actions, such as up or cancel, go to the default handling.
        return super.onTouchEvent(event);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
