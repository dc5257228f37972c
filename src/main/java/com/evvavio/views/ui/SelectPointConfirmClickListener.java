/*
 * Confirm handler for the select-point controller. After the fast-click guard it shows the loading
 * view. It then reverse-geocodes lastLatLng or, when lastLatLng is null, shows an empty result
 * list straight away.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.velsanix.foundation.utils.UiUtils;
import com.evvavio.navigation.AddressSearcher;
import com.evvavio.navigation.PoiSearcher;

import java.util.ArrayList;

/**
 * 设置确定监听.
 */
class SelectPointConfirmClickListener implements View.OnClickListener {

    final AMapSelectPointViewController selectPointController;

    SelectPointConfirmClickListener(AMapSelectPointViewController selectPointController) {
        this.selectPointController = selectPointController;
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.isFastClick()) return;
        selectPointController.showLoadingView();
        if (selectPointController.lastLatLng != null) {
            // On the geocode path the map fragment gets onMapLoaded and pendingSelection is reset
            // to false. The else path leaves pendingSelection unchanged.
            AddressSearcher.getInstance().reverseGeocode(selectPointController.lastLatLng);
            selectPointController.mapFragment.onMapLoaded();
            selectPointController.pendingSelection = false;
        } else {
            selectPointController.showResults(new ArrayList<PoiSearcher.SearchResult>());
        }
    }
}
