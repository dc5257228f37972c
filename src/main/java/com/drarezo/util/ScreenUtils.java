/*
 * Gives the full display size in pixels. Each getter queries the window manager again on every
 * call and reads the real display size, which includes system bars. When no window manager is
 * returned, it falls back to the resource display metrics.
 */
package com.drarezo.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕尺寸 (px)
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Point size(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            point.x = context.getResources().getDisplayMetrics().widthPixels;
            point.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return point;
    }

    public static int getScreenWidth(Context context) {
        return size(context).x;
    }

    public static int getScreenHeight(Context context) {
        return size(context).y;
    }
}
