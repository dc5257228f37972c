/*
 * Enlarges a view's touch area by pixel margins, passing the four values unchanged to ViewUtils in
 * top, bottom, left, right order.
 */
package com.branoro.utils;

import android.view.View;

import com.drarezo.util.ViewUtils;

/**
 * 扩大 view 的点击区域 (单位 px)
 */
public final class TouchDelegateUtil {

    private TouchDelegateUtil() {
    }

    public static void expandViewTouchDelegate(View view, int top, int bottom, int left, int right) {
        ViewUtils.expandViewTouchDelegate(view, top, bottom, left, right);
    }
}
