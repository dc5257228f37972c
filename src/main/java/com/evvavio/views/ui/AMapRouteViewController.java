/*
 * Drives the route planning page. createRootLayout hooks this controller into the shared map
 * fragment, builds a header row and a row holding two route lists, then calls planRoute. planRoute
 * reads the shared trip mode, shows one list, hides earlier drawn routes and asks
 * NavigationController for routes with this controller as callback. Every per-mode result callback
 * funnels into showRouteGroup, which fills the visible list and draws its first route; failures go
 * to onError. Tab changes rewrite the shared trip mode and plan again, while hiding the page
 * detaches the map callbacks and stops next-train updates.
 */
package com.evvavio.views.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.DXNextTrainManager;
import com.evvavio.maproute.DriveRouteBuilder;
import com.evvavio.maproute.RouteStepManager;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.navigation.NavigationController;
import com.evvavio.overlay.RouteModels;
import com.evvavio.utlis.MapUtils;
import com.evvavio.views.DXDualMapViewFragment;
import com.evvavio.views.component.DXRouteTransitListView;
import com.evvavio.views.component.DXSubwayRouteTransitListView;
import com.evvavio.views.component.MultiRowLayout;
import com.evvavio.views.component.RouteTransitHeaderView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Route page (MapStateRoute): a header with the start, the end and one tab per configured trip
 * mode, and below it the planned routes. Bus and subway plans go to the subway list, the others
 * to the route list; each listed route carries the RouteStepManager that draws it.
 */
public class AMapRouteViewController extends DXBaseViewController implements NavigationController.NavigationCallback {
    /**
     * Taken from MapViewController in createRootLayout; the other methods use it without a null
     * check, so createRootLayout must run first.
     */
    protected DXDualMapViewFragment mapFragment;
    protected MultiRowLayout rowLayout;
    protected RelativeLayout listContainer;
    protected RouteTransitHeaderView tripModeBar;
    protected DXRouteTransitListView routeListView;
    protected DXSubwayRouteTransitListView subwayRouteListView;
    /**
     * Map scene node looked up by name in createRootLayout; clearRouteResults and onHiddenChanged
     * run their filters over it.
     */
    protected DXSceneNode routeLayer;
    /**
     * Listener objects are built once in the constructor, so the same instances can be registered
     * and later unregistered in onHiddenChanged.
     */
    DXMapViewFragment.TextCallback textCallback;
    DXMapViewFragment.ObjectCallback objectCallback;
    DXMapViewFragment.MapTypeCallback mapTypeCallback;
    DXRouteTransitListView.TransitListener transitListener;
    DXSubwayRouteTransitListView.RouteListener subwayListener;
    DXNextTrainManager.NextTrainCheckListener nextTrainListener;
    SceneHelpers.NodeFilter clearFilter;
    SceneHelpers.NodeFilter removeFilter;
    RouteTransitHeaderView.RouteListener headerListener;

    /**
     * Each listener holds this controller; none is registered here, as registration waits for
     * createRootLayout.
     */
    public AMapRouteViewController() {
        AppMethodBeat.i(270001);
        textCallback = new MapPageCallback(this);
        objectCallback = new IndoorSceneListener(this);
        mapTypeCallback = new MapViewFragmentListener(this);
        transitListener = new RouteTransitListener(this);
        subwayListener = new SubwayRouteClickListener(this);
        nextTrainListener = new RouteNextTrainListener(this);
        clearFilter = new RouteOverlayClearListener(this);
        removeFilter = new RouteOverlayRemoveListener(this);
        headerListener = new HeaderListener();
        AppMethodBeat.o(270001);
    }

    /** Applies the distance and config rules to the shared trip mode before the page opens. */
    public static void updateTripMode() {
        AppMethodBeat.i(270002);
        MapViewController.getInstance().updateTripMode();
        AppMethodBeat.o(270002);
    }

