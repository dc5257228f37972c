/*
 * Copies the debug flag and the display metrics of a Context into static DisplayUtil fields, so
 * later code can read screen size and density without a Context; enableMaxWith sets a separate
 * DisplayUtil flag.
 */
package com.branoro.brcode;

import android.content.Context;
import android.util.DisplayMetrics;

import com.branoro.agent.trace.core.AppMethodBeat;

public class BarcodeLibrary {
    public static boolean DEBUG = false;

    public static void enableMaxWith(boolean maxWith) {
        DisplayUtil.maxWith = maxWith;
    }

    /**
     * 初始化参数
     *
     * @param context 上下文Context
     * @param debug   Log开关
     */
    public static void initDisplayOpinion(Context context, boolean debug) {
        AppMethodBeat.i(26073);
        BarcodeLibrary.DEBUG = debug;

        // A null context still sets the debug flag but leaves every DisplayUtil value as it was;
        // the exit trace call runs first so the i/o pair stays matched.
        if (null == context) {
            AppMethodBeat.o(26073);
            return;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenHeightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(context, DisplayUtil.screenWidthPx);
        DisplayUtil.screenHeightDip = DisplayUtil.px2dip(context, dm.heightPixels);
        AppMethodBeat.o(26073);
    }

}
