/*
 * Stands in for SwipeLayout of the daimajia swipe library (com.daimajia.swipe:library), which
 * Maven Central does not serve: a row whose surface slides aside to uncover the option views
 * behind it, dragged with ViewDragHelper.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge {Left, Top, Right, Bottom}

    public enum ShowMode {LayDown, PullOut}

    public enum Status {Middle, Open, Close}

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * The sliding surface: the last child.
     */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * The option view of the right edge (or the first child when no edge is set).
     */
    public View getCurrentBottomView() {
        // Only the Right entry is read, so edges added for Left, Top or Bottom are kept but never
        // dragged, and clampViewPositionVertical pins the top; the library lets a row swipe open
        // from any edge given to addDrag.
        View view = dragEdges.get(DragEdge.Right);
        if (view == null && getChildCount() > 1) {
            view = getChildAt(0);
        }
        return view;
    }

    public void addDrag(DragEdge edge, View child) {
        dragEdges.put(edge, child);
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    private int bottomWidth() {
        View bottom = getCurrentBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) {
            return Status.Close;
        }
        int left = surface.getLeft() - getPaddingLeft();
        if (left == 0) {
            return Status.Close;
        }
        return -left >= bottomWidth() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        slideTo(getPaddingLeft() - bottomWidth(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        slideTo(getPaddingLeft(), smooth);
    }

    public void toggle() {
        if (getOpenStatus() == Status.Open) {
            close();
        } else {
            open();
        }
    }

    private void slideTo(int left, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            postInvalidateOnAnimation();
        } else {
            surface.offsetLeftAndRight(left - surface.getLeft());
            onSurfaceMoved();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int surfaceLeft = getSurfaceView() == null ? 0 : getSurfaceView().getLeft() - getPaddingLeft();
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        View option = getCurrentBottomView();
        if (option != null && option != surface) {
            // The options sit at the right edge, under (lay down) or beside (pull out) the
            // surface.
            int width = option.getMeasuredWidth();
            int optionLeft = getWidth() - getPaddingRight() - width;
            option.layout(optionLeft, option.getTop(), optionLeft + width, option.getBottom());
        }
        if (surface != null && surfaceLeft != 0) {
            surface.offsetLeftAndRight(surfaceLeft);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        if (clickToClose && getOpenStatus() == Status.Open && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View surface = getSurfaceView();
            if (surface != null && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight()) {
                close();
                return true;
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void onSurfaceMoved() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        View option = getCurrentBottomView();
        if (showMode == ShowMode.PullOut && option != null && option != surface) {
            int optionLeft = surface.getRight();
            option.offsetLeftAndRight(optionLeft - option.getLeft());
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(this, surface.getLeft() - getPaddingLeft(), surface.getTop() - getPaddingTop());
        }
        Status status = getOpenStatus();
        if (status != lastStatus) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (status == Status.Open) {
                    listener.onOpen(this);
                } else if (status == Status.Close) {
                    listener.onClose(this);
                } else if (lastStatus == Status.Close) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
            lastStatus = status;
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView() && bottomWidth() > 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int start = getPaddingLeft();
            return Math.max(start - bottomWidth(), Math.min(start, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return bottomWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            onSurfaceMoved();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            int start = getPaddingLeft();
            boolean open = xvel < 0 || (xvel == 0 && start - releasedChild.getLeft() > bottomWidth() / 2);
            dragHelper.settleCapturedViewAt(open ? start - bottomWidth() : start, releasedChild.getTop());
            invalidate();
        }
    }
}
