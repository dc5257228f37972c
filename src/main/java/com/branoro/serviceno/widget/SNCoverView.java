/*
 * Image view whose height is set from its width and a width-to-height ratio, so every cover keeps
 * one shape. The ratio starts at 1.8, may come from the ratio XML attribute or setRatio, and is
 * applied in onMeasure. A ratio of 0 leaves measuring entirely to the superclass.
 */
package com.branoro.serviceno.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public class SNCoverView extends AppCompatImageView {
    private float mRatio = 1.8f;

    public SNCoverView(Context context) {
        super(context);
        AppMethodBeat.i(82450);
        init(context, null);
        AppMethodBeat.o(82450);
    }

    public SNCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(82452);
        init(context, attrs);
        AppMethodBeat.o(82452);
    }

    public SNCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(82454);
        init(context, attrs);
        AppMethodBeat.o(82454);
    }

    private void init(Context context, AttributeSet attrs) {
        AppMethodBeat.i(82457);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SNCoverView);
            // With no attributes the 1.8 default stays. If attributes are given but omit ratio,
            // this reads 0, which replaces the default and turns off the forced height.
            mRatio = array.getFloat(R.styleable.SNCoverView_ratio, 0);
            array.recycle();
        }
        AppMethodBeat.o(82457);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(82460);
        // Width is taken from the spec size whatever its mode. For example, width 360 with ratio
        // 1.8 gives an exact height of 200, and the int cast truncates any fraction.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mRatio != 0.0f) {
            int height = (int) (width / mRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(82460);
    }

    public void setRatio(float ratio) {
        // Takes effect on the next measure pass, since this does not request layout itself.
        this.mRatio = ratio;
    }
}
