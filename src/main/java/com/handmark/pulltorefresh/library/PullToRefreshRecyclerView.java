package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Pull-to-refresh wrapper around a RecyclerView. Pull-down is ready when the list cannot scroll
 * further up, pull-up when it cannot scroll further down.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        AppMethodBeat.i(210080);
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(com.branoro.connect.R.id.ptr_recyclerview);
        // The wrapper draws the pull; the list's own overscroll glow would fight it.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        AppMethodBeat.o(210080);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView recyclerView = getRefreshableView();
        // An empty list is at its top.
        return recyclerView.getChildCount() == 0 || !recyclerView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView recyclerView = getRefreshableView();
        return recyclerView.getChildCount() == 0 || !recyclerView.canScrollVertically(1);
    }
}
