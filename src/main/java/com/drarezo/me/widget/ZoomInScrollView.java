/*
 * Enlarges a header view while the user drags downward from the top of the scroll content, then
 * animates it back to its rest size on release. The header is found by the tag "zoomView" inside
 * the first child after inflation, or is given through setHeaderView, and its rest width and
 * height are read from its measured size. onInterceptTouchEvent takes over any vertical move of
 * more than 50 px, so onTouchEvent receives the drag. onTouchEvent turns downward travel at scroll
 * position 0 into a zoom offset for setZoom, and ACTION_UP or ACTION_CANCEL starts replyView.
 * setZoom resizes the header and its parent through layout params and passes the offset to the
 * zoom listener, while scroll changes go to the scroll listener.
 */
package com.drarezo.me.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Zoom In
 */

public class ZoomInScrollView extends ScrollView {
    //scale ration
    private float mScaleRatio = 0.5f;
    //reply ration
    private float mReplyRatio = 0.6f;
    // header view width
    private int mHeaderWidth;
    // header view height
    private int mHeaderHeight;
    /**
     * The view that gets resized; while it is null, every touch event goes straight to ScrollView
     * and no zoom happens.
     */
    private View mHeaderView;
    //header view parent height
    private int mHeaderParentHeight;
    /**
     * Position of the last ACTION_DOWN seen while intercepting, reset to 0 on ACTION_UP or
     * ACTION_CANCEL; only the Y value is read.
     */
    private float mLastInterceptX = 0;
    private float mLastInterceptY = 0;
    /**
     * Set from the first downward move at the top until ACTION_UP or ACTION_CANCEL; while set, mLastY keeps its
     * value as the pull anchor.
     */
    private boolean mIsPulling;
    /**
     * Y of the first move made at the top of the content; zoom offsets are measured from it.
     */
    private int mLastY;

    public ZoomInScrollView(Context context) {
        this(context, null);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.i(62764);
        super.onFinishInflate();
        // Turns off ScrollView's own edge over-scroll effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
        View view = getChildAt(0);
        if (view != null) {
            if (view instanceof ViewGroup) {
                // The search runs only when the first child is a ViewGroup; if no view carries the
                // tag, mHeaderView stays null and zooming stays off until setHeaderView is called.
                mHeaderView = view.findViewWithTag("zoomView");
            }

        }
        AppMethodBeat.o(62764);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppMethodBeat.i(62766);
        if (mHeaderView == null) {
            boolean intercept = super.onInterceptTouchEvent(event);
            AppMethodBeat.o(62766);
            return intercept;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                mLastInterceptX = 0;
                mLastInterceptY = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                mLastInterceptX = event.getX();
                mLastInterceptY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                mLastInterceptX = 0;
                mLastInterceptY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceY = event.getY() - mLastInterceptY;
                // Moves of more than 50 px up or down from the ACTION_DOWN point are claimed by
                // this view, so children stop getting the gesture; for example, down at y=200 and
                // a move to y=260 gives 60 > 50.
                if (Math.abs(distanceY) > 50) {
                    AppMethodBeat.o(62766);
                    return true;
                }

                break;
        }
        boolean intercept = super.onInterceptTouchEvent(event);
        AppMethodBeat.o(62766);
        return intercept;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(62765);
        super.onSizeChanged(w, h, oldw, oldh);
        if (mHeaderView != null) {
            // These measured sizes are the rest sizes that setZoom adds its offset to, refreshed
            // on every size change of the scroll view.
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
            // The parent's base height is taken from the header's own height, not from the parent.
            mHeaderParentHeight = mHeaderView.getMeasuredHeight();
        }
        AppMethodBeat.o(62765);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(62767);
        if (mHeaderView == null) {
            boolean handled = super.onTouchEvent(ev);
            AppMethodBeat.o(62767);
            return handled;
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (!mIsPulling) {
                    // When no pull is in progress and the content is scrolled away from the top,
                    // the move is an ordinary scroll.
                    if (getScrollY() != 0) {
                        boolean handled = super.onTouchEvent(ev);
                        AppMethodBeat.o(62767);
                        return handled;
                    }
                    // Re-anchoring on every move until the pull starts makes the first zoom step
                    // 0.
                    mLastY = (int) ev.getY();
                }

                // Upward travel from the anchor scrolls normally and does not shrink the header
                // below its rest size.
                if (ev.getY() - mLastY < 0) {
                    boolean handled = super.onTouchEvent(ev);
                    AppMethodBeat.o(62767);
                    return handled;
                }
                // For example, anchor 300 and finger at 420 give (420 - 300) * 0.5 = 60 px of
                // zoom.
                int offset = (int) ((ev.getY() - mLastY) * mScaleRatio);
                mIsPulling = true;
                setZoom(offset);
                AppMethodBeat.o(62767);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing the flag makes the next gesture pick a new anchor; replyView also runs
                // after a gesture that never zoomed, animating from 0 to 0.
                mIsPulling = false;
                replyView();
                break;
        }
        boolean handled = super.onTouchEvent(ev);
        AppMethodBeat.o(62767);
        return handled;
    }

