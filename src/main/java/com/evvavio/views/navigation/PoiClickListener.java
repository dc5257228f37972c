/*
 * POI click listener with an empty handler, so POI taps on the map trigger no action from this
 * code.
 */
package com.evvavio.views.navigation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Poi;

/**
 * POI clicks on the map are ignored
 * */
class PoiClickListener implements AMap.OnPOIClickListener {
    final AMapBaseViewController controller;

    PoiClickListener(AMapBaseViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPOIClick(Poi poi) {
    }
}
