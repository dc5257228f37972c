/*
 * Runs on the UI thread when subway navigation reaches a new stop. If that stop was flagged as
 * final, it first reports the route finished, and in every case it then toasts the step's
 * currentStop name, which is read when the Runnable runs.
 */
package com.evvavio.maproute;

import android.widget.Toast;

import com.evvavio.api.DXMapApi;
import com.velsanix.map.interfaces.MapViewController;

class StationStopRunnable implements Runnable {
    final RouteSteps.SubwayNaviStep step;
    final boolean finished;

    StationStopRunnable(RouteSteps.SubwayNaviStep step, boolean finished) {
        this.step = step;
        this.finished = finished;
    }

    @Override
    public void run() {
        if (finished) {
            DXMapApi.getInstance().HandleMapRouteFinished();
        }
        // A new toast is made for each stop, unlike the simulation step, which reuses one shared
        // toast.
        Toast stationToast = Toast.makeText(MapViewController.getInstance().activity, null, Toast.LENGTH_SHORT);
        stationToast.setText("当前站点:" + step.currentStop.name);
        stationToast.show();
    }
}
