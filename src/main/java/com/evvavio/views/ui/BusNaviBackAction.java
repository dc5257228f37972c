/*
 * Command callback that, whenever it is run, asks DXMapApi to go back to the state named
 * MapStateRoute; the BridgeCommand argument is never read, so callers may pass null.
 */
package com.evvavio.views.ui;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class BusNaviBackAction extends CommandCallback {

    final DXBusNaviViewController controller;

    BusNaviBackAction(DXBusNaviViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(47656);
        DXMapApi.getInstance().goBackToState("MapStateRoute");
        AppMethodBeat.o(47656);
    }
}
