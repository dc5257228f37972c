/*
 * Runnable that DriveNaviStep.onLocation posts to the UI thread once arrival is detected; it stops
 * navigation through NavigationManager, then reports the route as finished through DXMapApi.
 */
package com.evvavio.maproute;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

class DriveNaviEndTask implements Runnable {
    final DriveRouteSteps.DriveNaviStep step;

    DriveNaviEndTask(DriveRouteSteps.DriveNaviStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34810);
        NavigationManager.getInstance().stopNavi();
        DXMapApi.getInstance().HandleMapRouteFinished();
        AppMethodBeat.o(34810);
    }
}
