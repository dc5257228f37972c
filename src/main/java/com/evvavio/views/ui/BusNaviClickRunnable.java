/*
 * Runnable that triggers the detail header of the controller's route list view through
 * callOnClick.
 */
package com.evvavio.views.ui;

import com.branoro.agent.trace.core.AppMethodBeat;

class BusNaviClickRunnable implements Runnable {

    final DXBusNaviViewController controller;

    BusNaviClickRunnable(DXBusNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        AppMethodBeat.i(47634);
        // callOnClick calls the header's attached click listener directly, with no touch event
        // behind it.
        controller.routeListView.detailHeader.callOnClick();
        AppMethodBeat.o(47634);
    }
}
