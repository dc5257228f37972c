/*
 * Receives route-planning results for the simulate view. It matches the walk-navigation load
 * listener except for the request type and the error-dialog handler. Of the route results, only a
 * walk route acts, starting request type 2 with a new WalkSimulateCallback. Drive, bus, bike, taxi
 * and indoor results are ignored.
 */
package com.evvavio.views.navigation;

import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

class WalkSimulateLoadListener implements NavigationController.NavigationCallback {
    final AMapWalkSimulateViewController controller;

    WalkSimulateLoadListener(AMapWalkSimulateViewController viewController) {
        this.controller = viewController;
    }

    @Override
    public void onDriveRoute(RouteModels.RouteGroup routeGroup, int index) {

    }

    @Override
    public void onWalkRoute(RouteModels.RouteGroup routeGroup, int index) {
        AppMethodBeat.i(46145);
        NavigationController.getInstance().startRequest(2, new WalkSimulateCallback(this));
        AppMethodBeat.o(46145);
    }

    @Override
    public void onBusRoute(RouteModels.RouteGroup routeGroup, int index) {

    }

    @Override
    public void onBikeRoute(RouteModels.RouteGroup routeGroup, int index) {

    }

    @Override
    public void onTaxiRoute(RouteModels.RouteGroup routeGroup, int index) {

    }

    @Override
    public void onIndoorRoute(RouteModels.RouteGroup routeGroup, int index) {

    }

    @Override
    public void onError(String message) {
        AppMethodBeat.i(46147);
        // Whatever the error message, this shows the same fixed dialog text as walk navigation.
        // The dialog's click goes to a SimulateExitListener built from this listener.
        NavModeDialog dialog = new NavModeDialog(MapViewController.getInstance().activity, "网络不佳，请稍后再试", "确定", "", new SimulateExitListener(this));
        dialog.show();
        AppMethodBeat.o(46147);
    }
}
