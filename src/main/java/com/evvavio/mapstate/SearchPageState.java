/*
 * Map state for the search page. openPage stamps the current building id and the located longitude
 * and latitude onto the command before pushing SearchPage. The openVoiceSearch command pushes the
 * voice search state with a SearchResultCallback, so an OK result returns to the current state as
 * a showPois command.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SearchPageState extends MapState {
	@Override
	public void runCommand2(BridgeCommand cmd) {
		AppMethodBeat.i(38258);
		if (cmd.method.equals("openVoiceSearch")) {
			this.openVoiceSearch(cmd);
		} else {
			super.runCommand2(cmd);
		}
		AppMethodBeat.o(38258);
	}

	@Override
	public void openPage(BridgeCommand cmd) {
		AppMethodBeat.i(38256);
		if(cmd == null) {
			AppMethodBeat.o(38256);
			return;
		}

		// Writes into the caller's command; the values come from the config and the latest
		// location result at the moment of opening.
		cmd.putParam("bdid", InOutDoorConfig.getInstance().buildingId);
		cmd.putParam("lon", DXIntegratedLocationManager.getInstance().mLocationResult.longitude);
		cmd.putParam("lat", DXIntegratedLocationManager.getInstance().mLocationResult.latitude);

		MapViewController.getInstance().pushViewController("SearchPage", cmd);
		AppMethodBeat.o(38256);
	}

	protected void openVoiceSearch(BridgeCommand cmd) {
		AppMethodBeat.i(38260);
		// The cast requires the state registered as MapStateVoiceSearch to be a VoiceSearchState.
		VoiceSearchState state = (VoiceSearchState)DXMapApi.getInstance().pushMapState("MapStateVoiceSearch", cmd);
		state.putCallback("voiceSearchCallback", new SearchResultCallback(this));
		AppMethodBeat.o(38260);
	}
	
}
