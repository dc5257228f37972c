/*
 * Draws a horizontal divider under each row of a vertical LinearLayoutManager list and reserves
 * the divider's height as top space for every item. Each row's view holder can set how the divider
 * is drawn by implementing GroupDivider, which gives a Type and a padding. getItemOffsets makes
 * room for the dividers, and onDraw checks the layout manager before drawVertical paints them.
 * With BEGIN or END, the padded gap is filled with the background drawable, and the divider covers
 * the rest of the width.
 */
package com.branoro.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GroupDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Painted under every child unless its type is NONE. Its intrinsic height sets both the
     * reserved offset and the drawn thickness.
     */
    private Drawable mDivider;
    /**
     * Fills only the padding gap of BEGIN and END rows, so it must be non-null when any holder
     * returns one of those types.
     */
    private Drawable mBackground ;
    public GroupDividerItemDecoration(Drawable divider, Drawable background) {
        this.mDivider = divider;
        this.mBackground = background;
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Declared outside the loop, so a non-GroupDivider row keeps the previous value; that is
        // harmless because such rows are FULL and FULL ignores padding.
        int padding = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int leftOffset = left;
            final int rightOffset = right;
            // Translation is added so the divider follows items while they animate.
            final int topOffset = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottomOffset = topOffset + mDivider.getIntrinsicHeight();

            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            Type type = Type.FULL;
            if (viewHolder instanceof GroupDivider) {
                GroupDivider divider = (GroupDivider) viewHolder;
                type = divider.getType();
                padding = divider.getPadding();
            }
            int l = leftOffset;
            int r = rightOffset;
            // BEGIN/END leave a gap of the given padding filled with the background
            switch (type) {
                case NONE:
                    continue;
                // For example, with width 1080, no list padding and padding 48, the background
                // spans 0..48 and the divider spans 48..1080.
                case BEGIN:
                    mBackground.setBounds(leftOffset, topOffset, left + padding, bottomOffset);
                    mBackground.draw(canvas);
                    l = left + padding;
                    break;
                case END:
                    // END mirrors BEGIN: with the same numbers, the divider spans 0..1032 and the
                    // background spans 1032..1080.
                    r = right - padding;
                    mBackground.setBounds(r, topOffset, rightOffset, bottomOffset);
                    mBackground.draw(canvas);
                    break;
            }
            mDivider.setBounds(l, topOffset, r, bottomOffset);

            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mDivider != null) {
            // Space is reserved above each item. The divider drawn at the bottom of one child
            // lands in this space above the next child.
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }
        // Any other layout manager or a horizontal orientation throws here, on the first draw.
        if (parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            throw new IllegalStateException("GroupDividerItemDecoration can only be used with a VERTICAL LinearLayoutManager.");
        }
    }

    public enum Type {
        BEGIN,END,FULL,NONE
    }

    public interface GroupDivider {

        Type getType();

        int getPadding();
    }
}
