/*
 * Returns search page results to the owning ScanMapState: onReturn runs first in beforeCallback,
 * and only a retVal of "OK" is then shown as POIs through showPois; any other value shows nothing.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchPageCallback2 extends CommandCallback {
    final ScanMapState owner;

    SearchPageCallback2(ScanMapState owner) {
        this.owner = owner;
    }

    @Override
    public void beforeCallback(BridgeCommand command) {
        AppMethodBeat.i(37940);
        this.owner.onReturn();
        AppMethodBeat.o(37940);
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(37941);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            this.owner.showPois(command);
        }
        AppMethodBeat.o(37941);
    }
}
