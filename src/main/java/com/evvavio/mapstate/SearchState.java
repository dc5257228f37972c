/*
 * Main search state. openPage shows the POI page, and the openSearchPage and openVoiceSearch
 * commands push a search or voice-search state and register this state's result callbacks on it.
 * Those callbacks later turn a finished search into a selectPoiCallback command or open a metro
 * line page. Any other command goes to MapState.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SearchState extends MapState {

    public SearchState() {        
    
    }

    @Override
    public void runCommand2(final BridgeCommand method) {
        AppMethodBeat.i(37019);
        if (method.method.equals("openSearchPage")) {
            openSearchPage(method);
        } else if (method.method.equals("openVoiceSearch")) {
            openVoiceSearch(method);
        } else {
            super.runCommand2(method);
        }
        AppMethodBeat.o(37019);
    }

    public void openPage(BridgeCommand params) {
        AppMethodBeat.i(37015);
        // With no command, a new one is built carrying only the configured building id; a given
        // command is pushed as it is, with no bdid added.
        if (params == null) { // 无参数时使用默认建筑ID
            params = new BridgeCommand();
            params.putParam("bdid", InOutDoorConfig.getInstance().buildingId);
        }
        MapViewController.getInstance().pushViewController("MainPoiPage", params);
        AppMethodBeat.o(37015);
    }

    protected void openSearchPage(BridgeCommand method) {
        AppMethodBeat.i(37022);
        // The pushed state is cast to SearchPageState, so MapStateSearchPage must map to that
        // type; the callbacks go into the new state's map, not this one's.
        SearchPageState state = (SearchPageState) DXMapApi.getInstance().pushMapState("MapStateSearchPage", method);
        CommandCallback searchPoiCallback = new SearchPoiCallback(this);
        state.putCallback("searchPageCallback", searchPoiCallback);

        CommandCallback selectMetroLineCallBack = new MetroLineCallback3(this);
        state.putCallback("selectMetroLineCallback", selectMetroLineCallBack);
        AppMethodBeat.o(37022);
    }

    protected void openVoiceSearch(BridgeCommand method) {
        AppMethodBeat.i(37025);

        // Same pattern for voice search: the pushed state must be a VoiceSearchState, and only a
        // voiceSearchCallback is registered on it.
        VoiceSearchState state = (VoiceSearchState) DXMapApi.getInstance().pushMapState("MapStateVoiceSearch", method);
        CommandCallback callback = new VoiceSearchCallback2(this);
        state.putCallback("voiceSearchCallback", callback);
        AppMethodBeat.o(37025);
    }
}
