/*
 * Text field that reports taps on its compound drawables to a listener. mDrawables holds the left,
 * top, right and bottom drawables; it is read at construction and refreshed whenever
 * setCompoundDrawables runs. onTouchEvent tests each finger-up point against the strip each
 * drawable occupies inside the padding. On a hit it calls the registered listener and then passes
 * a cancelled event on to EditText.
 */
package com.branoro.news.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 文 件 名: DrawableEditText
 */

public class DrawableEditText extends EditText {

    /**
     * Indices into the array getCompoundDrawables returns, in its left, top, right, bottom order;
     * the listener receives the matching index as its id.
     */
    public static final int LeftDrawable = 0x00;
    public static final int TopDrawable = 0x01;
    public static final int RightDrawable = 0x02;
    public static final int BottomDrawable = 0x03;

    public interface DrawableClickListener {
        void onClick(int id, Drawable drawable);
    }

    /**
     * May be null, in which case taps are still detected but not reported.
     */
    private DrawableClickListener mDrawableClickListener;

    /**
     * Bounds of the drawable most recently tested in onTouchEvent.
     */
    private Rect rBounds;
    private Drawable[] mDrawables;

    public DrawableEditText(Context context) {
        super(context);
        AppMethodBeat.i(6515);
        init();
        AppMethodBeat.o(6515);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(6513);
        init();
        AppMethodBeat.o(6513);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(6512);
        init();
        AppMethodBeat.o(6512);
    }

    private void callDrawableClickListener(int drawableId, Drawable drawable) {
        AppMethodBeat.i(6524);
        if (mDrawableClickListener != null) {
            mDrawableClickListener.onClick(drawableId, drawable);
        }
        AppMethodBeat.o(6524);
    }

    private void init() {
        AppMethodBeat.i(6517);
        // This array is read here and refreshed whenever the compound drawables are set.
        mDrawables = getCompoundDrawables();
        AppMethodBeat.o(6517);
    }

    @Override
    protected void finalize() throws Throwable {
        // Drops the held drawable array and bounds before the superclass finalizer runs.
        AppMethodBeat.i(6525);
        try {
            mDrawables = null;
            rBounds = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finalize();
        AppMethodBeat.o(6525);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(6523);
        // Only the finger lift is tested, and nothing is tested while the drawable array is null.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (mDrawables != null)) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Drawables are checked in index order and the loop stops at the first hit, so a point
            // inside two strips reports only the lower index; null slots are skipped.
            for (int i = 0, len = mDrawables.length; i < len; i++) {
                Drawable drawable = mDrawables[i];
                if (drawable == null) {
                    continue;
                }
                rBounds = drawable.getBounds();
                if (i == LeftDrawable) {// 左
                    // Left strip: from the left padding edge across the drawable's width, over the
                    // full height between top and bottom padding.
                    if (x >= getPaddingLeft() && x <= (getPaddingLeft() + rBounds.width())
                            && y >= getPaddingTop() && y <= (getHeight() - getPaddingBottom())) {
                        callDrawableClickListener(i, drawable);
                        // Turning the lift into a cancel makes EditText's own handling treat the
                        // gesture as aborted rather than as a tap in the text.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        break;
                    }
                } else if (i == TopDrawable) {// 上
                    // Top strip: the padded width, and the drawable's height below the top
                    // padding.
                    if (x >= getPaddingLeft() && x <= (getWidth() - getPaddingRight())
                            && y >= getPaddingTop() && y <= (getPaddingTop() + rBounds.height())) {
                        callDrawableClickListener(i, drawable);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        break;
                    }
                } else if (i == RightDrawable) {// 右
                    // Example: width 300, right padding 10 and a 40-pixel drawable accept x from
                    // 250 to 290.
                    if (x >= (getWidth() - rBounds.width() - getPaddingRight())
                            && x <= (getWidth() - getPaddingRight()) && y >= getPaddingTop()
                            && y <= (getHeight() - getPaddingBottom())) {
                        callDrawableClickListener(i, drawable);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        break;
                    }
                } else if (i == BottomDrawable) {// 下
                    // Bottom strip mirrors the top one, measured up from the bottom padding.
                    if (x >= getPaddingLeft() && x <= (getWidth() - getPaddingRight())
                            && y >= (getHeight() - getPaddingBottom() - rBounds.height())
                            && y <= (getHeight() - getPaddingBottom())) {
                        callDrawableClickListener(i, drawable);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        break;
                    }
                }
            }
        }
        boolean result = super.onTouchEvent(event);
        AppMethodBeat.o(6523);
        return result;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        AppMethodBeat.i(6518);
        super.setCompoundDrawables(left, top, right, bottom);
        // Re-reads the array so later hit tests use the drawables just set.
        mDrawables = getCompoundDrawables();
        AppMethodBeat.o(6518);
    }

    /**
     * Replaces any earlier listener; passing null stops reports.
     */
    public void setOnCompoundDrawableClick(DrawableClickListener listener) {
        this.mDrawableClickListener = listener;
    }
}
