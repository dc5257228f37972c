/*
 * Draws a spinner of twelve rounded spokes whose brightness rotates over time. playAnimation
 * starts a looping ValueAnimator whose LoadingUpdateListener writes the current step into frame
 * and invalidates, and onDraw turns frame into each spoke's alpha. onMeasure sets the centre used
 * for drawing. The animator is cancelled on detach and restarted on reattach. Colour, spoke length
 * and stroke width come from attributes read in the constructor, falling back to grey, 40 px and
 * 20 px.
 */
package com.velsanix.map.interfaces.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dradebex.hgutils.hglog;
import com.branoro.agent.trace.core.AppMethodBeat;

public class LoadingView extends View {
    private final int defaultColor = 0xff999999;
    private final int defaultStrokeWidth = 20;
    private final int defaultLineLength = 40;
    private Paint paint;
    private int viewWidth, viewHeight;
    private int strokeWidth = 20;
    private int color = 0xff999999;
    private int lineLength = 40;
    /**
     * Package-private so LoadingUpdateListener can write it; holds the animator's current value,
     * 12 down to 1, which onDraw reads.
     */
    int frame =1;
    private int centerX;
    private int centerY;
    private ValueAnimator animator;

    public LoadingView(Context context) {
        this(context, null);
    }

    @Override
    public void clearAnimation() {
        AppMethodBeat.i(12488);
        super.clearAnimation();
        hglog.callers("LoadingView");
        AppMethodBeat.o(12488);
    }

    @Override
    protected void finalize() throws Throwable {
        AppMethodBeat.i(12489);
        super.finalize();
        hglog.callers("LoadingView");
        AppMethodBeat.o(12489);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(12490);
        super.onDetachedFromWindow();
        // Cancelling stops the update callbacks and their invalidations once the view leaves the
        // window; afterwards isStarted() is false, which lets onAttachedToWindow restart it.
        if (this.animator != null) {
            this.animator.cancel();
        }
        hglog.callers("LoadingView");
        AppMethodBeat.o(12490);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an animator already created by playAnimation is resumed, so a view that was never
        // played stays still.
        if (this.animator != null && !this.animator.isStarted()) {
            this.animator.start();
        }
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        AppMethodBeat.i(12481);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{0, 1, 2});
        int cnt = ta.getIndexCount();
        // Only attributes present in attrs are visited, so each missing one keeps its field
        // initialiser; the paint built below uses whatever values are settled here.
        for (int i = 0; i < cnt; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case 0:
                    this.color = ta.getColor(attr, defaultColor);
                    break;
                case 1:
                    this.lineLength = ta.getDimensionPixelSize(attr, defaultLineLength);
                    break;
                case 2:
                    this.strokeWidth = ta.getDimensionPixelSize(attr, defaultStrokeWidth);
                    break;
            }
        }
        ta.recycle();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.color);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        AppMethodBeat.o(12481);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(12479);
        readAttributes(context, attrs);
        hglog.callers("LoadingView");
        AppMethodBeat.o(12479);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(12485);
        super.onDraw(canvas);

        // 12 spokes around the center, each with an alpha shifted by the current frame
        for (int i = 0; i < 12; i++) {
            // Alpha steps in twelfths of 255 with integer division. With frame 12, spoke 0 gets 13
            // % 12 = 1, so 255 / 12 = 21, while spoke 11 gets 24 % 12 = 0 and is fully
            // transparent. The brightest spoke is (10 - frame) mod 12, so as frame counts down it
            // moves forward one spoke per step.
            this.paint.setAlpha(((i+1 +frame) % 12) * 255 / 12);
            // Each spoke runs straight up from lineLength above the centre to twice lineLength
            // above it, leaving a hollow middle of radius lineLength.
            canvas.drawLine((float) this.centerX, (float) (this.centerY - this.lineLength), (float) this.centerX, (float) ((this.centerY - this.lineLength) - this.lineLength), this.paint);
            // Twelve 30-degree turns add up to 360 degrees, so the canvas ends at its starting
            // orientation and each spoke is drawn one twelfth further round.
            canvas.rotate(30.0f, (float) this.centerX, (float) this.centerY);
        }
        AppMethodBeat.o(12485);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.i(12487);
        super.onFinishInflate();

        AppMethodBeat.o(12487);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(12483);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centre comes from the spec sizes, not the measured size; a 400 by 300 spec gives
        // (200, 150).
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.centerX = this.viewWidth / 2;
        this.centerY = this.viewHeight / 2;
        AppMethodBeat.o(12483);
    }

    public void playAnimation() {
        AppMethodBeat.i(12486);
        // Frames run from 12 down to 1 each second. A repeat count of -1 is
        // ValueAnimator.INFINITE, so the animator never ends by itself, and each call replaces
        // the previous one.
        if (this.animator != null) {
            this.animator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(12, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new LoadingUpdateListener(this));

        valueAnimator.start();
        this.animator = valueAnimator;
        hglog.callers("LoadingView");
        AppMethodBeat.o(12486);
    }
}
