/*
 * Search bar actions that send bridge commands through DXMapApi. Back sends "goBack", and both
 * search and voice send the same "openSearchPage" command. Its area type is "outdoor" only when
 * the map is outdoor and outdoor is enabled in InOutDoorConfig, and "indoor" otherwise. The
 * keyword parameter is always a fixed prompt string.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchViewListener2 implements DXSearchView.SearchViewActionListener {
    final AMapPoiDetailViewController controller;

    SearchViewListener2(AMapPoiDetailViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onBack() {
        AppMethodBeat.i(46720);
        // A fresh command with no parameters; only the method name is set.
        BridgeCommand cmd = new BridgeCommand();
        cmd.method = "goBack";
        DXMapApi.getInstance().runCommand(cmd);
        AppMethodBeat.o(46720);
    }

    @Override
    public void onSearch() {
        AppMethodBeat.i(46726);
        BridgeCommand cmd = new BridgeCommand();
        cmd.method = "openSearchPage";
        boolean inOutDoor;
        // Both conditions must hold; an outdoor map with outdoor disabled still sends "indoor".
        if (controller.mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled) {
            inOutDoor = true;
        } else {
            inOutDoor = false;
        }
        cmd.putParam("arealType", inOutDoor ? "outdoor" : "indoor");
        cmd.putParam("keyword", "请输入要查询目的地");
        DXMapApi.getInstance().runCommand(cmd);
        AppMethodBeat.o(46726);
    }

    @Override
    public void onVoice() {
        AppMethodBeat.i(46728);
        BridgeCommand cmd = new BridgeCommand();
        cmd.method = "openSearchPage";
        boolean inOutDoor;
        // Voice takes the same path as onSearch and sends an identical command; no voice-specific
        // parameter is added.
        if (controller.mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled) {
            inOutDoor = true;
        } else {
            inOutDoor = false;
        }
        cmd.putParam("arealType", inOutDoor ? "outdoor" : "indoor");
        cmd.putParam("keyword", "请输入要查询目的地");
        DXMapApi.getInstance().runCommand(cmd);
        AppMethodBeat.o(46728);
    }
}
