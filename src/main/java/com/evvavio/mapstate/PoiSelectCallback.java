/*
 * Handles a POI chosen on the main POI page opened by ScanMapState.openMainPoi. When retVal is
 * "OK", a result whose type is 100 opens the metro timeline with the keyword as line; any other
 * result is shown as POIs by the owner.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.evvavio.api.DXMapApi;
import com.branoro.agent.trace.core.AppMethodBeat;

class PoiSelectCallback extends CommandCallback {
    final ScanMapState owner;

    PoiSelectCallback(ScanMapState owner) {
        this.owner = owner;
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(37907);
        String retVal = (String) command.getParam("retVal");
        hglog.d(retVal, command);
        if (retVal.equals("OK")) {
            MetroTimelineState timelineView;
            // When type is present it must be an Integer or the cast throws; a missing type goes
            // to showPois.
            if (command.getParam("type") != null && ((Integer) command.getParam("type")).intValue() == 100) {
                String keyword = (String) command.getParam("keyword");
                BridgeCommand cmd = BridgeCommand.ofMethod("showMetroTimeline");
                cmd.putParam("line", keyword);
                // The direction is a fixed string, and the station name comes from the current
                // in/out-door config.
                cmd.putParam("dir", "东直门");
                cmd.putParam("stationName", InOutDoorConfig.getInstance().name);
                cmd.putParam("pushToStack", Boolean.valueOf(false));
                timelineView = (MetroTimelineState) DXMapApi.getInstance().pushMapState("MapStateMetroTimeline", cmd);
            } else {
                this.owner.showPois(command);
            }
        }
        AppMethodBeat.o(37907);
    }
}
