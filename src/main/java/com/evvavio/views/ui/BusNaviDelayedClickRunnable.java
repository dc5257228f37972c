/*
 * Runnable whose run reaches the click listener of the route list's detail header through
 * callOnClick.
 */
package com.evvavio.views.ui;

import com.branoro.agent.trace.core.AppMethodBeat;

class BusNaviDelayedClickRunnable implements Runnable {

    final DXBusNaviViewController controller;

    BusNaviDelayedClickRunnable(DXBusNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(47639);
        // routeListView is read from the controller at run time, so it must exist when this
        // executes.
        controller.routeListView.detailHeader.callOnClick();
        AppMethodBeat.o(47639);
    }
}
