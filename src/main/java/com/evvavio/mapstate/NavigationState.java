/*
 * Map state that steps through a navigation route. openPage adds a route node group to the scene
 * root, marks NavigationController active and tries startRoute. If no segment exists yet, an
 * indoor-to-indoor trip plans a route whose listener calls startRoute once a result arrives, while
 * other trips push the outdoor page. startRoute builds a RouteStepManager from the current segment
 * and activates step 0. advanceNavigation then moves one step per onNavigationFinished command;
 * past the last step, it reports the finish to the page and resets the route.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.DirectionMode;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.api.DXMapApi;
import com.evvavio.maproute.MixedRouteBuilder;
import com.evvavio.maproute.RouteStepManager;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.evvavio.views.DXDualMapViewFragment;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.IdGenerator;
import com.evvavio.marker.SceneFactory;
import com.branoro.agent.trace.core.AppMethodBeat;

public class NavigationState extends MapState {

	/**
	 * Built by startRoute. It is null until then, and advanceNavigation does nothing while it is
	 * null or has no active step.
	 */
	protected RouteStepManager naviRoute = null;

	@Override
	public void init() {
		AppMethodBeat.i(38621);
		super.init();
		// Replaces any stateName that super.init() set.
		stateName = "MapStateSimulateNavi";
		AppMethodBeat.o(38621);
	}

	public boolean startRoute() {
		AppMethodBeat.i(38622);
		// A null segment means there is no route yet; startRoute returns false, and openPage falls
		// back to planning or pushing a page.
		RouteModels.RouteStrategy rs = NavigationController.getInstance().getCurrentSegment();
		if(rs != null) {
			checkVolume();
			naviRoute = MixedRouteBuilder.getInstance().buildRoute(rs,this);
			naviRoute.showRoutes();
			// Starts at the first step; advanceNavigation treats an active index of -1 as not
			// started.
			naviRoute.activateStep(0);
			AppMethodBeat.o(38622);
			return true;
		}
		AppMethodBeat.o(38622);
		return false;
	}

	@Override
	public void openPage(BridgeCommand c) {
		AppMethodBeat.i(38623);
		DXSceneManager plv = MapViewController.getInstance().getMapViewFragment().getMapController();
		DXSceneNode routeGroup = SceneFactory.getInstance().newNodeGroup(IdGenerator.generateId(), "导航路线");
		plv.addChild(plv.getRoot(), routeGroup);

		// Set before startRoute or planRoute runs; onShow sets it back to false.
		NavigationController.getInstance().active = true;
		if(startRoute()){
			AppMethodBeat.o(38623);
			return;
		}
		
		MapViewController protocol = MapViewController.getInstance();
		// Example: with DirectionModeIndoorToIndoor and no segment, planRoute runs and the
		// listener calls startRoute when a route arrives. Any other mode switches to the outdoor
		// map and pushes this state's page with the original command.
		if(protocol.directionMode == DirectionMode.DirectionModeIndoorToIndoor) {
			TripMode t = MapViewController.getInstance().tripMode;
			NavigationController.getInstance().planRoute(t, null, null, new NavigationRouteListener(this));
		}else {
			super.setMapType(MapType.DXMapTypeOutdoor);
			protocol.pushViewController(getStateName(), c);
		}
		AppMethodBeat.o(38623);
	}

	@Override
	public void onShow() {
		AppMethodBeat.i(38624);
		super.onShow();
		((DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment()).setNodeName("导航路线");
		NavigationController.getInstance().active = false;
		MapViewController.getInstance().getNavigationConfig().pause();
		AppMethodBeat.o(38624);
	}

	@Override
	public void runCommand2(BridgeCommand cmd) {
		AppMethodBeat.i(38625);
		// This is not an else-if. An onNavigationFinished command advances the route and then also
		// reaches super.runCommand2 below, since it matches neither later branch.
		if(cmd.method.equals("onNavigationFinished")) {
			advanceNavigation(cmd);
		}

		if(cmd.method.equals("exitNavigation")) {
			DXMapApi.getInstance().goBackToState("MapStatePoi");
		}else if(cmd.method.equals("onCloseNavigation")) {
			runInPage(cmd);
		}else
			super.runCommand2(cmd);
		AppMethodBeat.o(38625);
	}

	public void advanceNavigation(BridgeCommand cmd) {
		AppMethodBeat.i(38626);
		if(naviRoute == null || naviRoute.getActiveIndex() == -1) {
			AppMethodBeat.o(38626);
			return;	//Navigation state not started
		}

		// Example: with 3 steps and step 1 active, newActiveIndex is 2, which is below 3, so step
		// 2 activates. From step 2 it would be 3, which ends navigation.
		int newActiveIndex = naviRoute.getActiveIndex()+1;
		if(newActiveIndex < naviRoute.getStepCount()) {
			// The current controller is popped and the route reset before the next step is
			// activated.
			MapViewController.getInstance().popControllerAndNotify(true, false, null, true);
			naviRoute.reset();
			naviRoute.activateStep(newActiveIndex);
		}else {
			// Tells the page that navigation finished, then hands the arrival message to the
			// navigation config's loadUrl before resetting the route.
			super.runInPage(BridgeCommand.ofMethod("onNavigationFinished"));
			MapViewController.getInstance().getNavigationConfig().loadUrl("到达目的地，导航结束");
			naviRoute.reset();
		}
		AppMethodBeat.o(38626);
	}
}
