/*
 * Voice-search callback for the results page that shows an OK result through showPoiResults; it
 * ignores any other result.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;

class VoiceSearchCallback3 extends CommandCallback {

    final PoiState poiState;

    VoiceSearchCallback3(PoiState poiState) {
        this.poiState = poiState;
    }

    @Override
    public void run(BridgeCommand command) {
        if (((String) command.getParam("retVal")).equals("OK")) {
            poiState.showPoiResults(command);
        }
    }
}
