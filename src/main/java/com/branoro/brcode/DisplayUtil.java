package com.branoro.brcode;

import android.content.Context;

/**
 * Screen figures filled in by BarcodeLibrary.initDisplayOpinion, and dp/px conversion.
 */
public class DisplayUtil {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static int screenWidthDip;
    public static int screenHeightDip;
    /**
     * Whether the scan screen starts in barcode mode.
     */
    public static boolean maxWith = false;

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
