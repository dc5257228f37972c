/*
 * Receives the voice search result. Only when retVal is OK does it forward arealType, keyword and
 * dataType as a showPois command to whichever map state is current.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchResultCallback extends CommandCallback {

	SearchPageState owner;

	SearchResultCallback(SearchPageState o) {
		super();
		owner = o;
	}

	@Override
	public void run(BridgeCommand cmd) {
		AppMethodBeat.i(38187);
		String retVal = (String) cmd.getParam("retVal");
		// A missing retVal throws NullPointerException; any value other than OK is dropped without
		// a callback.
		if (retVal.equals("OK")) {
			BridgeCommand c2 = BridgeCommand.ofMethod("showPois");
			c2.putParam("arealType",cmd.getParam("arealType"));
			c2.putParam("keyword", cmd.getParam("keyword"));
			c2.putParam("dataType", cmd.getParam("dataType"));
			DXMapApi.getInstance().getCurrentMapState().handleCallback(c2);
		}
		AppMethodBeat.o(38187);
	}
}
