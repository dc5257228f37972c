/*
 * When the result list reports that it is ready, passes the controller's last command to
 * logCommand if one is stored. Otherwise it clears the POI layer, locks the sliding panel and
 * shows a fixed failure message in the list.
 */
package com.evvavio.views.ui;

import com.evvavio.navigation.PoiSearcher;
import com.evvavio.views.component.DXSearchResultListView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

class SearchRetryListener implements DXSearchResultListView.ResultReadyCallback {

    final AMapShowPoisViewController controller;

    SearchRetryListener(AMapShowPoisViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onReady() {
        AppMethodBeat.i(47394);
        if (controller.lastCommand != null) {
            // Only logCommand is called on this path; the panel and list are left as they are.
            controller.logCommand(controller.lastCommand);
        } else {
            // With no stored command, the list is emptied, the panel can neither open nor close,
            // and the message replaces any rows.
            AMapShowPoisViewController.removePoiLayer(controller);
            controller.scrollLayout.setOpenable(false);
            controller.scrollLayout.setCloseable(false);
            controller.resultListView.setItemsWithMessage(new ArrayList<PoiSearcher.SearchResult>(), "搜索失败，点击重试");
        }
        AppMethodBeat.o(47394);
    }
}
