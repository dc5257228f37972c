/*
 * Routes the search bar's three actions. Back sends "goBack". Search opens the search page for the
 * outdoor or indoor area. Voice first requests the record-audio permissions and leaves starting
 * recognition to VoiceRecognitionPermissionListener. Both commands go through DXMapApi.runCommand.
 */
package com.evvavio.views.ui;

import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.evvavio.api.DXMapApi;
import com.evvavio.permission.PermissionRequest;
import com.evvavio.views.component.DXSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchViewListener implements DXSearchView.SearchViewActionListener {

    final AMapBrowseViewController browseController;

    SearchViewListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onBack() {
        AppMethodBeat.i(46510);
        BridgeCommand command = new BridgeCommand();
        command.method = "goBack";
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(46510);
    }

    @Override
    public void onSearch() {
        AppMethodBeat.i(46513);
        BridgeCommand command = new BridgeCommand();
        command.method = "openSearchPage";
        // "outdoor" is sent only when the map type is outdoor and outdoor search is enabled. For
        // example, an outdoor map with outdoorEnabled false still sends "indoor".
        command.putParam("arealType", (browseController.mMapViewFragment.getMapType() == MapType.DXMapTypeOutdoor && InOutDoorConfig.getInstance().outdoorEnabled ? "outdoor" : "indoor"));
        // The keyword is the prompt text asking the user to enter a destination, not an actual
        // query.
        command.putParam("keyword", "请输入要查询目的地");
        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(46513);
    }

    @Override
    public void onVoice() {
        AppMethodBeat.i(46516);
        // Recognition does not start here. It starts only in the permission callback, which
        // receives this listener so it can reach browseController's voice view.
        PermissionRequest.with(MapViewController.getInstance().activity)
                .permissions(AMapBrowseViewController.recordAudioPermissions)
                .request(new VoiceRecognitionPermissionListener(this));
        AppMethodBeat.o(46516);
    }
}
