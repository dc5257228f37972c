/*
 * Toasts the current station of a simulated subway ride on the UI thread. It creates the step's
 * shared toast on first use and afterwards only changes its text, so each station replaces the
 * previous message.
 */
package com.evvavio.maproute;

import android.widget.Toast;

import com.velsanix.map.interfaces.MapViewController;

class StationToastRunnable implements Runnable {
    final RouteSteps.SubwaySimulateStep step;

    StationToastRunnable(RouteSteps.SubwaySimulateStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        if (this.step.stationToast == null) {
            this.step.stationToast = Toast.makeText(MapViewController.getInstance().activity, null, Toast.LENGTH_SHORT);

            this.step.stationToast.setText("当前站点:" + this.step.currentStop.name);
        } else {
            this.step.stationToast.setText("当前站点:" + this.step.currentStop.name);
        }

        this.step.stationToast.show();
    }
}
