/*
 * Confirm-button handler for the direct select-point controller. After the fast-click guard it
 * shows loading. It then either starts a reverse geocode of the last known location or, with no
 * location, shows an empty result list at once.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.navigation.AddressSearcher;
import com.evvavio.navigation.PoiSearcher;

import java.util.ArrayList;

/**
 * 绑定确定回调
 */
class DirectConfirmClickListener implements View.OnClickListener {

    final AMapSelectPointDirectViewController directController;

    DirectConfirmClickListener(AMapSelectPointDirectViewController directController) {
        this.directController = directController;
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick()) return;
        directController.showLoading();
        // A null lastLocation leaves nothing to geocode, so the else branch passes an empty list
        // to showResults instead of calling reverseGeocode. Only the geocode path calls
        // onMapLoaded on the fragment and resets selectingResult to false.
        if (directController.lastLocation != null) {
            AddressSearcher.getInstance().reverseGeocode(directController.lastLocation);
            directController.mapFragment.onMapLoaded();
            directController.selectingResult = false;
        } else {
            directController.showResults(new ArrayList<PoiSearcher.SearchResult>());
        }
    }
}
