/*
 * Shows a short toast on the UI thread asking the user to change at the simulation step's
 * transferStop; the name is read when the Runnable runs.
 */
package com.evvavio.maproute;

import android.widget.Toast;

import com.velsanix.map.interfaces.MapViewController;

class TransferToastRunnable implements Runnable {
    final RouteSteps.SubwaySimulateStep step;

    TransferToastRunnable(RouteSteps.SubwaySimulateStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        Toast stationToast = Toast.makeText(MapViewController.getInstance().activity, null, Toast.LENGTH_SHORT);
        stationToast.setText("即将到达" + step.transferStop.name + "，请在此站换乘。");
        stationToast.show();
    }
}
