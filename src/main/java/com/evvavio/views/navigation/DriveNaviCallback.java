/*
 * Navigation lifecycle callback for drive navigation. On both resume and pause it reports the
 * finished route to the map API, then shows the finished dialog when the value-2 bit of the
 * controller's routeState is set. Pause also closes any exit dialog first.
 */
package com.evvavio.views.navigation;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Reports the finished route and shows the finished dialog when the route state says so
 * */
class DriveNaviCallback implements NavigationController.LifecycleCallback {
    final AMapDriveNaviViewController controller;

    DriveNaviCallback(AMapDriveNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(46003);
        DXMapApi.getInstance().HandleMapRouteFinished();
        // Only the bit with value 2 is tested: routeState 3 gives 3 & 2 = 2 and shows the dialog,
        // while routeState 1 gives 0 and skips it.
        if ((controller.routeState & 2) != 0)
            controller.showNaviFinishedDialog();
        AppMethodBeat.o(46003);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(46005);
        // This runs before the finished-route handling, so an open exit dialog is closed before
        // the finished dialog may be shown.
        controller.closeExitDialog();
        DXMapApi.getInstance().HandleMapRouteFinished();
        if ((controller.routeState & 2) != 0)
            controller.showNaviFinishedDialog();
        AppMethodBeat.o(46005);
    }
}
