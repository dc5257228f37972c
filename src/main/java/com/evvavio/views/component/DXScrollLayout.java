/*
 * Moves the panel by scrolling the layout's own content to a negative y: offset n is shown as
 * scrollY -n, so larger offsets push the panel lower. Heights set through the "...Height" setters
 * become offsets in applyHeights, whenever the layout knows its height and again on each layout
 * change. Touches are taken over in onInterceptTouchEvent once a vertical move passes the touch
 * slop and the flags allow it. onTouchEvent then follows the finger within clamped limits and, on
 * release, settle animates to the nearest allowed state. moveTo either jumps and reports at once,
 * or starts the Scroller, and computeScroll reports the state when the animation ends.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A bottom panel that slides over the map between three rest positions: OPENED (the middle),
 * CLOSED and EXIT (pushed down to a thin bar). Positions are offsets from the top of the layout
 * (the content is scrolled down by that much); they are set directly or as the visible height
 * ("...Height", turned into an offset once the layout knows its size). The panel follows vertical
 * drags, a fling (ScrollFlingListener) or a release settles it at the nearest position, and the
 * ScrollLayoutListener hears the progress, the position reached and the content's own scrolling
 * (ContentScrollView, lists through updateListScrollState).
 */
public class DXScrollLayout extends FrameLayout {

    public enum ScrollLayoutState {
        OPENED,
        CLOSED,
        EXIT
    }

    public interface ScrollLayoutListener {
        /** The content inside the panel scrolled to y. */
        void onChildScroll(int y);

        /** The panel moved; progress runs from 0 at the top limit to 1 at the exit position. */
        void onScrollProgressChanged(float progress);

        /** The panel came to rest at state. */
        void onScrollFinished(ScrollLayoutState state);

        /** True when the touch at (x, y) belongs to a child that handles it itself. */
        boolean checkTouchPoint(float x, float y);
    }

    private static final int ANIMATION_MS = 300;

    /**
     * The last state reached; it changes only in finishAt, never during a drag or an animation.
     */
    ScrollLayoutState currentState = ScrollLayoutState.OPENED;
    ContentScrollView contentScrollView;
    ScrollLayoutListener scrollChangeListener;
    int minOffset = 0;
    int openOffset = 0;
    /**
     * -1 means no closed offset was given, and offsetOf then uses minOffset for CLOSED.
     */
    int closedOffset = -1;
    int maxOffset = 0;
    /**
     * -1 leaves the matching offset as set directly; any value of 0 or more overrides it in
     * applyHeights.
     */
    private int openHeight = -1;
    private int closedHeight = -1;
    private int exitHeight = -1;

    private boolean enable = true;
    private boolean openable = true;
    private boolean closeable = true;
    private boolean exitEnabled = true;
    private boolean exitState = false;
    private boolean draggable = true;
    private boolean dragEnabled = true;
    private boolean scrollEnabled = true;
    private boolean interceptEnabled = true;
    private boolean contentScrollEnabled = true;
    private boolean scrollUpEnabled = true;
    private boolean scrollDownEnabled = true;
    private boolean allowHorizontalScroll = true;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;
    /**
     * Non-null while an animated move is running; computeScroll reports it when the Scroller
     * finishes, and drags clear it so no stale state is reported.
     */
    private ScrollLayoutState targetState;

    public DXScrollLayout(Context context) {
        this(context, null);
    }

