/*
 * View group that positions a child only when it holds exactly one, centring it at its measured
 * size; with none or several children nothing is laid out.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.agent.trace.core.AppMethodBeat;

public class IMGStickerContainer extends ViewGroup {

    public IMGStickerContainer(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(98100);
        // 只有一个子视图时固定居中显示
        if (getChildCount() == 1) {
            View view = getChildAt(0);
            if (view != null) {
                // Halves come from right shifts, so odd sizes lose a pixel: a 101-wide container
                // and a 31-wide child give left 35 and right 65, a width of 30.
                int left = ((r - l) >> 1) - (view.getMeasuredWidth() >> 1);
                int top = ((b - t) >> 1) - (view.getMeasuredHeight() >> 1);
                int right = ((r - l) >> 1) + (view.getMeasuredWidth() >> 1);
                int bottom = ((b - t) >> 1) + (view.getMeasuredHeight() >> 1);
                view.layout(left, top, right, bottom);
            }
        }
        AppMethodBeat.o(98100);
    }
}
