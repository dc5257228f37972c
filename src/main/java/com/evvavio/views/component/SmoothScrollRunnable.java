/*
 * Keeps a list position fixed at construction and, when run, smooth-scrolls the
 * DXSearchResultListView's listView to it; as a view call this needs the UI thread.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class SmoothScrollRunnable implements Runnable {
    final DXSearchResultListView owner;
    final int position;

    SmoothScrollRunnable(DXSearchResultListView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        AppMethodBeat.i(44425);
        owner.listView.smoothScrollToPosition(position);
        AppMethodBeat.o(44425);
    }
}
