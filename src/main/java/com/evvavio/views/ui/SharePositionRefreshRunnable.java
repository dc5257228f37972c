/*
 * Blocking loop that repeats while the controller's isActive flag stays true: each pass sleeps
 * five seconds and then sends the integrated location manager's current result to the HTTP
 * location logger.
 */
package com.evvavio.views.ui;

import android.util.Log;

import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResultHttpLogger;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionRefreshRunnable implements Runnable {

    final DXSharePositionViewController controller;

    SharePositionRefreshRunnable(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(47930);
        while (controller.isActive) {
            try {
                Thread.sleep(5000);
                // isActive is checked again after the sleep, so nothing is logged if the
                // controller went inactive during the wait.
                if (controller.isActive) {
                    DXLocationResultHttpLogger.getInstance()
                            .logResult(DXIntegratedLocationManager.getInstance().mLocationResult);
                    Log.i("refreshThread", "refreshThread");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(47930);
    }
}
