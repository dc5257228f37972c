/*
 * Point-selection state whose indoor and outdoor page names are both SelectPoint, starting in the
 * indoor map type. openPage picks the map type and the command to push. When the showAmapIndoor
 * flag is set, the outdoor map is always used, and an indoor request is rewritten to look at the
 * configured center at level 18 with tracking off. Otherwise arealType chooses indoor or outdoor,
 * and the command is tagged hzc.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.branoro.agent.trace.core.AppMethodBeat;

public class IndoorSelectPointState extends MapState {
	@Override
	public void init() {
		AppMethodBeat.i(38423);
		// Both slots of stateNames get the same page name, unlike SelectPointState, which gives
		// outdoor its own name.
		stateNames.set(MapType.DXMapTypeIndoor.index(), "SelectPoint");
		stateNames.set(MapType.DXMapTypeOutdoor.index(), "SelectPoint");
		mapType = MapType.DXMapTypeIndoor;
		AppMethodBeat.o(38423);
	}

	@Override
	public void openPage(BridgeCommand cmd) {
		AppMethodBeat.i(38424);
		if(cmd == null) {
			AppMethodBeat.o(38424);
			return;
		}
		
		if(InOutDoorConfig.getInstance().showAmapIndoor) {
			// arealType must be present and a String; a missing value throws NullPointerException
			// here.
			if(((String)cmd.getParam("arealType")).equals("indoor")) {
				BridgeCommand c2 = cmd.copy();
				// The lookat parameters are put on c2, and c2 rather than cmd is what gets pushed.
				c2.putParam("type", "lookat");
				c2.putParam("lon", InOutDoorConfig.getInstance().center.longitude);
				c2.putParam("lat", InOutDoorConfig.getInstance().center.latitude);
				c2.putParam("level", 18);
				c2.putParam("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.value());

				super.setMapType(MapType.DXMapTypeOutdoor);
				MapViewController.getInstance().pushViewController(getStateName(), c2);
			}else {
				cmd.copy();
				super.setMapType(MapType.DXMapTypeOutdoor);
				MapViewController.getInstance().pushViewController(getStateName(), cmd);
			}
		}else {
			// Example: arealType "indoor" selects DXMapTypeIndoor; "outdoor" or any other string
			// selects DXMapTypeOutdoor.
			MapType t = ((String)cmd.getParam("arealType")).equals("indoor")?
					MapType.DXMapTypeIndoor:MapType.DXMapTypeOutdoor;
			super.setMapType(t);

			cmd.putParam("hzc", "true");
			MapViewController.getInstance().pushViewController(getStateName(), cmd);
		}
		AppMethodBeat.o(38424);
	}
	
}
