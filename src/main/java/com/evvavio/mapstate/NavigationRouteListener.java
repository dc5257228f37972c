/*
 * Route-planning callback for NavigationState. Each route-type callback, whatever its group or
 * flag, only calls owner.startRoute(). That method reads the current segment from
 * NavigationController rather than using the group passed in. onError does nothing, so a failed
 * plan leaves the navigation state as it was.
 */
package com.evvavio.mapstate;

import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.branoro.agent.trace.core.AppMethodBeat;

class NavigationRouteListener implements NavigationController.NavigationCallback {

	/**
	 * The state whose startRoute runs when any route result arrives; it is set once in the
	 * constructor.
	 */
	NavigationState owner;

	NavigationRouteListener(NavigationState o) {
		owner = o;
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onWalkRoute(RouteModels.RouteGroup group, int flag) {
		AppMethodBeat.i(38493);
		owner.startRoute();
		AppMethodBeat.o(38493);
	}

	@Override
	public void onDriveRoute(RouteModels.RouteGroup group, int flag) {
		AppMethodBeat.i(38491);
		owner.startRoute();
		AppMethodBeat.o(38491);
	}

	@Override
	public void onTaxiRoute(RouteModels.RouteGroup group, int flag) {
		AppMethodBeat.i(38492);
		owner.startRoute();
		AppMethodBeat.o(38492);
	}

	@Override
	public void onIndoorRoute(RouteModels.RouteGroup group, int flag) {
		AppMethodBeat.i(38495);
		owner.startRoute();
		AppMethodBeat.o(38495);
	}

	@Override
	public void onBusRoute(RouteModels.RouteGroup group, int flag) {
		AppMethodBeat.i(38496);
		owner.startRoute();
		AppMethodBeat.o(38496);
	}

	@Override
	public void onBikeRoute(RouteModels.RouteGroup group, int flag) {
		AppMethodBeat.i(38497);
		owner.startRoute();
		AppMethodBeat.o(38497);
	}
	
}
