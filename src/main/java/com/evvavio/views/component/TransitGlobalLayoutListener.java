/*
 * On a global layout pass, updates scroll heights, refreshes the scroll layout state and sets
 * view.expanded, so later passes do nothing.
 */
package com.evvavio.views.component;

import android.view.ViewTreeObserver;

import com.branoro.agent.trace.core.AppMethodBeat;

class TransitGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final DXSubwayRouteTransitListView view;

    TransitGlobalLayoutListener(final DXSubwayRouteTransitListView view){
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(44856);
        // 仅在首次布局完成时执行一次
        if (!this.view.expanded){
            // The flag is set last. If either call throws, expanded stays false and the next
            // layout pass tries again.
            this.view.updateScrollHeights();
            this.view.scrollLayout.refreshLayoutState();
            this.view.expanded = true;
        }
        AppMethodBeat.o(44856);
    }

}
