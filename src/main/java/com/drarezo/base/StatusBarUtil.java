package com.drarezo.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Colours of the status and navigation bars: a solid colour, a transparent bar that the content
 * draws under, and light (dark icons) or dark (light icons) status bar text.
 */
public class StatusBarUtil {
    public static final int DEFAULT_STATUS_BAR_ALPHA = 0;

    private StatusBarUtil() {
    }

    /**
     * A view as tall as the status bar, in the given colour, to put on top of a screen that draws
     * under a transparent status bar.
     */
    public static View createStatusBarView(Activity activity, @ColorInt int color) {
        AppMethodBeat.i(210000);
        View statusBarView = new View(activity);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        statusBarView.setBackgroundColor(color);
        AppMethodBeat.o(210000);
        return statusBarView;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Dark icons on a light status bar need API 23.
     */
    public static boolean isSupportStatusBarLightMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setColor(Activity activity, @ColorInt int color) {
        setColor(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    /**
     * Paints the status bar in the colour, darkened by alpha (0 keeps the colour, 255 is black).
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        AppMethodBeat.i(210001);
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        AppMethodBeat.o(210001);
    }

    /**
     * For swipe-back screens: the status bar stays transparent and the content's root gets the
     * colour behind it, so the colour slides away with the page.
     */
    public static void setColorForSwipeBack(Activity activity, @ColorInt int color) {
        setColorForSwipeBack(activity, color, DEFAULT_STATUS_BAR_ALPHA);
    }

    public static void setColorForSwipeBack(Activity activity, @ColorInt int color, int statusBarAlpha) {
        AppMethodBeat.i(210002);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        int statusBarHeight = getStatusBarHeight(activity);
        if (rootView != null && rootView.getPaddingTop() < statusBarHeight) {
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + statusBarHeight,
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        contentView.setBackgroundColor(calculateStatusColor(color, statusBarAlpha));
        transparentStatusBar(activity);
        AppMethodBeat.o(210002);
    }

    /**
     * Dark icons and text on the status bar.
     *
     * @return false when the system cannot show them
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (!isSupportStatusBarLightMode()) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * Light icons and text on the status bar.
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        if (!isSupportStatusBarLightMode()) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * A transparent status bar; the content is laid out under it.
     */
    public static void transparentStatusBar(Activity activity) {
        AppMethodBeat.i(210003);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        AppMethodBeat.o(210003);
    }

    /**
     * A transparent status bar over content that fills the whole window.
     */
    public static void transparentFullscreenStatusBar(Activity activity) {
        transparentStatusBar(activity);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(false);
        }
    }

    /**
     * A transparent navigation bar; the content is laid out under it.
     */
    public static void transparentNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
