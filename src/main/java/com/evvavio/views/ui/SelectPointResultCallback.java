/*
 * Sends address search outcomes to the select-point controller. A result list goes straight to
 * showResults. An error is first passed to DXMapApi's message update with its code and message,
 * then shown as an empty list.
 */
package com.evvavio.views.ui;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.AddressSearcher;
import com.evvavio.navigation.PoiSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置搜索结果的监听
 */
class SelectPointResultCallback implements AddressSearcher.SearchCallback {

    final AMapSelectPointViewController selectPointController;

    SelectPointResultCallback(AMapSelectPointViewController selectPointController) {
        this.selectPointController = selectPointController;
    }

    @Override
    public void onResults(List<PoiSearcher.SearchResult> results) {
        selectPointController.showResults(results);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DXMapApi.getInstance().nofityMessageUpdate(errCode, errMsg);
        // The error path ends in the same showResults call as success, with zero results.
        selectPointController.showResults(new ArrayList<PoiSearcher.SearchResult>());
    }
}
