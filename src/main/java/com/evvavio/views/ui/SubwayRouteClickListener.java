/*
 * Subway list listener whose onFinish shows the list's loading state and asks NavigationController
 * to plan a route again with the shared trip mode, passing the route controller along.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.navigation.NavigationController;
import com.evvavio.views.component.DXSubwayRouteTransitListView;
import com.branoro.agent.trace.core.AppMethodBeat;

class SubwayRouteClickListener implements DXSubwayRouteTransitListView.RouteListener {
    final AMapRouteViewController controller;

    SubwayRouteClickListener(AMapRouteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        AppMethodBeat.i(46895);
        // A fast repeat is dropped before either the loading view or the planning call runs.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46895);
            return;
        }
        controller.subwayRouteListView.showLoading();
        NavigationController.getInstance().planRoute(MapViewController.getInstance().tripMode, null, null, controller);
        AppMethodBeat.o(46895);
    }
}
