/*
 * Static helpers for building Android UI in code. It provides shared color constants and dp/px
 * conversion based on a density field that initDensity sets. It formats distance and duration as
 * Chinese text, and has factories for layouts, layout params, rounded shapes and drawables. It
 * also has a trimmed-text reader and a fast-click check that keeps its state in a static
 * timestamp. The conversions return unscaled values until initDensity has been called with a
 * Context.
 */
package com.velsanix.foundation.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hglog;

import java.util.ArrayList;

public class UiUtils {
    public static int colorGray = Color.rgb(200, 200, 200);  //200
    public static int colorLightGray = Color.rgb(230, 230, 230);  //230
    public static int colorBlueGray = Color.rgb(213, 224, 230);

    public static int colorMidGray = Color.rgb(128, 128, 128);  //128,128
    public static int colorDarkGray = Color.rgb(51, 51, 51);  //51
    public static int colorBlue = Color.rgb(0x24, 0x9d, 0xdd);
    /**
     * Same RGB as colorBlue; themeColorHex further down is a different ARGB value.
     */
    public static String THEME_COLOR_HEX = "#249ddd";
    public static int colorSkyBlue = Color.rgb(0x28, 0xab, 0xf2);
    public static int colorDeepBlue = Color.rgb(0x22, 0x54, 0xfe);
    public static int colorSilver = Color.rgb(0xce, 0xce, 0xce);
    public static int colorPaleGray = Color.rgb(0xf1, 0xf1, 0xf1);
    public static int colorAzure = Color.rgb(59, 153, 253);
    public static int colorRed = Color.rgb(0xf5, 0x63, 0x58);

    /**
     * Stays 1.0 until initDensity runs, so dpToPx and pxToDp return their input unchanged before
     * then.
     */
    public static float density = 1.0f;

    public static void initDensity(Context context) {
        // DisplayMetrics.density is the scale relative to 160 dpi, e.g. 2.0 on a 320 dpi screen.
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(int pxValue) {
        // Truncates toward zero: with density 2.0, 45 px gives 22 dp.
        return (int) (pxValue / density);
    }


    public static String formatDistance(float distance) {
        String result = "";
        // 1534 gives "1.53公里", and 999.9 gives "999米" because the cast truncates. String.format
        // uses the default locale, so the decimal separator follows it.
        if (distance >= 1000)
            result = String.format("%.2f", distance / 1000.0f)+"公里";
        else
            result = Integer.toString((int)distance) + "米";
        return result;
    }



    public static int colorWhite = Color.WHITE;

    public static int dpToPx(int dip) {
        // Rounds half up for positive input: with density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
        return (int) (dip * density + 0.5f);
    }
    public static int dpToPx(float dip) {
        return (int) (dip * density + 0.5f);
    }

    public static RoundRectShape createRoundRectShape(float radius,
                                                      float inset,
                                                      boolean stroke,
                                                      boolean roundTopLeft,
                                                      boolean roundTopRight,
                                                      boolean roundBottomRight,
                                                      boolean roundBottomLeft) {
        // RoundRectShape takes eight radii as x/y pairs, clockwise from top-left. Each flag zeroes
        // both values of its corner, so only the chosen corners are rounded.
        float[] outerR = new float[] {
                radius * (roundTopLeft ? 1 : 0), radius * (roundTopLeft ? 1 : 0),
                radius * (roundTopRight ? 1 : 0), radius * (roundTopRight ? 1 : 0),
                radius * (roundBottomRight ? 1 : 0), radius * (roundBottomRight ? 1 : 0),
                radius * (roundBottomLeft ? 1 : 0), radius * (roundBottomLeft ? 1 : 0)
        };
        float[] innerR = new float[] {
                inset * (roundTopLeft ? 1 : 0), inset * (roundTopLeft ? 1 : 0),
                inset * (roundTopRight ? 1 : 0), inset * (roundTopRight ? 1 : 0),
                inset * (roundBottomRight ? 1 : 0), inset * (roundBottomRight ? 1 : 0),
                inset * (roundBottomLeft ? 1 : 0), inset * (roundBottomLeft ? 1 : 0)
        };

        // With stroke, all four sides of the hole are inset by radius-inset truncated to an int,
        // e.g. radius 10 and inset 2 give 8. This makes a ring whose inner corners use innerR.
        // Without stroke the inset is null and the shape is solid.
        RectF inset2 = null;
        if (stroke) {
            inset2 = new RectF((int)(radius-inset), (int)(radius-inset), (int)(radius-inset), (int)(radius-inset));
        }

        return new RoundRectShape(outerR, inset2, innerR);
    }

    public static RelativeLayout.LayoutParams createRelativeLayoutParams(
            int width,
            int height
    ) {
        RelativeLayout.LayoutParams result = new RelativeLayout.LayoutParams(
                width, height
        );

        return result;
    }

    public static RelativeLayout createRelativeLayout(Context context, int width, int height) {
        RelativeLayout result = new RelativeLayout(context);
        result.setLayoutParams(
                new RelativeLayout.LayoutParams(width, height)
        );
        return result;
    }

    public static String formatDuration(long duration) {
        String result = "";
        // Treats duration as seconds and drops the leftover seconds: 3725 gives hour 1 and minute
        // 2. Anything under 60 seconds shows as "1分钟", so the text never says zero minutes.
        int hour = (int) duration/3600;
        int minute = (int) duration%3600/60;
        if (hour == 0) {
            if (minute == 0)
                result = "1分钟";
            else
                result = Integer.toString(minute) + "分钟";
        } else {
            // Hours with zero minutes still print "0分钟", e.g. 3600 gives "1小时0分钟".
            result = Integer.toString(hour) +"小时"+ Integer.toString(minute) +"分钟";
        }
        return result;
    }

    public static LinearLayout.LayoutParams createLinearLayoutParams(
            int width,
            int height
    ) {
        LinearLayout.LayoutParams result = new LinearLayout.LayoutParams(
                width, height
        );

        return result;
    }

    public static LinearLayout createLinearLayout(Context context, int width, int height) {
        LinearLayout result = new LinearLayout(context);
        result.setLayoutParams(
                new LinearLayout.LayoutParams(width, height)
        );
        return result;
    }

    public static ArrayList<String> wrapInList(String str) {
        ArrayList<String> result = new ArrayList<String>();
        result.add(str);
        return result;
    }


    public static GradientDrawable createRoundedDrawable(int fillColor, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable result = new GradientDrawable();
        result.setCornerRadius(radius);
        result.setStroke(strokeWidth, strokeColor);
        result.setColor(fillColor);
        return result;
    }

    public static GradientDrawable createRoundedDrawable(int fillColor, float radius) {
        // A stroke width of 0 gives the drawable no visible border.
        return createRoundedDrawable(fillColor, radius, 0, 0);
    }


    // 获取主内容区高度
    public static int getContentHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Screen height in pixels, from which the status bar is subtracted below; nothing else is
        // removed.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int statusBarHeight = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is not found; then no height is
        // subtracted.
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return dm.heightPixels - statusBarHeight;
    }

