/*
 * Posted to the UI thread when a simulated subway route ends, and reports the finish to the map
 * API.
 */
package com.evvavio.maproute;

import com.evvavio.api.DXMapApi;

class SimulateFinishRunnable implements Runnable {
    final RouteSteps.SubwaySimulateStep step;

    SimulateFinishRunnable(RouteSteps.SubwaySimulateStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        DXMapApi.getInstance().HandleMapRouteFinished();
    }
}
