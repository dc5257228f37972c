/*
 * Shared factory for scene objects and route overlays, each returned with its object id and name
 * already set. bind must run first: scene nodes receive the bound DXMapViewFragment through
 * setFragment, while overlays are built from the bound DXAMapViewFragment's context and AMap, and
 * both are null until then. Each overlay method casts the generic route step to the subtype
 * holding the path it draws, so the caller must pass the matching kind of node. Created objects
 * are not attached to any parent; the caller adds them.
 */
package com.evvavio.marker;

import android.content.Context;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.scene.DXSceneNode;
import com.evvavio.overlay.NaviRouteOverlay;
import com.evvavio.overlay.RouteModels;
import com.evvavio.overlay.RouteNavigationOverlay;
import com.evvavio.overlay.SubwayOverlay;
import com.evvavio.overlay.WalkRouteOverlay;
import com.evvavio.overlay.WalkRouteOverlay2;
import com.evvavio.views.DXAMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 地图场景对象工厂
 */
public class SceneFactory {
    /**
     * Created on the first getInstance call; every later caller shares it and whatever fragments
     * were last bound.
     */
    static private SceneFactory instance = null;

    static public SceneFactory getInstance() {
        AppMethodBeat.i(40255);
        if (instance == null) {
            instance = new SceneFactory();
        }
        AppMethodBeat.o(40255);
        return instance;
    }

    protected Context context = null;
    protected DXMapViewFragment mapFragment = null;
    protected DXAMapViewFragment amapFragment = null;

    /**
     * The marker receives the fragment from the latest bind, which is null before any bind;
     * newLabelScene and newPolylineScene do the same.
     */
    public IndoorSceneMarker newMarkerScene(String id, String name) {
        AppMethodBeat.i(40257);
        IndoorSceneMarker node = new IndoorSceneMarker();
        node.setObjectId(id);
        node.setName(name);
        node.setFragment(mapFragment);
        AppMethodBeat.o(40257);
        return node;
    }

    public IndoorMarker newLabelScene(String id, String name) {
        AppMethodBeat.i(40258);
        IndoorMarker node = new IndoorMarker();
        node.setObjectId(id);
        node.setName(name);
        node.setFragment(mapFragment);
        AppMethodBeat.o(40258);
        return node;
    }

    public PolylineScene newPolylineScene(String id, String name) {
        AppMethodBeat.i(40259);
        PolylineScene node = new PolylineScene();
        node.setObjectId(id);
        node.setName(name);
        node.setFragment(mapFragment);
        AppMethodBeat.o(40259);
        return node;
    }

    /**
     * Replaces both fragments for later factory calls; objects already created keep the fragment
     * they were given.
     */
    public void bind(DXMapViewFragment fragment, DXAMapViewFragment amapFragment) {
        this.mapFragment = fragment;
        this.amapFragment = amapFragment;
    }

    /**
     * 新建一个节点组对象
     */
    public DXSceneNode newNodeGroup(String id, String name) {
        // Used by LayerUtils.getOrCreateLayer to make empty named layers.
        AppMethodBeat.i(40256);
        DXSceneNode node = new DXSceneNode();
        node.setObjectId(id);
        node.setName(name);
        node.setFragment(mapFragment);
        AppMethodBeat.o(40256);
        return node;
    }

    public WalkRouteOverlay2 newRouteLineOverlay(String id, String name, RouteModels.BaseRouteNode routeStep) {
        AppMethodBeat.i(40267);
        // Start and end positions come from the step's endpoint locations; the icon types come
        // from label for the start and code for the end.
        DXLatLng startPoint = routeStep.startPoint.location;
        DXLatLng endPoint = routeStep.endPoint.location;
        // Throws ClassCastException unless the step is an OutdoorRouteNode, whose walk path is
        // drawn.
        WalkRouteOverlay2 node = new WalkRouteOverlay2(amapFragment.getContext(), amapFragment.getAMap(),
                null, ((RouteModels.OutdoorRouteNode) routeStep).walkPath,
                startPoint, endPoint);
        node.setObjectId(id);
        node.setName(name);
        node.setStartIconType(routeStep.label);
        node.setEndIconType(routeStep.code);
        // 20 dp converted to pixels with UiUtils.dpToPx.
        node.setWidth((float) UiUtils.dpToPx(20));
        node.setMarkersVisible(true);
        AppMethodBeat.o(40267);
        return node;
    }

