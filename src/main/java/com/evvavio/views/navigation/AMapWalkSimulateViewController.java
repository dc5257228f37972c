/*
 * Simulated walking on the driving screen. A "startSimulate" command resets routeReady, reads
 * routeState and the coordinates, sets 15 dp start and end markers from routeState's bits, and
 * searches a route with WalkSimulateLoadListener. The stopped and routeReady flags are shared with
 * the route-finish handling, the lock handling and the positioning hooks. stopPositioning sets
 * stopped so that finish events are ignored, and startPositioning and exitNavigation clear it.
 */
package com.evvavio.views.navigation;

import com.amap.api.navi.AMapNaviViewOptions;
import com.velsanix.foundation.utils.AndroidUtils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.evvavio.navigation.NavigationManager;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AMapWalkSimulateViewController extends AMapDriveNaviViewController {

	/**
	 * Set by stopPositioning and cleared by startPositioning, exitNavigation and
	 * SimulateExitListener; while it is true, onRouteFinished does nothing.
	 */
	protected boolean stopped = false;
	/**
	 * False until the route is ready; onRouteFinished and the unlock path in onLockMap do nothing
	 * while it is false.
	 */
	protected boolean routeReady = false;

    @Override
    public void logCommand(BridgeCommand command) {
    	AppMethodBeat.i(46175);
    	if (command.method.equals("startSimulate")) {
    		// Cleared before the new search so that finish and unlock events from a previous route
    		// are ignored until routeReady becomes true again.
    		routeReady = false;
    		// Bit 1 picks the start marker and bit 2 the end marker; a missing value gives 0, so
    		// both use "icon_huan_2x.png".
    		routeState = command.getInt("routeState", 0);
    		DXLatLng startPos = new DXLatLng(command.getDouble("startLat", 0), command.getDouble("startLon", 0));
    		DXLatLng targetPos = new DXLatLng(command.getDouble("targetLat", 0), command.getDouble("targetLon", 0));
    		AMapNaviViewOptions vo = naviView.getViewOptions();
    		if ((routeState & 1) != 0)
    			vo.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_start_3x.png", UiUtils.dpToPx(15), UiUtils.dpToPx(15)));
    		else
    			vo.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(15), UiUtils.dpToPx(15)));
    		if ((routeState & 2) != 0)
    			vo.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_end_3x.png", UiUtils.dpToPx(15), UiUtils.dpToPx(15)));
    		else
    			vo.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(15), UiUtils.dpToPx(15)));
    		vo.setAfterRouteAutoGray(true);
    		naviView.setViewOptions(vo);
    		NavigationController.getInstance().searchRoute(startPos, targetPos, new WalkSimulateLoadListener(this));
    	}
    	AppMethodBeat.o(46175);
    }

    /**
     * Same two guards as the walking controller: a finish is reported only when stopped is false
     * and routeReady is true, and the arrival panel also needs bit 2 of routeState.
     */
    protected void onRouteFinished() {
    	AppMethodBeat.i(46168);
    	if (stopped) {
    		AppMethodBeat.o(46168);
    		return;
    	}
    	if (!routeReady) {
    		AppMethodBeat.o(46168);
    		return;
    	}
    	DXMapApi.getInstance().HandleMapRouteFinished();
    	if ((routeState & 2) != 0) {
    		showNaviFinishedDialog();
    	}
    	AppMethodBeat.o(46168);
    }

	@Override
	protected void stopPositioning() {
		AppMethodBeat.i(46158);
		// The flag is set before startNavigation, so a finish event during that call is ignored.
		stopped = true;
		NavigationController.getInstance().startNavigation();
		AppMethodBeat.o(46158);
	}

	@Override
	protected void startPositioning() {
		stopped = false;
	}

	@Override
	protected void exitNavigation() {
		AppMethodBeat.i(46160);
		// Cleared before release so that the next simulation does not start out ignoring finish
		// events.
		stopped = false;
		NavigationController.getInstance().release();
		AppMethodBeat.o(46160);
	}

    @Override
    public void onResume() {
	 	AppMethodBeat.i(46155);
		super.onResume();
		AppMethodBeat.o(46155);
    }
	
	@Override
	public void onPause() {
	 	AppMethodBeat.i(46157);
		super.onPause();
		AppMethodBeat.o(46157);
	}

	/**
	 * Unlocking pauses navigation only when the route is ready, and then schedules
	 * RecoverLockModeTask after refreshDelay (1000 ms), not the parent's 10-second post on
	 * uiHandler. Each such unlock schedules a new one-shot task; locking resumes navigation
	 * whether or not the route is ready.
	 */
	@Override
	public void onLockMap(boolean isLock) {
	 	AppMethodBeat.i(46177);
		if (!isLock){
			if (routeReady) {
				NavigationManager.getInstance().pauseNavi();
				AndroidUtils.scheduleOnce(new RecoverLockModeTask(this), refreshDelay);
			}
		} else {
			NavigationManager.getInstance().resumeNavi();
		}
	 	AppMethodBeat.o(46177);
	}
}
