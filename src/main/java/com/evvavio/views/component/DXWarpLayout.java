package com.evvavio.views.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a child no longer fits. The
 * item gravity places each child vertically within its row (top, center or bottom).
 */
public class DXWarpLayout extends ViewGroup {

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (rowWidth > 0 && rowWidth + w > maxWidth) {
                usedWidth = Math.max(usedWidth, rowWidth);
                totalHeight += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        usedWidth = Math.max(usedWidth, rowWidth);
        totalHeight += rowHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = Math.max(totalHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int verticalGravity = itemGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int rowStart = 0;
        int top = getPaddingTop();
        while (rowStart < getChildCount()) {
            // Find the children of this row and its height.
            int x = getPaddingLeft();
            int rowHeight = 0;
            int rowEnd = rowStart;
            for (; rowEnd < getChildCount(); rowEnd++) {
                View child = getChildAt(rowEnd);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                if (x > getPaddingLeft() && x + w > maxRight) {
                    break;
                }
                x += w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            x = getPaddingLeft();
            for (int i = rowStart; i < rowEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int y = top;
                if (verticalGravity == Gravity.CENTER_VERTICAL) {
                    y = top + (rowHeight - h) / 2;
                } else if (verticalGravity == Gravity.BOTTOM) {
                    y = top + rowHeight - h;
                }
                child.layout(x, y, x + w, y + h);
                x += w;
            }
            top += rowHeight;
            rowStart = rowEnd;
        }
    }
}
