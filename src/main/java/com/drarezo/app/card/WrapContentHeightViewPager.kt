package com.drarezo.app.card

import android.content.Context
import android.util.AttributeSet

import com.drarezo.widget.McViewPager

class WrapContentHeightViewPager : McViewPager {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Uses the tallest child as the pager height; without pages the height is zero.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // Starts from zero, so the tallest child sets it. For example, spec 200
        // with children of 150 and 320 gives 320.
        var height = 0
        if (adapter?.count ?: 0 > 0) {
            val c = childCount
            for (i in 0 until c) {
                val child = getChildAt(i)
                // UNSPECIFIED lets each child report its natural height rather than the pager's.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height)
                    height = h
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        }
    }
}