    /**
     * init headview
     *
     * @param headerView header view
     */
    public void setHeaderView(View headerView) {
        AppMethodBeat.i(62761);
        mHeaderView = headerView;
        // If the view has not been measured yet these read 0; onSizeChanged overwrites them when
        // the scroll view's size changes.
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        mHeaderParentHeight = mHeaderView.getMeasuredHeight();
        AppMethodBeat.o(62761);
    }

    /**
     * reply view
     */
    private void replyView() {
        AppMethodBeat.i(62769);
        // Width grows by exactly the zoom offset, so the measured width minus the rest width is
        // the zoom currently laid out; for example, 1140 - 1080 = 60.
        final float distance = mHeaderView.getMeasuredWidth() - mHeaderWidth;
        // animate the header back to its original size
        @SuppressWarnings("all")
        ValueAnimator anim = ObjectAnimator.ofFloat(distance, 0.0F).setDuration((long) (distance * mReplyRatio));
        // The animator counts from the current zoom down to 0 over distance * 0.6 ms (60 px gives
        // 36 ms), feeding each value to setZoom.
        anim.addUpdateListener(
                (ValueAnimator.AnimatorUpdateListener) dialog -> {
                    AppMethodBeat.i(62771);
                    float cVal = (Float) dialog.getAnimatedValue();
                    setZoom(cVal);
                    AppMethodBeat.o(62771);
                }
        );
        anim.start();
        AppMethodBeat.o(62769);
    }

    /**
     * zoom view
     *
     * @param zoom zoom offset in pixels
     */
    private void setZoom(float zoom) {
        AppMethodBeat.i(62768);
        // Offsets above half the rest height are ignored and the header keeps its last size; a 400
        // px header caps the zoom at 200.
        if (zoom > mHeaderHeight * 0.5f) {
            AppMethodBeat.o(62768);
            return;
        }
        ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) mHeaderView.getLayoutParams();
        // Width and height each grow by the same pixel count, not by the same ratio.
        int mHeaderWidth2 = (int) (mHeaderWidth + zoom);
        headerLayoutParams.width = mHeaderWidth2;
        int mHeaderHeight2 = (int) (mHeaderHeight + zoom);
        headerLayoutParams.height = mHeaderHeight2;

        // A negative left margin of half the added width keeps the widened header centred; zoom 60
        // gives a margin of -30.
        int w = -(mHeaderWidth2 - mHeaderWidth) / 2;
        headerLayoutParams.setMargins(w, 0, 0, 0);
        mHeaderView.setLayoutParams(headerLayoutParams);

        // The header's parent must be a RelativeLayout whose layout params are
        // LinearLayout.LayoutParams, and the header's own params must be MarginLayoutParams, or
        // these casts throw ClassCastException.
        RelativeLayout parent = (RelativeLayout) mHeaderView.getParent();
        LinearLayout.LayoutParams headerParentLayoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
        int mHeaderParentHeight2 = (int) (mHeaderParentHeight + zoom);
        headerParentLayoutParams.height = mHeaderParentHeight2;
        parent.setLayoutParams(headerParentLayoutParams);
        // The listener also receives every animated value down to 0.
        if (onZoomListener != null) {
            onZoomListener.change(zoom);
        }
        AppMethodBeat.o(62768);
    }

    /**
     * Set through setOnScrollListener and called from onScrollChanged.
     */
    private OnScrollListener onScrollListener;
    private OnZoomListener onZoomListener;

    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    public void setOnZoomListener(OnZoomListener l) {
        onZoomListener = l;
    }

    public interface OnZoomListener {
        void change(float zoom);
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int clampedX,
                      int clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.i(62770);
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // The previous scroll positions fill the interface's clampedX and clampedY parameters.
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
        AppMethodBeat.o(62770);
    }
}
