/*
 * Watches a root view's layout passes to tell whether the soft keyboard is showing, and fans open
 * and close events out to registered listeners; it also offers static animations that shrink and
 * lift a view or restore it. The constructor registers the instance as a global layout listener,
 * so onGlobalLayout runs after each layout pass. That method compares the root height with the
 * visible window frame and flips isSoftKeyboardOpened only on a real transition, then calls the
 * notify methods, which walk the listeners list. The four-argument addSoftKeyboardStateListener
 * installs a listener that slides the input layout and its siblings up and back.
 */
package com.drarezo.start.bean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.LinkedList;
import java.util.List;

public class LoginPageHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Target scale for zoomIn, and the starting scale zoomOut assumes, so a zoomed view shows at
     * 80% of its size.
     */
    private static final float SCALE = 0.8f;
    /**
     * Animation length in milliseconds, shared by both zoom animations and by the listener
     * installed through the four-argument addSoftKeyboardStateListener.
     */
    private static final int DURATION = 200;

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are kept in registration order. The same listener may be added twice and is then
     * notified twice, and removeSoftKeyboardStateListener drops only one occurrence.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    //键盘是否打开，用来判断键盘状态，防止多次调用
    private boolean isSoftKeyboardOpened;
    /**
     * Set just before listeners hear of an opening and left unchanged on closing, so after a close
     * it still holds the height from the last opening.
     */
    private int lastSoftKeyboardHeightInPx;
    /**
     * Stays -1 if the platform resource lookup in the constructor finds nothing.
     */
    private int statusBarHeight = -1;

    public LoginPageHelper(View activityRootView) {
        this(activityRootView, false);
    }

    /**
     * The flag seeds the tracked state, so if it is true the first report can only be a closing,
     * and a keyboard that is already visible is not reported as a new opening.
     */
    public LoginPageHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        AppMethodBeat.i(128331);
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registering here means onGlobalLayout can fire as soon as the next layout happens, even
        // before any listener has been added.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        int resourceId;
        if ((resourceId = activityRootView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android")) > 0) {
            statusBarHeight = activityRootView.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        AppMethodBeat.o(128331);
    }

    /**
     * Shrink a component and move it up
     *
     * @param view the component to shrink
     * @param dist the distance to move up
     */
    public static void zoomIn(final View view, float dist) {
        AppMethodBeat.i(128338);
        // A pivot at the bottom centre keeps the bottom edge anchored while the view shrinks, so
        // the view contracts toward its bottom and is then lifted by dist.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        //根据属性名获得属性值动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, LoginPageHelper.SCALE);
        // Translation and both scales are played together, so all three share the 200 ms duration
        // set below.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, LoginPageHelper.SCALE);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, -dist);
        mAnimatorSet.play(translationY).with(scaleX).with(scaleY); //设置3个动画同时运行
        mAnimatorSet.setDuration(DURATION);
        mAnimatorSet.start();
        AppMethodBeat.o(128338);

    }

    /**
     * Restore a shrunk component to its original size and position
     *
     * @param view move component
     */
    public static void zoomOut(final View view) {
        AppMethodBeat.i(128341);
        // A translation of zero is taken to mean the view was never lifted, so nothing is
        // animated.
        if (view.getTranslationY() == 0) {
            AppMethodBeat.o(128341);
            return;
        }
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        //根据属性名获得属性值动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", LoginPageHelper.SCALE, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", LoginPageHelper.SCALE, 1);
        // The scales start from SCALE rather than from the view's current scale, while the
        // translation starts from wherever the view now sits; both end at scale 1 and translation
        // 0.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        mAnimatorSet.play(translationY).with(scaleX).with(scaleY);//设置3个动画同时运行
        mAnimatorSet.setDuration(DURATION);
        mAnimatorSet.start();
        AppMethodBeat.o(128341);
    }

    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public boolean isFullScreen(Activity activity) {
        AppMethodBeat.i(128329);
        // Tests only the fullscreen bit of the window flags; any other bits set alongside it do
        // not change the result.
        boolean flag = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        AppMethodBeat.o(128329);
        return flag;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(128332);
        Rect r = new Rect();

        activityRootView.getWindowVisibleDisplayFrame(r);

        // Difference between the full root height and the visible frame height; with a 2000 px
        // root and a visible frame from 0 to 1100, heightDiff is 900.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // With a 2000 px root the threshold is 500, so 900 counts as an opening. The state check
        // stops later layout passes from reporting the same opening again.
        if (!isSoftKeyboardOpened && heightDiff > activityRootView.getRootView().getHeight() / 4) { // if more than 25% of the screen, its probably a keyboard...
            isSoftKeyboardOpened = true;
            // Outside fullscreen the visible frame also excludes the status bar, so its height is
            // taken off: 900 minus a 60 px bar reports 840. A context that is not an Activity
            // reports the raw difference.
            if (activityRootView.getContext() instanceof Activity && !isFullScreen((Activity) activityRootView.getContext())) {
                notifyOnSoftKeyboardOpened(heightDiff - statusBarHeight);
            } else {
                notifyOnSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < activityRootView.getRootView().getHeight() / 4) {
            // Closing needs the difference to be strictly below a quarter of the root height; a
            // value exactly at the threshold changes nothing in either direction.
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
        AppMethodBeat.o(128332);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        AppMethodBeat.i(128333);
        listeners.add(listener);
        AppMethodBeat.o(128333);
    }

    /**
     * 登录添加监听，用于软键盘回收和弹出输入框动画
     *
     * @param context     上下文
     * @param inputLayout 输入框
     * @param logoLayout  logo布局
     * @param loginBtn    登录按钮
     */
    public void addSoftKeyboardStateListener(final Context context, final LinearLayout inputLayout, final RelativeLayout logoLayout, final Button loginBtn) {
        AppMethodBeat.i(128334);
        addSoftKeyboardStateListener(new LoginPageHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                AppMethodBeat.i(66461);
                // The input layout's top within its parent is the shift that brings it to the
                // parent's top edge once every sibling moves by the same amount.
                int distance = inputLayout.getTop();
                ViewGroup parent = (ViewGroup) inputLayout.getParent();
                // Every child of the parent, the input layout included, moves by the same
                // distance, so their relative layout is kept. The keyboard height passed in is not
                // used.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).animate()
                            .translationY(-distance)
                            .setDuration(DURATION)
                            .setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                AppMethodBeat.o(66461);
            }

            @Override
            public void onSoftKeyboardClosed() {
                AppMethodBeat.i(66462);
                ViewGroup parent = (ViewGroup) inputLayout.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    // Translation returns to 0 no matter how far the children were moved, which
                    // undoes the opening animation.
                    parent.getChildAt(i).animate()
                            .translationY(0)
                            .setDuration(DURATION)
                            .setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                AppMethodBeat.o(66462);
            }
        });
        AppMethodBeat.o(128334);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        AppMethodBeat.i(128335);
        listeners.remove(listener);
        AppMethodBeat.o(128335);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        AppMethodBeat.i(128336);
        // Stored before the loop, so a listener that calls getLastSoftKeyboardHeightInPx during
        // its callback gets this value.
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;
        for (SoftKeyboardStateListener listener : listeners) {
            // addSoftKeyboardStateListener accepts null entries; they are skipped here and in the
            // closing loop.
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
        AppMethodBeat.o(128336);
    }

    private void notifyOnSoftKeyboardClosed() {
        AppMethodBeat.i(128337);
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
        AppMethodBeat.o(128337);
    }

    /**
     * Overrides the tracked state without notifying anyone. Setting it to true while the keyboard
     * is hidden makes the next layout pass report a closing.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }
}
