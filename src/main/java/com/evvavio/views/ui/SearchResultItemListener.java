/*
 * Handles the three actions on a POI search result row. Selecting highlights the result's marker,
 * fits the map view to the result's building and floor, and widens the view so the result sits at
 * its centre. Navigate and detail each build a BridgeCommand describing the target, run it through
 * DXMapApi and record the result as the selected marker. Navigate also reports the building to
 * CallbackRegistry. Navigate and detail ignore fast repeated clicks; selection does not.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.CallbackRegistry;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.api.DXMapApi;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXSearchResultListView;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchResultItemListener implements DXSearchResultListView.ResultClickListener {

    final AMapShowPoisViewController controller;

    SearchResultItemListener(AMapShowPoisViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelect(PoiSearcher.SearchResult result) {
        AppMethodBeat.i(47389);
        hglog.d(result.buildingId, result.floorId, result.poiId, result.address, result.detail, result.location.longitude, result.location.latitude, result.name, result.type, result.tag);
        //选中marker
        if (result.tag != null) {
            // tag holds the scene object drawn for this result; selectOnly leaves it as the only
            // selected object in the POI layer.
            DXSceneObject object = (DXSceneObject) result.tag;
            SceneHelpers.selector.selectOnly(controller.poiLayer, object);
        }
        String buildingId = result.buildingId;
        String floorId = result.floorId;
        // buildRoute may return null, and the view moves only when a box comes back and isValid
        // confirms it.
        InOutDoorConfig.BoundingBox bbox = controller.mapFragment.buildRoute("搜索结果", buildingId, floorId);
        if (bbox != null && bbox.isValid()) {
            //以选中点为中心扩展显示范围
            InOutDoorConfig.BoundingBox newBox = new InOutDoorConfig.BoundingBox();
            newBox.extend(bbox);
            newBox.extend(result.location.longitude * 2 - bbox.minCorner.longitude, result.location.latitude * 2 - bbox.minCorner.latitude);
            newBox.extend(result.location.longitude * 2 - bbox.maxCorner.longitude, result.location.latitude * 2 - bbox.maxCorner.latitude);
            controller.mapFragment.onRouteUpdate(newBox, buildingId, floorId);
        }
        // postInvalidate schedules a redraw of the list and may be called from outside the UI
        // thread.
        controller.resultListView.postInvalidate();
        AppMethodBeat.o(47389);
    }

    @Override
    public void onNavigate(PoiSearcher.SearchResult result) {
        AppMethodBeat.i(47390);
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(47390);
            return;
        }
        BridgeCommand command = new BridgeCommand();
        // takeToThere starts from the user's own position, leaves endPosMode empty and describes
        // the target by building, floor, coordinates, name, address and POI type.
        command.method = "takeToThere";
        command.putParam("startPosMode", "myPosition");
        command.putParam("endPosMode", "");
        command.putParam("targetBDID", result.buildingId);
        command.putParam("targetFloorId", result.floorId);
        command.putParam("targetLon", result.location.longitude);
        command.putParam("targetLat", result.location.latitude);
        command.putParam("targetName", result.name);
        command.putParam("targetAddress", result.address);
        command.putParam("targetPoiType", result.type);
        DXMapApi.getInstance().runCommand(command);
        // true records a navigation selection, whereas onDetail passes false.
        AMapShowPoisViewController.saveSelectedMarker(result, true);
        // The building is reported and saved only when hgutils.isEmpty finds a building id, so
        // results without one skip both calls.
        if (!hgutils.isEmpty(result.buildingId)) {
            CallbackRegistry.notifyBuildingSelected(result.buildingId);
            CallbackRegistry.saveLastBuilding(result.buildingId);
        }
        AppMethodBeat.o(47390);
    }

    @Override
    public void onDetail(PoiSearcher.SearchResult result) {
        AppMethodBeat.i(47391);
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(47391);
            return;
        }
        BridgeCommand command = new BridgeCommand();
        // showPoiDetail carries the same target fields as takeToThere, plus the keys distance,
        // poiId, lable and detailed.
        command.method = "showPoiDetail";
        command.putParam("startPosMode", "myPosition");
        command.putParam("endPosMode", "");
        command.putParam("targetBDID", result.buildingId);
        command.putParam("targetFloorId", result.floorId);
        command.putParam("targetLon", result.location.longitude);
        command.putParam("targetLat", result.location.latitude);
        command.putParam("targetName", result.name);
        command.putParam("targetAddress", result.address);
        command.putParam("targetPoiType", result.type);
        command.putParam("distance", result.getDistanceText());
        command.putParam("poiId", result.poiId);
        command.putParam("lable", result.label);
        command.putParam("detailed", result.detail);
        DXMapApi.getInstance().runCommand(command);
        // Recorded with false, and unlike onNavigate this path makes no CallbackRegistry calls.
        AMapShowPoisViewController.saveSelectedMarker(result, false);
        AppMethodBeat.o(47391);
    }
}
