/*
 * Sends address search outcomes to the direct select-point controller. Results go straight to
 * showResults. An error is first reported through DXMapApi's message update and then shown as an
 * empty list.
 */
package com.evvavio.views.ui;

import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.AddressSearcher;
import com.evvavio.navigation.PoiSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索回调监听
 */
class PointDirectResultCallback implements AddressSearcher.SearchCallback {

    final AMapSelectPointDirectViewController directController;

    PointDirectResultCallback(AMapSelectPointDirectViewController directController) {
        this.directController = directController;
    }

    @Override
    public void onResults(List<PoiSearcher.SearchResult> results) {
        directController.showResults(results);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        DXMapApi.getInstance().nofityMessageUpdate(errCode, errMsg);
        // The error path ends in the same showResults call as success, with zero results.
        directController.showResults(new ArrayList<PoiSearcher.SearchResult>());
    }
}
