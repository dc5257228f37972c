/*
 * Shows a short toast on the UI thread asking the user to change at the navigation step's
 * nextTransferStop; the name is read when the Runnable runs.
 */
package com.evvavio.maproute;

import android.widget.Toast;

import com.velsanix.map.interfaces.MapViewController;

class TransferHintRunnable implements Runnable {
    final RouteSteps.SubwayNaviStep step;

    TransferHintRunnable(RouteSteps.SubwayNaviStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        Toast stationToast = Toast.makeText(MapViewController.getInstance().activity, null, Toast.LENGTH_SHORT);
        stationToast.setText("即将到达" + step.nextTransferStop.name + "，请在此站换乘。");
        stationToast.show();
    }
}
