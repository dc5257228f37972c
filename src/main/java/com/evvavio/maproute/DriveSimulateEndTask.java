/*
 * Runnable holding a bus simulate task; when run it only reports the route as finished through
 * DXMapApi and does not stop NavigationManager.
 */
package com.evvavio.maproute;

import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class DriveSimulateEndTask implements Runnable {
    final BusRouteTasks.BusSimulateTask step;

    DriveSimulateEndTask(BusRouteTasks.BusSimulateTask step) {
        this.step = step;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34695);
        DXMapApi.getInstance().HandleMapRouteFinished();
        AppMethodBeat.o(34695);
    }
}
