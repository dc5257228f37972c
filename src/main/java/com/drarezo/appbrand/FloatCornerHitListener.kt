/*
 * Callback with no arguments for a page that reaches the corner area.
 */
package com.drarezo.appbrand

/**
 * 页面被拖到右下角的悬浮区域时回调（FloatCorner 把页面收成悬浮按钮）。
 */
interface FloatCornerHitListener {
    fun onCornerHit()
}
