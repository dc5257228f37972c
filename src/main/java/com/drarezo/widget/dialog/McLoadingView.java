/*
 * Draws twelve rounded spokes around the centre with opacity rising from spoke to spoke, and turns
 * the whole set in 30-degree steps. A repeating linear animator counts from 0 to 11 over one
 * second; each update stores the step and redraws, and onDraw turns the step into a rotation.
 * Attaching to a window starts the animator and detaching cancels it, so the spinner runs only
 * while attached.
 */
package com.drarezo.widget.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;

/**
 * A spinner of twelve spokes; the brightest spoke steps round once a second while the view is
 * attached.
 */
public class McLoadingView extends View {
    private static final int LINE_COUNT = 12;
    /**
     * 30 degrees between neighbouring spokes.
     */
    private static final int DEGREE_PER_LINE = 360 / LINE_COUNT;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int color = Color.GRAY;
    private int animateValue;
    /**
     * Created on the first start and reused after that; cancel leaves it ready to start again.
     */
    private ValueAnimator animator;

    public McLoadingView(Context context) {
        this(context, null);
    }

    public McLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default wanted size of 32dp on each side, which onMeasure uses unless the parent's spec
        // overrides it.
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        invalidate();
    }

    /**
     * The size is in pixels, and a new size needs a layout pass, not only a redraw.
     */
    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, LINE_COUNT - 1);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animateValue = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Repeated start calls, such as one from onAttachedToWindow after an explicit start, leave
        // a running animation as it is.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size under AT_MOST if it fits, and takes the given size
        // under EXACTLY.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side bounds the spinner, so it stays round in a view that isn't square.
        int width = Math.min(getWidth(), getHeight());
        if (width <= 0) {
            return;
        }
        // A 96px view gives spokes 8px wide and 16px long, each starting 8px in from the edge of
        // the inscribed circle.
        float lineWidth = width / 12f;
        float lineHeight = width / 6f;
        paint.setStrokeWidth(lineWidth);
        int save = canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        // Rotating by the current step before drawing moves which spoke comes out brightest.
        canvas.rotate(animateValue * DEGREE_PER_LINE);
        for (int i = 0; i < LINE_COUNT; i++) {
            // The leading spoke is opaque, the ones behind it fade out.
            int alpha = (int) (255 * (i + 1) / (float) LINE_COUNT);
            paint.setColor(color);
            // Scales the spoke's alpha by the colour's own alpha, so a translucent colour stays
            // translucent; spoke index 5 gets 255 * 6 / 12 = 127, which becomes 63 for a colour
            // with alpha 128.
            paint.setAlpha(alpha * Color.alpha(color) / 255);
            canvas.drawLine(0, -width / 2f + lineWidth, 0, -width / 2f + lineWidth + lineHeight, paint);
            canvas.rotate(DEGREE_PER_LINE);
        }
        canvas.restoreToCount(save);
    }
}
