/*
 * Constant ids grouped by resource kind, one nested class per kind, each value a literal so it can
 * appear in annotations. Id values run one apart from 0x7f300000 and string values from
 * 0x7f301000, so the two kinds never share a number.
 */
package com.branoro.news;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * Resource ids as compile-time constants for ButterKnife's annotations (@BindView, @OnClick,
 * @BindString, ...). The values are not aapt's ids: the committed *_ViewBinding classes read R.
 */
public final class R2 {
    /**
     * Seventeen view ids, 0x7f300000 through 0x7f300010 with no gaps; a new id takes the next
     * value after the last one.
     */
    public static final class id {
        @IdRes
        public static final int empty_layout = 0x7f300000;
        @IdRes
        public static final int empty_tv = 0x7f300001;
        @IdRes
        public static final int et_comment_detail = 0x7f300002;
        @IdRes
        public static final int ll = 0x7f300003;
        @IdRes
        public static final int ll_comment = 0x7f300004;
        @IdRes
        public static final int lv_innews = 0x7f300005;
        @IdRes
        public static final int lv_notice = 0x7f300006;
        @IdRes
        public static final int tv_cancle_send = 0x7f300007;
        @IdRes
        public static final int tv_comment_all = 0x7f300008;
        @IdRes
        public static final int tv_send = 0x7f300009;
        @IdRes
        public static final int tv_split = 0x7f30000a;
        @IdRes
        public static final int view_detail_comment = 0x7f30000b;
        @IdRes
        public static final int wv = 0x7f30000c;
        @IdRes
        public static final int icon = 0x7f30000d;
        @IdRes
        public static final int name = 0x7f30000e;
        @IdRes
        public static final int recycle_view = 0x7f30000f;
        /**
         * Last of the block, at offset 0x10, so the next id would be 0x7f300011.
         */
        @IdRes
        public static final int cancel_btn = 0x7f300010;
    }

    /**
     * Four string ids starting at 0x7f301000, 0x1000 above the id block, which leaves the id block
     * room for 4096 entries before the numbers meet.
     */
    public static final class string {
        @StringRes
        public static final int innews_fdId = 0x7f301000;
        @StringRes
        public static final int no_data = 0x7f301001;
        @StringRes
        public static final int no_notice = 0x7f301002;
        @StringRes
        public static final int notice_fdId = 0x7f301003;
    }
}
