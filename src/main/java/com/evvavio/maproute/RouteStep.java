/*
 * Base class for one step of a route: it holds the step's trip mode, route node, state flags and
 * the shared map controller, and provides empty lifecycle hooks that subclasses override.
 * buildRouteParams turns the route's start and end points into a bridge command for a map view,
 * using an ID or coordinates for each end, and onLocation forwards each fix to the map controller.
 */
package com.evvavio.maproute;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.InOutDoorConfig.BoundingBox;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.evvavio.overlay.RouteModels.BaseRouteNode;
import com.evvavio.overlay.RouteModels.RouteEndpoint;
import com.branoro.agent.trace.core.AppMethodBeat;

public class RouteStep {
    public TripMode tripMode;
    public boolean started;
    /**
     * Defaults to 3 and is sent as the routeState parameter by every step that builds view
     * parameters.
     */
    public int routeState;
    /**
     * -1 by default.
     */
    public int stepIndex;
    /**
     * Null until assigned; subclass start methods check for null, but buildRouteParams and the
     * subclass onLocation methods dereference it.
     */
    public BaseRouteNode route;
    public MapViewController mapController;
    /**
     * Subclass stop methods set it; RouteStepManager.isFinished reports it for the active step.
     */
    public boolean finished;
    private RouteListener listener;

    public RouteStep() {
        AppMethodBeat.i(35143);
        started = false;
        routeState = 3;
        stepIndex = -1;
        route = null;
        // Taken once at construction; subclasses push and pop views through this reference.
        mapController = MapViewController.getInstance();
        finished = false;
        listener = null;
        AppMethodBeat.o(35143);
    }

    public void resume() {

    }
    public void pause() {

    }
    public void start() {

    }
    public void stop() {

    }
    public void release() {

    }
    public void cleanup() {

    }
    public void showRoute() {

    }
    public void hideRoute() {

    }

    /**
     * Null means the step has no bounds; RouteStepManager.zoomToRoute skips such steps.
     */
    public BoundingBox getBounds() {
        return null;
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    /**
     * 构建路线请求参数
     * @param prefix funcName 前缀
     * @return 请求参数
     */
    protected BridgeCommand buildRouteParams(String prefix) {
        AppMethodBeat.i(35144);
        MapViewController controller = MapViewController.getInstance();
        BridgeCommand requestParams  = new BridgeCommand();
        // The building ID comes from the global in/out-door config, not from the route.
        requestParams.putParam("bdid", InOutDoorConfig.getInstance().buildingId);
        requestParams.putParam("routeState", routeState);
        RouteEndpoint startPoint = route.startPoint;
        RouteEndpoint endPoint = route.endPoint;
        String funcName = prefix;
        // A start without a bdid is sent as longitude, latitude and floor ID; a start with one is
        // sent as startId only.
        if (startPoint.bdid == null || startPoint.bdid.length() == 0) {
            funcName += "Pos";
            requestParams.putParam("startLon", startPoint.location.getLongitude());
            requestParams.putParam("startLat", startPoint.location.getLatitude());
            requestParams.putParam("startFloorId", startPoint.floorId);
        } else {
            funcName += "Id";
            requestParams.putParam("startId", startPoint.bdid);
        }

        funcName += "With";

        // Same choice for the end. Example with prefix "": start without bdid and end with bdid
        // gives funcName "PosWithId".
        if (endPoint.bdid == null || endPoint.bdid.length() == 0) {
            funcName += "Pos";
            requestParams.putParam("targetLon", endPoint.location.getLongitude());
            requestParams.putParam("targetLat", endPoint.location.getLatitude());
            requestParams.putParam("targetFloorId", endPoint.floorId);
        } else {
            funcName += "Id";
            requestParams.putParam("targetId", endPoint.bdid);
        }
        requestParams.putParam("funcName", funcName);
        // Controller fields are added only when non-null, so the view sees them absent rather than
        // null.
        if (controller.startPosMode != null) {
            requestParams.putParam("startPosMode", controller.startPosMode);
        }
        if (controller.startName != null) {
            requestParams.putParam("startName", controller.startName);
        }
        if (controller.targetPosMode != null) {
            requestParams.putParam("targetPosMode", controller.targetPosMode);
        }
        if (controller.targetName != null) {
            requestParams.putParam("targetName", controller.targetName);
        }
        if (controller.targetAddress != null) {
            requestParams.putParam("targetAddress", controller.targetAddress);
        }
        AppMethodBeat.o(35144);
        return requestParams;
    }

    public void onLocation(DXLocationResult location) {
        AppMethodBeat.i(35145);
        MapViewController.getInstance().onLocationUpdate(location);
        AppMethodBeat.o(35145);
    }
}
