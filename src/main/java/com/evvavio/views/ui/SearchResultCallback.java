/*
 * Receives POI search outcomes for the POI display controller. With results, it clears the old POI
 * layer, sorts by distance, draws the results, fills the list and unlocks the sliding panel. With
 * an empty list or an error, it shows a message in the list and locks the panel. Both paths
 * restore the content background and forward the outcome to the SDK's change listeners.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.navigation.PoiSearcher;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SearchResultCallback implements PoiSearcher.SearchListener {

    final AMapShowPoisViewController controller;

    SearchResultCallback(AMapShowPoisViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onResults(List<PoiSearcher.SearchResult> results) {
        AppMethodBeat.i(47421);
        // The layer is removed first, so markers from an earlier search never mix with the new
        // ones.
        AMapShowPoisViewController.removePoiLayer(controller);
        if (results.size() > 0) {
            controller.titleRow.setVisibility(View.VISIBLE);
            controller.divider.setVisibility(View.VISIBLE);
            // Sorting comes before drawing and listing, so the map layer and the list share the
            // nearest-first order and index 0 is the closest result.
            Collections.sort(results, new DistanceComparator(this));
            AMapShowPoisViewController.showSearchResults(controller, results);
            controller.mapFragment.setMargins(100, 100, 100, 300);
            controller.resultListView.setItems(results);
            controller.scrollLayout.setEnable(true);
            controller.scrollLayout.setOpenable(true);
            controller.scrollLayout.setCloseable(true);
            // The nearest result is selected automatically only when hasDifferentFloors is false;
            // otherwise nothing starts selected.
            if (!controller.hasDifferentFloors) {
                controller.resultListView.selectItem(0);
            }

        } else {
            // With no results the panel can neither open nor close, and the list shows a fixed
            // message instead of rows.
            controller.scrollLayout.setOpenable(false);
            controller.scrollLayout.setCloseable(false);
            controller.resultListView.setItemsWithMessage(results, "没有查到相关结果");
        }
        controller.contentLayout.setBackground(controller.background);
        NavigateSDK.getInstance().mOnSomethingChangedListeners.trigger.onSearchResults(results);
        AppMethodBeat.o(47421);
    }

    @Override
    public void onError(String error) {
        AppMethodBeat.i(47424);
        controller.contentLayout.setBackground(controller.background);
        AMapShowPoisViewController.removePoiLayer(controller);
        controller.scrollLayout.setEnable(true);
        controller.scrollLayout.setOpenable(false);
        controller.scrollLayout.setCloseable(false);
        // A fresh empty list is passed so that the error text shows with no rows.
        controller.resultListView.setItemsWithMessage(new ArrayList<PoiSearcher.SearchResult>(), error);
        // An error reaches the listeners as null, while a search with no matches reaches them as
        // an empty list.
        NavigateSDK.getInstance().mOnSomethingChangedListeners.trigger.onSearchResults(null);
        AppMethodBeat.o(47424);
    }
}
