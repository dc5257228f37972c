/*
 * Runs an emergency escape-route page on top of the shared map fragment. createRootLayout fetches
 * the map fragment, builds a three-row layout with a walk-only route header and an initially empty
 * route list, and finds or creates the scene group named "路算结果" (route results). A
 * "showEscapeRoute" command arriving in logCommand starts a remote route request. Its reply goes
 * to a Handler built around EmergencyMessageHandler, and handleRouteResponse turns such a reply
 * into routeResponse and escapeEnd or shows a failure dialog. createRootLayout has to run first,
 * because the other methods use mapFragment.
 */
package com.evvavio.views.ui;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.IdGenerator;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.views.DXDualMapViewFragment;
import com.evvavio.views.component.DXRouteTransitListView;
import com.evvavio.views.component.MultiRowLayout;
import com.evvavio.views.component.RouteTransitHeaderView;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmergencyViewController extends DXBaseViewController {
    protected RouteTransitHeaderView headerView;
    protected DXRouteTransitListView routeListView;
    protected MultiRowLayout rowLayout;
    protected RelativeLayout listContainer;
    protected DXSceneNode routeLayer;
    protected DXDualMapViewFragment mapFragment;
    /**
     * End point of the first route's path, with that route's "buildingId" added; an empty object
     * until a response succeeds.
     */
    JSONObject escapeEnd;
    /**
     * Last parsed route response; it is replaced as soon as parsing succeeds, even when the route
     * then turns out empty or failed.
     */
    JSONObject routeResponse;
    RouteTransitHeaderView.RouteListener headerListener;
    DXRouteTransitListView.TransitListener transitListener;
    DXMapViewFragment.TextCallback textCallback;
    /**
     * Last "showEscapeRoute" command seen by logCommand; null until one arrives.
     */
    BridgeCommand escapeCommand;

    public EmergencyViewController() {
        AppMethodBeat.i(48179);
        escapeEnd = new JSONObject();
        routeResponse = new JSONObject();
        headerListener = new EmergencyBackListener(this);
        transitListener = new EmergencyRouteTransitListener(this);
        textCallback = new EmergencyMapStateListener(this);
        escapeCommand = null;
        AppMethodBeat.o(48179);
    }

    @Override
    public void addCommand(BridgeCommand command) {
        AppMethodBeat.i(48183);
        hglog.d(command);
        super.addCommand(command);
        AppMethodBeat.o(48183);
    }

    @Override
    public void createRootLayout() {
        AppMethodBeat.i(48182);
        super.createRootLayout();
        hglog.callers();
        // The cast requires the shared map fragment to be a DXDualMapViewFragment; any other type
        // throws ClassCastException here.
        this.mapFragment = (DXDualMapViewFragment)MapViewController.getInstance().getMapViewFragment();
        this.mapFragment.setTextCallback(this.textCallback);
        // Three rows: the header goes into row 1 and the list container into row 2; row 0 gets
        // nothing in this method.
        MultiRowLayout rows = new MultiRowLayout(this.getContext(), 3);
        rows.attachTo(this.rootLayout);
        this.rowLayout = rows;
        EmergencyTripModeList tripModes = new EmergencyTripModeList(this);
        RouteTransitHeaderView header = new RouteTransitHeaderView(this.getContext(), tripModes);
        // Swapping start and end is turned off, and the texts below fix the start to the current
        // location ("当前位置") and the end to the escape destination ("逃生目的地").
        header.reverseView.setEnabled(false);
        header.setSelectedTab(0);
        // Writes walking into the shared MapViewController singleton, so any code that reads
        // tripMode later sees walking too.
        MapViewController.getInstance().tripMode = TripMode.TripModeTypeWalk;
        header.setStartText("当前位置");
        header.setEndText("逃生目的地");
        header.setListener(this.headerListener);
        LinearLayout.LayoutParams headerParams = UiUtils.createLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerParams.setMargins(0, this.mapFragment.cutoutTop, 0, 0);
        header.setLayoutParams(headerParams);
        rows.getRow(1).addView(header);
        this.headerView = header;
        DXSceneManager sceneManager = this.mapFragment.getMapController();
        // An existing group with this name is reused, so building the layout again does not add a
        // second result group to the scene root.
        this.routeLayer = SceneHelpers.LayerUtils.findChild(sceneManager.getRoot(), "路算结果");
        if(this.routeLayer == null) {
            DXSceneNode group = SceneFactory.getInstance().newNodeGroup(IdGenerator.generateId(), "路算结果");
            sceneManager.addChild(sceneManager.getRoot(), group);
            this.routeLayer = group;
        }

        RelativeLayout container = UiUtils.createRelativeLayout(this.getActivity(), -1, -2);
        this.listContainer = container;
        container.setBackgroundColor(-1);
        this.rowLayout.getRow(2).addView(container);
        DXRouteTransitListView listView = new DXRouteTransitListView(this.getContext());
        this.routeListView = listView;
        listView.setListener(this.transitListener);
        LinearLayout.LayoutParams listParams = UiUtils.createLinearLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin equals the height of the shown navigation bar, which keeps the list
        // above that bar.
        listParams.bottomMargin = hgcontext.getShowedNavigationBarHeight();
        listView.setLayoutParams(listParams);
        listView.setDetailVisible(false);
        container.addView(listView);
        // Starts with no routes; the raw List cast selects the showRoutes overload for a null
        // argument.
        listView.showRoutes((List)null);
        AppMethodBeat.o(48182);
    }

    /**
     * Uses the current location from NavigateSDK: the map switches to its building first, then the
     * URL carries the map token, building id, longitude as startx, latitude as starty, floor id
     * and strategy 0. The Handler is created on the calling thread, which must have a Looper.
     */
    void requestEscapeRoute() {
        AppMethodBeat.i(48187);
        EmergencyMessageHandler messageHandler = new EmergencyMessageHandler(this);
        NavigateSDK.LocationResult location = NavigateSDK.getInstance().getLocationResult();
        this.mapFragment.onTagChanged(location.buildingId);
        String token = IndoorMapConfig.getInstance().getMapId();
        String url = hgutils.toString(com.evvavio.BuildConfig.ESCAPE_ROUTE_URL + "?token=%s&buildingid=%s&startx=%s&starty=%s&startfloor=%s&strategy=%s", token, location.buildingId, Double.valueOf(location.longitude), Double.valueOf(location.latitude), location.floorId, Integer.valueOf(0));
        // 日志中不输出 token
        hglog.d(url.replace("token=" + token, "token=***"));
        RemoteDataLoader.startDataFetch(url, new Handler(messageHandler));
        AppMethodBeat.o(48187);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(48195);
        hglog.d("onHiddenChanged", new Object[]{Boolean.valueOf(hidden)});
        super.onHiddenChanged(hidden);
        // While hidden, the text callback is removed so map text events no longer reach this
        // controller; showing the page again clears the "mEmergencyRouteData" config, restores the
        // callback and calls onMapTilt.
        if(hidden) {
            this.mapFragment.setTextCallback((DXMapViewFragment.TextCallback)null);
            this.mapFragment.createState(true);
        } else {
            NavigateSDK.getInstance().setConfig("mEmergencyRouteData", "");
            this.mapFragment.setTextCallback(this.textCallback);
            this.mapFragment.onMapTilt();
        }
        AppMethodBeat.o(48195);
    }

    @Override
    public void logCommand(BridgeCommand command) {
        AppMethodBeat.i(48184);
        hglog.d(command);
        super.logCommand(command);
        // Only "showEscapeRoute" triggers work here: the request starts, then the command is kept
        // in escapeCommand and passed on to the map fragment.
        if(hgutils.isEqual(command.method, "showEscapeRoute")) {
            this.requestEscapeRoute();
            this.escapeCommand = command;
            this.mapFragment.runCommand3(command);
        }
        AppMethodBeat.o(48184);
    }

    /**
     * Only the first entry of "route" is used. An empty array is logged and returns with no
     * dialog; a non-empty errMsg in the path shows the failure dialog ("规划逃生路线失败", escape route
     * planning failed, with a "关闭" close button). Example:
     * {"route":[{"buildingId":"B2","path":{"end":{"x":1}}}]} leaves escapeEnd as
     * {"x":1,"buildingId":"B2"}.
     */
    void handleRouteResponse(String response) {
        AppMethodBeat.i(48191);
        try {
            JSONObject result = new JSONObject(response);
            this.routeResponse = result;
            JSONArray routes = result.getJSONArray("route");
            if(routes.length() == 0) {
                hglog.e("没有逃生路线 %s", new Object[]{response});
                AppMethodBeat.o(48191);
                return;
            }

            JSONObject route = routes.getJSONObject(0);
            JSONObject path = route.getJSONObject("path");
            // optString returns the empty default when "errMsg" is absent, so a missing key counts
            // as success.
            String errMsg = path.optString("errMsg", "");
            if(!hgutils.isEmpty(errMsg)) {
                hglog.d(errMsg);
                NavModeDialog dialog = new NavModeDialog(MapViewController.getInstance().activity, "规划逃生路线失败", "关闭", "", new EmergencyBackDialogClickListener(this));
                dialog.setMessage("规划逃生路线失败");
                dialog.show();
                AppMethodBeat.o(48191);
                return;
            }

            JSONObject end = path.getJSONObject("end");
            this.escapeEnd = end;
            end.put("buildingId", route.getString("buildingId"));
        } catch (Throwable e) {
            // Invalid JSON or a missing "route", "path", "end" or "buildingId" is logged and shows
            // the failure dialog. Fields assigned before the failure keep their new values.
            hglog.d(e);
            NavModeDialog dialog = new NavModeDialog(MapViewController.getInstance().activity, "规划逃生路线失败", "关闭", "", new EmergencyBackDialogClickListener(this));
            dialog.setMessage("规划逃生路线失败");
            dialog.show();
        }
        AppMethodBeat.o(48191);
    }
}
