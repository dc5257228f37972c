/*
 * Walking navigation that reuses the driving screen. A "startNavigation" command reads routeState
 * and the start and target coordinates, picks 12 dp marker bitmaps from routeState's bits, applies
 * them to naviView, and searches a route with WalkNaviLoadListener. onRouteFinished reports route
 * completion to DXMapApi and, when bit 2 is set, shows the arrival panel. It does nothing while
 * stopped is true or routeReady is false.
 */
package com.evvavio.views.navigation;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviViewOptions;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AMapWalkNaviViewController extends AMapDriveNaviViewController {

	/**
	 * Both flags are checked by onRouteFinished.
	 */
	protected boolean stopped = false;
	protected boolean routeReady = false;

    @Override
    protected void initMap(Bundle savedInstanceState) {
	 	AppMethodBeat.i(46124);
        super.initMap(savedInstanceState);
        AppMethodBeat.o(46124);
    }

    @Override
    public void logCommand(BridgeCommand command) {
	 	AppMethodBeat.i(46126);
    	if (command.method.equals("startNavigation")) {
    		// The value set here is replaced by getInt on the next line, which gives 0 when the
    		// parameter is missing.
    		if (command.getParam("routeState") != null) routeState = (int) command.getParam("routeState");
    		routeState = command.getInt("routeState", 0);
    		// A missing coordinate becomes 0.
    		DXLatLng startPos = new DXLatLng(command.getDouble("startLat", 0), command.getDouble("startLon", 0));
    		DXLatLng targetPos = new DXLatLng(command.getDouble("targetLat", 0), command.getDouble("targetLon", 0));
    		AMapNaviViewOptions vo = naviView.getViewOptions();
    		// Example: routeState 2 gives the start the "icon_huan_2x.png" marker and the end the
    		// "select_end_3x.png" marker, and it also allows the arrival panel in onRouteFinished.
    		if ((routeState & 1) != 0)
    			vo.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_start_3x.png", UiUtils.dpToPx(12), UiUtils.dpToPx(12)));
    		else
    			vo.setStartPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(12), UiUtils.dpToPx(12)));
    		if ((routeState & 2) != 0)
    			vo.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("select_end_3x.png", UiUtils.dpToPx(12), UiUtils.dpToPx(12)));
    		else
    			vo.setEndPointBitmap(BitmapLoader.getInstance().getSizedBitmap("icon_huan_2x.png", UiUtils.dpToPx(12), UiUtils.dpToPx(12)));
    		vo.setAfterRouteAutoGray(true);
    		// The markers are applied to the view before the route search starts.
    		naviView.setViewOptions(vo);
    		NavigationController.getInstance().searchRoute(startPos, targetPos, new WalkNaviLoadListener(this));
    	}
    	AppMethodBeat.o(46126);
    }

    /**
     * The two guards return early; only when stopped is false and routeReady is true does the
     * finish get reported. Bit 2 of routeState then decides whether the arrival panel appears.
     */
    protected void onRouteFinished() {
    	AppMethodBeat.i(46125);
    	if (stopped) {
    		AppMethodBeat.o(46125);
    		return;
    	}
    	if (!routeReady) {
    		AppMethodBeat.o(46125);
    		return;
    	}
    	DXMapApi.getInstance().HandleMapRouteFinished();
    	if ((routeState & 2) != 0) {
    		showNaviFinishedDialog();
    	}
    	AppMethodBeat.o(46125);
    }

}
