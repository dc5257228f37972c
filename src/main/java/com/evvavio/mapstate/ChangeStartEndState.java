/*
 * Map state for changing a start or end point. openPage pushes the ChangeStartEndPoint page. The
 * openSelectPointPage command pushes the MapStateSelectPoint state and registers a
 * StartEndPointCallback on it, which is handed this state as its owner.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ChangeStartEndState extends MapState {
	@Override
	public void runCommand2(BridgeCommand cmd){
		AppMethodBeat.i(36612);
		// Only openSelectPointPage is handled here; any other method falls through to MapState's
		// dispatch.
		if(cmd.method.equals("openSelectPointPage")) {
			openSelectPointPage(cmd);
		}else
			super.runCommand2(cmd);
		AppMethodBeat.o(36612);
	}

	@Override
	public void openPage(BridgeCommand cmd) {
		AppMethodBeat.i(36609);
		if(cmd == null) {
			// The early return still calls AppMethodBeat.o with the same id first, so the entry
			// and exit marks stay paired.
			AppMethodBeat.o(36609);
			return;
		}
		MapViewController.getInstance().pushViewController("ChangeStartEndPoint", cmd);
		AppMethodBeat.o(36609);
	}

	protected void openSelectPointPage(BridgeCommand cmd) {
		AppMethodBeat.i(36615);
		// The cast requires pushMapState to return a SelectPointState for this name; any other
		// type throws ClassCastException before the callback is registered.
		SelectPointState state = (SelectPointState)DXMapApi.getInstance().pushMapState("MapStateSelectPoint", cmd);
		state.putCallback("selectPointCallback", new StartEndPointCallback(this));
		AppMethodBeat.o(36615);
	}
	
}