    public DXScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new ScrollFlingListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollLayoutListener(ScrollLayoutListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setOnScrollChangedListener(ScrollLayoutListener listener) {
        setScrollLayoutListener(listener);
    }

    void setContentScrollView(ContentScrollView view) {
        this.contentScrollView = view;
        view.setScrollListener(new ContentScrollListener(this));
    }

    /** A list inside the panel: the panel is dragged only while the list is at its top. */
    public void updateListScrollState(AbsListView list) {
        // An empty list lets the panel be dragged.
        if (list.getChildCount() == 0) {
            setDraggable(true);
            return;
        }
        View first = list.getChildAt(0);
        // The panel may be dragged only when the first row is at position 0 and not scrolled above
        // the top padding.
        setDraggable(list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
        if (scrollChangeListener != null) {
            // The scroll amount is estimated as if every row had the first visible row's height:
            // position 2, height 100, padding 0 and top -30 give 230.
            scrollChangeListener.onChildScroll(list.getFirstVisiblePosition() * first.getHeight()
                    + list.getPaddingTop() - first.getTop());
        }
    }

    public ScrollLayoutState getCurrentState() {
        return currentState;
    }

    public ScrollLayoutState getScrollState() {
        return currentState;
    }

    public void setMinOffset(int offset) {
        this.minOffset = offset;
    }

    public void setMidOffset(int offset) {
        this.openOffset = offset;
    }

    public void setOpenOffset(int offset) {
        this.openOffset = offset;
    }

    public void setClosedOffset(int offset) {
        this.closedOffset = offset;
    }

    public void setMaxOffset(int offset) {
        this.maxOffset = offset;
    }

    public void setOpenHeight(int height) {
        this.openHeight = height;
        applyHeights();
    }

    public void setMidHeight(int height) {
        setOpenHeight(height);
    }

    public void setClosedHeight(int height) {
        this.closedHeight = height;
        applyHeights();
    }

    public void setExitHeight(int height) {
        this.exitHeight = height;
        applyHeights();
    }

    private void applyHeights() {
        // Before the first layout, getHeight is 0, so the measured height is used; with neither
        // known, nothing changes and the heights are applied on the next onLayout.
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        if (height <= 0) {
            return;
        }
        if (openHeight >= 0) {
            // Offset is the layout height minus the visible height: a height of 1000 with
            // openHeight 400 gives openOffset 600.
            openOffset = height - openHeight;
        }
        if (closedHeight >= 0) {
            closedOffset = height - closedHeight;
        }
        if (exitHeight >= 0) {
            maxOffset = height - exitHeight;
        }
    }

    private int offsetOf(ScrollLayoutState state) {
        switch (state) {
            case CLOSED:
                // A negative closedOffset means unset, so CLOSED rests at minOffset.
                return closedOffset >= 0 ? closedOffset : minOffset;
            case EXIT:
                return maxOffset;
            default:
                return openOffset;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            applyHeights();
            // After a size change, the panel snaps to its state's offset, unless a drag or an
            // animation owns the position.
            if (!dragging && scroller.isFinished()) {
                scrollTo(0, -offsetOf(currentState));
            }
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOpenable(boolean openable) {
        this.openable = openable;
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public void setExitEnabled(boolean exitEnabled) {
        this.exitEnabled = exitEnabled;
    }

    /** Marks the panel as pushed down (EXIT), so it is not scrolled back by a layout pass. */
    public void setExitState(boolean exit) {
        this.exitState = exit;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public void setContentScrollEnabled(boolean contentScrollEnabled) {
        this.contentScrollEnabled = contentScrollEnabled;
        if (contentScrollView != null) {
            contentScrollView.setVerticalScrollBarEnabled(contentScrollEnabled);
        }
    }

    public void setScrollUpEnabled(boolean enabled) {
        this.scrollUpEnabled = enabled;
    }

    public void setScrollDownEnabled(boolean enabled) {
        this.scrollDownEnabled = enabled;
    }

    public void setAllowHorizontalScroll(boolean allow) {
        this.allowHorizontalScroll = allow;
    }

    public void scrollToOpen() {
        scrollToOpen(true);
    }

    public void scrollToOpen(boolean animate) {
        if (openable) {
            moveTo(ScrollLayoutState.OPENED, animate);
        }
    }

    public void scrollToClose() {
        if (closeable) {
            moveTo(ScrollLayoutState.CLOSED, true);
        }
    }

    public void scrollToExit() {
        scrollToExit(true);
    }

    public void scrollToExit(boolean animate) {
        if (exitEnabled) {
            moveTo(ScrollLayoutState.EXIT, animate);
        }
    }

    /** Jumps to OPENED without animation. */
    public void setToOpen() {
        moveTo(ScrollLayoutState.OPENED, false);
    }

    /** Back to OPENED, all movements allowed again. */
    public void reset() {
        // Restores enable, openable, closeable, exitEnabled, exitState and draggable; the drag,
        // scroll, intercept and direction switches keep their values.
        enable = true;
        openable = true;
        closeable = true;
        exitEnabled = true;
        exitState = false;
        draggable = true;
        setToOpen();
    }

    /** Puts the panel back at the offset of its state (after offsets changed). */
    public void refreshState() {
        // The heights are applied first, so that moveTo uses the offsets for the current size.
        applyHeights();
        moveTo(currentState, false);
    }

    public void refreshPosition() {
        refreshState();
    }

    public void refreshLayoutState() {
        refreshState();
    }

    private void moveTo(ScrollLayoutState state, boolean animate) {
        int target = -offsetOf(state);
        targetState = state;
        if (!animate) {
            // A jump cancels any running animation and reports the state at once.
            scroller.forceFinished(true);
            scrollTo(0, target);
            finishAt(state);
            return;
        }
        // The Scroller runs from the current scrollY to the target over ANIMATION_MS;
        // computeScroll drives it and reports the state when it finishes.
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), ANIMATION_MS);
        postInvalidateOnAnimation();
    }

    private void finishAt(ScrollLayoutState state) {
        currentState = state;
        targetState = null;
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollFinished(state);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (targetState != null) {
            // Reached once the Scroller is done; finishAt clears targetState, so the state is
            // reported only once.
            finishAt(targetState);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The check for equal offsets avoids a division by zero.
        if (scrollChangeListener != null && maxOffset != minOffset) {
            // Progress is (offset - minOffset) / (maxOffset - minOffset): with min 0, max 900 and
            // scrollY -450 it is 0.5. It can leave 0..1 when the panel is moved past those limits.
            scrollChangeListener.onScrollProgressChanged((float) (-t - minOffset) / (maxOffset - minOffset));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || !interceptEnabled || !scrollEnabled || !dragEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                // The detector must see the DOWN event to recognise a later fling; the layout
                // still does not intercept, so children receive the tap.
                gestureDetector.onTouchEvent(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Moves under the slop, and mostly horizontal moves when horizontal scrolling is
                // disallowed, stay with the children.
                if (Math.abs(dy) < touchSlop || (!allowHorizontalScroll && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                if (scrollChangeListener != null && scrollChangeListener.checkTouchPoint(event.getX(), event.getY())) {
                    return false;
                }
                // dy < 0 is the finger moving up.
                if ((dy < 0 && !scrollUpEnabled) || (dy > 0 && !scrollDownEnabled)) {
                    return false;
                }
                // While the content itself can scroll, the panel only moves once it is at the top.
                if (!draggable && contentScrollEnabled && currentState == ScrollLayoutState.CLOSED) {
                    return false;
                }
                dragging = true;
                scroller.forceFinished(true);
                targetState = null;
                // lastY is reset to where interception happened, so the first move in onTouchEvent
                // does not jump by the slop distance.
                lastY = event.getY();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || !scrollEnabled) {
            return false;
        }
        // When the detector reports that it handled the UP event, settle is skipped and the layout
        // returns at once.
        if (gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            dragging = false;
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                targetState = null;
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // The new offset is the current offset plus the finger's move since the last
                // event.
                int offset = (int) (-getScrollY() + dy);
                int top = Math.min(minOffset, offsetOf(ScrollLayoutState.CLOSED));
                // The offset is clamped between the higher of minOffset and the CLOSED offset, and
                // maxOffset, or openOffset when exit is disabled. With min 0, closed 200, open 600
                // and max 900, a drag to 950 stops at 900.
                offset = Math.max(top, Math.min(exitEnabled ? maxOffset : openOffset, offset));
                scrollTo(0, -offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle();
                return true;
            default:
                return true;
        }
    }

    /** Rests at the position nearest to where the drag ended. */
    private void settle() {
        int offset = -getScrollY();
        // OPENED is always a candidate; CLOSED and EXIT count only when enabled. A strict
        // comparison means ties go to the earlier candidate. At offset 700 with open 600, closed
        // 200 and exit 900, the distances are 100, 500 and 200, so OPENED wins.
        ScrollLayoutState best = ScrollLayoutState.OPENED;
        int bestDistance = Math.abs(offset - offsetOf(best));
        if (closeable && Math.abs(offset - offsetOf(ScrollLayoutState.CLOSED)) < bestDistance) {
            best = ScrollLayoutState.CLOSED;
            bestDistance = Math.abs(offset - offsetOf(best));
        }
        if (exitEnabled && Math.abs(offset - offsetOf(ScrollLayoutState.EXIT)) < bestDistance) {
            best = ScrollLayoutState.EXIT;
        }
        moveTo(best, true);
    }
}
