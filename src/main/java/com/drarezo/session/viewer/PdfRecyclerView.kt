/*
 * Lets vertical drags go to the PDF view inside the first visible item while that view can still
 * scroll, and stops the list from taking touches during multi-finger gestures. Each intercepted
 * event goes through a GestureDetector whose onScroll asks childViewCanScroll whether the PDF view
 * can move in the drag direction. If that check succeeds or isLock is set, the list does not
 * intercept, so the child keeps the gesture; otherwise RecyclerView's own interception decides.
 * Both dispatchTouchEvent and onInterceptTouchEvent set isLock when a second finger goes down and
 * clear it on the final finger up.
 */
package com.drarezo.session.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.wrap.R

class PdfRecyclerView : RecyclerView {
    private val mGestureDetector: GestureDetector

    /**
     * Set from a second finger's ACTION_POINTER_DOWN until ACTION_UP; lifting only one of several
     * fingers leaves it set.
     */
    var isLock = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        AppMethodBeat.i(94903)
        // Only onScroll is overridden, so other gestures report the listener's default results.
        mGestureDetector = GestureDetector(getContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent?, distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    AppMethodBeat.i(87389)
                    // GestureDetector gives distanceY as previous minus current position, so a
                    // finger moving up yields a positive value and asks whether the PDF can scroll
                    // further down.
                    val result = childViewCanScroll(distanceY)
                    AppMethodBeat.o(87389)
                    return result
                }
            })
        AppMethodBeat.o(94903)
    }

    /**
     * 子View是否可以上/下移动
     */
    private fun childViewCanScroll(distanceY: Float): Boolean {
        AppMethodBeat.i(94898)
        // 当前RV的LayoutManager 是否是LinearLayoutManager
        if (layoutManager is LinearLayoutManager) {
            // Stays true when no first child or no PDF view is found, which still keeps the list
            // from intercepting.
            var canScroll = true
            // 转换LayoutManager
            val layoutManager = layoutManager as LinearLayoutManager?
            // 第一个显示的child view
            val view = layoutManager!!.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
            if (view != null) {
                val pdfView = view.findViewById<View>(R.id.viewer_pdf_view)
                if (pdfView != null) {
                    // 判断pdf是否可以移动
                    canScroll = pdfView.canScrollVertically(distanceY.toInt())
                }
            }
            AppMethodBeat.o(94898)
            return canScroll
        }
        AppMethodBeat.o(94898)
        // Other layout managers always report that the child can scroll.
        return true
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        AppMethodBeat.i(94893)
        when (event?.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 多指操作 锁定滑动事件
                isLock = true
            }
            MotionEvent.ACTION_UP -> {
                // 手指抬起 解锁滑动事件
                isLock = false
            }
        }
        // The lock is updated before the event travels on, so interception of this same event
        // already sees it.
        val result = super.dispatchTouchEvent(event)
        AppMethodBeat.o(94893)
        return result
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        AppMethodBeat.i(94889)
        when (ev?.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 多指操作 锁定滑动事件
                isLock = true
            }
            MotionEvent.ACTION_UP -> {
                // 手指抬起 解锁滑动事件
                isLock = false
            }
        }
        // Feeding every intercepted event keeps the detector aware of the initial down, which
        // onScroll needs to measure movement.
        val gestureHandled = mGestureDetector.onTouchEvent(ev)
        val result = when {
            // 多指操作 或者 子View可以滑动时, 不拦截触摸事件
            isLock || (adapter?.itemCount == 1) && gestureHandled ||gestureHandled-> {
                false
            }
            else -> {
                super.onInterceptTouchEvent(ev)
            }
        }
        AppMethodBeat.o(94889)
        return result
    }
}