    @Override
    public void createRootLayout() {
        AppMethodBeat.i(270003);
        super.createRootLayout();
        hglog.callers();
        MapViewController controller = MapViewController.getInstance();
        this.mapFragment = (DXDualMapViewFragment) controller.getMapViewFragment();
        this.mapFragment.setTextCallback(this.textCallback);
        this.mapFragment.setObjectCallback(this.objectCallback);
        // This registration is repeated by onHiddenChanged(false), and onHiddenChanged(true)
        // removes the same instances.
        this.mapFragment.mapTypeListeners.addListener(this.mapTypeCallback);

        // A layout of 3 rows, of which rows 1 and 2 are filled here: the header in row 1 and the
        // list container in row 2.
        MultiRowLayout rows = new MultiRowLayout(this.getContext(), 3);
        rows.attachTo(this.rootLayout);
        this.rowLayout = rows;
        RouteTripModeList tripModes = new RouteTripModeList(this);
        RouteTransitHeaderView header = new RouteTransitHeaderView(this.getContext(), tripModes);
        // The tab comes from the shared trip mode; a null or unmatched mode falls back to the
        // first tab.
        header.setSelectedTab(tabIndexOf(tripModes, controller.tripMode));
        header.setStartText(controller.startName);
        header.setEndText(controller.targetName);
        header.setListener(this.headerListener);
        header.setLayoutParams(UiUtils.createLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rows.getRow(1).addView(header);
        this.tripModeBar = header;

        DXSceneManager sceneManager = this.mapFragment.getMapController();
        this.routeLayer = SceneHelpers.finder.findByName(sceneManager.getRoot(), "路算结果");

        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; the background color -1 is
        // opaque white (0xFFFFFFFF).
        RelativeLayout container = UiUtils.createRelativeLayout(this.getActivity(), -1, -2);
        container.setBackgroundColor(-1);
        rows.getRow(2).addView(container);
        this.listContainer = container;

        DXRouteTransitListView listView = new DXRouteTransitListView(this.getContext());
        listView.setListener(this.transitListener);
        LinearLayout.LayoutParams listParams = UiUtils.createLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A bottom margin equal to the shown system navigation bar height keeps the list's end
        // above that bar.
        listParams.bottomMargin = hgcontext.getShowedNavigationBarHeight();
        listView.setLayoutParams(listParams);
        container.addView(listView);
        this.routeListView = listView;

        // Both lists share the container; planRoute sets one to VISIBLE and the other to GONE.
        DXSubwayRouteTransitListView subwayView = new DXSubwayRouteTransitListView(this.getContext(), false, true);
        subwayView.setRouteListener(this.subwayListener);
        subwayView.setLayoutParams(UiUtils.createLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(subwayView);
        this.subwayRouteListView = subwayView;

        // The next-train listener is set before planning, so updates started for the first transit
        // result have a receiver.
        DXNextTrainManager.getInstance().setNextTrainCheckListener(this.nextTrainListener);
        // Planning starts as soon as the layout exists; results come back through the
        // NavigationCallback methods below.
        planRoute();
        AppMethodBeat.o(270003);
    }

    /**
     * Returns the index of the first station whose id equals the mode's value. Example: ids 2, 0,
     * 5 and a mode value of 0 give 1; a null mode or no match gives 0.
     */
    static int tabIndexOf(List<RouteTransitHeaderView.Station> stations, TripMode mode) {
        for (int i = 0; mode != null && i < stations.size(); i++) {
            if (stations.get(i).id == mode.getValue()) {
                return i;
            }
        }
        return 0;
    }

    /** Asks for routes of the shared trip mode between the shared start and end points. */
    void planRoute() {
        AppMethodBeat.i(270004);
        TripMode mode = MapViewController.getInstance().tripMode;
        // Bus and subway share the subway list; every other mode, null included, uses the route
        // list.
        boolean transit = mode == TripMode.TripModeTypeBus || mode == TripMode.TripModeTypeSubway;
        this.routeListView.setVisibility(transit ? View.GONE : View.VISIBLE);
        this.subwayRouteListView.setVisibility(transit ? View.VISIBLE : View.GONE);
        // Routes drawn for a previous plan or mode are hidden before the new request, so they do
        // not linger on the map.
        clearRouteResults();
        if (transit) {
            this.subwayRouteListView.showLoading();
        } else {
            this.routeListView.showRoutes(null);
        }
        // The callback is this controller; whichever on*Route method answers leads to
        // showRouteGroup, and a failure can come back through onError.
        NavigationController.getInstance().planRoute(mode, null, null, this);
        AppMethodBeat.o(270004);
    }

    /** Hides the drawn routes of both lists. */
    void clearRouteResults() {
        AppMethodBeat.i(270005);
        SceneHelpers.matchesAll(this.routeLayer, this.clearFilter);
        // The null checks let this run before the lists exist or before any routes were listed;
        // only entries whose tag or extra holds a RouteStepManager are hidden.
        if (this.routeListView != null && this.routeListView.routes != null) {
            for (DXRouteTransitListView.RouteInfo info : this.routeListView.routes) {
                if (info != null && info.tag instanceof RouteStepManager) {
                    ((RouteStepManager) info.tag).hideRoutes();
                }
            }
        }
        if (this.subwayRouteListView != null && this.subwayRouteListView.routes != null) {
            for (DXSubwayRouteTransitListView.RouteInfo info : this.subwayRouteListView.routes) {
                if (info != null && info.extra instanceof RouteStepManager) {
                    ((RouteStepManager) info.extra).hideRoutes();
                }
            }
        }
        AppMethodBeat.o(270005);
    }

    /** Lists the strategies of a plan, each with the step manager that draws it. */
    void showRouteGroup(RouteModels.RouteGroup group, int errorCode) {
        AppMethodBeat.i(270006);
        // errorCode is only logged: success or failure is judged only by whether the group has
        // strategies.
        hglog.d(group, errorCode);
        // A null group or an empty strategy list ends in onError, which shows the fixed message in
        // the list of the current mode.
        if (group == null || group.strategies.isEmpty()) {
            onError("没有找到路线");
            AppMethodBeat.o(270006);
            return;
        }
        // The mode is read again when the result arrives, so the result goes into the list of the
        // mode current at that moment.
        TripMode mode = MapViewController.getInstance().tripMode;
        if (mode == TripMode.TripModeTypeBus || mode == TripMode.TripModeTypeSubway) {
            List<DXSubwayRouteTransitListView.RouteInfo> infos = new ArrayList<>();
            for (int i = 0; i < group.strategies.size(); i++) {
                RouteModels.RouteStrategy strategy = group.strategies.get(i);
                DXSubwayRouteTransitListView.RouteInfo info = new DXSubwayRouteTransitListView.RouteInfo();
                // routeId is the strategy's index, so three strategies give ids 0, 1 and 2.
                info.routeId = i;
                info.routeJson = strategy.json;
                info.totalText = UiUtils.formatDistance(strategy.weight);
                info.summary = MapUtils.buildSummary(strategy);
                info.steps = MapUtils.buildSteps(strategy);
                info.tags = MapUtils.buildTags(strategy);
                // Each entry gets its own RouteStepManager; clearRouteResults later finds it in
                // extra to hide it.
                info.extra = buildSteps(strategy);
                infos.add(info);
            }
            this.subwayRouteListView.showRoutes(infos);
            // Index 0 is selected; next-train updates follow the first strategy's first stop, and
            // only that strategy is drawn and zoomed.
            this.subwayRouteListView.setCurrentIndex(0);
            DXNextTrainManager.getInstance().startUpdateNextTrainInfos(group.strategies.get(0).firstStopId);
            // The instanceof check also skips drawing when buildSteps returned null.
            if (infos.get(0).extra instanceof RouteStepManager) {
                RouteStepManager manager = (RouteStepManager) infos.get(0).extra;
                manager.showRoutes();
                manager.zoomToRoute();
            }
        } else {
            List<DXRouteTransitListView.RouteInfo> infos = new ArrayList<>();
            for (int i = 0; i < group.strategies.size(); i++) {
                RouteModels.RouteStrategy strategy = group.strategies.get(i);
                DXRouteTransitListView.RouteInfo info = new DXRouteTransitListView.RouteInfo();
                info.routeId = i;
                info.title = strategy.label;
                info.subtitle = strategy.summary;
                info.duration = UiUtils.formatDuration(strategy.duration);
                info.distance = UiUtils.formatDistance(strategy.weight);
                // A null mode gives an empty mode string.
                info.mode = mode == null ? "" : mode.name();
                info.rawJson = strategy.json;
                info.labels = new ArrayList<>();
                // In this list the step manager lives in tag, the field clearRouteResults checks
                // for it.
                info.tag = buildSteps(strategy);
                infos.add(info);
            }
            // Selecting the first route reports it through onRoutesChanged, which draws it, and
            // loads its detail page.
            this.routeListView.showRoutes(infos);
            this.routeListView.selectRoute(0);
        }
        AppMethodBeat.o(270006);
    }

    RouteStepManager buildSteps(RouteModels.RouteStrategy strategy) {
        // Each strategy's steps are built against the map state current at the time of the call.
        return DriveRouteBuilder.getInstance().buildRoute(strategy, DXMapApi.getInstance().getCurrentMapState());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(270007);
        hglog.d("onHiddenChanged", hidden);
        super.onHiddenChanged(hidden);
        // Hidden: removeFilter runs over the route layer, listed routes are hidden, the three map
        // callbacks are detached and next-train updates stop.
        if (hidden) {
            SceneHelpers.matchesAll(this.routeLayer, this.removeFilter);
            clearRouteResults();
            this.mapFragment.setTextCallback(null);
            this.mapFragment.setObjectCallback(null);
            this.mapFragment.mapTypeListeners.removeListener(this.mapTypeCallback);
            DXNextTrainManager.getInstance().stop();
        } else {
            // Shown again: the same listener instances are reattached; routes are not planned or
            // drawn again here.
            this.mapFragment.setTextCallback(this.textCallback);
            this.mapFragment.setObjectCallback(this.objectCallback);
            this.mapFragment.mapTypeListeners.addListener(this.mapTypeCallback);
            DXNextTrainManager.getInstance().setNextTrainCheckListener(this.nextTrainListener);
        }
        AppMethodBeat.o(270007);
    }

    @Override
    public void onError(String msg) {
        hglog.d(msg);
        TripMode mode = MapViewController.getInstance().tripMode;
        // The same mode test as planRoute, so the message lands in the list that is visible.
        if (mode == TripMode.TripModeTypeBus || mode == TripMode.TripModeTypeSubway) {
            this.subwayRouteListView.setErrorMessage(msg);
        } else {
            this.routeListView.showMessage(msg);
        }
    }

    @Override
    public void onDriveRoute(RouteModels.RouteGroup group, int errorCode) {
        // All six route callbacks take the same path; the list used is chosen by the shared trip
        // mode, not by which callback ran.
        showRouteGroup(group, errorCode);
    }

    @Override
    public void onTaxiRoute(RouteModels.RouteGroup group, int errorCode) {
        showRouteGroup(group, errorCode);
    }

    @Override
    public void onWalkRoute(RouteModels.RouteGroup group, int errorCode) {
        showRouteGroup(group, errorCode);
    }

    @Override
    public void onIndoorRoute(RouteModels.RouteGroup group, int errorCode) {
        showRouteGroup(group, errorCode);
    }

    @Override
    public void onBusRoute(RouteModels.RouteGroup group, int errorCode) {
        showRouteGroup(group, errorCode);
    }

    @Override
    public void onBikeRoute(RouteModels.RouteGroup group, int errorCode) {
        showRouteGroup(group, errorCode);
    }

    /** Header: back leaves the page, start and end open the point picker, a tab plans again. */
    class HeaderListener implements RouteTransitHeaderView.RouteListener {
        @Override
        public void onBackClick() {
            // isFastClick drops a tap that follows another too quickly, so the command is not sent
            // twice.
            if (UiUtils.isFastClick()) {
                return;
            }
            DXMapApi.getInstance().runCommand(BridgeCommand.ofMethod("goBack"));
        }

        @Override
        public void onStartClick() {
            changePoint("start");
        }

        @Override
        public void onEndClick() {
            changePoint("end");
        }

        void changePoint(String pointType) {
            if (UiUtils.isFastClick()) {
                return;
            }
            // pointType is "start" or "end", from onStartClick or onEndClick.
            BridgeCommand command = BridgeCommand.ofMethod("changeStartEndPoint");
            command.putParam("pointType", pointType);
            DXMapApi.getInstance().runCommand(command);
        }

        @Override
        public void onReverseClick() {
            if (UiUtils.isFastClick()) {
                return;
            }
            DXMapApi.getInstance().runCommand(BridgeCommand.ofMethod("reversalStartEndPoint"));
        }

        @Override
        public void onTabSelected(RouteTransitHeaderView.Station station) {
            hglog.d(station.id, station.name);
            // The station id is used as an index into TripMode.values(); with five modes, for
            // example, ids below 0 or from 5 up are ignored.
            if (station.id < 0 || station.id >= TripMode.values().length) {
                return;
            }
            // The shared mode is written before planRoute, which reads it back to choose the list
            // and the request.
            MapViewController.getInstance().tripMode = TripMode.values()[station.id];
            planRoute();
        }
    }
}
