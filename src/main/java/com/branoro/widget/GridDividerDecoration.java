/*
 * Draws a grid divider around RecyclerView items and reserves room for it. getItemOffsets insets
 * every item by mInsets on all four sides. onDraw paints one strip of the divider below each child
 * and one to its right. The Context constructor takes the theme's listDivider drawable and the
 * Drawable constructor takes the one given; both set mInsets to that drawable's intrinsic width.
 * The (int, int) constructor sets only the inset and leaves mDivider null, so both draw passes
 * return at once and only the spacing applies.
 */
package com.branoro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 类说明：RecyclerView 网格分隔线
 */

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * The one drawable used for both strips; when null, nothing is drawn.
     */
    private Drawable mDivider;
    /**
     * Gap in pixels added on each side of every item; the strips are drawn this far beyond the
     * child's margins.
     */
    private int mInsets;
    private int col;

    public GridDividerDecoration(Context context) {
        AppMethodBeat.i(125889);
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        // Tying the inset to the divider width makes the reserved gap exactly as wide as a
        // vertical strip.
        mInsets = mDivider.getIntrinsicWidth();
        AppMethodBeat.o(125889);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        AppMethodBeat.i(125893);
        if(mDivider==null){
            AppMethodBeat.o(125893);
            return;
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child right edge 300, right margin 0, mInsets 2, divider width 2 gives x
            // from 302 to 304. The strip runs from top minus 2 to bottom plus 2, so it also covers
            // the corner gaps.
            final int left = child.getRight() + params.rightMargin
                    + mInsets;
            final int right = left + mDivider.getIntrinsicWidth();
            final int top = child.getTop() - params.topMargin
                    - mInsets;
            final int bottom = child.getBottom() + params.bottomMargin
                    + mInsets;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        AppMethodBeat.o(125893);
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        AppMethodBeat.i(125892);
        if(mDivider==null){
            AppMethodBeat.o(125892);
            return;
        }
        if (parent.getChildCount() == 0) {
            AppMethodBeat.o(125892);
            return;
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child from x 100 to 300 with bottom 200, zero margins, mInsets 2 and
            // divider height 2 gives bounds (98, 202, 302, 204).
            final int left = child.getLeft() - params.leftMargin
                    - mInsets;
            final int right = child.getRight() + params.rightMargin
                    + mInsets;
            final int top = child.getBottom() + params.bottomMargin + mInsets;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        AppMethodBeat.o(125892);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(125894);
        // Every item gets the same inset whatever its position, so items on the edges are inset
        // too, and neighbours end up 2 * mInsets apart.
        outRect.set(mInsets, mInsets, mInsets, mInsets);
        AppMethodBeat.o(125894);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(125891);
        // ItemDecoration.onDraw runs before the children are drawn, so both passes end up beneath
        // the item views.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
        AppMethodBeat.o(125891);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    public GridDividerDecoration(int column, int insets) {
        this.mInsets = insets;
        this.col = column;
    }

    public GridDividerDecoration(int column, Drawable drawable) {
        AppMethodBeat.i(125890);
        mDivider = drawable;
        mInsets = mDivider.getIntrinsicWidth();
        this.col = column;
        AppMethodBeat.o(125890);
    }

}
