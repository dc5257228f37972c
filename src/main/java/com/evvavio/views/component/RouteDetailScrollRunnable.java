/*
 * Runnable that scrolls a DXRouteDetailView to x 0 and a vertical offset held in dp. The offset
 * passes through UiUtils.dpToPx when the task runs, not when it is built.
 */
package com.evvavio.views.component;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class RouteDetailScrollRunnable implements Runnable {
    final DXRouteDetailViewJsBridge bridge;
    final DXRouteDetailView routeDetailView;
    final int scrollY;

    RouteDetailScrollRunnable(DXRouteDetailViewJsBridge dXRouteDetailViewJsBridge, DXRouteDetailView dXRouteDetailView, int i) {
        this.bridge = dXRouteDetailViewJsBridge;
        this.routeDetailView = dXRouteDetailView;
        this.scrollY = i;
    }

    @Override
    public void run() {
        AppMethodBeat.i(43816);
        this.routeDetailView.scrollTo(0, UiUtils.dpToPx(this.scrollY));
        AppMethodBeat.o(43816);
    }
}
