/*
 * Feeds next-train check results to the route controller's trip mode bar as marquee texts. Each
 * callback logs through hglog.callers() first.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.evvavio.api.DXNextTrainManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车次信息请求回调
 */
class RouteNextTrainListener implements DXNextTrainManager.NextTrainCheckListener {

    final AMapRouteViewController routeController;

    RouteNextTrainListener(AMapRouteViewController routeController) {
        this.routeController = routeController;
    }

    @Override
    public void onNextTrainCheckNull() {
        hglog.callers();
        // An empty check result clears the marquee by passing an empty list rather than null.
        routeController.tripModeBar.setMarqueeTexts(new ArrayList<>());
    }

    @Override
    public void onNextTrainCheckSuccess(List<String> datas) {
        hglog.callers();
        routeController.tripModeBar.setMarqueeTexts(datas);
    }
}
