/*
 * Handler that runs the controller's route listener with a null command on any message, whatever
 * its what code, and then sets the arrived flag.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.os.Message;

import com.branoro.agent.trace.core.AppMethodBeat;

class IndoorNaviHandler extends Handler {

    final DXIndoorNaviViewController controller;

    IndoorNaviHandler(DXIndoorNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        AppMethodBeat.i(47786);
        // The listener runs before arrived becomes true, so anything it reads from arrived still
        // holds the earlier value.
        controller.routeListener.run(null);
        controller.arrived = true;
        AppMethodBeat.o(47786);
    }
}
