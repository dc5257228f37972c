/*
 * Receives the outcome of the location check started by RouteState.startNavigation. Result 0
 * applies the held route command to the map controller and pushes "MapStateNavi". Results 1, 2 and
 * 3 post a message saying that GPS is not initialized, not turned on or not permitted, and any
 * other code does nothing.
 */
package com.evvavio.mapstate;

import com.velsanix.location.api.OnCheckLocationStateListener;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;

class CheckLocationCallback implements OnCheckLocationStateListener {
	final RouteState routeState;
	final BridgeCommand command;
	CheckLocationCallback(RouteState routeState, BridgeCommand command)
	{
		this.routeState = routeState;
		this.command = command;
	}
	@Override
	public void onCheckFinished(int result) {
		if (result == 0)
        {
			MapViewController.getInstance().applyRouteCommand(command);
        	DXMapApi.getInstance().pushMapState("MapStateNavi");
        } else if (result == 1) {
        	DXMapApi.getInstance().nofityMessageUpdate(0, "GPS模块没有初始化");
        } else if (result == 2) {
        	DXMapApi.getInstance().nofityMessageUpdate(0, "没有打开GPS");
        } else if (result == 3) {
        	DXMapApi.getInstance().nofityMessageUpdate(0, "没有获得GPS定位权限");
        }
	}
	
}
