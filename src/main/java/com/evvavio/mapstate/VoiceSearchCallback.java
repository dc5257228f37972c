/*
 * Shows voice search results as POIs through the owning ScanMapState when retVal is "OK"; any
 * other value is ignored, and unlike the search page callback there is no onReturn step.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

class VoiceSearchCallback extends CommandCallback {
    final ScanMapState owner;

    VoiceSearchCallback(ScanMapState owner) {
        this.owner = owner;
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(38034);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            this.owner.showPois(command);
        }
        AppMethodBeat.o(38034);
    }
}
