/*
 * Handler that treats any message as the end of the simulation: it runs the controller's
 * exitCallback with a null command and then sets navigationFinished to true.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.os.Message;

import com.branoro.agent.trace.core.AppMethodBeat;

class SimulateHandler extends Handler {

    final DXIndoorSimulateViewController controller;

    SimulateHandler(DXIndoorSimulateViewController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(47863);
        // exitCallback is read from the controller when the message arrives, so it must be set by
        // then.
        controller.exitCallback.run(null);
        controller.navigationFinished = true;
        AppMethodBeat.o(47863);
    }
}
