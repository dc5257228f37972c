package com.evvavio.views.component;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;

import com.branoro.widget.FlowLayout;

/**
 * The app's wrapping row layout (FlowLayout) with an item gravity: it places each child
 * vertically within its row (top, center or bottom).
 */
public class DXWarpLayout extends FlowLayout {

    private int itemGravity = Gravity.TOP | Gravity.LEFT;

    public DXWarpLayout(Context context) {
        super(context);
    }

    public void setItemGravity(int gravity) {
        if (this.itemGravity != gravity) {
            this.itemGravity = gravity;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int verticalGravity = itemGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (verticalGravity != Gravity.CENTER_VERTICAL && verticalGravity != Gravity.BOTTOM) {
            return;
        }
        // FlowLayout puts a row's children at the row's top: the row height is its tallest child.
        SparseIntArray rowHeights = new SparseIntArray();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                rowHeights.put(child.getTop(), Math.max(rowHeights.get(child.getTop()), child.getHeight()));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int free = rowHeights.get(child.getTop()) - child.getHeight();
            child.offsetTopAndBottom(verticalGravity == Gravity.CENTER_VERTICAL ? free / 2 : free);
        }
    }
}
