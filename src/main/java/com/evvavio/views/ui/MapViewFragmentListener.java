/*
 * Map-type callback held for the route controller; onMapType takes no action for any map type.
 */
package com.evvavio.views.ui;

import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.MapType;

/**
 * mapfragment回调
 */
class MapViewFragmentListener implements DXMapViewFragment.MapTypeCallback {

    final AMapRouteViewController routeController;

    MapViewFragmentListener(AMapRouteViewController routeController) {
        this.routeController = routeController;
    }

    @Override
    public void onMapType(MapType mapType) {
        // 地图类型变化时不做处理
    }
}
