/*
 * A bus navigation step posts this runnable to the UI thread to end the route; run reports the map
 * route as finished through the DXMapApi singleton and ignores its owner.
 */
package com.evvavio.maproute;

import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class BusNavigationFinishRunnable implements Runnable {
    final BusRouteTasks.BusNavigationTask owner;

    BusNavigationFinishRunnable(BusRouteTasks.BusNavigationTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34409);
        DXMapApi.getInstance().HandleMapRouteFinished();
        AppMethodBeat.o(34409);
    }
}
