/*
 * Navigation lifecycle callback for simulated driving. On both resume and pause it reports the
 * finished route to the map API and shows the finished dialog when the value-2 bit of the
 * controller's routeState is set.
 */
package com.evvavio.views.navigation;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

class DriveSimulateCallback implements NavigationController.LifecycleCallback {
    final AMapDriveSimulateViewController controller;

    DriveSimulateCallback(AMapDriveSimulateViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(46083);
        DXMapApi.getInstance().HandleMapRouteFinished();
        if ((controller.routeState & 2) != 0)
            controller.showNaviFinishedDialog();
        AppMethodBeat.o(46083);
    }

    /**
     * Unlike the drive navigation callback, pause here does not close an exit dialog first;
     * otherwise both methods run the same steps.
     */
    @Override
    public void onPause() {
        AppMethodBeat.i(46084);
        DXMapApi.getInstance().HandleMapRouteFinished();
        if ((controller.routeState & 2) != 0)
            controller.showNaviFinishedDialog();
        AppMethodBeat.o(46084);
    }
}
