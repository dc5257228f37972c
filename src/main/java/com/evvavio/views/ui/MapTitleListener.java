/*
 * Title callback that hides the "Poi详情" tag and moves the map state to the controller's target
 * position, floor, building and zoom. It then shows the tag again and calls onMapTilt.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

class MapTitleListener implements DXMapViewFragment.TextCallback {
    final AMapPoiDetailViewController controller;

    MapTitleListener(AMapPoiDetailViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelect(String title) {
        AppMethodBeat.i(46782);
        hglog.d(title);
        this.controller.mapFragment.onTagVisibility("Poi详情", false);
        // The fields set below come from the controller's target; accuracy and heading are reset
        // to zero.
        DXMapViewFragment.MapState state = this.controller.mapFragment.createState(true);
        state.longitude = this.controller.targetLon;
        state.latitude = this.controller.targetLat;
        state.accuracy = 0.0D;
        state.heading = 0.0D;
        state.floorId = this.controller.targetFloorId;
        state.bdid = this.controller.targetBdid;
        state.zoomLevel = this.controller.zoomLevel;
        this.controller.mapFragment.onTagVisibility("Poi详情", true);
        this.controller.mapFragment.onMapTilt();
        AppMethodBeat.o(46782);
    }
}
