/*
 * Turns a tapped POI shortcut into a BridgeCommand and runs it through DXMapApi. The shortcut's
 * funcName becomes the method, and its areal type, name, keyword, saveStack flag, POI ids and data
 * type are copied in as parameters.
 */
package com.evvavio.views.ui;

import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.evvavio.views.component.DXPoiShortcutView;
import com.branoro.agent.trace.core.AppMethodBeat;

class PoiShortcutListener implements DXPoiShortcutView.ShortcutListener {

    final AMapBrowseViewController browseController;

    PoiShortcutListener(AMapBrowseViewController browseController) {
        this.browseController = browseController;
    }

    @Override
    public void onShortcutClick(InOutDoorConfig.Shortcut shortcut) {
        AppMethodBeat.i(46523);
        // Fast repeat taps are dropped, with the trace marker closed before returning.
        if (UiUtils.isFastClick()) {
            AppMethodBeat.o(46523);
            return;
        }

        BridgeCommand command = new BridgeCommand();

        // The action is taken from the shortcut data itself, so what a shortcut opens is
        // configured in InOutDoorConfig.Shortcut, not decided here.
        command.method = shortcut.funcName;
        command.putParam("arealType", shortcut.arealType);
        command.putParam("name", shortcut.name);
        command.putParam("keyword", shortcut.keyword);
        command.putParam("saveStack", shortcut.saveStack);
        command.putParam("poiIds", shortcut.poiIds);
        command.putParam("dataType", shortcut.dataType);

        DXMapApi.getInstance().runCommand(command);
        AppMethodBeat.o(46523);
    }
}
