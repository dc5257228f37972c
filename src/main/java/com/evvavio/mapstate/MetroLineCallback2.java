/*
 * Receives a metro line picked in the search page state that ScanMapState.openSearchPage pushes,
 * and shows it through the owner's showBusLine.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

class MetroLineCallback2 extends CommandCallback {
    final ScanMapState owner;

    MetroLineCallback2(ScanMapState owner) {
        this.owner = owner;
    }

    /**
     * Lets the owning state run onReturn before run handles the result, whatever retVal is.
     */
    @Override
    public void beforeCallback(BridgeCommand command) {
        AppMethodBeat.i(38002);
        this.owner.onReturn();
        AppMethodBeat.o(38002);
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(38004);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            this.owner.showBusLine(command);
        }
        AppMethodBeat.o(38004);
    }
}
