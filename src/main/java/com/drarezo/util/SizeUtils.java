/*
 * Converts dp to px using the display density, and measures the natural height of a view that has
 * not been laid out yet.
 */
package com.drarezo.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 尺寸换算
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value for positive input: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dp2px(context, (float) dpValue);
    }

    /**
     * 测量还未布局的 view 的高度 (宽度按父布局参数, 高度不限)
     */
    public static int getMeasuredHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED, so a fixed lp.width becomes an exact width, while
        // MATCH_PARENT and WRAP_CONTENT both leave the width unbounded.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // Only a positive fixed height is used exactly; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
        // all measure with no height limit.
        int heightSpec = lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }
}
