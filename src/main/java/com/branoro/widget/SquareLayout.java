/*
 * Measures a RelativeLayout with its width spec in both directions, so its height is bound by the
 * same spec as its width.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout as tall as it is wide.
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored: an EXACTLY 400px width yields an EXACTLY 400px
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
