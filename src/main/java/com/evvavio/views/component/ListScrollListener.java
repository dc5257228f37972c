/*
 * Hands both list scroll events and scroll-state changes to DXScrollLayout.updateListScrollState
 * with the list view, so the layout is updated on either kind of event. The item counts and the
 * state value are not passed on.
 */
package com.evvavio.views.component;

import android.widget.AbsListView;

import com.branoro.agent.trace.core.AppMethodBeat;

class ListScrollListener implements AbsListView.OnScrollListener {
    final DXScrollLayout layout;

    ListScrollListener(DXScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AppMethodBeat.i(44127);
        layout.updateListScrollState(view);
        AppMethodBeat.o(44127);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppMethodBeat.i(44126);
        layout.updateListScrollState(view);
        AppMethodBeat.o(44126);
    }
}
