/*
 * Draws flat divider strips over a RecyclerView's visible children with a single Paint. With
 * VERTICAL orientation, which is the default, it draws a full-width strip under each child;
 * otherwise it draws a full-height strip to the right of each child. The strips are drawn in
 * onDrawOver, so they paint on top of item content. Color and thickness come from setColor and
 * setSize.
 */
package com.branoro.filepicker.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerLine extends RecyclerView.ItemDecoration {

    /**
     * 水平
     */
    public static final int HORIZONTAL = 0;

    /**
     * 竖直
     */
    public static final int VERTICAL = 1;

    /**
     * 分割线尺寸
     */
    private int size;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 分割线方向
     */
    private int orientation;

    /**
     * 颜色
     */
    private int color;

    /**
     * 构造方法
     */
    public DividerLine() {
        this(VERTICAL);
    }

    /**
     * 水平
     */
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just past the child's bottom margin and extends size pixels. While
            // size is still 0 the rect has zero height and nothing shows. For example, a child
            // ending at 120 with a margin of 4 and a size of 2 fills 124 to 126.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 竖直
     */
    protected void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal on the x axis: the strip starts after the right margin and
            // spans the padded height of the list.
            int left = child.getRight() + params.rightMargin;
            int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // VERTICAL describes the list direction, so it selects the horizontal strips drawn between
        // stacked rows.
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 设置分割线颜色
     *
     * @param color
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    /**
     * 设置分割线尺寸
     *
     * @param size int
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 构造方法
     *
     * @param orientation 分割线方向
     */
    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }
}