    public RouteNavigationOverlay newBubbleOverlay(String id, String name, RouteModels.BaseRouteNode routeStep) {
        AppMethodBeat.i(40270);
        DXLatLng startPoint = routeStep.startPoint.location;
        DXLatLng endPoint = routeStep.endPoint.location;
        // Requires a ResultRouteNode; its result is drawn with a narrower 13 dp line.
        RouteNavigationOverlay node = new RouteNavigationOverlay(amapFragment.getContext(), amapFragment.getAMap(),
                ((RouteModels.ResultRouteNode) routeStep).result,
                startPoint, endPoint);
        node.setObjectId(id);
        node.setName(name);
        node.setMarkersVisible(true);
        node.setStartIconType(routeStep.label);
        node.setEndIconType(routeStep.code);
        node.setWidth((float) UiUtils.dpToPx(13));
        AppMethodBeat.o(40270);
        return node;
    }

    public SubwayOverlay newRouteArrowOverlay(String id, String name, RouteModels.BaseRouteNode routeStep) {
        AppMethodBeat.i(40273);
        DXLatLng startPoint = routeStep.startPoint.location;
        DXLatLng endPoint = routeStep.endPoint.location;
        // Same inputs as newBubbleOverlay, also requiring a ResultRouteNode, but built as a
        // SubwayOverlay.
        SubwayOverlay node = new SubwayOverlay(amapFragment.getContext(), amapFragment.getAMap(),
                ((RouteModels.ResultRouteNode) routeStep).result, startPoint, endPoint);
        node.setObjectId(id);
        node.setName(name);
        node.setMarkersVisible(true);
        node.setStartIconType(routeStep.label);
        node.setEndIconType(routeStep.code);
        node.setWidth((float) UiUtils.dpToPx(13));
        AppMethodBeat.o(40273);
        return node;
    }

    public NaviRouteOverlay newPointOverlay(String id, String name, RouteModels.AmapRouteNode routeNode) {
        AppMethodBeat.i(40260);
        // Takes the navigation path straight from an AmapRouteNode, so no cast is needed; width
        // and marker visibility are left to the overlay.
        NaviRouteOverlay node = new NaviRouteOverlay(amapFragment.getContext(),
                amapFragment.getAMap(), routeNode.naviPath);
        node.setObjectId(id);
        node.setName(name);
        AppMethodBeat.o(40260);
        return node;
    }

    public WalkRouteOverlay newWalkRouteOverlay(String id, String name, RouteModels.BaseRouteNode routeStep) {
        AppMethodBeat.i(40262);
        // The cast fails unless the step is an IndoorRouteNode.
        RouteModels.IndoorRouteNode indoorRouteStep = (RouteModels.IndoorRouteNode) routeStep;
        hglog.d("routeStep=%s, mWalkPath=%s", routeStep, indoorRouteStep.indoorPath);
        // Unlike the other overlays, this one gets the whole start and end point objects rather
        // than their locations, plus the step's level.
        WalkRouteOverlay node = new WalkRouteOverlay(amapFragment.getContext(), amapFragment.getAMap(),
                null, indoorRouteStep.indoorPath,
                routeStep.startPoint, routeStep.endPoint, routeStep.level);
        node.setObjectId(id);
        node.setName(name);
        node.setWidth((float) UiUtils.dpToPx(20));
        // Start and end markers stay hidden for indoor segments.
        node.setMarkersVisible(false);
        AppMethodBeat.o(40262);
        return node;
    }

}
