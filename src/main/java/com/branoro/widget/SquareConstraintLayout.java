/*
 * Makes a ConstraintLayout square by measuring it with its width spec for both dimensions, so its
 * height follows the width the parent allows and the children are laid out in that square.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout as tall as it is wide.
 */
public class SquareConstraintLayout extends ConstraintLayout {

    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is dropped: an EXACTLY 300px width gives a 300px height, even if the
        // parent offered less height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
