/*
 * Handles the POI list's search bar actions. Back and search each build a bridge command and run
 * it through DXMapApi.runCommand. The voice button requests the show-POIs controller's audio
 * permissions and passes the result to a VoicePermissionListener, which reaches the controller
 * through this listener.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXMapApi;
import com.evvavio.permission.PermissionRequest;
import com.evvavio.views.component.DXSearchView;

class PoisSearchViewListener implements DXSearchView.SearchViewActionListener{

    final AMapShowPoisViewController showPoisController;

    PoisSearchViewListener(AMapShowPoisViewController showPoisController) {
        this.showPoisController = showPoisController;
    }

    @Override
    public void onBack() {
        BridgeCommand command = new BridgeCommand();
        command.method = "goBack";
        DXMapApi.getInstance().runCommand(command);
    }

    @Override
    public void onSearch() {
        BridgeCommand command = new BridgeCommand();
        command.method = "openSearchPage";
        // The value is "outdoor" only when the fragment shows DXMapTypeOutdoor and outdoorEnabled
        // is set in InOutDoorConfig. Otherwise it is "indoor"; for example, an outdoor map with
        // outdoor disabled still opens the search as "indoor".
        command.putParam("arealType", showPoisController.mapFragment.getMapType() == MapType.DXMapTypeOutdoor &&
                InOutDoorConfig.getInstance().outdoorEnabled ? "outdoor" : "indoor");
        command.putParam("keyword", "请输入要查询目的地");
        DXMapApi.getInstance().runCommand(command);
    }

    @Override
    public void onVoice() {
        PermissionRequest.with(MapViewController.getInstance().activity).permissions(AMapShowPoisViewController.audioPermissions).request(new VoicePermissionListener(this));
    }
}
