/*
 * Runnable tied to a bus navigation task that ends navigation: it stops NavigationManager and then
 * reports the route as finished through DXMapApi, the same two calls, in the same order, as
 * DriveNaviEndTask.
 */
package com.evvavio.maproute;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

class DriveRouteEndTask implements Runnable {
    final BusRouteTasks.BusNavigationTask step;

    DriveRouteEndTask(BusRouteTasks.BusNavigationTask step) {
        this.step = step;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34416);
        NavigationManager.getInstance().stopNavi();
        DXMapApi.getInstance().HandleMapRouteFinished();
        AppMethodBeat.o(34416);
    }
}
