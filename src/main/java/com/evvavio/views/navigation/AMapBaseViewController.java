/*
 * Builds an AMap-backed map screen entirely in code. A RelativeLayout root holds a container with
 * a TextureMapView, indoor and locate buttons on the left, zoom buttons on the right and a hidden
 * floor switch. onCreate keeps the saved state; onCreateView marks the view created, runs
 * setupView in the fixed order root layout, map, controls, onLayoutReady, then flushes queued
 * commands. The fragment lifecycle is forwarded to the map view, and after onDestroy both mapView
 * and aMap are null. Subclasses extend initMap, logCommand and onLayoutReady.
 */
package com.evvavio.views.navigation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.utlis.MapOverlayHelper;
import com.evvavio.utlis.MapUtils;
import com.evvavio.views.component.IndoorFloorSwitchView;
import com.branoro.agent.trace.core.AppMethodBeat;

@SuppressLint("NewApi")
public class AMapBaseViewController extends DXBaseViewController {

    // 地图
    protected TextureMapView mapView;
    /**
     * The same object as rootLayout once createRootLayout has run; onCreateView returns it.
     */
    protected View rootView;

    /**
     * Obtained from mapView in initMap and null again after onDestroy; anything that uses it, such
     * as setNaviCallback, needs initMap to have run.
     */
    protected AMap aMap;
    protected RelativeLayout mapContainer;
    public IndoorBuildingListener buildingListener = null;

    /**
     * Created and hidden in createControls; isFloorSwitchVisible reports false while it is still
     * null.
     */
    IndoorFloorSwitchView floorSwitchView = null;

    IndoorBuildingInfo currentBuilding = null;

    /**
     * Receives an indoor building when it becomes active on the map.
     */
    public interface IndoorBuildingListener {

        void onBuildingActive(IndoorBuildingInfo building);

    }

    public interface DismissCallback {

        void onDismiss();
    }

    /**
     * Stored by setNaviCallback in routeListener.
     */
    public interface NaviCallback {

        void onNaviEvent();
    }

    // 控件
    protected ImageView indoorButton;
    protected ImageView locationButton;
    protected ImageView overlayView;
    protected Bundle savedState;

    protected int mapMode;

    /**
     * Created together with the object, so it posts to the Looper of the thread that constructed
     * this controller.
     */
    protected Handler uiHandler = new Handler();
    DismissCallback dismissCallback = null;

    private NavModeDialog progressDialog = null;

    NaviCallback routeListener = null;
    protected TextView titleView = null;

    protected void setTitle(String title) {
        AppMethodBeat.i(45905);
        if (titleView != null) {
            titleView.setText(title);
        }
        AppMethodBeat.o(45905);
    }


    protected MapOverlayHelper locationTracker = new MapOverlayHelper();
    //创建控件ID
    protected int idNaviTitle = 1;
    protected int idMapContainer = 2;
    protected int idRouteView = 3;
    protected int idSideMenu = 4;
    protected int idLeftControls = 5;// 左侧所有控件（室内按钮，定位按钮）
    protected int idZoomControls = 6;// 地图放大缩小控件
    protected int idCompass = 7;
    protected int idRecenter = 8;
    protected int idTraffic = 9;
    protected int idSearch = 10;
    protected int idLocationButton = 11;// 定位按钮
    protected int idZoomInButton = 12;// 放大按钮
    protected int idZoomOutButton = 13;// 缩小按钮
    protected int idCompassButton = 14;
    protected int idMenuButton = 15;
    protected int idIndoorButton = 999;// 室内按钮
    /**
     * Converted to pixels once, when the instance is created.
     */
    protected int edgeMargin = UiUtils.dpToPx(6);

    public AMapBaseViewController() {
        AppMethodBeat.i(45881);
        AppMethodBeat.o(45881);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(45883);
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        AppMethodBeat.o(45883);
    }

    @Override
    protected void setupView() {
        AppMethodBeat.i(45887);
        // Order matters: initMap adds the map container to rootLayout, and controls added
        // afterwards are drawn above the map.
        createRootLayout();
        // 创建地图
        initMap(savedState);
        // 创建控制按钮
        createControls();
        // 初始化
        onLayoutReady();

        AppMethodBeat.o(45887);
    }

    /**
     * 设置室内视图可见
     * @param visible
     */
    protected void setIndoorButtonVisible(boolean visible) {
        AppMethodBeat.i(45897);
            // indoorButton must already exist, so this needs createControls to have run.
            hglog.d("setIndoorButtonVisible", visible);
            if (visible) {
                indoorButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the button's space, so the locate button laid out
                // BELOW it does not move.
                indoorButton.setVisibility(View.INVISIBLE);
            }

        AppMethodBeat.o(45897);
    }

