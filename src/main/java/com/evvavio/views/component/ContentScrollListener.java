/*
 * Forwards the content view's vertical offset to the layout's scroll-change listener. It lets the
 * DXScrollLayout be dragged only while that content view's getScrollY is exactly 0; with no
 * content view nothing happens.
 */
package com.evvavio.views.component;

import com.branoro.agent.trace.core.AppMethodBeat;

class ContentScrollListener implements ContentScrollView.ScrollListener {
    final DXScrollLayout layout;

    ContentScrollListener(DXScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(int dx, int dy, int scrollX, int scrollY) {
        AppMethodBeat.i(44136);
        if (layout.contentScrollView == null) {
            AppMethodBeat.o(44136);
        } else {
            if (layout.scrollChangeListener != null) layout.scrollChangeListener.onChildScroll(scrollY);
            if (layout.contentScrollView.getScrollY() == 0) layout.setDraggable(true);
            else layout.setDraggable(false);
            AppMethodBeat.o(44136);
        }
    }
}
