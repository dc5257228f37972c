/*
 * Handles the result of the start/end point picker that RouteState.changeStartEndPoint pushes.
 * When the result is OK, it combines the picked point with the other endpoint held on the shared
 * MapViewController into one setStartEndPoint command. The command goes to the controller through
 * applyRouteCommand and updateTripMode. The current route is then cleared, and the same command is
 * run in the route page.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.navigation.NavigationController;

/**
 * 选择了"从这到这", 在ChangeStartEndState 之后, callback
 * 更新 MapViewController 的起终点, 并在当前页面执行 setStartEndPoint
 */
class ChangeStartEndCallback extends CommandCallback {
	/**
	 * routeState is the state whose page receives the rebuilt command; command is the one that
	 * opened the picker and is only logged here.
	 */
	final RouteState routeState;
	final BridgeCommand command;
	ChangeStartEndCallback(RouteState routeState, BridgeCommand command)
	{
	     this.routeState = routeState;
	     this.command = command;
	}
	@Override
	public void run(BridgeCommand resultData) {
        hglog.d(command);
        hglog.d(resultData);
        // Only an OK result changes anything; any other retVal leaves the controller, the route
        // and the page as they were.
        if (((String) resultData.getParam("retVal")).equals("OK")) 
        {    
            String pointType = (String) resultData.getParam("pointType");
            // Both coordinates go through toString and parseDouble, so a numeric value and its
            // text form give the same result, e.g. the Double 116.3 and the string "116.3" both
            // give 116.3.
            Double lon = Double.parseDouble(resultData.getParam("lon").toString());
            Double lat = Double.parseDouble(resultData.getParam("lat").toString());
            String floorId = resultData.getString("floorId", "" );
            String bdid = resultData.getString("bdid", "");
            String name = String.valueOf(resultData.getParam("name"));
            String address = resultData.getString("address", "");
            String arealType = String.valueOf(resultData.getParam("arealType"));
            // An outdoor point is sent with an empty building id even if the result carried one;
            // that empty value ends up in startBDID or targetBDID.
            if (arealType.equals("outdoor")) {
            	bdid = "";
            }
            
           
            
            MapViewController mController = MapViewController.getInstance();
            
            BridgeCommand newCommand = new BridgeCommand();
            newCommand.method = "setStartEndPoint";
            newCommand.putParam("arealType", arealType);
            newCommand.putParam("pointType", pointType);
            // pointType picks which half comes from the picker: "startPoint" fills the start
            // fields from the result and the target fields from the controller, and any other
            // value fills the target from the result and keeps the controller's start. The
            // matching posMode key is read, and null becomes "".
            if (pointType.equals("startPoint")) {
                String targetPosMode = (String) resultData.getParam("startPosMode");
                if (targetPosMode == null) 
                {
                    targetPosMode = "";
                }
                newCommand.putParam("startLon", lon);
                newCommand.putParam("startLat", lat);
                newCommand.putParam("startFloorId", floorId);
                newCommand.putParam("startBDID", bdid);
                newCommand.putParam("startName", name);
                newCommand.putParam("startAddress", address);
                newCommand.putParam("startPoiType", arealType);
                newCommand.putParam("startPosMode", targetPosMode);
                
                newCommand.putParam("targetLon", mController.targetLongitude);
                newCommand.putParam("targetLat", mController.targetLatitude);
                newCommand.putParam("targetFloorId", mController.targetFloorId);
                newCommand.putParam("targetBDID", mController.targetBdid);
                newCommand.putParam("targetName", mController.targetName);
                newCommand.putParam("targetAddress", mController.targetAddress);
                newCommand.putParam("targetPoiType", mController.targetPoiType);
                newCommand.putParam("targetPosMode", mController.targetPosMode);
            } else {
                String targetPosMode = (String) resultData.getParam("targetPosMode");
                if (targetPosMode == null) {
                    targetPosMode = "";
                }
                
                newCommand.putParam("startLon", mController.startLongitude);
                newCommand.putParam("startLat", mController.startLatitude);
                newCommand.putParam("startFloorId", mController.startFloorId);
                newCommand.putParam("startBDID", mController.startBdid);
                newCommand.putParam("startName", mController.startName);
                newCommand.putParam("startAddress", mController.startAddress);
                newCommand.putParam("startPoiType", mController.startPoiType);
                newCommand.putParam("startPosMode", mController.startPosMode);
                
                newCommand.putParam("targetLon", lon);
                newCommand.putParam("targetLat", lat);
                newCommand.putParam("targetFloorId", floorId);
                newCommand.putParam("targetBDID", bdid);
                newCommand.putParam("targetName", name);
                newCommand.putParam("targetAddress", address);
                newCommand.putParam("targetPoiType", arealType);
                newCommand.putParam("targetPosMode", targetPosMode);
            }
            
            // The indoor check below reads startPoiType and targetPoiType from the controller
            // after this call and updateTripMode have run.
            mController.applyRouteCommand(newCommand);
            mController.updateTripMode();
            
            NavigationController.getInstance().clearRoute();
            if (mController.startPoiType.equals("indoor") && 
                mController.targetPoiType.equals("indoor")) 
            {
                MapType newMapType = MapType.DXMapTypeIndoor;
            } else {
                MapType newMapType = MapType.DXMapTypeOutdoor;
            }
            mController.getMapViewFragment().setUserTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
            // The page receives the same command that was applied to the controller, so both see
            // identical start and target fields.
            routeState.runInPage(newCommand);
        }
    }
};
