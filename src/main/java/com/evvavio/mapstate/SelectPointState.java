/*
 * Map state for selecting a point, named MapStateSelectPoint, with a separate outdoor page name.
 * openPage follows the same rules as IndoorSelectPointState. With the showAmapIndoor flag set, it
 * always shows the outdoor map and rewrites an indoor request into a lookat at the configured
 * center, level 18, tracking off. Otherwise arealType picks the map type and the command is tagged
 * hzc. The changeToIndoor command pushes MapStateSelectPointIndoor and registers a
 * SelectPointCallback, which relays the chosen point as changeStartEndPointCallback.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SelectPointState extends MapState {
	@Override
	public void init() {
		AppMethodBeat.i(38377);
		stateNames.set(MapType.DXMapTypeIndoor.index(), "SelectPoint");
		stateNames.set(MapType.DXMapTypeOutdoor.index(), "AMap_Select_Point");
		mapType = MapType.DXMapTypeIndoor;

		// The same string that ChangeStartEndState passes to pushMapState.
		stateName = "MapStateSelectPoint";
		AppMethodBeat.o(38377);
	}

	@Override
	public void openPage(BridgeCommand cmd) {
		AppMethodBeat.i(38379);
		if (cmd == null) {
			AppMethodBeat.o(38379);
			return;
		}

		if (InOutDoorConfig.getInstance().showAmapIndoor) {
			// A missing arealType throws NullPointerException here.
			if (((String) cmd.getParam("arealType")).equals("indoor")) {
				BridgeCommand c2 = cmd.copy();
				c2.putParam("type", "lookat");
				c2.putParam("lon", InOutDoorConfig.getInstance().center.longitude);
				c2.putParam("lat", InOutDoorConfig.getInstance().center.latitude);
				// Example: an indoor request with showAmapIndoor set is pushed on the outdoor map
				// as a lookat at the config center, level 18, with user tracking none.
				c2.putParam("level", 18);
				c2.putParam("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.value());

				super.setMapType(MapType.DXMapTypeOutdoor);
				MapViewController.getInstance().pushViewController(getStateName(), c2);
			} else {
				cmd.copy();
				super.setMapType(MapType.DXMapTypeOutdoor);
				MapViewController.getInstance().pushViewController(getStateName(), cmd);
			}
		} else {
			// Without the flag, "indoor" keeps the indoor map, and any other arealType selects
			// outdoor.
			MapType t = ((String) cmd.getParam("arealType")).equals("indoor") ? MapType.DXMapTypeIndoor
					: MapType.DXMapTypeOutdoor;
			super.setMapType(t);

			cmd.putParam("hzc", "true");
			MapViewController.getInstance().pushViewController(getStateName(), cmd);
		}
		AppMethodBeat.o(38379);
	}

	@Override
	public void runCommand2(BridgeCommand cmd) {
		AppMethodBeat.i(38380);
		if (cmd.method.equals("changeToIndoor")) {
			// The cast requires the state registered as MapStateSelectPointIndoor to be an
			// IndoorSelectPointState.
			IndoorSelectPointState state = (IndoorSelectPointState)DXMapApi.getInstance().pushMapState("MapStateSelectPointIndoor", cmd);
			state.putCallback("selectPointCallback", new SelectPointCallback(this));
		} else {
			super.runCommand2(cmd);
		}
		AppMethodBeat.o(38380);
	}
}
