/*
 * Route-planning listener used by NaviState for indoor-to-indoor trips. For every route type it
 * ignores the route data and segment index and calls startNavigation, which reads the planned
 * segment back from NavigationController.
 */
package com.evvavio.mapstate;

import com.evvavio.navigation.NavigationController.NavigationCallback;
import com.evvavio.overlay.RouteModels.RouteGroup;

class NaviStepListener implements NavigationCallback {

    final NaviState navi;

    NaviStepListener(NaviState navi) {
        this.navi = navi;
    }

    /**
     * Empty, so a failed plan never calls startNavigation and navigation stays unstarted.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onDriveRoute(RouteGroup routeGroup, int segmentIndex) {
        navi.startNavigation();
    }

    @Override
    public void onTaxiRoute(RouteGroup routeGroup, int segmentIndex) {
        navi.startNavigation();
    }

    @Override
    public void onWalkRoute(RouteGroup routeGroup, int segmentIndex) {
        navi.startNavigation();
    }

    @Override
    public void onIndoorRoute(RouteGroup routeGroup, int segmentIndex) {
        navi.startNavigation();
    }

    @Override
    public void onBusRoute(RouteGroup routeGroup, int segmentIndex) {
        navi.startNavigation();
    }

    @Override
    public void onBikeRoute(RouteGroup routeGroup, int segmentIndex) {
        navi.startNavigation();
    }

}
