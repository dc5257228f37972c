/*
 * Map state for the position sharing page. It uses the SharePositionPage name for both map types
 * and always opens on the indoor map. openPage sets the map view's tracking mode to none before
 * pushing the page, and onShow sets the map view fragment's node name to the position sharing
 * label.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SharePositionState extends MapState {
	@Override
	public void init() {
		AppMethodBeat.i(38432);
		stateNames.set(MapType.DXMapTypeIndoor.index(), "SharePositionPage");
		stateNames.set(MapType.DXMapTypeOutdoor.index(), "SharePositionPage");
		mapType = MapType.DXMapTypeIndoor;
		AppMethodBeat.o(38432);
	}

	@Override
	public void onShow() {
		AppMethodBeat.i(38433);
		super.onShow();
		((DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment()).setNodeName("位置共享");
		AppMethodBeat.o(38433);
	}

	@Override
	public void openPage(BridgeCommand cmd) {
		AppMethodBeat.i(38434);
		// A null command returns before the tracking mode or map type is changed.
		if (cmd == null) {
			AppMethodBeat.o(38434);
			return;
		}
		UserTrackingMode mode = UserTrackingMode.DXUserTrackingModeNone;
		MapViewController.getInstance().getMapViewFragment().onTrackingModeSet(mode);

		super.setMapType(MapType.DXMapTypeIndoor);
		MapViewController.getInstance().pushViewController(getStateName(), cmd);
		AppMethodBeat.o(38434);
	}
}
