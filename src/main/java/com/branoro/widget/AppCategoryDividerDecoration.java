/*
 * Reserves and paints a red strip of topSpace pixels under category rows of a RecyclerView.
 * getItemOffsets reserves the gap below each category item except adapter position 0. onDraw lets
 * findItem pick child indices and hands each one through an ItemCallback to drawColorSpace, which
 * paints only when that child is itself a category row past index 0.
 */
package com.branoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.util.SizeUtils;
import com.branoro.adapter.holder.AppCategoryHolder;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class AppCategoryDividerDecoration extends RecyclerView.ItemDecoration {

    private ColorDrawable color;
    /**
     * Strip height in pixels, converted from 15 dp; the same value is the reserved offset and the
     * painted height, so the paint fills the gap exactly.
     */
    private int topSpace;


    public AppCategoryDividerDecoration(Context context) {
        AppMethodBeat.i(101707);
        color = new ColorDrawable(Color.RED);
        float space = 15.0F;
        topSpace = SizeUtils.dp2px(context, space);
        AppMethodBeat.o(101707);
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(101712);
        findItem(parent, new ItemCallback() {
            @Override
            public void onResult(int pos) {
                AppMethodBeat.i(104743);
                drawColorSpace(c, parent, pos);
                AppMethodBeat.o(104743);
            }
        });
        AppMethodBeat.o(101712);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    private void drawColorSpace(Canvas c, RecyclerView parent, int position) {
        AppMethodBeat.i(101720);
        View child = parent.getChildAt(position);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        // Matches holders whose class is AppCategoryHolder or one of its supertypes, so indices
        // from findItem that point at other rows paint nothing.
        if (position > 0 && holder != null && holder.getClass().isAssignableFrom(AppCategoryHolder.class)) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The fourth bound is the lower edge: the strip starts at the child's outer bottom and
            // extends topSpace pixels down.
            int top = bottom + topSpace;
            color.setBounds(left, bottom, right, top);
            color.draw(c);
        }
        AppMethodBeat.o(101720);
    }

    private void findItem(RecyclerView parent, ItemCallback callback) {
        AppMethodBeat.i(101718);
        // Bounded by the adapter's item count while reading laid-out children by index, so indices
        // past the visible children give null and are skipped.
        int childCount = parent.getAdapter().getItemCount();
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder == null) {
                continue;
            }
            if (holder.getClass().isAssignableFrom(AppCategoryHolder.class)) {
                list.add(i);
            }
        }
        if (!list.isEmpty()) {
            int first = list.get(0);
            int last = list.get(list.size() - 1);
            // With no category or only one, nothing is reported.
            if (first != last) {
                int start = 0;
                for (int item : list) {
                    if (item == first || item == last) {
                        continue;
                    }
                    // start is the previous category index, 0 before the first loop pass; count is
                    // the leftover of a four-wide row, e.g. categories at 0, 6 and 11 give space 5
                    // and count 1 for item 6, reporting index 5.
                    int space = item - start - 1;
                    int count = space % 4;
                    for (int i = item - 1; i > item - count - 1; i--) {
                        if (callback != null) {
                            callback.onResult(i);
                        }
                    }
                    start = item;
                }
                // After the loop every index from start to last minus one is reported; in that
                // example 10 down to 6.
                int count = last - start;
                for (int i = last - 1; i > last - count - 1; i--) {
                    if (callback != null) {
                        callback.onResult(i);
                    }
                }
            }
        }
        AppMethodBeat.o(101718);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(101721);
        int pos = parent.getChildAdapterPosition(view);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (pos != 0 && holder.getClass().isAssignableFrom(AppCategoryHolder.class)) {
            outRect.bottom = topSpace;
        }
        AppMethodBeat.o(101721);
    }

    private interface ItemCallback {
        void onResult(int pos);
    }
}
