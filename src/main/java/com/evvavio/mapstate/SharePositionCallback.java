/*
 * Passes a shared position from the share group state back to ScanMapState.sharePosition when
 * retVal is "OK", which shows the user and group in the share position page.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionCallback extends CommandCallback {
    final ScanMapState owner;

    SharePositionCallback(ScanMapState owner) {
        this.owner = owner;
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(38045);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            this.owner.sharePosition(command);
        }
        AppMethodBeat.o(38045);
    }
}
