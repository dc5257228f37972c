/*
 * Map state for the route result page. openPage forces the outdoor map, pushes the page and saves
 * the target as a marker history entry. runCommand2 then dispatches real or simulated navigation,
 * changing a start or end point, and swapping them. Endpoint changes go through the shared
 * MapViewController, and the page gets a setStartEndPoint command rebuilt from the controller's
 * fields after NavigationController's route is cleared. Changing a point finishes in
 * ChangeStartEndCallback, and real navigation may wait for CheckLocationCallback.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;
import com.evvavio.maproute.DriveRouteBuilder;
import com.evvavio.maproute.RouteStep;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.evvavio.views.DXDualMapViewFragment;
import com.evvavio.views.ui.AMapRouteViewController;
import com.evvavio.views.ui.AMapShowPoisViewController;

import java.util.ArrayList;
import java.util.List;

public class RouteState extends MapState
{
    protected List<RouteStep> routeList;
    protected RouteStep currentRoute;
    
    /**
     * False after the constructor and init; set true once openPage has pushed the page.
     */
    protected boolean routeSet;
    
    public RouteState() {
        routeList = new ArrayList<RouteStep>();
        currentRoute = null;
        routeSet = false;
    }
    
    @Override
    public void init() 
    {
        hglog.callers();
        stateName = "MapStateRoute";
        this.stateNames.set(MapType.DXMapTypeIndoor.getIndex(), "amapRoute");
        this.stateNames.set(MapType.DXMapTypeOutdoor.getIndex(), "amapRoute");
        // init picks the indoor type, but openPage switches to outdoor before pushing the page.
        mapType = MapType.DXMapTypeIndoor;
       
        routeSet = false;
    }
    
    @Override
    public void openPage(BridgeCommand pushCommand) {
        hglog.callers();
        AMapRouteViewController.updateTripMode();
        MapViewController mcontroller = MapViewController.getInstance();
        setMapType(MapType.DXMapTypeOutdoor);
        hglog.d(getStateName());
        mcontroller.pushViewController(getStateName(), pushCommand);
        routeSet = true;
        // forceOutdoor on the shared InOutDoorConfig is set on each open; nothing in this class
        // sets it back.
        InOutDoorConfig.getInstance().forceOutdoor = true;
        // Missing fields default to 0 for coordinates and "" for text, so a command without
        // targetLon saves longitude 0.
        AMapShowPoisViewController.saveMarkerHistory(
                pushCommand.getDouble("targetLon", 0),
                pushCommand.getDouble("targetLat", 0), 
                pushCommand.getString("targetBDID", ""),
                pushCommand.getString("targetFloorId", ""),
                pushCommand.getString("poiId", ""),
                pushCommand.getString("targetName", ""),
                pushCommand.getString("targetAddress", ""), true);
    }
    
    @Override
    public void onShow()
    {
        hglog.callers();
        MapViewController mcontroller = MapViewController.getInstance();
        // Map controls are hidden before the base onShow runs.
        mcontroller.getMapViewFragment().setControlsVisible(false);
        super.onShow();
        DXDualMapViewFragment dualMapFrag = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
        dualMapFrag.setNodeName("路算结果");
        
    }
    
    /**
     * Implements every NavigationController route callback with only a caller log, so route
     * results reach it without being acted on.
     */
    public class RouteNodeListener implements NavigationController.NavigationCallback {

        @Override
        public void onDriveRoute(RouteModels.RouteGroup group, int count) {
            hglog.callers();
            
        }

        @Override
        public void onTaxiRoute(RouteModels.RouteGroup group, int count) {
            hglog.callers();
        }

        @Override
        public void onWalkRoute(RouteModels.RouteGroup group, int count) {
            hglog.callers();
        }

        @Override
        public void onIndoorRoute(RouteModels.RouteGroup group, int count) {
            hglog.callers();
        }

        @Override
        public void onBusRoute(RouteModels.RouteGroup group, int count) {
            hglog.callers();
            
        }

        @Override
        public void onBikeRoute(RouteModels.RouteGroup group, int count) {
            hglog.callers();
        }

        @Override
        public void onError(String message) {
            hglog.callers();
            
        }

    }
    
    protected void startNavigation(BridgeCommand command)
    {
        hglog.callers();
        // The speed limit from NavigateSDK, "0" when unset, is added before either path applies
        // the command.
        command.putParam("OverSpeedLimit", NavigateSDK.getInstance().getConfig("OverSpeedLimit", "0"));
        // With isHuaweiLoc the location check is skipped and navigation starts at once. Otherwise
        // CheckLocationCallback applies the command and pushes navigation only when the check
        // returns 0.
        if (SystemConfig.getInstance().isHuaweiLoc()) 
        {
            MapViewController.getInstance().applyRouteCommand(command);
            DXMapApi.getInstance().pushMapState("MapStateNavi");
            return;
        }
        DXIntegratedLocationManager.getInstance().checkLocationState(new CheckLocationCallback(this, command));
        
    }
    
    protected void startSimulateNavi(BridgeCommand command)
    {
        // Simulated navigation needs no location check: the command is applied and the state is
        // pushed directly.
        MapViewController.getInstance().applyRouteCommand(command);
        DXMapApi.getInstance().pushMapState("MapStateSimulateNavi");
    }
    
    
    protected void changeStartEndPoint(BridgeCommand command)
    {
        hglog.callers();
        
        // The cast relies on "MapStateChangeStartEndPoint" producing a ChangeStartEndState; the
        // callback attached after the push updates the route once a point is picked.
        ChangeStartEndState nextState = (ChangeStartEndState) DXMapApi.getInstance().pushMapState("MapStateChangeStartEndPoint", command);
        nextState.putCallback("changeStartEndPointCallback", new ChangeStartEndCallback(this, command));
        
    }
    
    protected void reverseStartEndPoint(BridgeCommand command)
    {
        hglog.callers();
        MapViewController mController = MapViewController.getInstance();
        
        // The swap happens first, so the fields read below are already swapped; start A and target
        // B give a command with start B and target A.
        mController.swapEndpoints();
        BridgeCommand newCommand = BridgeCommand.ofMethod("setStartEndPoint");
        newCommand.putParam("startLon", mController.startLongitude);
        newCommand.putParam("startLat", mController.startLatitude);
        newCommand.putParam("startFloorId", mController.startFloorId);
        newCommand.putParam("startName", mController.startName);
        newCommand.putParam("startAddress", mController.startAddress);
        newCommand.putParam("startPoiType", mController.startPoiType);
        newCommand.putParam("startPosMode", mController.startPosMode);
        
        newCommand.putParam("targetLon", mController.targetLongitude);
        newCommand.putParam("targetLat", mController.targetLatitude);
        newCommand.putParam("targetFloorId", mController.targetFloorId);
        newCommand.putParam("targetName", mController.targetName);
        newCommand.putParam("targetAddress", mController.targetAddress);
        newCommand.putParam("targetPoiType", mController.targetPoiType);
        newCommand.putParam("targetPosMode", mController.targetPosMode);
        
        NavigationController.getInstance().clearRoute();
        MapType newMapType;
        // The indoor map is chosen only when both endpoints are "indoor"; one outdoor endpoint
        // means the outdoor map.
        if (mController.startPoiType.equals("indoor") && 
            mController.targetPoiType.equals("indoor")) 
        {
            newMapType = MapType.DXMapTypeIndoor;
        } else {
            newMapType = MapType.DXMapTypeOutdoor;
        }
        mController.getMapViewFragment().setUserTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
        // When the map type changes, the top page is replaced with the new command; otherwise the
        // command runs in the existing page.
        if (mapType != newMapType) {
            setMapType(newMapType);
            mController.replaceTopController(getStateName(), newCommand);
        } else {
            runInPage(newCommand);
        }   
    }
    
    @Override
    public void runCommand2(BridgeCommand command) 
    {
        hglog.callers();
        hglog.d("runCommand:", command);
        if (command.method.equals("startNavigation")) 
        {
            startNavigation(command);
        } else if (command.method.equals("startSimulate")) {
            startSimulateNavi(command);
        } else if (command.method.equals("changeStartEndPoint")) {
            changeStartEndPoint(command);
        } else if (command.method.equals("reversalStartEndPoint")) {
            reverseStartEndPoint(command);
        } else {
            super.runCommand2(command);
        }
    }
 
    
    /**
     * Rebuilds the drive route from NavigationController's current segment, shows it and activates
     * step 0, returning true. With no segment it returns false and shows nothing.
     */
    protected boolean restoreRouteFromCache()
    {
        RouteModels.RouteStrategy strategy = NavigationController.getInstance().getCurrentSegment();
        if (strategy != null) 
        {
            com.evvavio.maproute.RouteStepManager steps = DriveRouteBuilder.getInstance()
                    .buildRoute(strategy, this);
            steps.showRoutes();
            steps.activateStep(0);
            return true;
        } 
        return false;
    }
    
    
    @Override
    public void goBack2(boolean refreshPage, CommandCallback callback) 
    {
        hglog.callers();
        // The navigation start time is reset before the base class goes back.
        NavigationController.getInstance().resetStartTime();
        super.goBack2(refreshPage, callback);
       
    }
}
