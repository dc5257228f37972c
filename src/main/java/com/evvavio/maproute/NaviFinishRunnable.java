/*
 * Posted to the UI thread by subway navigation when an indoor location fix arrives, and reports to
 * the map API that the route has finished.
 */
package com.evvavio.maproute;

import com.evvavio.api.DXMapApi;

class NaviFinishRunnable implements Runnable {
    final RouteSteps.SubwayNaviStep step;

    NaviFinishRunnable(RouteSteps.SubwayNaviStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        DXMapApi.getInstance().HandleMapRouteFinished();
    }
}
