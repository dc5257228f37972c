/*
 * Route list listener for the route controller. Tapping a route or starting navigation pushes a
 * map state. A change of routes clears old results and then either draws the selected route or,
 * with elevator/escalator choice enabled, plans again. Picking a step moves the map to that step's
 * building, and turning navigation on or off resets the map fragment's margins and the trip mode
 * bar. Results and selection are shared through the controller's fields and the
 * NavigationController singleton.
 */
package com.evvavio.views.ui;

import android.view.View;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;
import com.evvavio.maproute.RouteStepManager;
import com.evvavio.navigation.NavigationController;
import com.evvavio.utlis.ToastUtil;
import com.evvavio.views.component.DXRouteTransitListView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

class RouteTransitListener implements DXRouteTransitListView.TransitListener {
    final AMapRouteViewController controller;

    RouteTransitListener(AMapRouteViewController controller) {
        this.controller = controller;
    }

    /**
     * 进入导航状态，并按配置决定是否显示定位按钮
     */
    @Override
    public void onRouteClicked(DXRouteTransitListView.RouteInfo route) {
        AppMethodBeat.i(46920);
        hglog.callers();
        if (UiUtils.isFastClick()) { // 防快速点击
            AppMethodBeat.o(46920);
            return;
        }

        DXMapApi.getInstance().pushMapState("MapStateNavi");
        // 按配置显示定位按钮
        controller.mapFragment.onLoadingChanged(NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowLocationButtonInNavigation, false));
        AppMethodBeat.o(46920);
    }

    @Override
    public void onStartNavigation(DXRouteTransitListView.RouteInfo route) {
        AppMethodBeat.i(46922);
        hglog.callers();
        if (UiUtils.isFastClick()) { // 防快速点击
            AppMethodBeat.o(46922);
            return;
        }
        DXMapApi.getInstance().pushMapState("MapStateSimulateNavi"); // 模拟导航
        AppMethodBeat.o(46922);
    }

    /**
     * Example: with two routes and selectedIndex 1 tagged with a RouteStepManager, route 1 is
     * drawn and zoomed, and NavigationController gets index 1. When the entry has no such tag and
     * the elevator/escalator config is on, the method plans again and returns without calling
     * setSelectedIndex.
     */
    @Override
    public void onRoutesChanged(List<DXRouteTransitListView.RouteInfo> routes, int selectedIndex) {
        AppMethodBeat.i(46927);
        hglog.callers();
        controller.clearRouteResults();
        // routes must not be null, because this loop reads it before any check.
        for (DXRouteTransitListView.RouteInfo route : routes)
            hglog.d(route.routeId, route.title, route.duration, route.tag);
        // An index at or past the end skips drawing and only sets the selected index.
        if (selectedIndex < routes.size()) {
            DXRouteTransitListView.RouteInfo route = routes.get(selectedIndex);
            hglog.d(selectedIndex, route, route == null ? null : route.tag);
            if (route != null && route.tag instanceof RouteStepManager) {
                RouteStepManager routeStepManager = (RouteStepManager) route.tag;
                routeStepManager.showRoutes();
                routeStepManager.zoomToRoute();
                if (routeStepManager.routeSource.length() > 0)
                    ToastUtil.show(controller.getContext(), routeStepManager.routeSource, 17, 16);
            } else if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowSelectElevatorOrEscalator, false)) {
                // The list index itself is stored as the elevator/escalator choice, and then the
                // route is planned again with the current trip mode.
                NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.SelectedElevatorOrEscalator, selectedIndex);
                NavigationController.getInstance().planRoute(MapViewController.getInstance().tripMode, null, null, controller);
                AppMethodBeat.o(46927);
                return;
            }
        }
        NavigationController.getInstance().setSelectedIndex(selectedIndex);
        AppMethodBeat.o(46927);
    }

    /**
     * index selects a step inside the route's RouteStepManager, not a route, and steps.get throws
     * if it is out of range. The map switches to the building of the step's start point before the
     * step is activated.
     */
    @Override
    public void onRouteSelected(DXRouteTransitListView.RouteInfo r, int index) {
        AppMethodBeat.i(46931);
        hglog.d(index, r);
        if (r != null && r.tag instanceof RouteStepManager) {
            RouteStepManager rsm = (RouteStepManager) r.tag;
            hglog.d(rsm, rsm.steps.get(index), rsm.steps.get(index).route.startPoint, rsm.steps.get(index).route.startPoint.bdid);
            controller.mapFragment.onTagChanged(rsm.steps.get(index).route.startPoint.bdid);
            rsm.activateStep(index);
        }
        AppMethodBeat.o(46931);
    }

    @Override
    public void onListClosed() {
        // Closing the list and index changes are only logged.
        AppMethodBeat.i(46934);
        hglog.d();
        AppMethodBeat.o(46934);
    }

    @Override
    public void onNavigationEnabled(boolean b) {
        AppMethodBeat.i(46938);
        hglog.d(b);
        // Navigation on: narrow margins, logValue of dpToPx(16), a zoom offset of dpToPx(356) plus
        // the navigation bar height, and the trip mode bar hidden. Off: wider margins,
        // dpToPx(146), dpToPx(120) plus the bar height, and the bar shown.
        if (b) {
            controller.mapFragment.setMargins(50, 50, 50, 380);
            controller.mapFragment.logValue(UiUtils.dpToPx(16));
            controller.mapFragment.onZoomLevel(UiUtils.dpToPx(356) + hgcontext.getShowedNavigationBarHeight());
            controller.tripModeBar.setVisibility(View.GONE);
        } else {
            controller.mapFragment.setMargins(100, 180, 100, 150);
            controller.mapFragment.logValue(UiUtils.dpToPx(146));
            controller.mapFragment.onZoomLevel(UiUtils.dpToPx(120) + hgcontext.getShowedNavigationBarHeight());
            controller.tripModeBar.setVisibility(View.VISIBLE);
        }
        DXRouteTransitListView routeTransitListView = controller.routeListView;
        List<DXRouteTransitListView.RouteInfo> routeInfos = routeTransitListView.routes;
        // The selected route is zoomed only after the margins above are set, and only when its tag
        // is a RouteStepManager.
        if (routeInfos != null && routeTransitListView.selectedIndex < routeInfos.size()) {
            DXRouteTransitListView.RouteInfo routeInfo = routeTransitListView.routes.get(routeTransitListView.selectedIndex);
            if (routeInfo != null) {
                if (routeInfo.tag instanceof RouteStepManager) {
                    RouteStepManager routeStepManager = (RouteStepManager) routeInfo.tag;
                    routeStepManager.zoomToRoute();
                }
            }
        }
        AppMethodBeat.o(46938);
    }

    @Override
    public void onRouteIndexChanged(int index) {
        AppMethodBeat.i(46941);
        hglog.d(index);
        AppMethodBeat.o(46941);
    }
}
