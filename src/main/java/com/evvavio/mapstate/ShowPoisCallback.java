/*
 * Callback that, on an OK result, asks the current map state to show POIs. It passes a showPois
 * command with the search's area type, data type and keyword to that state's handleCallback.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class ShowPoisCallback extends CommandCallback {
    final VoiceSearchState state;

    ShowPoisCallback(VoiceSearchState owner) {
        super();
        state = owner;
    }

    public void run(BridgeCommand command) {
        AppMethodBeat.i(38646);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            // Built with ofMethod rather than ofCallback, unlike the other result callbacks; no
            // retVal or result list is forwarded.
            BridgeCommand showCommand = BridgeCommand.ofMethod("showPois");
            showCommand.putParam("arealType", command.getParam("arealType"));
            showCommand.putParam("dataType", command.getParam("dataType"));
            showCommand.putParam("keyword", command.getParam("keyword"));
            DXMapApi.getInstance().getCurrentMapState().handleCallback(showCommand);
        }
        
        AppMethodBeat.o(38646);
        return;
    }
}
