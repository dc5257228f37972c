/*
 * Map overlay for an indoor walking route that hands the route to the map view fragment through
 * bridge commands. The constructor converts both endpoints and builds one "takeToThere" command
 * carrying endpoint coordinates, floors, names, routeState and the path's JSON; onAdded sends it
 * and onRemoved sends a "removeRoute" command, each only when the fragment's mapTag matches the
 * command's bdid. Private helpers build a textured PolylineOptions and append step points and
 * lines to it, so buildPolyline must run before them.
 */
package com.evvavio.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.scene.DXSceneObject;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.DirectionMode;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.maproute.path.DXIndoorWalkPath;
import com.evvavio.maproute.path.DXIndoorWalkStep;
import com.evvavio.utlis.MapUtils;
import com.evvavio.views.DXDualMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteOverlay extends DXRouteOverlay {
    private PolylineOptions polylineOptions;
    private BitmapDescriptor arrowIcon = null;
    public RouteCallback routePlan = null;
    private int stateIndex = 0;
    private BridgeCommand mapCommand = null;
    private DXIndoorWalkPath walkPath;
    private List<WalkStepMarker> strategies;
    private boolean routeDrawn = false;

    public WalkRouteOverlay(Context paramContext, AMap paramAMap, RouteCallback callback, DXIndoorWalkPath paramDXRouteInfo, RouteModels.RouteEndpoint startPoint, RouteModels.RouteEndpoint endPoint, int routeState) {
        super(paramContext);
        AppMethodBeat.i(38905);
        this.priority = DXSceneObject.INITIAL_ID;
        this.context = paramContext;
        this.map = paramAMap;
        this.walkPath = paramDXRouteInfo;
        routePlan = callback;
        // Both endpoints must have a non-null location, since it is read here and again for the
        // command's coordinates.
        this.startPoint = MapUtils.toLatLng(startPoint.location);
        this.endPoint = MapUtils.toLatLng(endPoint.location);

        strategies = new ArrayList<>();

        BridgeCommand command = BridgeCommand.ofMethod("takeToThere");
        command.putParam("funcName", "showRoutePosWithPos");
        // "bdid" holds the path's start name and "level" its end name; onAdded, onRemoved and
        // getBdid all rely on the same start name.
        command.putParam("bdid", this.walkPath.getStartName());
        command.putParam("level", this.walkPath.getEndName());
        command.putParam("routeState", routeState);
        command.putParam("startLon", startPoint.location.getLongitude());
        command.putParam("startLat", startPoint.location.getLatitude());
        command.putParam("startFloorId", startPoint.floorId);
        command.putParam("startName", startPoint.name);
        command.putParam("targetLon", endPoint.location.getLongitude());
        command.putParam("targetLat", endPoint.location.getLatitude());
        command.putParam("targetFloorId", endPoint.floorId);
        command.putParam("targetName", endPoint.name);
        command.putParam("routeData", walkPath.json);

        mapCommand = command;
        hglog.d(mapCommand);

        AppMethodBeat.o(38905);
    }

    /**
     * Takes the last entry of the step's points; an empty list throws IndexOutOfBoundsException.
     */
    private DXLatLng getLastPoint(DXIndoorWalkStep paramDXIndoorWalkStep) {
        AppMethodBeat.i(38910);
        DXLatLng localLatLonPoint = (DXLatLng)paramDXIndoorWalkStep.getPoints().get(paramDXIndoorWalkStep.getPoints().size() - 1);
        AppMethodBeat.o(38910);
        return localLatLonPoint;
    }

    /**
     * The icon is created once and reused, while the polyline options are replaced on each call,
     * dropping any points added before.
     */
    private void buildPolyline() {
        AppMethodBeat.i(38918);
        if (arrowIcon == null) {
            arrowIcon = getManIcon();
        }
        this.polylineOptions = null;
        this.polylineOptions = new PolylineOptions();
        this.polylineOptions.color(getBusColor()).width(getWidth());
        BitmapDescriptor descriptor = MapUtils.getTexture("amap_route_color_texture_6_arrow.png");
        this.polylineOptions.setCustomTexture(descriptor);
        AppMethodBeat.o(38918);
    }

    private void addPolyline() {
        AppMethodBeat.i(38919);
        this.addPolyline(this.polylineOptions);
        AppMethodBeat.o(38919);
    }

    /**
     * Returns the path's tips text and touches no bitmap.
     */
    public String recycleBitmaps() {
        AppMethodBeat.i(38906);
        String tips = walkPath.getTips();
        AppMethodBeat.o(38906);
        return tips;
    }

    public String getBdid() {
        AppMethodBeat.i(38907);
        String startName = walkPath.getStartName();
        AppMethodBeat.o(38907);
        return startName;
    }

    @Override
    public void onAdded() {
        AppMethodBeat.i(38908);
        if (mapCommand!=null) {
            // The fragment returned by the controller must be a DXDualMapViewFragment or the cast
            // throws ClassCastException.
            DXDualMapViewFragment fragment = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
            String tag = fragment.mapTag;
            String bdid = mapCommand.getString("bdid", "");
            hglog.d(tag, bdid);
            // Sends only when hgutils.isEqual reports the fragment's tag and the command's bdid
            // equal, so another map keeps its own route.
            if (hgutils.isEqual(tag, bdid)) {
                fragment.onCommand(mapCommand);
            }
        }
        AppMethodBeat.o(38908);
    }

    @Override
    public void onRemoved() {
        AppMethodBeat.i(38909);
        DXDualMapViewFragment fragment = (DXDualMapViewFragment)MapViewController.getInstance().getMapViewFragment();
        BridgeCommand command = BridgeCommand.ofMethod("removeRoute");
        // In the indoor-outdoor-indoor mode the removal carries no bdid, but sending still depends
        // on the tag match below.
        if (MapViewController.getInstance().directionMode!= DirectionMode.DirectionModeIndoorOutdoorIndoor)
            command.putParam("bdid", mapCommand.getString("bdid", ""));
        String tag = fragment.mapTag;
        String bdid = mapCommand.getString("bdid", "");
        hglog.d(tag, bdid);
        if (hgutils.isEqual(tag, bdid))
            fragment.onCommandResult(command);
        AppMethodBeat.o(38909);
    }

    private void drawSegment(LatLonPoint paramLatLonPoint1, LatLonPoint paramLatLonPoint2) {
        AppMethodBeat.i(38912);
        this.addLine(MapUtils.toLatLng(paramLatLonPoint1), MapUtils.toLatLng(paramLatLonPoint2));
        AppMethodBeat.o(38912);
    }

    private DXLatLng getFirstPoint(DXIndoorWalkStep paramDXIndoorWalkStep) {
        AppMethodBeat.i(38911);
        DXLatLng localLatLonPoint = (DXLatLng)paramDXIndoorWalkStep.getPoints().get(0);
        AppMethodBeat.o(38911);
        return localLatLonPoint;
    }

    /**
     * Copies each point into a new DXLatLng with the same latitude and longitude before
     * converting, then appends all of them in step order.
     */
    private void addStepPoints(DXIndoorWalkStep paramDXIndoorWalkStep) {
        AppMethodBeat.i(38915);
        List localList = paramDXIndoorWalkStep.getPoints();
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < localList.size(); i++) {
            localArrayList.add(new DXLatLng(((DXLatLng)localList.get(i)).getLatitude(), ((DXLatLng)localList.get(i)).getLongitude()));
        }
        this.polylineOptions.addAll(MapUtils.toLatLngList(localArrayList));
        AppMethodBeat.o(38915);
    }

    private void addLine(LatLng paramLatLonPoint1, LatLng paramLatLonPoint2) {
        AppMethodBeat.i(38913);
        this.polylineOptions.add(paramLatLonPoint1, paramLatLonPoint2);
        AppMethodBeat.o(38913);
    }

    /**
     * The title joins direction and road name, the marker is centered on the position, and
     * visibility follows markersVisible at call time; arrowIcon stays null until buildPolyline has
     * run.
     */
    private void addStepMarker(DXIndoorWalkStep paramDXIndoorWalkStep, LatLng paramLatLng) {
        AppMethodBeat.i(38916);
        addMarker(new MarkerOptions().position(paramLatLng).title("方向:"+ paramDXIndoorWalkStep.getDirection()+"\n道路:"+paramDXIndoorWalkStep.getRoadName()).snippet(paramDXIndoorWalkStep.getRoadName()).visible(this.markersVisible).anchor(0.5F, 0.5F).icon(this.arrowIcon));
        AppMethodBeat.o(38916);
    }
}
