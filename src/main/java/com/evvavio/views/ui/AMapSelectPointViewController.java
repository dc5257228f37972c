/*
 * Drives a map page where the user picks a start or end point: a title bar, a 186 dp result list
 * and a loading or empty panel sit over a shared map fragment taken from MapViewController.
 * setupView registers this controller as the fragment's object, ready and lat-lng callback and
 * builds the views. logCommand then handles an "openSelectPointPage" command by choosing start or
 * end mode, centring the camera on the passed coordinates and starting a reverse geocode through
 * AddressSearcher; later positions reported to onLatLng start further lookups, and showResults
 * puts results into the list. Choosing a row moves the camera with pendingSelection set, so
 * lookups are skipped until onReady; confirming a row sends a "selectPointCallback" BridgeCommand
 * back through MapViewController.
 */
package com.evvavio.views.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapDataLoader;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.map.interfaces.view.LoadingView;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.dialog.DXPopupWindowManager;
import com.evvavio.navigation.AddressSearcher;
import com.evvavio.navigation.PoiSearcher;
import com.evvavio.utlis.PointType;
import com.evvavio.views.component.DXSelectPointResultAdapter;
import com.evvavio.views.component.SelectPointCallback;

import java.util.List;

public class AMapSelectPointViewController extends DXBaseViewController implements AdapterView.OnItemClickListener, DXMapViewFragment.LatLngCallback, DXMapViewFragment.ObjectCallback, DXMapViewFragment.ReadyCallback, SelectPointCallback {
    private DXSelectPointResultAdapter adapter;
    private ListView resultList;
    private TextView emptyView;
    private int defaultZoom = 17;
    private LoadingView loadingView;

    /**
     * Most recent position from onLatLng, stored even when the lookup for it is skipped.
     */
    DXLatLng lastLatLng;

    /**
     * True while the camera is heading to a chosen row, so onLatLng skips its lookup; set by
     * onItemClick and onPointSelected, cleared by onReady and logCommand.
     */
    boolean pendingSelection = false;

    PointType pointType = PointType.Start;

    DXMapViewFragment mapFragment = null;

    /**
     * Marker image name set per mode by logCommand and passed to onSearchText again each time the
     * page is shown; empty until a command arrives.
     */
    private String markerIcon = "";

    /**
     * Name of the last tapped DXIndoorScene, used for both the popup and the data load.
     */
    String indoorSceneId = "";

    private TextView titleView = null;


    /**
     * Set by the first indoor-scene tap; while true, later taps only update indoorSceneId and open
     * no popup.
     */
    boolean popupShown = false;
    /**
     * Tracks whether loadingView is attached to rootLayout, because adding a view that already has
     * a parent throws.
     */
    private boolean loadingShown = false;

