/*
 * Background loop that, while controller.isActive holds, waits 5000 ms and then sends the current
 * location result to DXLocationResultHttpLogger, whose listener interface SharePositionLogListener
 * implements.
 */
package com.evvavio.views.ui;

import android.util.Log;

import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResultHttpLogger;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionRefreshRunnable2 implements Runnable {
    final DXSharePositionViewController controller;

    SharePositionRefreshRunnable2(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(47999);
        while (controller.isActive) {
            try {
                Thread.sleep(5000);
                // Checked again after the sleep so that nothing is logged once sharing stops
                // during the wait.
                if (controller.isActive) {
                    DXLocationResultHttpLogger.getInstance().logResult(DXIntegratedLocationManager.getInstance().mLocationResult);
                    Log.i("refreshThread", "refreshThread");
                }
            } catch (InterruptedException e) {
                // An interrupt is only printed; the loop goes on until isActive is false.
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(47999);
    }
}
