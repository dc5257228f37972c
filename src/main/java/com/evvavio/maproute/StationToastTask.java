/*
 * Runnable that shows a short toast with the station's name on the map controller's activity,
 * keeping the bus simulate task it was created for. Creating a Toast off a Looper thread throws,
 * so this must run on the UI thread.
 */
package com.evvavio.maproute;

import android.widget.Toast;

import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.overlay.RouteModels.IndoorPoint;
import com.branoro.agent.trace.core.AppMethodBeat;

class StationToastTask implements Runnable {
    final BusRouteTasks.BusSimulateTask step;
    final IndoorPoint station;

    StationToastTask(BusRouteTasks.BusSimulateTask step, IndoorPoint station) {
        this.step = step;
        this.station = station;
    }

    @Override
    public void run() {
        AppMethodBeat.i(34589);
        // The toast is created with null text and then filled in by setText.
        Toast toast = Toast.makeText(MapViewController.getInstance().activity, null, Toast.LENGTH_SHORT);
        toast.setText("当前站点:" + station.name);
        toast.show();
        AppMethodBeat.o(34589);
    }
}
