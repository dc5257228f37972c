/*
 * Turns search-bar actions into BridgeCommands run by DXMapApi: back sends "goBack", while voice
 * and search both send the same "openSearchPage" command.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;

class PoiSearchCallback implements DXSearchView.SearchViewActionListener {
    final AMapPoiExtraViewController controller;

    PoiSearchCallback(AMapPoiExtraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onBack() {
        AppMethodBeat.i(46847);
        BridgeCommand bc = new BridgeCommand();
        bc.method = "goBack";
        DXMapApi.getInstance().runCommand(bc);
        AppMethodBeat.o(46847);
    }

    @Override
    public void onVoice() {
        AppMethodBeat.i(46852);
        BridgeCommand bc = new BridgeCommand();
        bc.method = "openSearchPage";
        // arealType is "outdoor" only when the map is outdoor and outdoor is enabled in
        // InOutDoorConfig; an indoor map, or a disabled outdoor setting, gives "indoor".
        bc.putParam("arealType", controller.mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled ? "outdoor" : "indoor");
        // The keyword is fixed placeholder text, "请输入要查询目的地" (enter the destination to search).
        bc.putParam("keyword", "请输入要查询目的地");
        DXMapApi.getInstance().runCommand(bc);
        AppMethodBeat.o(46852);
    }

    @Override
    public void onSearch() {
        AppMethodBeat.i(46850);
        BridgeCommand bc = new BridgeCommand();
        bc.method = "openSearchPage";
        // These are the same parameters as in onVoice, so both actions open an identical search
        // page.
        bc.putParam("arealType", controller.mapFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled ? "outdoor" : "indoor");
        bc.putParam("keyword", "请输入要查询目的地");
        DXMapApi.getInstance().runCommand(bc);
        AppMethodBeat.o(46850);
    }
}
