/*
 * Extends the platform ScrollView with scroll-end detection, edge checks and a hook that forwards
 * scroll changes. When a finger is lifted, startScrollerTask records the vertical offset, reports
 * onScrollStart and posts a polling task. The task compares the offset every newCheck milliseconds
 * and reports onScrollStopped once two reads in a row match. The listeners and initialPosition are
 * shared between the touch path and the polling task, and both run on the view's UI thread through
 * postDelayed.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.branoro.agent.trace.core.AppMethodBeat;

public class MideaScrollView extends ScrollView {

    private static final String TAG;

    static {
        AppMethodBeat.i(94);
        TAG = MideaScrollView.class.getSimpleName();
        AppMethodBeat.o(94);
    }

    /**
     * Polling task built in init. The one-argument constructor delegates to the two-argument one,
     * which calls init, so the task exists before any touch arrives.
     */
    private Runnable scrollerTask;
    /**
     * Vertical offset seen at the previous poll. It is written by startScrollerTask, and by the
     * task itself before it reposts.
     */
    private int initialPosition;

    /**
     * Gap in milliseconds between two position reads. With 100, a scroll counts as stopped once
     * the offset is unchanged across a 100 ms gap.
     */
    private int newCheck = 100;

    public interface OnScrollListener {
        void onScrollStopped();
        void onScrollStart();
    }

    private OnScrollListener onScrollListener;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener onScrollChangedListener;

    public MideaScrollView(Context context) {
        this(context, null);
    }

    public MideaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(84);
        init();
        AppMethodBeat.o(84);
    }

    void init() {
        AppMethodBeat.i(85);
        // Polls the scroll position until it stops changing
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(80);
                int newPosition = getScrollY();
                // Example: reads of 300, 420, 460 and 460 at 100 ms gaps differ until the last
                // pair, so stop is reported on the fourth check and no further post is made.
                if (initialPosition - newPosition == 0) {// has stopped
                    if (onScrollListener != null) {
                        onScrollListener.onScrollStopped();

                    }
                } else {
                    initialPosition = getScrollY();
                    MideaScrollView.this.postDelayed(scrollerTask, newCheck);
                }
                AppMethodBeat.o(80);
            }
        };
        AppMethodBeat.o(85);
    }

    public boolean isAtBottom() {
        AppMethodBeat.i(92);
        View view = (View) getChildAt(getChildCount() - 1);
        // Example: child bottom 1500, bottom padding 0, height 800 and scrollY 700 give 1500 -
        // 1500 = 0, so true; scrollY 690 gives 10, so false. Only an exact zero counts.
        int diff = (view.getBottom() + getPaddingBottom() - (getHeight() + getScrollY()));
        boolean isAtBottom = diff == 0;
        AppMethodBeat.o(92);
        return isAtBottom;
    }

    public boolean isAtTop() {
        AppMethodBeat.i(91);
        // Any offset at or below zero counts as the top, so a negative overscrolled offset still
        // reads as top.
        boolean isAtTop = this.getScrollY() <= 0;
        AppMethodBeat.o(91);
        return isAtTop;
    }

    /**
     * 判断child是否在MideaScrollView的区域内
     */
    public boolean isChildVisible(View child) {
        AppMethodBeat.i(93);
        if (child == null) {
            AppMethodBeat.o(93);
            return false;
        }
        Rect rect = new Rect();
        getHitRect(rect);
        // The result is what child.getLocalVisibleRect returns: true when some part of the child
        // is drawn on screen. That call writes the visible area into rect.
        boolean isVisible = child.getLocalVisibleRect(rect);
        AppMethodBeat.o(93);
        return isVisible;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.i(89);
        // The superclass runs first; the listener then receives the same new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
        AppMethodBeat.o(89);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(86);
        // Only the lift of a finger starts polling. It starts before super handles the event, so
        // the recorded offset is the one at release, before any fling moves the view.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        boolean ret = super.onTouchEvent(ev);
        AppMethodBeat.o(86);
        return ret;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void startScrollerTask() {
        AppMethodBeat.i(87);
        initialPosition = getScrollY();
        MideaScrollView.this.postDelayed(scrollerTask, newCheck);
        // onScrollStart fires after the first poll is queued, so it is reported even if the view
        // never moves; the stop report then follows at the first unchanged read.
        if (onScrollListener != null) {
            onScrollListener.onScrollStart();
        }
        AppMethodBeat.o(87);
    }

}
