/*
 * Runnable that ends the simulated AB navigation by calling the controller's finishNavigation when
 * it runs, so the stop can be posted to a handler and carried out later.
 */
package com.evvavio.views.navigation;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Finishes the simulated navigation on the controller
 * */
class ABSimulateStopRunnable implements Runnable {
    final AMapABSimulateViewController controller;

    ABSimulateStopRunnable(AMapABSimulateViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(45728);
        controller.finishNavigation();
        AppMethodBeat.o(45728);
    }
}
