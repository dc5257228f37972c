/*
 * Sizes an ImageView to its drawable's aspect ratio. The width is taken from the spec and the
 * height follows from the ratio. Without a drawable, or when its intrinsic width is not positive,
 * the default measurement stands.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 自适应图片
 */
public class autoSalceImageView extends ImageView {
    public autoSalceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public autoSalceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public autoSalceImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Multiplying before dividing keeps integer precision; a 600 px width with a 300x200
        // drawable gives 600*200/300 = 400.
        int height = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
