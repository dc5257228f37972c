package com.drarezo.base.swipebackhelper;

import android.app.Activity;
import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * One activity's swipe-back settings and its {@link SwipeBackLayout}. The setters return the page,
 * so they chain.
 */
public class SwipeBackPage implements SwipeListener {
    /**
     * How far the page under a swiped page starts to the left, as a part of the width.
     */
    private static final float RELATE_OFFSET = 0.3f;

    final Activity activity;
    private final SwipeBackLayout swipeBackLayout;
    private boolean swipeRelateEnable;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
        // The page takes over the window, so its decor (and the theme's window transitions) is
        // made now, while the activity is still in onCreate.
        activity.getWindow().getDecorView();
        swipeBackLayout = new SwipeBackLayout(activity);
        swipeBackLayout.addSwipeListener(this);
    }

    void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    void onResume() {
        // A page that comes back to the front drops the offset the page above had given it.
        View content = swipeBackLayout.getContentView();
        if (content != null && !swipeBackLayout.isSliding()) {
            content.setTranslationX(0);
        }
    }

    void onDestroy() {
        swipeBackLayout.removeSwipeListener(this);
        SwipeBackPage pre = SwipeBackHelper.getPrePage(this);
        if (pre != null) {
            pre.setRelateOffset(0);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
        return this;
    }

    public SwipeBackPage setScrimColor(int color) {
        swipeBackLayout.setScrimColor(color);
        return this;
    }

    /**
     * The page under this one moves along while this one is swiped.
     */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.swipeRelateEnable = enable;
        return this;
    }

    /**
     * Whether the window is already translucent. When it is not, it is made translucent as a
     * swipe starts.
     */
    public SwipeBackPage setPageTranslucent(boolean translucent) {
        swipeBackLayout.setPageTranslucent(translucent);
        return this;
    }

    /**
     * The part of the width, from the left edge, where a swipe may start.
     */
    public SwipeBackPage setSwipeEdgePercent(float percent) {
        swipeBackLayout.setEdgePercent(percent);
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        swipeBackLayout.addSwipeListener(listener);
        return this;
    }

    public SwipeBackPage removeListener(SwipeListener listener) {
        swipeBackLayout.removeSwipeListener(listener);
        return this;
    }

    public boolean isSliding() {
        return swipeBackLayout.isSliding();
    }

    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }

    /**
     * Puts swiped-away content back in place (for a page kept open after a swipe).
     */
    public void resetContentViewPosition() {
        AppMethodBeat.i(210012);
        swipeBackLayout.resetContentViewPosition();
        AppMethodBeat.o(210012);
    }

    private void setRelateOffset(int offset) {
        View content = swipeBackLayout.getContentView();
        if (content != null) {
            content.setTranslationX(offset);
        }
    }

    @Override
    public void onSwipeLayoutScroll(float percent, int px) {
        if (!swipeRelateEnable) {
            return;
        }
        SwipeBackPage pre = SwipeBackHelper.getPrePage(this);
        if (pre != null) {
            pre.setRelateOffset((int) (-swipeBackLayout.getWidth() * RELATE_OFFSET * (1 - percent)));
        }
    }

    @Override
    public void onScrollToClose() {
        SwipeBackPage pre = SwipeBackHelper.getPrePage(this);
        if (pre != null) {
            pre.setRelateOffset(0);
        }
    }

    @Override
    public void onEdgeTouch() {
    }
}
