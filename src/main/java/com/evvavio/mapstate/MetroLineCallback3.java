/*
 * Callback for a metro-line selection: on an OK result it opens the metro line state with a copy
 * of the command, turned into a showBusLine request.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class MetroLineCallback3 extends CommandCallback {
    final SearchState owner;

    MetroLineCallback3(SearchState state) {
        super();
        owner = state;
    }

    public void run(BridgeCommand command) {
        AppMethodBeat.i(36999);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            BridgeCommand mapCommand = command.copy();
            mapCommand.method = "showBusLine";
            // Marks the copy with pushToStack set to the string false before the metro line state
            // is pushed.
            mapCommand.putParam("pushToStack", "false");
            DXMapApi.getInstance().pushMapState("MapStateMetroLine", mapCommand);
        }
        
        AppMethodBeat.o(36999);
        return;
    }
}
