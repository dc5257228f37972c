/*
 * Draws one line of text at horizontal offset scrollX and can scroll it sideways with a
 * ValueAnimator. scheduleStart only sets a flag and invalidates; the next onDraw clears the flag
 * and calls startScroll, by which time the measured width is known. When the text already fits
 * within one textSize of the view width, the scroll-end listener is told at once and no animator
 * runs. Otherwise a linear 0-to-1 animator starts, with helper listeners given this view and the
 * travel distance.
 */
package com.evvavio.views.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.branoro.agent.trace.core.AppMethodBeat;

public class TextHorizontalView extends View {
    private ValueAnimator scrollAnimator;
    private int scrollDuration;
    /**
     * Offset in pixels at which the text is drawn; 0 draws it from the left edge.
     */
    float scrollX;
    private Rect textBounds;
    private int textColor;
    private int textSize;
    private TextPaint paint;
    /**
     * Refreshed by each non-empty measureText call and used for vertical placement in onDraw.
     */
    private float halfTextHeight;
    private String text;
    private boolean scrollPending;
    OnScrollEndListener scrollEndListener;

    /**
     * 滚轴滚动结束监听器
     */
    public interface OnScrollEndListener {
        void onScrollEnd();
    }

    public TextHorizontalView(Context context) {
        this(context, null);
    }

    /**
     * 初始化绘图类
     */
    private void initPaint() {
        AppMethodBeat.i(45685);
        textBounds = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        AppMethodBeat.o(45685);
    }

    /**
     * 开始滚动
     */
    private void startScroll() {
        AppMethodBeat.i(45698);
        // Travel distance in pixels is text width minus view width plus one textSize. With text
        // 300 wide, view 200 and textSize 14 that is 114; with text 150 wide it is -36, so the
        // listener is told at once.
        int distance = (int) (measureText(text) - getMeasuredWidth()) + textSize;
        if (distance <= 0) {
            if (scrollEndListener != null) scrollEndListener.onScrollEnd();
        } else {
            scrollAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            // scrollDuration is milliseconds per textSize pixels of travel, in integer maths: 114
            // * 1000 / 14 gives 8142 ms with the defaults.
            scrollAnimator.setDuration(distance * scrollDuration / textSize);
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.start();
            scrollAnimator.addUpdateListener(new ScrollAnimatorUpdateListener(this, distance));
            scrollAnimator.addListener(new ScrollAnimatorListener(this));
        }
        AppMethodBeat.o(45698);
    }

    private float getHalfTextHeight() {
        AppMethodBeat.i(45701);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float halfHeight = Math.abs(metrics.bottom - metrics.top) / 2.0F;
        AppMethodBeat.o(45701);
        return halfHeight;
    }

    public void cancelScroll() {
        AppMethodBeat.i(45693);
        if (scrollAnimator != null) scrollAnimator.cancel();
        AppMethodBeat.o(45693);
    }

    public void resetScroll() {
        AppMethodBeat.i(45695);
        // Only zeroes the offset and redraws; a running animator is left alone, which is what
        // cancelScroll is for.
        scrollX = 0.0F;
        postInvalidate();
        AppMethodBeat.o(45695);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(45689);
        super.onDraw(canvas);
        if (scrollPending) {
            scrollPending = false;
            startScroll();
        }

        if (text != null) {
            // The returned width is not used; the call refreshes halfTextHeight for the baseline
            // below.
            measureText(text);
            // Baseline y is half the view height, using integer division, plus a quarter of the
            // font's full top-to-bottom height.
            canvas.drawText(text, scrollX, (float) (getHeight() / 2) + halfTextHeight / 2.0F, paint);
        }
        AppMethodBeat.o(45689);
    }

    public TextHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(45681);
        textColor = Color.parseColor("#7a95ea");
        // Defaults are raw pixels: textSize 14 and scrollDuration 1000. initPaint must run after
        // them because the paint copies textColor and textSize.
        textSize = 14;
        scrollX = 0.0F;
        scrollDuration = 1000;
        initPaint();
        AppMethodBeat.o(45681);
    }

    public void setOnScrollEndListener(OnScrollEndListener listener) {
        scrollEndListener = listener;
    }

    private float measureText(String text) {
        AppMethodBeat.i(45699);
        // Null or empty text measures as 0 and leaves halfTextHeight unchanged.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(45699);
            return 0.0F;
        } else {
            if (textBounds == null) textBounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            halfTextHeight = getHalfTextHeight();
            float textWidth = textBounds.width();
            AppMethodBeat.o(45699);
            return textWidth;
        }
    }

    public void scheduleStart() {
        AppMethodBeat.i(45692);
        scrollPending = true;
        postInvalidate();
        AppMethodBeat.o(45692);
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    public void setTextColor(int textColor) {
        AppMethodBeat.i(45703);
        if (textColor != 0) {
            this.textColor = textColor;
            paint.setColor(this.textColor);
        }
        AppMethodBeat.o(45703);
    }

    public void setText(String text) {
        AppMethodBeat.i(45706);
        // Null or empty text is ignored and the previous text stays.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.o(45706);
        } else {
            this.text = text;
            AppMethodBeat.o(45706);
        }
    }

    public void setTextSize(int textSize) {
        AppMethodBeat.i(45705);
        if (textSize > 0) {
            this.textSize = textSize;
            paint.setTextSize(textSize);
        }
        AppMethodBeat.o(45705);
    }
}
