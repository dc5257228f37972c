/*
 * Search-page callback for the POI detail page that passes an OK search result to returnToPois; it
 * ignores any other result.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

class PoiDetailSearchCallback extends CommandCallback {

    final PoiDetailState poiDetailState;

    PoiDetailSearchCallback(PoiDetailState poiDetailState) {
        this.poiDetailState = poiDetailState;
    }

    @Override
    public void run(BridgeCommand command) {
        if (((String) command.getParam("retVal")).equals("OK")) {
            poiDetailState.returnToPois(command);
        }
    }
}
