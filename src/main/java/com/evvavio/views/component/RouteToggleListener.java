/*
 * Turns a horizontal over-scroll of the route detail view into a click on the owning list's detail
 * button, dropping repeats that come too fast. Vertical over-scroll and plain scroll changes are
 * ignored.
 */
package com.evvavio.views.component;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class RouteToggleListener implements DXRouteDetailView.ScrollListener {
    final DXRouteTransitListView owner;

    RouteToggleListener(DXRouteTransitListView owner) {
        this.owner = owner;
    }

    @Override
    public void onOverScrolled2(boolean isHorizontal, boolean isVertical) {
        AppMethodBeat.i(44035);
        if (isHorizontal) {
            if (UiUtils.isFastClick()) {
                AppMethodBeat.o(44035);
                return;
            }
            // callOnClick runs only the button's attached click listener, without the extra
            // actions of a real click.
            owner.detailButton.callOnClick();
        }
        AppMethodBeat.o(44035);
    }

    @Override
    public void onScrollChanged2(int l, int t, int oldl, int oldt) {
    }
}
