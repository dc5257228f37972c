/*
 * Drag-to-dismiss gesture for a full-screen page. onInterceptTouchEvent watches each gesture from
 * its down point and takes it over once a single finger has moved down further than the touch slop
 * and more than sideways. onTouchEvent then moves and scales the first child, reports progress,
 * and on release either dismisses or springs back. The down point and the dragging flag are shared
 * by both methods, so interception must see the down event before a drag can start.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A page of the image viewer that is dragged down to close: while dragged the content follows the
 * finger and shrinks, and the listener gets the progress (0 to 1). Released past a quarter of the
 * height it dismisses, otherwise it springs back and cancels.
 */
public class DismissFrameLayout extends FrameLayout {

    /**
     * Callbacks of a drag: onScaleProgress comes on each move, then onDismiss or onCancel when the
     * drag ends.
     */
    public interface OnDismissListener {
        void onScaleProgress(float progress);

        void onDismiss();

        void onCancel();
    }

    /**
     * Fraction of the layout's height the finger must have moved down for a lift to dismiss; on a
     * 2000 px tall page that is more than 500 px.
     */
    private static final float DISMISS_PROGRESS = 0.25f;

    /**
     * Minimum move, scaled for the screen density, before a move counts as a drag.
     */
    private final int touchSlop;
    private OnDismissListener dismissListener;
    /**
     * Where the gesture's finger went down, in this layout's coordinates; the translations and the
     * progress are measured from it.
     */
    private float downX;
    private float downY;
    /**
     * True from the moment a drag is intercepted until the finger lifts or the gesture is
     * cancelled; while false, touches get the normal FrameLayout handling.
     */
    private boolean dragging;

    public DismissFrameLayout(Context context) {
        this(context, null);
    }

    public DismissFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DismissFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Reset on each new gesture so a drag from an earlier gesture can't carry over.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only a single-finger downward move steeper than 45 degrees is taken, so sideways
                // swipes and multi-finger gestures stay with the children; with a slop of 16, dy
                // 30 and dx 20 intercepts, while dy 30 and dx 40 does not.
                if (ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                    // Returning true takes the rest of the gesture from the child, so the
                    // following events arrive in onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Downward distance from the down point as a fraction of the height, clamped at 0 above the
     * start; a zero height gives 0 instead of dividing by zero. 300 px down on a 1200 px page
     * gives 0.25.
     */
    private float progress(MotionEvent ev) {
        return getHeight() == 0 ? 0 : Math.max(0, ev.getY() - downY) / getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that did not start a drag get the default handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Only the first child is moved and scaled.
        View content = getChildCount() == 0 ? null : getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float progress = progress(ev);
                if (content != null) {
                    content.setTranslationX(ev.getX() - downX);
                    content.setTranslationY(ev.getY() - downY);
                    // The scale falls linearly from 1 at the start to 0.5 after a full height of
                    // travel; progress 0.25 gives 0.875.
                    float scale = 1 - progress / 2;
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                }
                if (dismissListener != null) {
                    dismissListener.onScaleProgress(progress);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                // A cancel never dismisses; only a lift beyond a quarter of the height does, and
                // exactly 0.25 springs back because the comparison is strict.
                if (progress(ev) > DISMISS_PROGRESS && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                } else {
                    if (content != null) {
                        // Animates translation and scale back to their rest values over 200 ms; on
                        // dismiss the content is left where the finger put it.
                        content.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                    }
                    if (dismissListener != null) {
                        dismissListener.onCancel();
                    }
                }
                return true;
            }
            default:
                // Other actions during a drag, such as a second pointer, are consumed here.
                return true;
        }
    }
}