    //theme 色
    public static String themeColorHex = "#FF537edc";

    //EditText编辑框，去除首尾空格
    public static String getTrimmedText(EditText editText){

        String trimmedString;

        // Returns "" for a null EditText, null text, or text that is only whitespace; otherwise it
        // returns the text with leading and trailing whitespace removed.
        if (editText !=null && (editText.getText() !=null) && !editText.getText().toString().trim().equals("")){

            trimmedString = editText.getText().toString().trim();
        }else {

            trimmedString = "";
        }
        return trimmedString;
    }

    /**
     * Differs from the three-int overload above only by taking an orientation first, so the number
     * of int arguments decides which one runs.
     */
    public static LinearLayout createLinearLayout(Context context, int orientation, int width, int height) {
        LinearLayout result = new LinearLayout(context);
        result.setOrientation(orientation);
        result.setLayoutParams(
                new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height))
        );
        return result;
    }

    public static LinearLayout createColoredLinearLayout(Context context, int orientation, int color, int width, int height) {
        LinearLayout result = new LinearLayout(context);
        result.setOrientation(orientation);
        result.setBackgroundColor(color);
        result.setLayoutParams(
                new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height))
        );
        return result;
    }

    // 避免快速点击
    private static long lastClickTime;
    /**
     * Window in milliseconds shared by every caller, so taps on different views within it count
     * against each other.
     */
    private static final int FAST_CLICK_INTERVAL = 500;
    /**
     * Returns true when called within 500 ms of the previous call. The stamp updates on every
     * call, including rejected ones: calls at 1000, 1300 and 1700 ms return false, true, true. The
     * first call returns false because lastClickTime starts at 0.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long current = System.currentTimeMillis();
        hglog.d("isFastClick %d - %d = %d >= %d", current, lastClickTime, current-lastClickTime, FAST_CLICK_INTERVAL);
        hglog.callers();
        if ((current - lastClickTime) >=FAST_CLICK_INTERVAL) {
            flag = true;
        }
        lastClickTime = current;
        return !flag;
    }
}
