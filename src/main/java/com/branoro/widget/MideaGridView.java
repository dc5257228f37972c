/*
 * A GridView that measures to the full height of its rows rather than scrolling, plus a static
 * helper that writes a grid's height into its layout params. onMeasure replaces the height spec
 * with a large AT_MOST bound. setListViewHeightBasedOnChildren instead sums the heights of sampled
 * adapter items, taking one every 4 positions.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 无滚条GridView
 *
 */

public class MideaGridView extends GridView {

    public MideaGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MideaGridView(Context context) {
        super(context);
    }

    public MideaGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static int getChildrenHeight(GridView listView, int oneChildHeight) {
        AppMethodBeat.i(73572);
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            AppMethodBeat.o(73572);
            return 0;
        }
        int totalHeight = 0;

        // Only every oneChildHeight-th position is measured. With 10 items and a step of 4, items
        // 0, 4 and 8 are measured and summed.
        for (int i = 0; i < adapter.getCount(); i += oneChildHeight) {
            View listItem = adapter.getView(i, null, listView);
            // A spec of 0 means UNSPECIFIED with size 0, so each item reports the height it wants.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        AppMethodBeat.o(73572);
        return totalHeight;
    }

    public static void setListViewHeightBasedOnChildren(final GridView listView) {
        AppMethodBeat.i(73571);
        if (listView.getAdapter() == null) {
            AppMethodBeat.o(73571);
            return;
        }
        int totalHeight = getChildrenHeight(listView, 4);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The grid must already have layout params, since they are fetched and changed in place.
        params.height = totalHeight;
        listView.setLayoutParams(params);
        AppMethodBeat.o(73571);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(73570);
        // Integer.MAX_VALUE >> 2 fits within a MeasureSpec's size bits without touching its mode
        // bits. Paired with AT_MOST, it lets the grid take whatever height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        AppMethodBeat.o(73570);
    }
}