    /**
     * 左侧所有控件（室内按钮，定位按钮）
     */
    protected void createControls() {
        AppMethodBeat.i(45913);
        final int btnGap = UiUtils.dpToPx(10);
        int padding = UiUtils.dpToPx(5);
        // Both margins are given in dp and converted to pixels here for the layout params.
        int widthRight = UiUtils.dpToPx(leftRightMargin);
        int hBottom = UiUtils.dpToPx(bottomMargin);

        final int btnBorder = UiUtils.dpToPx(6);

        // 左侧控制布局
        RelativeLayout leftControls = new RelativeLayout(getActivity());
        leftControls.setId(idLeftControls);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The left column sits at the parent's left edge, directly above the view with listViewId.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp.addRule(RelativeLayout.ABOVE, listViewId);
        rootLayout.addView(leftControls, rlp);

        // 室内按钮
        indoorButton = new ImageView(getActivity());
        hglog.d("setIndoorButtonVisible", View.INVISIBLE);
        indoorButton.setVisibility(View.INVISIBLE);
        indoorButton.setId(idIndoorButton);
        indoorButton.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, btnBorder, 1, UiUtils.colorGray));
        Bitmap indoorButtonBitmap = BitmapLoader.getInstance().getBitmap(
                "to_indoor_map_3x.png");
        indoorButton.setImageBitmap(indoorButtonBitmap);
        indoorButton.setOnClickListener(new EmptyClickListener(this));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UiUtils.dpToPx(39), UiUtils.dpToPx(39));
        // The 170 dp bottom margin sets the gap to the locate button, because RelativeLayout
        // places a BELOW child under the anchor's bottom margin.
        lp.setMargins(widthRight, 0, 0, UiUtils.dpToPx(170));
        indoorButton.setPadding(padding, padding, padding, padding);
        leftControls.addView(indoorButton, lp);

        locationButton = new ImageView(getActivity());
        locationButton.setId(idLocationButton);
        Bitmap locateBitmap = BitmapLoader.getInstance().getBitmap("location_none_2x.png");
        locationButton.setImageBitmap(locateBitmap);
        locationButton.setOnClickListener(new LocateClickListener(this));
        lp = new RelativeLayout.LayoutParams(UiUtils.dpToPx(38), UiUtils.dpToPx(38));
        // The anchor keeps its layout space even while invisible, so the locate button's position
        // stays the same when the indoor button is hidden.
        lp.addRule(RelativeLayout.BELOW, idIndoorButton);
        lp.setMargins(widthRight, 0, 0, hBottom);
        leftControls.addView(locationButton, lp);

        // 放大缩小地图
        RelativeLayout zoomControls = new RelativeLayout(getActivity());
        zoomControls.setId(idZoomControls);
        rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The zoom column mirrors the left column, aligned to the right edge and above the same
        // list view.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ABOVE, listViewId);
        rootLayout.addView(zoomControls, rlp);

        ImageView ivZoomIn = new ImageView(getActivity());
        ivZoomIn.setId(idZoomInButton);
        Bitmap bitmapZoomIn = BitmapLoader.getInstance().getBitmap("icon_jia.png");
        ivZoomIn.setImageBitmap(bitmapZoomIn);
        ivZoomIn.setOnClickListener(new ZoomInClickListener(this));
        RelativeLayout.LayoutParams zlp = new RelativeLayout.LayoutParams(UiUtils.dpToPx(40),
                UiUtils.dpToPx(40));
        zlp.setMargins(0, 0, widthRight, 0);
        zoomControls.addView(ivZoomIn, zlp);

        ImageView ivZoomOut = new ImageView(getActivity());
        ivZoomOut.setId(idZoomOutButton);
        Bitmap bitmapZoomOut = BitmapLoader.getInstance().getBitmap("icon_jian.png");
        ivZoomOut.setImageBitmap(bitmapZoomOut);
        ivZoomOut.setOnClickListener(new ZoomOutClickListener(this));
        zlp = new RelativeLayout.LayoutParams(UiUtils.dpToPx(40),
                UiUtils.dpToPx(40));
        zlp.addRule(RelativeLayout.BELOW, idZoomInButton);
        // The top margin of -2 is in pixels, not dp, and pulls the zoom-out button up to overlap
        // the zoom-in button slightly; btnGap adds 10 dp below it.
        zlp.setMargins(0, -2, widthRight, btnGap);
        zoomControls.addView(ivZoomOut, zlp);

        RelativeLayout floorSwitchLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams fslp
                = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fslp.setMargins(widthRight, 0, 0, UiUtils.dpToPx(128));
        // The floor switch is anchored to the bottom of the root, 128 dp up, and starts hidden.
        fslp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        floorSwitchView = new IndoorFloorSwitchView(getActivity());
        floorSwitchView.setVisible(false);
        floorSwitchLayout.addView(floorSwitchView);
        rootLayout.addView(floorSwitchLayout, fslp);
        // Floor choices from the switch go to a FloorSwitchListener bound to this controller.
        floorSwitchView.setOnIndoorFloorSwitchListener(
                new FloorSwitchListener(this));
        AppMethodBeat.o(45913);
    }

    public int getMapMode() {
        return mapMode;
    }

    public boolean isFloorSwitchVisible() {
        AppMethodBeat.i(45915);
        if (floorSwitchView == null) {
            AppMethodBeat.o(45915);
            return false;
        }
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        boolean flag = floorSwitchView.getVisibility() == View.VISIBLE;
        AppMethodBeat.o(45915);
        return flag;
    }


    /**
     * 创建地图根布局
     */
    @Override
    protected void createRootLayout() {
        AppMethodBeat.i(45904);
        rootLayout = new RelativeLayout(getActivity());
        // The root takes containerId as its view ID.
        rootLayout.setId(containerId);
        rootView = rootLayout;
        AppMethodBeat.o(45904);
    }

    public void setNaviCallback(NaviCallback listener) {
        AppMethodBeat.i(45890);
        routeListener = listener;
        // This needs aMap, so it can only be called after setupView has run; each call installs a
        // new gesture listener.
        aMap.setAMapGestureListener(new GestureListener(this));
        AppMethodBeat.o(45890);
    }

    protected void initMap(Bundle savedInstanceState) {
        AppMethodBeat.i(45908);
        // 初始化地图
        mapContainer = new RelativeLayout(getActivity());
        mapContainer.setId(idMapContainer);
        mapContainer.setLayoutParams(new MarginLayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams mcLp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The map container is placed below the view with mapViewId.
        mcLp.addRule(RelativeLayout.BELOW, mapViewId);
        rootLayout.addView(mapContainer, mcLp);

        // 背景地图
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // On a repeated initMap the old map view is destroyed and aMap cleared, so the block below
        // reads the map of the new view.
        if (mapView != null) {
            mapView.onDestroy();
            aMap = null;
        }
        mapView = new TextureMapView(getActivity());
        mapView.setId(overlayId);
        // The TextureMapView must receive onCreate before its map is fetched.
        mapView.onCreate(savedInstanceState);

        // 初始化amap对象
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMyLocationEnabled(true);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // The location icon rotates with the heading, and the camera is not moved to centre on
            // it.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            BitmapDescriptor locictionBitmap = MapUtils.getIcon("my_location_3x.png", 28, 28);
            myLocationStyle.myLocationIcon(locictionBitmap);
            // Alpha 0 makes the accuracy circle's fill and stroke fully transparent, so the RGB
            // values have no visible effect.
            int alpha = 0;
            myLocationStyle.radiusFillColor(Color.argb(alpha, 128, 128, 255));
            myLocationStyle.strokeColor(Color.argb(alpha, 128, 128, 255));
            // Anchor values are fractions of the icon's size: its horizontal centre, at 64.6% of
            // its height from the top, sits on the location.
            myLocationStyle.anchor(0.5f, 0.646f);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.showBuildings(false);
            aMap.setOnPOIClickListener(new PoiClickListener(this));

            // Indoor maps appear only when InOutDoorConfig enables them.
            if (InOutDoorConfig.getInstance().showAmapIndoor) {
                aMap.showIndoorMap(true);
                // AMap's own floor switch is off, and building changes go to
                // IndoorBuildingListener instead.
                aMap.getUiSettings().setIndoorSwitchEnabled(false);
                aMap.setOnIndoorBuildingActiveListener(new com.evvavio.views.navigation.IndoorBuildingListener(this));
            }
            //设置是否可触发定位并显示定位层，默认是false。
            aMap.setMyLocationEnabled(true);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoBottomMargin(-50);//隐藏logo
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
        }
        // The new map view is added to the container whether or not an earlier one existed.
        mapContainer.addView(mapView, params);

        // A new camera change listener is installed on every initMap call, including repeated
        // ones.
        aMap.setOnCameraChangeListener(new CameraRotationListener(this));

        // 添加marker
        LatLng latLng = new LatLng(InOutDoorConfig.getInstance().center.latitude,
                InOutDoorConfig.getInstance().center.longitude);
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(latLng);
        options.icon(MapUtils.getIcon("station_icon_default.png", 32, 32));
        aMap.addMarker(options);

        // The tracker is pointed at the current map, so after a repeated initMap it draws on the
        // new one.
        locationTracker.setMap(aMap);

        AppMethodBeat.o(45908);
    }

    /**
     * Called last in setupView, after the map and controls exist; empty here.
     */
    protected void onLayoutReady() {

    }

    /**
     * Empty here; AMapABNaviViewController overrides it to draw a route.
     */
    @Override
    public void logCommand(BridgeCommand btn) {

    }

    /**
     * 添加指令
     * @param btn
     */
    @Override
    public void addCommand(BridgeCommand btn) {
        AppMethodBeat.i(45914);
        super.addCommand(btn);
        AppMethodBeat.o(45914);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppMethodBeat.i(45886);
        isViewCreated = true;
        setupView();
        // Runs only after setupView, so queued commands meet an existing map and controls.
        flushPendingCommands();
        View rootView1 = rootView;
        AppMethodBeat.o(45886);
        return rootView1;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(45896);
        // The map view is destroyed once and both references are cleared, so later lifecycle calls
        // skip the map.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
            aMap = null;
        }
        AppMethodBeat.o(45896);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(45894);
        super.onPause();
        if (mapView != null) {
            // Pause and resume are forwarded so the TextureMapView's rendering stays in step with
            // the fragment.
            mapView.onPause();
        }
        AppMethodBeat.o(45894);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(45892);
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        AppMethodBeat.o(45892);
    }
}
