/*
 * Reacts to a building being chosen in the building list state that ScanMapState.openBuildList
 * pushes. run acts only when retVal is "OK": with no location or no floorId it switches the map to
 * the building by its bdid; otherwise it parses the location and moves the camera onto that point
 * in that building and floor.
 */
package com.evvavio.mapstate;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandCallback;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.overlay.RouteJsonParser;
import com.branoro.agent.trace.core.AppMethodBeat;

class BuildingChangeCallback extends CommandCallback {
    final ScanMapState owner;

    BuildingChangeCallback(ScanMapState owner) {
        this.owner = owner;
    }

    /**
     * Only logs the command here; no map change happens before run.
     */
    @Override
    public void beforeCallback(BridgeCommand command) {
        AppMethodBeat.i(38059);
        hglog.d(command);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            String bdid = command.getString("bdid", "");
        }
        AppMethodBeat.o(38059);
    }

    @Override
    public void run(BridgeCommand command) {
        AppMethodBeat.i(38061);
        hglog.d(command);
        String retVal = (String) command.getParam("retVal");
        if (retVal.equals("OK")) {
            String bdid = command.getString("bdid", "");
            String floorId = command.getString("floorId", "");
            int range = command.getInt("range", 100);
            String location = command.getString("location", "");
            // Both location and floorId are needed to aim the camera; e.g. location "" with
            // floorId "F2" falls back to onTagChanged(bdid), which switches building without a
            // target point.
            if (location.length() <= 0 || floorId.length() <= 0) {
                MapViewController.getInstance().getMapViewFragment().onTagChanged(bdid);
            } else {
                DXLatLng center = RouteJsonParser.parseLatLng(location);
                MapViewController.getInstance().getMapViewFragment().moveCamera(center.getLongitude(), center.getLatitude(),
                        bdid, floorId, 100);
            }
        }
        AppMethodBeat.o(38061);
    }
}
