/*
 * Member-list callbacks for the share-position view. Selecting a member centres the map on them at
 * zoom 14 with user tracking off and redraws the list. Navigating sends a takeToThere bridge
 * command from the user's own position to the member and then makes the same camera move. The
 * detail callback only checks for a fast click and does nothing more.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXSharePositionMemberListView;
import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionMemberListener implements DXSharePositionMemberListView.MemberListener {
    final DXSharePositionViewController controller;

    SharePositionMemberListener(DXSharePositionViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPointSelected(PoiSearcher.SearchResult searchResult) {
        AppMethodBeat.i(47984);
        controller.mapFragment.moveCameraWithMode(searchResult.location.longitude, searchResult.location.latitude, searchResult.buildingId, searchResult.floorId, 14.0, UserTrackingMode.DXUserTrackingModeNone);
        controller.memberListView.postInvalidate();
        AppMethodBeat.o(47984);
    }

    @Override
    public void onPointNavigate(PoiSearcher.SearchResult searchResult) {
        AppMethodBeat.i(47985);
        // Unlike selection, navigation is debounced with UiUtils.isFastClick.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(47985);
            return;
        }
        BridgeCommand takeToThere = new BridgeCommand();
        takeToThere.method = "takeToThere";
        // startPosMode myPosition, an empty endPosMode and the target fields describe the trip; no
        // start coordinates are sent.
        takeToThere.putParam("startPosMode", "myPosition");
        takeToThere.putParam("endPosMode", "");
        takeToThere.putParam("targetBDID", searchResult.buildingId);
        takeToThere.putParam("targetFloorId", searchResult.floorId);
        takeToThere.putParam("targetLon", searchResult.location.longitude);
        takeToThere.putParam("targetLat", searchResult.location.latitude);
        takeToThere.putParam("targetName", searchResult.name);
        // address carries the member's user id, as set when SharePositionLogListener builds each
        // result.
        takeToThere.putParam("targetAddress", searchResult.address);
        takeToThere.putParam("targetPoiType", searchResult.type);
        DXMapApi.getInstance().runCommand(takeToThere);
        // The camera moves after the command is run, and it goes to the member, not to the own
        // position.
        controller.mapFragment.moveCameraWithMode(searchResult.location.longitude, searchResult.location.latitude, searchResult.buildingId, searchResult.floorId, 14.0, UserTrackingMode.DXUserTrackingModeNone);
        AppMethodBeat.o(47985);
    }

    @Override
    public void onPointDetail(PoiSearcher.SearchResult searchResult) {
        AppMethodBeat.i(47986);
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(47986);
            return;
        }
        AppMethodBeat.o(47986);
    }
}
