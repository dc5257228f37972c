/*
 * Route-list listener for the emergency view that acts on two callbacks and leaves the rest empty.
 * A route click builds a startNavigation bridge command, stores controller.routeResponse as text
 * under the mEmergencyRouteData config key, applies the command and pushes MapStateNavi with it.
 * onStartNavigation builds the same command but carries routeResponse inside it as routeData, then
 * pushes MapStateSimulateNavi without the command. Both read the start from the NavigateSDK
 * location at tap time and drop fast repeat clicks.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXRouteTransitListView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Starts navigation along the computed escape route, always from the current location to
 * controller.escapeEnd.
 */
class EmergencyRouteTransitListener implements DXRouteTransitListView.TransitListener {
    final EmergencyViewController controller;

    EmergencyRouteTransitListener(EmergencyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onListClosed() {
    }

    @Override
    public void onRoutesChanged(List<DXRouteTransitListView.RouteInfo> routeInfoList, int currentRouteIndex) {
    }

    @Override
    public void onRouteSelected(DXRouteTransitListView.RouteInfo routeInfo, int routeIndex) {
    }

    @Override
    public void onRouteIndexChanged(int routeIndex) {
    }

    /**
     * routeInfo is unused; the target comes only from controller.escapeEnd, whichever route row
     * was clicked.
     */
    @Override
    public void onRouteClicked(DXRouteTransitListView.RouteInfo routeInfo) {
        AppMethodBeat.i(48153);
        hglog.callers();
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(48153);
            return;
        }
        try {
            NavigateSDK.LocationResult currentLocation = NavigateSDK.getInstance().getLocationResult();
            String startBDId = currentLocation.buildingId;
            String startFloorId = currentLocation.floorId;
            double startX = currentLocation.longitude;
            double startY = currentLocation.latitude;
            BridgeCommand cmd = BridgeCommand.ofMethod("startNavigation");
            // routeState is fixed at 3 on both navigation paths in this class.
            cmd.putParam("routeState", 3);
            cmd.putParam("startBDID", startBDId);
            cmd.putParam("startLon", startX);
            cmd.putParam("startLat", startY);
            cmd.putParam("startFloorId", startFloorId);
            cmd.putParam("startName", "当前位置");
            cmd.putParam("startAddress", "");
            cmd.putParam("startPoiType", "indoor");
            cmd.putParam("startPosMode", "");
            cmd.putParam("targetBDID", controller.escapeEnd.getString("buildingId"));
            // escapeEnd's x is sent as targetLon and its y as targetLat, matching startLon and
            // startLat taken from longitude and latitude above.
            cmd.putParam("targetLon", controller.escapeEnd.getDouble("x"));
            cmd.putParam("targetLat", controller.escapeEnd.getDouble("y"));
            cmd.putParam("targetFloorId", controller.escapeEnd.optString("floorId"));
            cmd.putParam("targetName", "逃生目的地");
            cmd.putParam("targetAddress", "");
            cmd.putParam("targetPoiType", "indoor");
            cmd.putParam("targetPosMode", "");

            // Here the route is stored as a string config value before the command is applied,
            // whereas onStartNavigation sends the routeResponse object itself as the routeData
            // parameter.
            NavigateSDK.getInstance().setConfig("mEmergencyRouteData", controller.routeResponse.toString());

            hglog.d(cmd);
            MapViewController.getInstance().applyRouteCommand(cmd);
            // MapStateNavi receives the command itself, unlike the simulated state pushed in
            // onStartNavigation.
            DXMapApi.getInstance().pushMapState("MapStateNavi", cmd);
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(48153);
    }

    /**
     * Same start and target as onRouteClicked, but the route travels inside the command and no
     * mEmergencyRouteData config is written.
     */
    @Override
    public void onStartNavigation(DXRouteTransitListView.RouteInfo routeInfo) {
        AppMethodBeat.i(48154);
        hglog.callers();
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(48154);
            return;
        }
        try {
            BridgeCommand cmd = BridgeCommand.ofMethod("startNavigation");
            cmd.putParam("routeState", 3);
            NavigateSDK.LocationResult currentLocation = NavigateSDK.getInstance().getLocationResult();
            cmd.putParam("startBDID", currentLocation.buildingId);
            cmd.putParam("startLon", currentLocation.longitude);
            cmd.putParam("startLat", currentLocation.latitude);
            cmd.putParam("startFloorId", currentLocation.floorId);
            cmd.putParam("startName", "当前位置");
            cmd.putParam("startAddress", "");
            cmd.putParam("startPoiType", "indoor");
            cmd.putParam("startPosMode", "");
            cmd.putParam("targetBDID", controller.escapeEnd.getString("buildingId"));
            cmd.putParam("targetLon", controller.escapeEnd.getDouble("x"));
            cmd.putParam("targetLat", controller.escapeEnd.getDouble("y"));
            cmd.putParam("targetFloorId", controller.escapeEnd.optString("floorId"));
            cmd.putParam("targetName", "逃生目的地");
            cmd.putParam("targetAddress", "");
            cmd.putParam("targetPoiType", "indoor");
            cmd.putParam("targetPosMode", "");
            cmd.putParam("routeData", controller.routeResponse);
            hglog.d(cmd);
            MapViewController.getInstance().applyRouteCommand(cmd);
            // pushMapState gets no command here; the route reached the map through
            // applyRouteCommand on the line before.
            DXMapApi.getInstance().pushMapState("MapStateSimulateNavi");
        } catch (Throwable e) {
            hglog.d(e);
        }
        AppMethodBeat.o(48154);
    }

    @Override
    public void onNavigationEnabled(boolean enabled) {

    }
}
