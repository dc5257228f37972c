/*
 * Callback for voice-search results: on an OK result it sends a selectPoiCallback command to the
 * current map state's handleCallback.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class VoiceSearchCallback2 extends CommandCallback {
    final SearchState owner;

    VoiceSearchCallback2(SearchState state) {
        super();
        owner = state;
    }

    public void run(BridgeCommand command) {
        AppMethodBeat.i(37003);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            // Carries only retVal, arealType and keyword, while SearchPoiCallback also forwards
            // dataType and resultList.
            BridgeCommand result = BridgeCommand.ofCallback("selectPoiCallback");
            result.putParam("retVal", retVal);
            result.putParam("arealType", command.getParam("arealType"));
            result.putParam("keyword", command.getParam("keyword"));
            DXMapApi.getInstance().getCurrentMapState().handleCallback(result);
        }
        
        AppMethodBeat.o(37003);
        return;
    }
}
