/*
 * Hosts an activity's whole decor content inside a FrameLayout that a ViewDragHelper can slide to
 * the right, so that a swipe from the left edge can close the activity. attachToActivity must run
 * once the decor has its content child: it moves that child under this layout and puts the layout
 * into the decor. On a touch down, onInterceptTouchEvent records whether the touch began in the
 * edge strip, and tryCaptureView relies on that flag. DragCallback turns each move into
 * contentLeft and scrollPercent, tells the listeners and redraws the scrim; the finishing flag
 * ensures the close path runs once. computeScroll drives the helper's slide-off and settle-back
 * animations frame by frame.
 */
package com.drarezo.base.swipebackhelper;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content (its first child) and lets the user drag it to the right from the
 * left edge. Let go past half the width, or flung, the content slides off and the activity
 * finishes; otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Decides a release that has no horizontal speed: for example, width 1080 with the content at
     * 600 gives 0.556, which is past 0.5, so the content settles at 1080 and the page closes.
     */
    private static final float SCROLL_THRESHOLD = 0.5f;
    private static final int FULL_ALPHA = 255;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private boolean pageTranslucent = true;
    /**
     * The edge strip as a part of the width: at 0.1 on a 1080 px layout, only touches at x ≤ 108
     * can start a swipe.
     */
    private float edgePercent = 0.1f;
    /**
     * The top byte is the largest scrim alpha (0x99 here); drawChild fades it as the content
     * slides.
     */
    private int scrimColor = 0x99000000;
    private float scrollPercent;
    /**
     * Kept so that onLayout can put the content back where the drag left it.
     */
    private int contentLeft;
    /**
     * Set when the content first reaches the full width; resetContentViewPosition clears it so
     * that a later swipe can close again.
     */
    private boolean finishing;
    /**
     * Whether the current gesture started within the edge.
     */
    private boolean edgeDown;

    public SwipeBackLayout(Context context) {
        super(context);
        // The helper reports to DragCallback, which reads and writes this layout's fields
        // directly.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Moves the activity's decor content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        AppMethodBeat.i(210020);
        this.activity = activity;
        // Reads the theme's windowBackground resource id (0 when it has none) so that the moved
        // content can keep that background after the window is made clear.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A null child means the decor is empty; a child that is already this layout means the
        // layout was attached before, so a second call does not nest it.
        if (decorChild != null && decorChild != this) {
            if (background != 0) {
                decorChild.setBackgroundResource(background);
            }
            decor.removeView(decorChild);
            addView(decorChild);
            contentView = decorChild;
            // Index 0 puts the layout first among the decor's children, in the place of the
            // content that was moved.
            decor.addView(this, 0);
            // The window itself is clear, so the page below shows while this one slides.
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        AppMethodBeat.o(210020);
    }

    public View getContentView() {
        return contentView;
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public void setScrimColor(int color) {
        this.scrimColor = color;
        invalidate();
    }

    public void setEdgePercent(float percent) {
        this.edgePercent = percent;
    }

    public void setPageTranslucent(boolean translucent) {
        this.pageTranslucent = translucent;
    }

    public boolean isPageTranslucent() {
        return pageTranslucent;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public boolean isSliding() {
        return dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }

    /**
     * Without content there is nothing to animate, so the activity finishes at once. Otherwise the
     * slide to the full width ends in onViewPositionChanged, which reaches 1.0 and finishes.
     */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            finishActivity();
            return;
        }
        dragHelper.smoothSlideViewTo(contentView, getWidth(), contentView.getTop());
        invalidate();
    }

    /**
     * Abort first so that a settle still running cannot move the content again after it is set
     * back to left 0.
     */
    public void resetContentViewPosition() {
        finishing = false;
        if (contentView != null) {
            dragHelper.abort();
            contentView.offsetLeftAndRight(-contentView.getLeft());
            contentLeft = 0;
            scrollPercent = 0;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A tag of Boolean.TRUE turns interception off for this layout; any other tag does not.
        if (!enableGesture || contentView == null || Boolean.TRUE.equals(getTag())) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The strip is at least 1 px wide even when the width is 0 or the percent is tiny.
            edgeDown = event.getX() <= Math.max(1, getWidth() * edgePercent);
            if (edgeDown) {
                // Translucency is requested at touch down, before any movement, so the page below
                // can show once the content starts to slide.
                onEdgeTouched();
            }
        }
        if (!edgeDown) {
            return false;
        }
        // A pointer-index exception from the helper counts as not intercepting, so the event goes
        // on to the children.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A relayout keeps the content where the swipe left it.
        if (contentView != null && contentLeft != 0) {
            // super.onLayout puts the child back at its laid-out position; offsetting by
            // contentLeft minus the current left moves it back to the swiped position.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the slide by one frame and reports whether more frames are
        // needed; each redraw calls this method again until the slide ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && scrimColor != 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // Example: 0x99 is 153; at 40 % slid, the alpha is 153 × 0.6 = 91. The clip limits the
            // scrim to the strip left of the content that the slide has uncovered.
            int baseAlpha = (scrimColor & 0xff000000) >>> 24;
            int alpha = (int) (baseAlpha * (1 - scrollPercent));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24 | (scrimColor & 0xffffff));
            canvas.restore();
        }
        return drawn;
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // Passing 0, 0 removes the window close animation, because the content has already
            // slid off.
            activity.overridePendingTransition(0, 0);
        }
    }

    private void requestTranslucent() {
        // Only a page not yet marked translucent asks for it; the callback marks it translucent,
        // so later swipes skip the request.
        if (!pageTranslucent && activity != null) {
            Utils.convertActivityToTranslucent(activity, new Utils.PageTranslucentListener() {
                @Override
                public void onPageTranslucent() {
                    pageTranslucent = true;
                }
            });
        }
    }

    private void onEdgeTouched() {
        requestTranslucent();
        // Iterates over a copy, so a listener may add or remove listeners inside its callback.
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onEdgeTouch();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the content can be captured, and only in a gesture whose touch down landed in
            // the edge strip.
            return child == contentView && edgeDown;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range greater than zero lets the helper treat horizontal movement as a drag.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between 0 and the width, so it can neither move left of its place
            // nor go past the right edge.
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Guards a zero width; otherwise, for example, left 540 on 1080 gives 0.5.
            scrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onSwipeLayoutScroll(scrollPercent, left);
            }
            invalidate();
            // The slide can report the full width more than once, so the flag lets the close
            // listeners and finishActivity run only once.
            if (scrollPercent >= 1 && !finishing) {
                finishing = true;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onScrollToClose();
                }
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Any rightward speed closes the page whatever the distance, and any leftward speed
            // sends it back; only a release with no speed falls back to the half-width threshold.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
            invalidate();
        }
    }
}
