/*
 * Drives the default map screen: it opens the map page, follows the user's position at startup,
 * and turns commands from the page into pushed map states. runCommand2 is the entry for page
 * commands; most branches call an open or show helper that pushes a named state through DXMapApi.
 * The open helpers attach callback objects to the pushed state so that results come back to this
 * instance. autoLocatePending is shared by openPage and updateLocation so that the automatic
 * centering on the user happens once.
 */
package com.evvavio.mapstate;

import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.EvvaVio;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

public class ScanMapState extends MapState {

    /**
     * True until the map has been put into follow mode once; openPage and updateLocation each
     * clear it when they do so.
     */
    protected boolean autoLocatePending = true;

    @Override
    public void init() {
        AppMethodBeat.i(38073);
        stateName = "MapStateScan";

        // The indoor and outdoor map types use different page names, stored at the index of each
        // type's numeric value.
        stateNames.set(MapType.DXMapTypeIndoor.getValue(), "MapPage");
        stateNames.set(MapType.DXMapTypeOutdoor.getValue(), "amap");

        mapType = MapType.DXMapTypeOutdoor;
        if (InOutDoorConfig.getInstance().showAmapIndoor)
            mapType = MapType.DXMapTypeOutdoor;
        AppMethodBeat.o(38073);
    }

