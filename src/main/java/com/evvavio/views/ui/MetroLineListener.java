/*
 * Reacts to the metro line component. onReady only logs. onLocationPicked moves the map camera to
 * the picked coordinates at zoom 17.0 and moves the selection highlight from the previously
 * selected station to the one looked up in stationMap by id.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.evvavio.views.component.DXMetroLine;
import com.branoro.agent.trace.core.AppMethodBeat;

class MetroLineListener implements DXMetroLine.MetroLineCallback {

    final AMapMetroLineController metroLineController;

    MetroLineListener(AMapMetroLineController metroLineController) {
        this.metroLineController = metroLineController;
    }

    @Override
    public void onReady() {
        AppMethodBeat.i(46635);
        hglog.d();
        AppMethodBeat.o(46635);
    }

    @Override
    public void onLocationPicked(double latitude, double longitude, String stationId) {
        AppMethodBeat.i(46636);
        hglog.d(latitude,longitude,stationId);

        // selectedStation is null before the first pick, so the old highlight is cleared only when
        // one exists.
        if(metroLineController.selectedStation!=null)
            metroLineController.selectedStation.setSelected(false);

        metroLineController.mapFragment.moveCamera(latitude,longitude,"","",17.0);
        // If stationId has no entry in stationMap, selectedStation becomes null and no station
        // stays highlighted, although the camera has already moved.
        metroLineController.selectedStation = metroLineController.stationMap.get(stationId);

        if(metroLineController.selectedStation!=null)
            metroLineController.selectedStation.setSelected(true);
        AppMethodBeat.o(46636);
    }
}
