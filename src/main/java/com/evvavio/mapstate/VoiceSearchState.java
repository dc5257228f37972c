/*
 * Map state for the voice search page. openPage adds the current building id to the command and
 * pushes VoiceSearchPage. The start and stop listening commands drive the shared VoiceRecognizer.
 * Any Throwable from the recognizer is caught and logged, so a failed start or stop does not
 * propagate out of runCommand2.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.utlis.VoiceRecognizer;
import com.branoro.agent.trace.core.AppMethodBeat;

public class VoiceSearchState extends MapState {

	@Override
	public void runCommand2(BridgeCommand cmd) {
		AppMethodBeat.i(38650);
		if (cmd.method.equals("startListeningVoice")) {
			this.startListening(cmd);
		} else if (cmd.method.equals("stopListeningVoice")) {
			this.stopListening(cmd);
		} else
			super.runCommand2(cmd);
		AppMethodBeat.o(38650);
	}

	@Override
	public void openPage(BridgeCommand cmd) {
		AppMethodBeat.i(38649);
		String bdid = InOutDoorConfig.getInstance().buildingId;
		// cmd must be non-null, since putParam is called on it with no check first.
		cmd.putParam("bdid", bdid);

		MapViewController.getInstance().pushViewController("VoiceSearchPage", cmd);
		AppMethodBeat.o(38649);
	}

	protected void openVoiceSearch(BridgeCommand cmd) {
		AppMethodBeat.i(38651);
		// The cast requires the state registered as MapStateVoiceSearch to be a VoiceSearchState.
		VoiceSearchState state = (VoiceSearchState)DXMapApi.getInstance().pushMapState("MapStateVoiceSearch", cmd);
		state.putCallback("voiceSearchCallback", new ShowPoisCallback(this));
		AppMethodBeat.o(38651);
	}

	protected void startListening(BridgeCommand cmd) {
		AppMethodBeat.i(38652);
		try {
			// Catching Throwable keeps recognizer failures, Errors included, from reaching
			// runCommand2's caller.
			VoiceRecognizer.getInstance().startListening();
		} catch (Throwable e) {
			hglog.d(e);
		}

		AppMethodBeat.o(38652);
	}

	protected void stopListening(BridgeCommand cmd) {
		AppMethodBeat.i(38653);
		try {
			VoiceRecognizer.getInstance().stopListening();
		} catch (Throwable e) {
			hglog.d(e);
		}
		AppMethodBeat.o(38653);
	}

}