    @Override
    public void openPage(BridgeCommand command) {
        AppMethodBeat.i(38080);
        hglog.d();

        mapType = MapType.DXMapTypeOutdoor;
        if (InOutDoorConfig.getInstance().showAmapIndoor)
            mapType = MapType.DXMapTypeOutdoor;

        DXIntegratedLocationManager locMgr = DXIntegratedLocationManager.getInstance();
        // The floor name is looked up from the latest location's Z value and is only sent with the
        // indoor lookat command below.
        String floorId = InOutDoorConfig.getInstance().getFloorName(locMgr.mLocationResult.Z);

        // First open while the user is indoors: the page opens centered on the user instead of
        // with the caller's command, in follow mode at level 20, and the one-time flag is cleared
        // so later opens take the other branch.
        if (autoLocatePending && locMgr.isIndoor()) {
            UserTrackingMode userTrackingMode = UserTrackingMode.DXUserTrackingModeFollow;

            // The fragment is put into follow mode before the page is pushed, and the same mode
            // value goes into the command.
            MapViewController.getInstance().getMapViewFragment().onTrackingModeSet(userTrackingMode);

            command = BridgeCommand.ofMethod("initPage");
            command.putParam("type", "lookat");
            command.putParam("lon", locMgr.mLocationResult.longitude);
            command.putParam("lat", locMgr.mLocationResult.latitude);
            command.putParam("floorId", floorId);
            command.putParam("level", 20);
            command.putParam("userTrackingMode", userTrackingMode.getValue());
            MapViewController.getInstance().pushViewController(getStateName(), command);
            autoLocatePending = false;
        } else {
            // With Amap indoor display the caller's command is replaced by a lookat on the
            // configured center at level 19 without tracking; otherwise the caller's command is
            // pushed as given.
            if (InOutDoorConfig.getInstance().showAmapIndoor) {
                command = BridgeCommand.ofMethod("initPage");
                command.putParam("type", "lookat");
                command.putParam("lon", InOutDoorConfig.getInstance().center.longitude);
                command.putParam("lat", InOutDoorConfig.getInstance().center.latitude);
                command.putParam("level", 19);
                command.putParam("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getValue());
            }
            MapViewController.getInstance().pushViewController(getStateName(), command);
        }
        AppMethodBeat.o(38080);
    }

    /**
     * Runs on every show and also at the start of each runCommand2, so any drawn route is cleared
     * and the floor label reset before a command is handled.
     */
    @Override
    public void onShow() {
        AppMethodBeat.i(38075);
        super.onShow();
        hglog.d();
        // The fragment must be a DXDualMapViewFragment or the cast throws.
        DXDualMapViewFragment dualMapViewFragment = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
        dualMapViewFragment.onFloorChanged("路算结果");
        BridgeCommand command = BridgeCommand.ofMethod("removeRoute");
        // Only the indoor map gets the current map tag as bdid in the removeRoute command.
        if (dualMapViewFragment.getMapType() == MapType.DXMapTypeIndoor)
            command.putParam("bdid", dualMapViewFragment.getMapTag());
        dualMapViewFragment.onCommandResult(command);
        AppMethodBeat.o(38075);
    }

    /**
     * While the startup flag is set, the first location that has a building id, or a GPS location
     * of type 1, switches the map to follow mode and clears the flag; every location is then
     * passed to the base class. E.g. mBDID "" with mGPSLocationType 0 leaves the flag set and
     * waits for the next fix.
     */
    @Override
    public void updateLocation(DXLocationResult locationResult) {
        AppMethodBeat.i(38074);
        if (autoLocatePending) {
            //locate to user when startup
            DXMapViewFragment mapViewFragment = MapViewController.getInstance().getMapViewFragment();
            DXIntegratedLocationManager locMgr = DXIntegratedLocationManager.getInstance();
            // mBDID must be non-null; an empty string means the fix has no building.
            if (locationResult.mBDID.length() > 0) {
                mapViewFragment.onTrackingModeSet(UserTrackingMode.DXUserTrackingModeFollow);
                autoLocatePending = false;
            } else if (locationResult.mGPSLocationType == 1) {
                mapViewFragment.onTrackingModeSet(UserTrackingMode.DXUserTrackingModeFollow);
                autoLocatePending = false;
            }
        }
        super.updateLocation(locationResult);
        AppMethodBeat.o(38074);
    }

    /**
     * Centers the map on the user's latest location with the given tracking mode, switching
     * between indoor and outdoor map first when the user's side differs from the current type.
     */
    protected void locateToUser(UserTrackingMode userTrackingMode) {
        AppMethodBeat.i(38089);
        DXIntegratedLocationManager locMgr = DXIntegratedLocationManager.getInstance();
        BridgeCommand command;
        String floorId = InOutDoorConfig.getInstance().getFloorName(locMgr.mLocationResult.Z);

        MapType nextMapType;
        if (locMgr.isIndoor())
            nextMapType = MapType.DXMapTypeIndoor;
        else
            nextMapType = MapType.DXMapTypeOutdoor;

        // with Amap indoor display the outdoor map type is always used
        if(InOutDoorConfig.getInstance().showAmapIndoor)
            nextMapType = MapType.DXMapTypeOutdoor;

        // On a type change the camera is moved straight to the location's own building and floor
        // ids, passing 300, through moveCameraWithMode rather than a page command.
        if (mapType != nextMapType) {
            setMapType(nextMapType);
            command = BridgeCommand.ofMethod("initPage");
            command.putParam("type", "lookat");
            command.putParam("lon", locMgr.mLocationResult.longitude);
            command.putParam("lat", locMgr.mLocationResult.latitude);
            command.putParam("floorId", floorId);
            command.putParam("level", 20);
            command.putParam("userTrackingMode", userTrackingMode.getValue());
            DXMapViewFragment mapViewFragment = MapViewController.getInstance().getMapViewFragment();
            mapViewFragment.moveCameraWithMode(locMgr.mLocationResult.longitude, locMgr.mLocationResult.latitude,
                    locMgr.mLocationResult.mBDID, locMgr.mLocationResult.mFloorId, 300, userTrackingMode);
        } else {
            // Same map type: the lookat command, at level 20 with the floor name, runs in the page
            // already open.
            command = BridgeCommand.ofMethod("initPage");
            command.putParam("type", "lookat");
            command.putParam("lon", locMgr.mLocationResult.longitude);
            command.putParam("lat", locMgr.mLocationResult.latitude);
            command.putParam("floorId", floorId);
            command.putParam("level", 20);
            command.putParam("userTrackingMode", userTrackingMode.getValue());
            runInPage(command);
        }
        AppMethodBeat.o(38089);
    }

    /**
     * Replaces any bdid with the configured building id. The pushed state must be a
     * SearchState, or the cast throws. Its result comes back through selectPoiCallback.
     */
    protected void openMainPoi(BridgeCommand command) {
        AppMethodBeat.i(38091);
        command.putParam("bdid", InOutDoorConfig.getInstance().buildingId);
        SearchState searchState = (SearchState) DXMapApi.getInstance().pushMapState("MapStateMainPoiPage", command);
        searchState.putCallback("selectPoiCallback", new PoiSelectCallback(this));
        AppMethodBeat.o(38091);
    }

    /**
     * Pushes the search page and registers two callbacks: search results come back to showPois and
     * a chosen metro line to showBusLine, each after onReturn.
     */
    protected void openSearchPage(BridgeCommand command) {
        AppMethodBeat.i(38093);
        SearchPageState searchState = (SearchPageState) DXMapApi.getInstance().pushMapState("MapStateSearchPage", command);
        searchState.putCallback("searchPageCallback", new SearchPageCallback2(this));
        searchState.putCallback("selectMetroLineCallback", new MetroLineCallback2(this));
        AppMethodBeat.o(38093);
    }

    /**
     * Voice search results with retVal "OK" come back to showPois.
     */
    protected void openVoiceSearch(BridgeCommand command) {
        AppMethodBeat.i(38094);
        VoiceSearchState state = (VoiceSearchState) DXMapApi.getInstance().pushMapState("MapStateVoiceSearch", command);
        state.putCallback("voiceSearchCallback", new VoiceSearchCallback(this));
        AppMethodBeat.o(38094);
    }

    /**
     * A shared position with retVal "OK" comes back to sharePosition.
     */
    protected void openCreateShareGroup(BridgeCommand command) {
        AppMethodBeat.i(38095);
        ShareGroupState shareGroupState = (ShareGroupState) DXMapApi.getInstance().pushMapState("MapStateCreateShareGroup", command);
        shareGroupState.putCallback("sharePositionCallback", new SharePositionCallback(this));
        AppMethodBeat.o(38095);
    }

    /**
     * Each emergency method pushes the state of the same name with the command unchanged; any
     * other method does nothing.
     */
    protected void openEmergency(BridgeCommand command) {
        AppMethodBeat.i(38097);
        hglog.d(command);
        if (command.method.equals("EmergencyRoute")) {
            DXMapApi.getInstance().pushMapState("EmergencyRoute", command);
        } else if (command.method.equals("EmergencyAlarm")) {
            DXMapApi.getInstance().pushMapState("EmergencyAlarm", command);
        } else if (command.method.equals("EmergencyExit")) {
            DXMapApi.getInstance().pushMapState("EmergencyExit", command);
        }
        AppMethodBeat.o(38097);
    }

    /**
     * The route command is applied to the controller and the trip mode refreshed before the route
     * state is pushed with that same command.
     */
    protected void showRoute(BridgeCommand command) {
        AppMethodBeat.i(38098);
        MapViewController.getInstance().applyRouteCommand(command);

        MapViewController.getInstance().updateTripMode();
        DXMapApi.getInstance().pushMapState("MapStateRoute", command);
        AppMethodBeat.o(38098);
    }

    /**
     * Ignores uiCommand and runs a fixed invokeCallback command, already marked retVal "OK", for
     * one preset indoor POI and keyword.
     */
    protected void showDefaultPoi(BridgeCommand uiCommand) {
        AppMethodBeat.i(38100);
        BridgeCommand command = BridgeCommand.ofMethod("invokeCallback");
        command.putParam("arealType", "indoor");
        command.putParam("dataType", "1");
        command.putParam("poiIds", "DX0000350310200064");
        command.putParam("sort", "1");
        command.putParam("type", "0");
        command.putParam("filter", "");
        command.putParam("retVal", "OK");
        command.putParam("keyword", "西进口");
        command.putParam("value", "西进口");
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(38100);
    }

    /**
     * Builds a new showPois command from a fixed set of keys of the incoming result and shows it
     * in the POI state without stacking it; keys missing in the result are passed on as whatever
     * getParam returns for them.
     */
    protected void showPois(BridgeCommand uiCommand) {
        AppMethodBeat.i(38103);
        BridgeCommand command = BridgeCommand.ofMethod("showPois");
        command.putParam("arealType", uiCommand.getParam("arealType"));
        command.putParam("name", uiCommand.getParam("name"));
        command.putParam("keyword", uiCommand.getParam("keyword"));
        command.putParam("poiIds", uiCommand.getParam("poiIds"));
        command.putParam("value", uiCommand.getParam("value"));
        command.putParam("type", uiCommand.getParam("type"));
        command.putParam("sort", uiCommand.getParam("sort"));
        command.putParam("dataType", uiCommand.getParam("dataType"));
        command.putParam("resultList", uiCommand.getParam("resultList"));
        command.putParam("pushToStack", "false");
        DXMapApi.getInstance().pushMapState("MapStatePoi", command);
        AppMethodBeat.o(38103);
    }

    /**
     * Keeps every parameter of the chosen line by starting from uiCommand.copy() and renaming its
     * method to showBusLine, then shows it in the metro line state unstacked.
     */
    protected void showBusLine(BridgeCommand uiCommand) {
        AppMethodBeat.i(38104);
        BridgeCommand command = uiCommand.copy();
        command.method = "showBusLine";
        command.putParam("pushToStack", "false");
        DXMapApi.getInstance().pushMapState("MapStateMetroLine", command);
        AppMethodBeat.o(38104);
    }

    /**
     * Only the keyword is passed on; the POI state gets a showErrorMessage command instead of
     * results.
     */
    protected void showErrorMessage(BridgeCommand uiCommand) {
        AppMethodBeat.i(38106);
        BridgeCommand command;
        command = BridgeCommand.ofMethod("showErrorMessage");
        command.putParam("keyword", uiCommand.getParam("keyword"));
        command.putParam("pushToStack", "false");
        DXMapApi.getInstance().pushMapState("MapStatePoi", command);
        AppMethodBeat.o(38106);
    }

    /**
     * The incoming command is pushed unchanged, method and all.
     */
    protected void showPoiDetail(BridgeCommand uiCommand) {
        AppMethodBeat.i(38107);
        BridgeCommand command;
        command = uiCommand;
        DXMapApi.getInstance().pushMapState("MapStatePoiDetail", command);
        AppMethodBeat.o(38107);
    }

    /**
     * Opens the building list only when the map config has more than one building; with zero or
     * one it just logs the count. The list gets the map id as token, the list URL, provider and
     * version, and its callbacks handle a building change and a metro line selection.
     */
    protected void openBuildList(BridgeCommand command) {
        AppMethodBeat.i(38110);
        BuildingListState stack;
        hglog.callers();
        if (IndoorMapConfig.getInstance().getBuildings().size() <= 1) {
            hglog.d("getBuildingInfos: %d", IndoorMapConfig.getInstance().getBuildings().size());
        } else {
            Log.d("OpenBuildList:click", String.valueOf(System.currentTimeMillis()));
            command.putParam("token", IndoorMapConfig.getInstance().getMapId());
            command.putParam("bdlistUrl", IndoorMapConfig.getInstance().getBuildingListUrl());
            command.putParam("provider", IndoorMapConfig.getInstance().getProvider());
            command.putParam("v", IndoorMapConfig.getInstance().getVersion());
            stack = (BuildingListState) DXMapApi.getInstance().pushMapState("MapStateBuildingList", command);
            stack.putCallback("changeBuildingCallback", new BuildingChangeCallback(this));
            stack.putCallback("selectMetroLineCallback", new SelectMetroLineCallback(this));
        }
        AppMethodBeat.o(38110);
    }

    protected void sharePosition(BridgeCommand uiCommand) {
        AppMethodBeat.i(38112);
        BridgeCommand command = BridgeCommand.ofMethod("sharePosition");
        command.putParam("userId", uiCommand.getParam("userId"));
        command.putParam("groupId", uiCommand.getParam("groupId"));
        command.putParam("pushToStack", "false");
        DXMapApi.getInstance().pushMapState("MapStateSharePositionPage", command);
        AppMethodBeat.o(38112);
    }

    /**
     * Dispatches on the command's method name; names not matched here go to the base class.
     */
    @Override
    public void runCommand2(BridgeCommand command) {
        AppMethodBeat.i(38086);
        hglog.d("runCommand:" + command);
        // onShow runs before dispatch, so a drawn route is removed even for commands that then do
        // nothing, such as toOutdoorMap, toIndoorMap and changeUserTrackingMode, which are
        // consumed without reaching the base class.
        onShow();
        if (command.method.equals("openMainPoiPage")) {
            openMainPoi(command);
        } else if (command.method.equals("openSearchPage")) {
            openSearchPage(command);
        } else if (command.method.equals("openVoiceSearch")) {
            openVoiceSearch(command);
        } else if (command.method.equals("openCreateShareGroup")) {
            openCreateShareGroup(command);
        } else if (command.method.equals("EmergencyRoute")) {
            openEmergency(command);
        } else if (command.method.equals("EmergencyAlarm")) {
            openEmergency(command);
        } else if (command.method.equals("EmergencyExit")) {
            openEmergency(command);
        } else if (command.method.equals("ParkSearchReserve")) {
            // Both parking methods open the same ParkSearchReserve state with the command as
            // given.
            MapState searchState = DXMapApi.getInstance().pushMapState("ParkSearchReserve", command);
        } else if (command.method.equals("bookingParkingSpace")) {
            MapState searchState = DXMapApi.getInstance().pushMapState("ParkSearchReserve", command);
        } else if (command.method.equals("toOutdoorMap") || command.method.equals("toIndoorMap")) {

        } else if (command.method.equals("showRoute")) {
            showRoute(command);
        } else if (command.method.equals("showPoiById")) {
            // showPoiById does not look at the requested id; showDefaultPoi always shows its
            // preset POI.
            showDefaultPoi(command);
        } else if (command.method.equals("showPois")) {
            showPois(command);
        } else if (command.method.equals("showErrorMessage")) {
            showErrorMessage(command);
        } else if (command.method.equals("showPoiDetail")) {
            showPoiDetail(command);
        } else if (command.method.equals("changeUserTrackingMode")) {

        } else if (command.method.equals("openBuildList")) {
            openBuildList(command);
        } else if (command.method.equals("mapInitFinished")) {
            Log.d("MapStateScan", "mapInitFinished");
            // Once the map page reports it is ready, the loading window is dismissed and the top
            // controls are shown.
            EvvaVio.getInstance().dismissGifWindow();
            MapViewController.getInstance().setTopControllerVisible(true);
        } else if (command.method.equals("mapInitFailed")) {
            String msg = (String) command.getParam("msg");
            // Init failure and webview timeout are reported through EvvaVio with codes 110 and
            // 120; the timeout uses a fixed message instead of one from the command.
            EvvaVio.getInstance().notifyMapInitFailed(110, msg);
        } else if (command.method.equals("onWebviewTimeOut")) {
            EvvaVio.getInstance().notifyMapViewTimeOut(120, "内存不足，请清理内存后再再次打开地图");
        } else if (command.method.equals("goBack")) {
            Object forceObj = command.getParam("forceGoBack");
            // forceGoBack defaults to false when absent and must be a Boolean when present. The
            // map only closes once the user confirms the dialog.
            boolean forceGoBack = forceObj == null ? false : ((Boolean) forceObj).booleanValue();
            NavModeDialog dialog = new NavModeDialog(MapViewController.getInstance().activity, "确定退出地图？", "确定", "取消", new GoBackDialogListener(this, forceGoBack));
            dialog.show();
        } else {
            super.runCommand2(command);
        }
        AppMethodBeat.o(38086);
    }
}
