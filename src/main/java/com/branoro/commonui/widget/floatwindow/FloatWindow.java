/*
 * Wraps a single caller-supplied view as an overlay window built through a fluent Builder; build()
 * dismisses any previous window and stores the new one as the static instance. show() checks the
 * overlay permission, adds the view to the WindowManager once and makes it visible; hide() only
 * makes it GONE; dismiss(), reached from destroy() or a rebuild, removes it. Position lives in one
 * shared LayoutParams, moved by the drag listener and the slide animation through updatePosition,
 * which also reports each move to the state listener.
 */
package com.branoro.commonui.widget.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * One window that floats over the app (and over other apps when the user allows it). It can be
 * dragged; let go, it slides to the nearer side of the screen.
 */
public class FloatWindow {
    /**
     * WIDTH and HEIGHT choose which screen dimension a position ratio is multiplied by.
     */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    /**
     * Move types: stays where it is put, can't be moved, can be moved, slides to a side.
     */
    public static final int MOVE_INACTIVE = 1;
    public static final int MOVE_ACTIVE = 2;
    public static final int MOVE_SLIDE = 3;

    /**
     * Holds the window from the latest build(); get() and destroy() act on it.
     */
    private static FloatWindow instance;

    private final Builder builder;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;
    private boolean showing;
    /**
     * Callers attach this listener to the view they want to drag by; it moves the whole window
     * through params, not the view inside it.
     */
    private final View.OnTouchListener dragTouchListener = new View.OnTouchListener() {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (builder.moveType == MOVE_INACTIVE) {
                // With MOVE_INACTIVE the listener does nothing and every touch goes to the view
                // unchanged.
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    // DOWN is not consumed so the view still gets its own handling, such as a
                    // click, when no drag follows.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Movement under 10px from the down point is not yet a drag; once past it,
                    // every later move follows the finger even back inside that radius.
                    if (!moved && Math.hypot(dx, dy) < 10) {
                        return false;
                    }
                    moved = true;
                    // Offsets are applied to the position saved at DOWN, not added up event by
                    // event, so rounding errors do not pile up.
                    updatePosition(startX + (int) dx, startY + (int) dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (moved && builder.moveType == MOVE_SLIDE) {
                        slideToSide();
                    }
                    // A finished drag consumes UP so the view does not also treat it as a click.
                    return moved;
                default:
                    return false;
            }
        }
    };

    private FloatWindow(Builder builder) {
        this.builder = builder;
        this.windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.START | Gravity.TOP;
        // The window takes no key focus and lets touches outside its bounds reach the windows
        // behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Android O and later require TYPE_APPLICATION_OVERLAY for windows over other apps; older
        // versions use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        // A ratio times the chosen screen size: xRatio 0.5 on a 1080px-wide screen puts the left
        // edge at x 540.
        params.x = (int) ((builder.xType == HEIGHT ? metrics.heightPixels : metrics.widthPixels) * builder.xRatio);
        params.y = (int) ((builder.yType == WIDTH ? metrics.widthPixels : metrics.heightPixels) * builder.yRatio);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The window built last, or null.
     */
    public static FloatWindow get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public View getView() {
        return builder.view;
    }

    public View.OnTouchListener getDragTouchListener() {
        return dragTouchListener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        AppMethodBeat.i(210090);
        // Without permission onFail is called and the view is not added; otherwise onSuccess runs
        // on every call before the view is shown.
        if (!canDrawOverlays()) {
            if (builder.permissionListener != null) {
                builder.permissionListener.onFail();
            }
            AppMethodBeat.o(210090);
            return;
        }
        if (builder.permissionListener != null) {
            builder.permissionListener.onSuccess();
        }
        // The view is added only on the first show; later calls just make it visible again, since
        // it stays added while hidden.
        if (!added) {
            windowManager.addView(builder.view, params);
            added = true;
        }
        builder.view.setVisibility(View.VISIBLE);
        showing = true;
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onShow();
        }
        AppMethodBeat.o(210090);
    }

    public void hide() {
        if (!showing) {
            return;
        }
        // GONE keeps the window added, so show() can bring it back without adding it again.
        builder.view.setVisibility(View.GONE);
        showing = false;
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onHide();
        }
    }

    private void dismiss() {
        if (added) {
            // removeView runs only if addView ran, so dismissing a window never shown does not
            // touch the WindowManager.
            windowManager.removeView(builder.view);
            added = false;
        }
        showing = false;
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onDismiss();
        }
    }

    private boolean canDrawOverlays() {
        // Below Android M the overlay permission is granted at install, so there is nothing to
        // ask.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(builder.context);
    }

    private void updatePosition(int x, int y) {
        params.x = x;
        params.y = y;
        // Before the view is added the new position is only stored; addView applies it later.
        if (added) {
            windowManager.updateViewLayout(builder.view, params);
        }
        if (builder.viewStateListener != null) {
            builder.viewStateListener.onPositionUpdate(x, y);
        }
    }

    private void slideToSide() {
        int screenWidth = builder.context.getResources().getDisplayMetrics().widthPixels;
        int viewWidth = builder.view.getWidth();
        int left = builder.slideLeftMargin;
        int right = screenWidth - viewWidth - builder.slideRightMargin;
        // The view's centre decides the side: screen 1080 and view 200 at x 300 has centre 400,
        // under 540, so it goes to the left margin; at x 500 the centre is 600 and it goes to 1080
        // - 200 - right margin.
        int target = params.x + viewWidth / 2 < screenWidth / 2 ? left : right;
        ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
        animator.setDuration(builder.moveDuration);
        if (builder.moveInterpolator != null) {
            animator.setInterpolator(builder.moveInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only x is animated; y stays where the drag left it, and every frame is reported
                // through onPositionUpdate.
                updatePosition((int) animation.getAnimatedValue(), params.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (builder.viewStateListener != null) {
                    builder.viewStateListener.onMoveAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (builder.viewStateListener != null) {
                    builder.viewStateListener.onMoveAnimEnd();
                }
            }
        });
        animator.start();
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int xType = WIDTH;
        private float xRatio;
        private int yType = HEIGHT;
        private float yRatio;
        private int moveType = MOVE_ACTIVE;
        private int slideLeftMargin;
        private int slideRightMargin;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator;
        private boolean desktopShow;
        private ViewStateListener viewStateListener;
        private PermissionListener permissionListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * The left edge as a part of the screen's width ({@link #WIDTH}) or height.
         */
        public Builder setX(int screenType, float ratio) {
            this.xType = screenType;
            this.xRatio = ratio;
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            this.yType = screenType;
            this.yRatio = ratio;
            return this;
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        /**
         * Whether the window stays shown when the app goes to the background.
         */
        public Builder setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        public void build() {
            if (view == null) {
                // A view is required because show, hide and the slide all act on it.
                throw new IllegalArgumentException("View has not been set!");
            }
            if (instance != null) {
                // The previous window is removed before being replaced, so it is not left on
                // screen with no reference to it.
                instance.dismiss();
            }
            instance = new FloatWindow(this);
        }
    }
}
