/*
 * Relays a chosen point from the indoor select flow. When retVal is OK, it builds a
 * changeStartEndPointCallback carrying the point's position, floor, building, name, address and
 * type, and hands it to the current map state's handleCallback. Other results are dropped.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class SelectPointCallback extends CommandCallback {

	SelectPointState owner;

	SelectPointCallback(SelectPointState o){
		super();
		owner = o;
	}

	@Override
	public void run(BridgeCommand cmd) {
		AppMethodBeat.i(38342);
		String retVal = (String)cmd.getParam("retVal");
		if(retVal.equals("OK")) {

			BridgeCommand c2 = BridgeCommand.ofCallback("changeStartEndPointCallback");
			c2.putParam("retVal", retVal);
			c2.putParam("arealType", cmd.getParam("arealType"));
			c2.putParam("lon", cmd.getParam("lon"));
			c2.putParam("lat", cmd.getParam("lat"));
			// floorId and bdid go through getString with an empty default, unlike the other
			// fields, which are passed through as getParam returns them.
			c2.putParam("floorId", cmd.getString("floorId",""));
			c2.putParam("bdid", cmd.getString("bdid",""));
			c2.putParam("name", cmd.getParam("name"));
			c2.putParam("address", cmd.getParam("address"));
			c2.putParam("pointType", cmd.getParam("pointType"));
			DXMapApi.getInstance().getCurrentMapState().handleCallback(c2);
		}
		AppMethodBeat.o(38342);
	}
}
