package com.drarezo.session.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * App bar behaviour of the card headers (contact card, group settings): pulling down past the
 * top stretches the bar below its normal height, and it springs back on release. Each change of
 * the bar's bottom is told to [bottomChangeListener].
 */
class AppbarZoomBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    /**
     * The bar's height when not stretched; measured at the first layout.
     */
    var appbarHeight = 0
        private set
    var bottomChangeListener: BottomChangeListener? = null
    private var stretched = false
    private var recoverAnimator: ValueAnimator? = null

    interface BottomChangeListener {
        fun change(abl: AppBarLayout, bottom: Int)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        val handled = super.onLayoutChild(parent, abl, layoutDirection)
        if (appbarHeight == 0) {
            appbarHeight = abl.height
        }
        return handled
    }

    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View,
                                     nestedScrollAxes: Int, type: Int): Boolean {
        recoverAnimator?.cancel()
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int,
                                   consumed: IntArray, type: Int) {
        val fullyExpanded = child.bottom >= appbarHeight && appbarHeight > 0
        if (type == ViewCompat.TYPE_TOUCH && fullyExpanded && (dy < 0 || stretched)) {
            // Half of the finger's travel stretches the bar, up to half its height.
            val bottom = (child.bottom - dy / 2).coerceIn(appbarHeight, appbarHeight * 3 / 2)
            stretched = bottom > appbarHeight
            setBottom(child, bottom)
            consumed[1] = dy
            return
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        if (stretched) {
            stretched = false
            recoverAnimator = ValueAnimator.ofInt(abl.bottom, appbarHeight).setDuration(200).apply {
                addUpdateListener { setBottom(abl, it.animatedValue as Int) }
                start()
            }
        }
    }

    private fun setBottom(abl: AppBarLayout, bottom: Int) {
        abl.bottom = bottom
        bottomChangeListener?.change(abl, bottom)
    }
}
