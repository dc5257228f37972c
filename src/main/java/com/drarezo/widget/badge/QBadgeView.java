/*
 * Renders a badge as a rounded rectangle with an optional shadow and centred text, placed inside
 * this view by gravity and offsets and recomputed from the current size on each draw. bindTarget
 * stacks this view over the target so the two share bounds. The number decides what shows: zero
 * draws nothing, a negative number a small dot, and numbers above 99 the text "99+". When
 * draggable, a touch near the badge starts a drag that moves the drawing with the finger, reports
 * each state to the listener, and hides the badge when released beyond the drag range.
 */
package com.drarezo.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Draws a {@link Badge} over its target. The badge view covers the target: inside it when the
 * target is a FrameLayout, otherwise the target is put into a FrameLayout in its place that
 * holds both.
 */
public class QBadgeView extends View implements Badge {
    /**
     * Largest number shown as it is; anything larger reads as this value with a plus sign.
     */
    private static final int MAX_NUMBER = 99;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final Rect textBounds = new Rect();
    private final PointF dragPoint = new PointF();

    private View targetView;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private boolean showShadow = true;
    private boolean draggable;
    /**
     * dragging holds from a touch-down on the badge until up or cancel; outOfRange marks a badge
     * dropped beyond the range, and while it is set and no drag runs, nothing is drawn.
     */
    private boolean dragging;
    private boolean outOfRange;
    private OnDragStateChangedListener dragStateChangedListener;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.rgb(0xf5, 0x3f, 0x3f));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Defaults: 11sp text and a 1dp inset from the edges the gravity names.
        textPaint.setTextSize(sp(11));
        offsetX = dp(1);
        offsetY = dp(1);
    }

    @Override
    public Badge bindTarget(View view) {
        AppMethodBeat.i(210050);
        // Leaves any earlier parent first, since a view can have only one parent, so binding a new
        // target moves the badge.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        targetView = view;
        // A FrameLayout target takes the badge as an extra full-size child added after its
        // existing children, so it draws on top.
        if (view instanceof FrameLayout) {
            ((FrameLayout) view).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Otherwise the target is replaced by a new FrameLayout at the same child index with
            // the target's layout params, and both the target and the badge fill it; a target with
            // no ViewGroup parent gets no container, and the badge is attached nowhere.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                int index = group.indexOfChild(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                group.removeView(view);
                FrameLayout container = new FrameLayout(getContext());
                container.setId(View.NO_ID);
                group.addView(container, index, params);
                container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        AppMethodBeat.o(210050);
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        // A new number clears the dropped state, so a badge dismissed by dragging shows again once
        // a non-zero number is set.
        outOfRange = false;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? sp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        this.dragStateChangedListener = listener;
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // Hiding only sets the number to zero, which onDraw treats as nothing to show and which
        // makes the badge refuse new drags.
        setBadgeNumber(0);
    }

    /**
     * The text shown: the number, "99+" above 99, nothing for a dot.
     */
    String getBadgeText() {
        if (badgeNumber < 0) {
            return "";
        }
        return badgeNumber > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(badgeNumber);
    }

    private void measureBadge() {
        String text = getBadgeText();
        float height;
        float width;
        // A dot is a fixed 8dp square, which the corner radius turns into a circle. For text,
        // height is the text size plus 4dp, and width is the text width plus 10dp but never below
        // the height, so one digit gives a circle and more digits a pill.
        if (text.isEmpty()) {
            height = width = dp(8);
        } else {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            height = textPaint.getTextSize() + dp(4);
            width = Math.max(height, textBounds.width() + dp(10));
        }
        // Horizontal gravity is resolved for layout direction so START and END become LEFT or
        // RIGHT. Anything other than LEFT or centre falls to the right edge, and anything other
        // than BOTTOM or centre to the top.
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f;
        } else {
            // In a 100px-wide view with a 20px badge and a 3px offset, left is 100 - 3 - 20 = 77.
            left = getWidth() - offsetX - width;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - offsetY - height;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f;
        } else {
            top = offsetY;
        }
        badgeRect.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for zero, nor for a badge dropped out of range unless a new drag is
        // under way.
        if (badgeNumber == 0 || outOfRange && !dragging) {
            return;
        }
        measureBadge();
        int save = canvas.save();
        if (dragging) {
            // While dragging, the drawing is shifted so the badge's centre follows the finger;
            // badgeRect itself stays at its resting place, which is what distanceFromBadge
            // measures from.
            canvas.translate(dragPoint.x - badgeRect.centerX(), dragPoint.y - badgeRect.centerY());
        }
        if (showShadow) {
            backgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x33000000);
        } else {
            backgroundPaint.clearShadowLayer();
        }
        // A radius of half the height rounds the short ends fully.
        float radius = badgeRect.height() / 2f;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        String text = getBadgeText();
        if (!text.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean moves the
            // baseline down until the glyphs' middle sits on the rectangle's centre.
            float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a draggable, visible badge takes the gesture; returning false lets the
                // touch go to the views beneath.
                if (!draggable || badgeNumber == 0) {
                    return false;
                }
                measureBadge();
                RectF touchRect = new RectF(badgeRect);
                // The hit area reaches 8dp past the badge on every side.
                touchRect.inset(-dp(8), -dp(8));
                if (!touchRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                outOfRange = false;
                dragPoint.set(event.getX(), event.getY());
                // Stops ancestors such as scrolling lists from taking over the gesture while the
                // badge is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyDragState(OnDragStateChangedListener.STATE_START);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                dragPoint.set(event.getX(), event.getY());
                // The state is reported on every move, not only when it changes between in and out
                // of range.
                boolean out = distanceFromBadge() > getDragRange();
                notifyDragState(out ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE : OnDragStateChangedListener.STATE_DRAGGING);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Only a release more than 40dp from the badge's resting centre dismisses it; a
                // cancel counts as cancelled wherever the finger is.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distanceFromBadge() > getDragRange()) {
                    outOfRange = true;
                    notifyDragState(OnDragStateChangedListener.STATE_SUCCEED);
                    // hide goes through setBadgeNumber, which clears outOfRange again; the badge
                    // stays hidden because the number is now zero.
                    hide(true);
                } else {
                    notifyDragState(OnDragStateChangedListener.STATE_CANCELED);
                }
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is under
                // way.
                return dragging;
        }
    }

    private float distanceFromBadge() {
        measureBadge();
        return (float) Math.hypot(dragPoint.x - badgeRect.centerX(), dragPoint.y - badgeRect.centerY());
    }

    private float getDragRange() {
        return dp(40);
    }

    private void notifyDragState(int state) {
        if (dragStateChangedListener != null) {
            dragStateChangedListener.onDragStateChanged(state, this, targetView);
        }
    }

    private float dp(float value) {
        // Both conversions use this view's display metrics; sp values also follow the user's font
        // scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