    /**
     * Adds loadingView over the same bottom 186 dp band the list and empty view use, once until
     * showResults removes it.
     */
    final void showLoadingView() {
        if (loadingShown) return;
        loadingShown = true;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(186));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(loadingView, layoutParams);
        loadingView.playAnimation();
    }

    @Override
    public void onPointSelected(int position) {
        // Set first so any onLatLng before onReady skips a new lookup and the list keeps these
        // results.
        pendingSelection = true;
        PoiSearcher.SearchResult result = (PoiSearcher.SearchResult) adapter.getItem(position);
        mapFragment.moveCameraWithMode(result.location.longitude, result.location.latitude, result.buildingId, result.floorId, 16, UserTrackingMode.DXUserTrackingModeNone);
        adapter.setSelectedPosition(position);
        mapFragment.onMapLoaded();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReady() {
        pendingSelection = false;
    }

    /**
     * Builds a 50 dp white bar with a back button and centred title, pushed down by the CutoutTop
     * value from NavigateSDK (0.0 by default).
     */
    protected void initTitleBar() {
        RelativeLayout topView = new RelativeLayout(getActivity());
        topView.setBackgroundColor(UiUtils.colorWhite);
        topView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(50)));

        RelativeLayout.LayoutParams backLayoutParam = new RelativeLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
        backLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        backLayoutParam.addRule(RelativeLayout.END_OF);

        ImageView backBtn = new ImageView(getActivity());
        BitmapLoader instance = BitmapLoader.getInstance();
        Bitmap bitmap = instance.getBitmap("go_back_gray_3x.png");

        backBtn.setImageBitmap(bitmap);
        // The cancel listener receives the pointType held now, the Start default unless a command
        // arrived earlier; a later change in logCommand does not reach it.
        backBtn.setOnClickListener(new SelectPointCancelClickListener(this, pointType));
        backLayoutParam.setMargins(UiUtils.dpToPx(12), 0, 0, 0);
        topView.addView(backBtn, backLayoutParam);
        topView.setId(containerId + 1);

        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParam.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView = new TextView(getActivity());
        // Start-mode text; setTitle replaces it once logCommand picks a mode.
        titleView.setText("选择起点");
        titleView.setTextSize(18);
        titleView.setTextColor(UiUtils.colorDarkGray);
        topView.addView(titleView, titleParam);

        RelativeLayout.LayoutParams topViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        topViewParam.setMargins(0, (int) NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.CutoutTop, 0.0), 0, 0);
        topView.setPadding(0, 10, 0, 10);
        this.rootLayout.addView(topView, topViewParam);
    }

    /**
     * The list and empty view fill the bottom 186 dp band; the loading view is only created here
     * and is attached by showLoadingView.
     */
    protected void initContentViews() {
        adapter = new DXSelectPointResultAdapter(getActivity());
        adapter.setListener(this);
        resultList = new ListView(getActivity());
        resultList.setAdapter(adapter);
        // -1 is 0xFFFFFFFF, opaque white.
        resultList.setBackgroundColor(-1);
        resultList.setOnItemClickListener(this);
        resultList.setId(listViewId);
        resultList.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams listViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(186));
        listViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        listViewParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Raises the list by the navigation bar height that hgcontext reports.
        listViewParam.bottomMargin = hgcontext.getShowedNavigationBarHeight();
        this.rootLayout.addView(resultList, listViewParam);
        loadingView = new LoadingView(getContext());
        loadingView.setBackgroundColor(UiUtils.colorWhite);
        emptyView = new TextView(getContext());
        emptyView.setText("没有查到相关结果");
        // Stays hidden until showResults hands it to setEmptyView for an empty result.
        emptyView.setVisibility(View.GONE);
        emptyView.setTextColor(UiUtils.colorAzure);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(UiUtils.colorWhite);
        emptyView.setTextSize(20);
        emptyView.setOnClickListener(new SelectPointConfirmClickListener(this));
        RelativeLayout.LayoutParams emptyViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(186));
        emptyViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        emptyViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(emptyView, emptyViewParam);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onHiddenChanged(true);
        hglog.callers();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mapFragment.setObjectCallback(null);
            mapFragment.setReadyCallback(null);
            mapFragment.latLngListeners.removeListener(this);
            mapFragment.onMapTouch();
            mapFragment.onTagVisibility("地铁路线", false);
            // createState(false) is skipped once isClosed is set.
            if (!isClosed) {
                mapFragment.createState(false);
            }
            mapFragment.onZoomLevel(hgcontext.getShowedNavigationBarHeight());
        } else {
            mapFragment.setObjectCallback( this);
            mapFragment.setReadyCallback(this);
            mapFragment.latLngListeners.addListener(this);
            mapFragment.onSearchText( markerIcon);
            mapFragment.onTagVisibility("地铁路线", true);
            mapFragment.onMapTilt();
            mapFragment.onZoomLevel(UiUtils.dpToPx(66 + 124) + hgcontext.getShowedNavigationBarHeight());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != adapter.getSelectedPosition()) {
            PoiSearcher.SearchResult result = (PoiSearcher.SearchResult) adapter.getItem(i);
            pendingSelection = true;
            mapFragment.moveCameraWithMode(result.location.longitude, result.location.latitude, result.buildingId, result.floorId, 16, UserTrackingMode.DXUserTrackingModeNone);
            adapter.setSelectedPosition(i);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void markClosed() {
        super.markClosed();
        onHiddenChanged(true);
        hglog.callers();
    }

    @Override
    public void onPointNavigate(int position) {
        // Ignores the tap when isFastClick reports a repeat.
        if (UiUtils.isFastClick()) return;
        PoiSearcher.SearchResult result = (PoiSearcher.SearchResult) adapter.getItem(position);
        BridgeCommand command = BridgeCommand.ofCallback("selectPointCallback");
        if (pointType == PointType.Start) {
            command.putParam("pointType", "startPoint");
        } else {
            command.putParam("pointType", "endPoint");
        }
        command.putParam("posMode", "");
        command.putParam("lon", result.location.longitude);
        command.putParam("lat", result.location.latitude);
        command.putParam("floorId", "");
        // A row named [位置] uses its address as name, or 地图选点 when the address is null or empty;
        // for example address "" gives name 地图选点, while any other row keeps its own name.
        if (result.name.equals("[位置]")) {
            if (result.address != null && !result.address.equals("")) {
                command.putParam("name", result.address);
            } else {
                command.putParam("name", "地图选点");
            }
        } else {
            command.putParam("name", result.name);
        }
        command.putParam("address", result.address);
        boolean indoor = DXIntegratedLocationManager.getInstance().isIndoor();
        command.putParam("arealType", indoor);
        command.putParam("retVal", "OK");
        MapViewController.getInstance().onReceiveCommand(command);
    }

    @Override
    public void onPointDetail(int position) {

    }

    /**
     * Does nothing before initTitleBar has created titleView.
     */
    protected void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void setupView() {
        mapFragment = MapViewController.getInstance().getMapViewFragment();
        mapFragment.setObjectCallback(this);
        mapFragment.setReadyCallback(this);
        mapFragment.latLngListeners.addListener(this);
        super.setupView();
        initTitleBar();
        initContentViews();
        mapFragment.logValue(UiUtils.dpToPx(66));
        mapFragment.onZoomLevel(UiUtils.dpToPx(66 + 124) + hgcontext.getShowedNavigationBarHeight());
        AddressSearcher.getInstance().setListener(new SelectPointResultCallback(this));
    }

    @Override
    public void logCommand(BridgeCommand command) {
        if (command.method.equals("openSelectPointPage")) {
            mapFragment.onTagVisibility("地铁路线", true);
            String pointT = (String) command.getParam("pointType");
            // Any string other than startPoint selects End.
            if (pointT.equals("startPoint")) {
                pointType = PointType.Start;
            } else {
                pointType = PointType.End;
            }
            double lon = 0;
            double lat = 0;
            Double tmpLon = null;
            Double tmpLat = null;
            try {
                // a longitude parsed before a failure is kept
                if (pointType == PointType.Start) {
                    setTitle("选择起点");
                    markerIcon = "select_start_3x.png";
                    // String.valueOf turns a missing parameter into the text null, which
                    // Double.valueOf rejects, so the catch leaves the unparsed coordinate at 0.
                    tmpLon = Double.valueOf(String.valueOf(command.getParam("startLon")));
                    lon = tmpLon.doubleValue();
                    tmpLat = Double.valueOf(String.valueOf(command.getParam("startLat")));
                    lat = tmpLat.doubleValue();
                } else if (pointType == PointType.End) {
                    setTitle("选择终点");
                    markerIcon = "select_end_3x.png";
                    tmpLon = Double.valueOf(String.valueOf(command.getParam("targetLon")));
                    lon = tmpLon.doubleValue();
                    tmpLat = Double.valueOf(String.valueOf(command.getParam("targetLat")));
                    lat = tmpLat.doubleValue();
                }
            } catch (Throwable t) {
                hglog.d(t);
            }
            mapFragment.onSearchText( markerIcon);
            String.valueOf(command.getParam("type"));
            String mapLevel = InOutDoorConfig.getInstance().mapLevel;
            // The camera call takes longitude first with empty building and floor ids, while
            // DXLatLng below takes latitude first.
            mapFragment.moveCameraWithMode( lon, lat, "", "", 16, UserTrackingMode.DXUserTrackingModeNone);
            AddressSearcher.getInstance().reverseGeocode(new DXLatLng(lat, lon));
            // Cleared so the next onLatLng runs a lookup even if a row selection was pending.
            pendingSelection = false;
        }
    }

    /**
     * Labels the action for the current mode, selects row 0 and removes the loading view; an empty
     * result detaches the adapter and lets the ListView show emptyView, a non-empty one reattaches
     * it, restoring the list after an earlier empty result.
     */
    void showResults(List<PoiSearcher.SearchResult> result) {
        if (pointType == PointType.Start) {
            adapter.setActionText("设为起点");
        } else {
            adapter.setActionText("设为终点");
        }
        adapter.setItems(result);
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetChanged();
        Log.i("loadingView", "removeView");
        if (loadingShown) {
            rootLayout.removeView(loadingView);
        }
        loadingShown = false;
        if (result.size() < 1) {
            resultList.setAdapter(null);
            resultList.setEmptyView(emptyView);
        } else {
            resultList.setAdapter(adapter);
        }
    }

    @Override
    public void onOffsetReset(Offset offset) {
        super.onOffsetReset(offset);
        onHiddenChanged(true);
        hglog.callers();
    }

    @Override
    public void onResult(Object tag) {
        DXSceneObject object = (DXSceneObject) tag;
        String name = object.getTypeName();
        // The fast-click check follows the type-name read, so it gates every tap type.
        if (UiUtils.isFastClick()) return;
        if (name.equals("DXIndoorScene")) {
            indoorSceneId = object.getName();
            if (popupShown) return;
            popupShown = true;
            DXPopupWindowManager manager = DXPopupWindowManager.getInstance();
            manager.showWindow(contentView, indoorSceneId, Gravity.CENTER, 0, 0, DXPopupWindowManager.TYPE_CHANGE_BUILDING);
            MapDataLoader.getInstance().load(indoorSceneId, new SelectPointDataLoadListener(this, indoorSceneId));
        }
    }

    @Override
    public void onLatLng(DXLatLng latLng) {
        lastLatLng = latLng;
        if (pendingSelection) return;
        showLoadingView();
        Log.i("loadingView", "addLoadView");
        AddressSearcher.getInstance().reverseGeocode(latLng);
        mapFragment.onMapLoaded();
        pendingSelection = false;
    }
}
