/*
 * Runnable that IndoorNaviStep.onLocation posts to the UI thread when arrival is detected; it
 * reports the route as finished through DXMapApi and then stops route matching in the integrated
 * location manager.
 */
package com.evvavio.maproute;

import com.velsanix.location.api.DXIntegratedLocationManager;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class IndoorNaviEndTask implements Runnable {
    final IndoorRouteSteps.IndoorNaviStep step;

    IndoorNaviEndTask(IndoorRouteSteps.IndoorNaviStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34942);
        DXMapApi.getInstance().HandleMapRouteFinished();
        DXIntegratedLocationManager.getInstance().stopRouteMatch();
        AppMethodBeat.o(34942);
    }
}
