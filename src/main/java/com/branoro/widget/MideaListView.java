/*
 * A ListView whose measured height is bounded only by mMaxHeight, not by the height its parent
 * offers. By default it grows to the height of all its rows.
 */
package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 无滚条ListView
 */

public class MideaListView extends ListView {

    /**
     * Upper bound on the measured height. The default fits a MeasureSpec's size bits; the height
     * constructor lowers it to cap the list.
     */
    private int mMaxHeight=Integer.MAX_VALUE >> 2;

    public MideaListView(Context context) {
        super(context);
    }

    public MideaListView(Context context, int height) {
        super(context);
        mMaxHeight =height;
    }

    public MideaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MideaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(49312);
        // With AT_MOST the list can still be shorter than mMaxHeight when its rows need less.
        int expandSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        AppMethodBeat.o(49312);
    }


}
