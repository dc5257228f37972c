package com.drarezo.sticker;

import androidx.annotation.IdRes;

/**
 * Resource ids of the sticker module as compile-time constants, for ButterKnife's @BindView. The
 * values are not aapt's ids: the committed *_ViewBinding classes read R.
 */
public final class R2 {

    public static final class id {
        @IdRes public static final int icon = 240101;
        @IdRes public static final int indicator = 240102;
        @IdRes public static final int pager = 240103;
        @IdRes public static final int progress = 240104;
        @IdRes public static final int recycler_view = 240105;
        @IdRes public static final int sticker_image = 240106;
        @IdRes public static final int sticker_name = 240107;
        @IdRes public static final int tab_layout = 240108;
        @IdRes public static final int text1 = 240109;

        private id() {
        }
    }

    private R2() {
    }
}
