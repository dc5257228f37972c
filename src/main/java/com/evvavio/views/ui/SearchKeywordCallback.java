/*
 * Text callback that redraws search results on the map. It hides the search result tag, recreates
 * the map state, tilts the map, shows the tag again and then reselects the list's current item.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.branoro.agent.trace.core.AppMethodBeat;

class SearchKeywordCallback implements DXMapViewFragment.TextCallback {

    final AMapShowPoisViewController controller;

    SearchKeywordCallback(AMapShowPoisViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelect(String message) {
        AppMethodBeat.i(47403);
        hglog.d(message);
        // The tag is hidden before createState(true) and shown only after the tilt, so it stays
        // off while the state is rebuilt.
        controller.mapFragment.onTagVisibility("搜索结果", false);
        controller.mapFragment.createState(true);
        controller.mapFragment.onMapTilt();
        controller.mapFragment.onTagVisibility("搜索结果", true);
        // Asks the list to select the index it already has selected, which refreshes that
        // selection against the rebuilt state.
        controller.resultListView.selectItem(controller.resultListView.getSelectedIndex());
        AppMethodBeat.o(47403);
    }
}
