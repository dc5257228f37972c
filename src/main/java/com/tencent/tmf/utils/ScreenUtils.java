/*
 * Static helpers that read and change screen state for an Android app: display size, density,
 * rotation and orientation, full-screen window flags, lock state, the system screen-off timeout,
 * and a bitmap capture of an activity's decor view. Each method stands alone and keeps no state.
 * The size getters return -1 when the WindowManager service can't be obtained. Both screenShot
 * overloads share one capture path, and the one-argument form keeps the status bar in the image.
 */
package com.tencent.tmf.utils;

import android.Manifest.permission;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

/**
 * desc   : 屏幕相关工具类
 * <p>
 */
public final class ScreenUtils {

    private ScreenUtils() {
        // Throws so that even reflective construction fails, since every member is static.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取应用可用的屏幕高度
     *
     * @param context 上下文对象
     * @return 屏幕高度, -1为获取失败
     */
    public static int getAppScreenHeight(Context context) {
        // getSize reports the area available to the app, which can exclude system decorations such
        // as a navigation bar, so this may be smaller than getScreenHeight.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * 获取应用可用的屏幕宽度
     *
     * @param context 上下文对象
     * @return 屏幕宽度, -1为获取失败
     */
    public static int getAppScreenWidth(Context context) {
        // Same path as getAppScreenHeight, returning the x component of the usable size.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 获取屏幕密度
     *
     * @param context 上下文对象
     * @return 屏幕密度
     */
    public static float getScreenDensity(Context context) {
        // density is the dp-to-pixel scale factor; for example, 2.75 means 100dp draws as 275
        // pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取屏幕密度DPI
     *
     * @param context 上下文对象
     * @return 屏幕密度DPI
     */
    public static int getScreenDensityDpi(Context context) {
        // densityDpi is dots per inch and relates to density as densityDpi / 160, e.g. 440 dpi
        // gives 2.75.
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文对象
     * @return 屏幕高度, -1为获取失败
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        // getRealSize includes system decorations but exists only from API 17; older devices fall
        // back to getSize, so there the result equals getAppScreenHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    /**
     * 获取屏幕旋转角度
     *
     * @param activity activity
     * @return 屏幕旋转角度
     */
    public static int getScreenRotation(@NonNull Activity activity) {
        // Converts the Surface rotation constant to degrees; any value outside the four known
        // constants is treated as upright, 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文对象
     * @return 屏幕宽度, -1为获取失败
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        // Same API 17 split as getScreenHeight, returning the x component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * 获取屏幕休眠时长
     *
     * @return 屏幕休眠时长
     */
    public static int getSleepDuration(Context context) {
        try {
            // SCREEN_OFF_TIMEOUT is stored in milliseconds, the same unit setSleepDuration writes.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the setting is missing, so callers should check for -123 before
        // treating the result as a duration.
        return -123;
    }

    /**
     * 判断是否是全屏.
     */
    public static boolean isFullScreen(@NonNull Activity activity) {
        // Masks the window flags so only FLAG_FULLSCREEN is compared; other flags set on the
        // window don't change the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 判断是否是横屏
     *
     * @param context 上下文对象
     * @return 是否是横屏
     */
    public static boolean isLandscape(Context context) {
        // Reads the current configuration; until it changes, a request made by setLandscape isn't
        // reflected here.
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断是否是竖屏
     *
     * @param context 上下文对象
     * @return 是否是竖屏
     */
    public static boolean isPortrait(Context context) {
        // Not the inverse of isLandscape: an undefined orientation makes both methods return
        // false.
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 是否锁屏
     *
     * @return true: 是<br>false: 否
     */
    public static boolean isScreenLock(Context context) {
        KeyguardManager km = (KeyguardManager)
                context.getSystemService(Context.KEYGUARD_SERVICE);
        // Without a keyguard service the screen is reported as unlocked.
        if (km == null) return false;
        return km.inKeyguardRestrictedInputMode();
    }

    /**
     * 截屏.
     *
     * @param activity activity
     * @return bitmap
     */
    public static Bitmap screenShot(@NonNull Activity activity) {
        // Delegates with isDeleteStatusBar false, so the crop starts at the top row and the status
        // bar stays in the image.
        return screenShot(activity, false);
    }

    /**
     * 设置全屏.
     */
    public static void setFullScreen(@NonNull Activity activity) {
        // Adds the flag without touching other window flags; setNonFullScreen clears the same
        // single flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置屏幕为横屏
     *
     * @param activity activity
     */
    public static void setLandscape(@NonNull Activity activity) {
        // Only requests the orientation; the platform applies it, and the configuration seen by
        // isLandscape updates afterwards.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 设置非全屏.
     */
    public static void setNonFullScreen(@NonNull Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置屏幕为竖屏
     *
     * @param activity activity
     */
    public static void setPortrait(@NonNull Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置屏幕休眠时长
     *
     * @param duration 时长(ms)
     */
    @RequiresPermission(permission.WRITE_SETTINGS)
    public static void setSleepDuration(Context context, int duration) {
        // Changes a system-wide setting, not one for this app; the value is in milliseconds.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, duration);
    }

    /**
     * 切换全屏和非全屏
     *
     * @param activity activity
     */
    public static void toggleFullScreen(@NonNull Activity activity) {
        // Reads the flag first so the opposite action is applied; calling this twice restores the
        // original state.
        boolean isFullScreen = isFullScreen(activity);
        Window window = activity.getWindow();
        if (isFullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 截屏.
     *
     * @param activity          activity
     * @param isDeleteStatusBar 是否删除状态栏
     * @return bitmap
     */
    public static Bitmap screenShot(@NonNull Activity activity, boolean isDeleteStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        // Saves both cache settings so every exit path can restore them and leave the view as the
        // caller had it.
        boolean isDrawingCJache = decorView.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = decorView.willNotCacheDrawing();
        decorView.setDrawingCacheEnabled(true);
        decorView.setWillNotCacheDrawing(false);
        // Uses the view's existing drawing cache when one is available.
        Bitmap bmp = decorView.getDrawingCache();
        if (null == bmp) {
            // No cache yet: measure with UNSPECIFIED specs, lay out at the measured size, and
            // build the cache explicitly before reading it again.
            decorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            decorView.layout(0, 0, decorView.getMeasuredWidth(), decorView.getMeasuredHeight());
            decorView.buildDrawingCache();
            Bitmap cache = decorView.getDrawingCache();
            bmp = null == cache ? null : Bitmap.createBitmap(cache);
        }
        // Both attempts failed, so the cache settings are restored before returning null.
        if (null == bmp) {
            decorView.destroyDrawingCache();
            decorView.setWillNotCacheDrawing(willNotCacheDrawing);
            decorView.setDrawingCacheEnabled(isDrawingCJache);
            return null;
        }
        // The crop uses the default display's pixel size, not the decor view's measured size.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int statusBarHeight = 0;
        if (isDeleteStatusBar) {
            Resources resources = activity.getResources();
            // Looks up the platform's status bar height dimension by resource name.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
            // Example: on a 1080x2400 display with an 80px status bar, rows 80 to 2399 are kept,
            // giving a 1080x2320 bitmap. createBitmap throws if the captured bitmap is smaller
            // than the display size.
            bmp = Bitmap.createBitmap(bmp, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight);
        } else {
            bmp = Bitmap.createBitmap(bmp, 0, 0, dm.widthPixels, dm.heightPixels);
        }
        // Restores the caller's cache settings only after the crop, because the crop reads from
        // bmp.
        decorView.destroyDrawingCache();
        decorView.setWillNotCacheDrawing(willNotCacheDrawing);
        decorView.setDrawingCacheEnabled(isDrawingCJache);
        return bmp;
    }
}
