/*
 * Receives route-planning results for the walk-navigation view. A walk route result starts a
 * navigation request, and that request's lifecycle events go to a new WalkNaviCallback tied to
 * this listener. The other route kinds are ignored. An error shows a dialog whose click handler
 * can release navigation and leave the view.
 */
package com.evvavio.views.navigation;

import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.MapViewController;
import com.branoro.agent.trace.core.AppMethodBeat;

class WalkNaviLoadListener implements NavigationController.NavigationCallback {
    final AMapWalkNaviViewController controller;

    WalkNaviLoadListener(AMapWalkNaviViewController navigationViewController) {
        this.controller = navigationViewController;
    }

    @Override
    public void onDriveRoute(RouteModels.RouteGroup routeGroup, int index) {

    }

    @Override
    public void onWalkRoute(RouteModels.RouteGroup routeGroup, int index) {
        AppMethodBeat.i(46116);
        // Each walk result creates a fresh callback. Passing request type 1 here, where the
        // simulate listener passes 2, is the only difference between the two listeners' walk
        // handling.
        NavigationController.getInstance().startRequest(1, new WalkNaviCallback(this));
        AppMethodBeat.o(46116);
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
        AppMethodBeat.i(46122);
        // The error message argument is not used, so the dialog always shows the same fixed text.
        NavModeDialog dialog = new NavModeDialog(MapViewController.getInstance().activity, "网络不佳，请稍后再试", "确定", "", new WalkNaviExitListener(this));
        dialog.show();
        AppMethodBeat.o(46122);
    }
}
