/*
 * Callback for search-page results: on an OK result it repackages the search output as a
 * selectPoiCallback command and passes it to the current map state's handleCallback.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchPoiCallback extends CommandCallback {
    final SearchState owner;

    SearchPoiCallback(SearchState state) {
        super();
        owner = state;
    }

    public void run(BridgeCommand command) {
        AppMethodBeat.i(36994);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            // Forwards retVal, dataType, arealType, keyword and resultList and drops the other
            // params; a retVal other than OK sends nothing.
            BridgeCommand result = BridgeCommand.ofCallback("selectPoiCallback");
            result.putParam("retVal", retVal);
            result.putParam("dataType", command.getParam("dataType"));
            result.putParam("arealType", command.getParam("arealType"));
            result.putParam("keyword", command.getParam("keyword"));
            result.putParam("resultList", command
                    .getParam("resultList"));
            DXMapApi.getInstance().getCurrentMapState().handleCallback(result);
        }
        
        AppMethodBeat.o(36994);
        return;
    }
}
