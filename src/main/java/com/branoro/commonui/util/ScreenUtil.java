/*
 * Static helpers that convert between dp, sp and pixels with the Context's DisplayMetrics, and
 * that read the default display's size and the status bar height. Width and height call
 * Display.getSize through reflection and fall back to the older getWidth or getHeight if that
 * fails. A null Context or Activity makes those three methods return 0 instead of failing.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

public class ScreenUtil {
    /**
     * 根据手机的分辨率从dp单位转换成px单位
     *
     * @param context  上下文
     * @param dipValue dp值
     * @return 换算好的像素
     */
    public static int dip2px(Context context, float dipValue) {
        AppMethodBeat.i(11939);
        float scale = context.getResources().getDisplayMetrics().density;
        AppMethodBeat.o(11939);
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 把密度转换为像素
     */
    public static int getDipNum(Context mContext, int num) {
        AppMethodBeat.i(11949);
        // Gives the same result as dip2px for positive values, but through applyDimension and
        // Math.round.
        int dipValue = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, mContext.getResources().getDisplayMetrics()));

        AppMethodBeat.o(11949);
        return dipValue;
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getDisplayHeight(Context context) {
        AppMethodBeat.i(11946);
        if (context == null) {
            AppMethodBeat.o(11946);
            return 0;
        }
        //为获取屏幕宽、高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int displayHeight;
        try {
            Class<?> cls = Display.class;
            Class<?>[] parameterTypes = {Point.class};
            Point parameter = new Point();
            // Looked up by reflection. Any failure, such as the method being absent, falls back to
            // display.getHeight() below.
            Method method = cls.getMethod("getSize", parameterTypes);
            method.invoke(display, parameter);
            displayHeight = parameter.y;
        } catch (Exception e) {
            displayHeight = display.getHeight();
        }
        AppMethodBeat.o(11946);

        return displayHeight;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getDisplayWidth(Context context) {
        AppMethodBeat.i(11944);
        if (context == null) {
            AppMethodBeat.o(11944);
            return 0;
        }
        //为获取屏幕宽、高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int displayWidth;
        try {
            Class<?> cls = Display.class;
            Class<?>[] parameterTypes = {Point.class};
            Point parameter = new Point();
            Method method = cls.getMethod("getSize", parameterTypes);
            method.invoke(display, parameter);
            // Same reflective getSize call as getDisplayHeight, taking x instead of y; failure
            // falls back to display.getWidth().
            displayWidth = parameter.x;
        } catch (Exception e) {
            displayWidth = display.getWidth();
        }
        AppMethodBeat.o(11944);

        return displayWidth;
    }

    /**
     * 获取状态栏高度
     *
     * @param activity 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        AppMethodBeat.i(11948);

        if (activity == null) {
            AppMethodBeat.o(11948);
            return 0;
        }
        int statusHeight = 0;
        Rect visibleFrame = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // The top of the window's visible frame equals the status bar height once the window is
        // laid out. It can be 0 before layout or while the bar is hidden.
        statusHeight = visibleFrame.top;
        if (statusHeight == 0) {
            try {
                @SuppressWarnings("rawtypes")
                Class dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimens = dimenClass.newInstance();
                int statusBarHeightId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimens).toString());
                statusHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(11948);
        return statusHeight;
    }

    /**
     * 根据手机的分辨率从px(像素)的单位转成为dp
     *
     * @param context 上下文
     * @param pxValue 像素值
     * @return 换算好的像素值
     */
    public static int px2dip(Context context, float pxValue) {
        AppMethodBeat.i(11941);

        float scale = context.getResources().getDisplayMetrics().density;
        AppMethodBeat.o(11941);
        // 100 px at density 2.75 gives 36.36 + 0.5, which becomes 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 把像素转换为密度
     */
    public static int px2sp(Context mContext, float num) {
        AppMethodBeat.i(11952);
        // scaledDensity includes the user's font size setting, so sp results change with it while
        // dp results do not.
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        AppMethodBeat.o(11952);
        return (int) (num / fontScale + 0.5f);

    }

    /**
     * 把密度转换为像素
     */
    public static int sp2px(Context mContext, float num) {
        AppMethodBeat.i(11954);
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        AppMethodBeat.o(11954);
        // 14 sp at a scaledDensity of 3.0 gives 42 + 0.5, which becomes 42 px.
        return (int) (num * fontScale + 0.5f);

    }
}
