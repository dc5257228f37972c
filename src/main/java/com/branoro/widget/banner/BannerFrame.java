/*
 * A FrameLayout whose height is derived from its width. onMeasure builds a height spec of width
 * times HEIGHT_WIDTH_SCALE, then lets FrameLayout measure itself and its children with that spec.
 */
package com.branoro.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

public class BannerFrame extends FrameLayout {

    public static final float HEIGHT_WIDTH_SCALE = 0.34985423F;

    public BannerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerFrame(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(122424);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates. A width of 1080 gives 1080 × 0.34985423 ≈ 377.84, so the target
        // height is 377.
        int targetHeight = (int) (width * HEIGHT_WIDTH_SCALE);
        // The mode comes from the width spec, so an EXACTLY width also produces an EXACTLY height.
        int modeHeight = View.MeasureSpec.getMode(widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(),
                View.MeasureSpec.makeMeasureSpec(targetHeight, modeHeight));
        // FrameLayout.onMeasure sets the measured size again, so its result replaces the earlier
        // setMeasuredDimension values.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(targetHeight, modeHeight));
        AppMethodBeat.o(122424);
    }
}
