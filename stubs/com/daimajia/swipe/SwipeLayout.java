/*
 * Stands in for the swipe-layout library (com.daimajia.swipe), which Maven Central does not serve.
 * The last child is the surface; a horizontal drag on it (or open()) slides it aside to show the
 * bottom view (the first child, or the view given to addDrag), and close() slides it back.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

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

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private View bottomView;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private float downX;
    private float downY;
    private boolean dragging;
    private int offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void addDrag(DragEdge edge, View child) {
        dragEdge = edge;
        bottomView = child;
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void removeSwipeListener(SwipeListener l) {
        swipeListeners.remove(l);
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        if (bottomView != null) {
            return bottomView;
        }
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int openDistance() {
        View bottom = getCurrentBottomView();
        if (bottom == null) {
            return 0;
        }
        boolean horizontal = dragEdge == DragEdge.Left || dragEdge == DragEdge.Right;
        return horizontal ? bottom.getWidth() : bottom.getHeight();
    }

    public Status getOpenStatus() {
        if (offset == 0) {
            return Status.Close;
        }
        return offset >= openDistance() ? Status.Open : Status.Middle;
    }

    private void moveTo(int newOffset) {
        offset = Math.max(0, Math.min(openDistance(), newOffset));
        View surface = getSurfaceView();
        if (surface != null) {
            switch (dragEdge) {
                case Right:
                    surface.setTranslationX(-offset);
                    break;
                case Left:
                    surface.setTranslationX(offset);
                    break;
                case Bottom:
                    surface.setTranslationY(-offset);
                    break;
                default:
                    surface.setTranslationY(offset);
                    break;
            }
        }
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            l.onUpdate(this, (int) (surface == null ? 0 : surface.getTranslationX()), (int) (surface == null ? 0 : surface.getTranslationY()));
        }
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            l.onStartOpen(this);
        }
        moveTo(openDistance());
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            l.onOpen(this);
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        if (offset == 0) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            l.onStartClose(this);
        }
        moveTo(0);
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            l.onClose(this);
        }
    }

    public void toggle() {
        if (getOpenStatus() == Status.Open) {
            close();
        } else {
            open();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (clickToClose && offset > 0 && isOnSurface(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null) {
            return false;
        }
        float x = ev.getX() - surface.getTranslationX();
        return x >= surface.getLeft() && x <= surface.getRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        int start = getOpenStatus() == Status.Close ? 0 : openDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dx = ev.getX() - downX;
                    moveTo(start + (int) (dragEdge == DragEdge.Right ? -dx : dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                    l.onHandRelease(this, 0, 0);
                }
                if (!dragging) {
                    close();
                } else if (offset > openDistance() / 2) {
                    open();
                } else {
                    offset = Math.max(offset, 1);
                    close();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
