/*
 * Each onSelect call resets the route controller's map drawing from the selections held in its two
 * route lists; the string argument is only logged.
 */
package com.evvavio.views.ui;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.evvavio.maproute.RouteStepManager;
import com.evvavio.utlis.ToastUtil;
import com.evvavio.views.component.DXRouteTransitListView;
import com.evvavio.views.component.DXSubwayRouteTransitListView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 地图回调
 * 功能说明：清除旧的路线结果，重新显示两个路线列表中当前选中的路线
 */
class MapPageCallback implements DXMapViewFragment.TextCallback {
    final AMapRouteViewController controller;

    MapPageCallback(AMapRouteViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelect(String s) {
        AppMethodBeat.i(46900);
        hglog.d(s);
        // Old results are cleared first, so each call draws only the current selections instead of
        // adding to what is already shown.
        controller.clearRouteResults();
        DXRouteTransitListView routeTransitListView = controller.routeListView;
        List<DXRouteTransitListView.RouteInfo> routeInfos = routeTransitListView.routes;
        // A null list, or an index at or beyond the list size, skips this list.
        if (routeInfos != null && routeTransitListView.selectedIndex < routeInfos.size()) {
            DXRouteTransitListView.RouteInfo routeInfo = routeTransitListView.routes.get(routeTransitListView.selectedIndex);
            if (routeInfo != null) {
                // Only a RouteStepManager tag is drawn; other tag types and null entries are
                // ignored.
                if (routeInfo.tag instanceof RouteStepManager) {
                    RouteStepManager routeStepManager = (RouteStepManager) routeInfo.tag;
                    routeStepManager.showRoutes();
                    // The route source text is shown as a toast only when it is non-empty.
                    if (routeStepManager.routeSource.length() > 0)
                        ToastUtil.show(controller.getContext(), routeStepManager.routeSource, 17, 16);
                }
            }
        }
        // The subway list is handled the same way but reads currentIndex and extra instead of
        // selectedIndex and tag; both lists are processed on every call, so two routes and two
        // toasts can appear together.
        DXSubwayRouteTransitListView subwayRouteTransitListView = controller.subwayRouteListView;
        List<DXSubwayRouteTransitListView.RouteInfo> routeInfos2 = subwayRouteTransitListView.routes;
        if (routeInfos2 != null && subwayRouteTransitListView.currentIndex < routeInfos2.size()) {
            DXSubwayRouteTransitListView.RouteInfo routeInfo2 = subwayRouteTransitListView.routes.get(subwayRouteTransitListView.currentIndex);
            if (routeInfo2 != null) {
                if (routeInfo2.extra instanceof RouteStepManager) {
                    RouteStepManager routeStepManager = (RouteStepManager) routeInfo2.extra;
                    routeStepManager.showRoutes();
                    if (routeStepManager.routeSource.length() > 0)
                        ToastUtil.show(controller.getContext(), routeStepManager.routeSource, 17, 16);
                }
            }
        }
        AppMethodBeat.o(46900);
    }
}
