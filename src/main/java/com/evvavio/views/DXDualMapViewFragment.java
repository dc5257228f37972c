/*
 * Hosts two maps in one fragment, an outdoor map fragment built by the "amap" factory and an
 * indoor web map driven by IndoorMapController, and sends camera, location and bridge commands to
 * one or both of them. switchPage is the hub: an empty building id shows the outdoor fragment and
 * sets the outdoor map type, while any other id hands the command to the indoor controller. Scene
 * nodes in the DXSceneManager made by the constructor are found by name, then shown, hidden,
 * disposed or used to fit the camera. createState pushes a snapshot of margins, panel sizes,
 * visibility flags and camera onto stateStack, and onMapTilt pops it and restores it. onCreateView
 * must run before the panel and button methods, because it builds the views they change.
 */
package com.evvavio.views;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.factory.FragmentCache;
import com.velsanix.map.factory.ViewFactory;
import com.velsanix.map.factory.WebMapFactory;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.fragment.DXWebMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.IndoorMapController;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneNode;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.EvvaVio;
import com.evvavio.marker.GeoJsonLoader;
import com.evvavio.marker.SceneFactory;
import com.evvavio.marker.SceneHelpers;
import com.evvavio.views.navigation.NaviFragmentFactories;

public class DXDualMapViewFragment extends DXMapViewFragment {

    /**
     * Runs once the map has loaded: loads the scene data and tells the API that the map is ready.
     */
    public void setupMap() {
        hglog.callers();
        GeoJsonLoader.loadSceneData(this, "");
        DXMapApi.getInstance().runCommand(BridgeCommand.ofMethod("mapInitFinished"));
    }

    @Override
    public InOutDoorConfig.BuildingInfo queryPoi(String id) {
        // Each scene lookup starts at the root of the manager made in the constructor. A missing
        // name yields null rather than an empty result, so callers must check for null.
        DXSceneManager sceneManager = this.getMapController();
        DXSceneNode root = sceneManager.getRoot();
        DXSceneNode node = SceneHelpers.finder.findByName(root, id);
        if (node == null) {
            return null;
        }
        // The collector walks the found node and returns its route keys as a BuildingInfo.
        InOutDoorConfig.BuildingInfo keys = new SceneHelpers.RouteKeyCollector().collectRouteKeys(sceneManager, node);
        return keys;
    }

    @Override
    public InOutDoorConfig.BoundingBox buildRoute(String str, String tag1, String tag2) {
        DXSceneManager sceneManager = this.getMapController();
        DXSceneNode root = sceneManager.getRoot();
        // Same name lookup as queryPoi; tag1 and tag2 go unchanged to the marker collector, which
        // computes the box from the node's marker geometry.
        DXSceneNode node = SceneHelpers.finder.findByName(root, str);
        if (node == null) {
            return null;
        }
        InOutDoorConfig.BoundingBox bbox = SceneHelpers.markerCollector.collectMarkerGeometry(sceneManager, node, tag1, tag2);
        return bbox;
    }

    /**
     * Root view returned by onCreateView; it holds mapContainer and then overlayLayout, so the
     * controls are drawn above the maps.
     */
    public FrameLayout rootFrame = null;
    public RelativeLayout overlayLayout = null;
    /**
     * Null until initOutdoorMap succeeds, and it stays null if the "amap" factory builds nothing.
     * For that reason every use below checks it for null first.
     */
    public DXAMapViewFragment amapFragment = null;
    public IndoorMapController indoorController = null;
    /**
     * The child fragment now shown in mapContainer; switchPage compares it with amapFragment to
     * decide whether a fragment transaction is needed.
     */
    public Fragment currentSubFragment = null;
    /**
     * Fallback floor id that createState copies into a snapshot when the active map gives no
     * floor.
     */
    public String floorId = "";
    /**
     * Height last passed to logValue, that is the top panel height without the cutout; createState
     * saves it and onMapTilt compares against it.
     */
    public int minLevel = 0;
    /**
     * Height last passed to onZoomLevel, used as the bottom panel height and bottom margin of both
     * maps.
     */
    public int maxLevel = 0;
    /**
     * Extra top space added to every top panel height in logValue; onCreateView sets it to 75 and
     * passes it to NavigateSDK.
     */
    public int cutoutTop = 0;
    public boolean compassVisible = false;
    /**
     * Wanted visibility of the indoor/outdoor switch button, set by warnInvalidSetting and saved
     * in snapshots as showScale.
     */
    public boolean indoorSwitchVisible = true;
    public boolean showFullFloorList = true;

    /**
     * Kept for subclasses; nothing in this class reads it.
     */
    protected DXMapViewFragment.MapState defaultMapState = new DXMapViewFragment.MapState();

    protected DXFactoryManager factoryManager = null;
    protected FragmentCache fragmentCache = null;

    protected RelativeLayout topPanel;
    protected RelativeLayout bottomPanel;
    protected ImageView reservedIconOne;
    protected ImageView reservedIconTwo;
    protected ImageView zoomInButton;
    protected ImageView zoomOutButton;

    /**
     * View ids inside overlayLayout; RelativeLayout rules refer to bottomPanelId, zoomInId and
     * locateId, so these ids must stay distinct from each other.
     */
    protected int topPanelId = 2;
    protected int bottomPanelId = 3;
    protected int reservedIdOne = 201;
    protected int zoomColumnId = 6;
    protected int zoomInId = 12;
    protected int zoomOutId = 13;
    protected int locateId = 11;
    protected int reservedIdTwo = 200;
    protected int indoorSwitchId = 999;

    /**
     * Flipped by toggleTilt; the new value is sent to whichever map is active.
     */
    boolean tiltToggled = false;
    /**
     * Makes logLocation zoom the outdoor map in once, on the first outdoor fix taken with no
     * tracking mode.
     */
    boolean zoomOnFirstLocation = true;
    /**
     * Lets the welcome toast in switchPage show once; setMapType sets it back to true on every map
     * type change.
     */
    boolean showWelcomeToast = true;
    /**
     * Re-entry guard for switchPage; while it is true, further calls return at once and do
     * nothing.
     */
    boolean switching = false;
    private boolean viewCreated = false;
    private boolean searchPending = false;
    // Last tracking mode sent with a location result
    public UserTrackingMode lastTrackingMode = UserTrackingMode.DXUserTrackingModeNone;

    public DXDualMapViewFragment() {
        // The scene manager must exist and have a root before the factories and the indoor
        // controller are built, since the lookups and initOutdoorMap read it.
        mapController = new DXSceneManager();
        mapController.initRoot();

        factoryManager = new DXFactoryManager();
        fragmentCache = new FragmentCache();

        // A global "MapPage" factory is reused when it is a WebMapFactory. If the lookup throws,
        // or gives another type, the new instance is used instead, and either way it is set up
        // below and registered in this fragment's own manager.
        WebMapFactory webMapFactory = new WebMapFactory("MapPage");
        WebMapFactory left = webMapFactory;
        try {
            ViewFactory existing = DXFactoryManager.getInstance().getFactory("MapPage");
            if (existing instanceof WebMapFactory) {
                left = (WebMapFactory) existing;
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        // Setting keepAlive and this fragment's cache on a reused global factory also changes that
        // shared object, not just this fragment's copy.
        left.pageUrl = "map/mapPage.html";
        left.keepAlive = true;
        left.fragmentCache = fragmentCache;
        factoryManager.registerFactory("MapPage", left);

        factoryManager.registerFactory("amap", new NaviFragmentFactories.AMapViewFragmentFactory());
        // The controller gets the same factory manager and cache, so the indoor web fragment it
        // uses is the one built from the "MapPage" factory set up above.
        indoorController = new IndoorMapController(this, factoryManager, fragmentCache);
        indoorController.setListener(new WebMapViewCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        // Both containers fill the parent; the id given to mapContainer is the container id used
        // by the fragment transactions in initOutdoorMap and switchPage, so the two must match.
        rootFrame = new FrameLayout(this.getActivity());
        rootFrame.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        rootFrame.setId(253755395);

        mapContainer = new FrameLayout(this.getActivity());
        mapContainer.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        mapContainer.setId(254803969);
        rootFrame.addView(mapContainer);

        // The building id recorded here is what onCommandResult compares incoming command bdids
        // against.
        mapTag = InOutDoorConfig.getInstance().buildingId;

        ViewFactory factory = factoryManager.getFactory("MapPage");
        // The factory's product is cast to DXWebMapViewFragment, so the "MapPage" factory must
        // build that type or this line throws ClassCastException.
        indoorController.webFragment = (DXWebMapViewFragment) factory.buildFragment();

        // The outdoor map goes in first and the controls after, because initControlButtons adds
        // overlayLayout to rootFrame and it must sit on top.
        initOutdoorMap();
        initControlButtons();

        // The top inset starts at a fixed 75 and is given to NavigateSDK before the listener is
        // set. The window insets listener is only attached on Android P (API 28) and later, the
        // first version with display cutout data; older versions just log the SDK level.
        cutoutTop = 75;
        NavigateSDK.getInstance().setConfig(NavigateSDK.ConfigType.CutoutTop, cutoutTop);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            rootFrame.setOnApplyWindowInsetsListener(new WindowInsetsCutoutListener(this));
        } else {
            hglog.d("Build.VERSION.SDK_INT=%d", sdkInt);
        }
        return rootFrame;
    }

    @Override
    public void onMapStart() {
        // Resets tracking on both the icon and the outdoor fragment, then shows the outdoor map
        // with no command. After that it fits the camera to the "路算结果" scene layer picked with
        // INITIAL_ID priority; the empty bdid sends the flyToBoundary command to the outdoor map.
        this.onTrackingModeSet(UserTrackingMode.DXUserTrackingModeNone);
        if (amapFragment != null) {
            amapFragment.setUserTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
        }
        this.switchPage("", null);
        onRouteUpdate(buildRouteWithPriority("路算结果", DXSceneObject.INITIAL_ID),
                "",
                "");
    }

    @Override
    public void onMapStop() {
        // Sent through runCommand3, so both the outdoor fragment and the indoor controller receive
        // the command.
        runCommand3(BridgeCommand.ofMethod("showExitDialog"));
    }

    @Override
    public void onCameraChanged() {
        // Each camera change asks the location manager to check location state; the result comes
        // back through LocationStateCallback.
        DXIntegratedLocationManager.getInstance().checkLocationState(new LocationStateCallback(this));
    }

    @Override
    public void onMapLoaded() {
        if (amapFragment != null) {
            amapFragment.animateScreenMarker();
        }
    }

    @Override
    public void onMapTilt() {
        // Undoes one createState: the last snapshot is popped and each setting is reapplied only
        // where it differs from the current value. Each one goes through the same method that
        // normally sets it, so panels, buttons and both maps stay in step.
        if (stateStack.empty()) {
            hglog.d("mViewStateStack.empty");
            return;
        }
        DXMapViewFragment.MapState state = stateStack.pop();
        if (state == null) {
            hglog.d("state == null");
            return;
        }
        // Restores the four margins from the snapshot fields they were saved to in createState.
        if (state.offsetX != topMargin
                || state.offsetY != rightBottomMargin
                || state.paddingLeft != leftBottomMargin
                || state.paddingTop != leftRightMargin) {
            setMargins(state.offsetX, state.paddingLeft, state.offsetY, state.paddingTop);
        }
        if (state.showCompass != compassVisible) {
            onCompassChanged(state.showCompass);
        }
        // showScale holds the switch button visibility and showZoom holds locateVisible, as
        // createState saved them; minLevel and maxLevel hold the two panel heights.
        if (state.showScale != indoorSwitchVisible) {
            warnInvalidSetting(state.showScale);
        }
        if (state.showZoom != locateVisible) {
            onLoadingChanged(state.showZoom);
        }
        if (state.minLevel != this.minLevel) {
            logValue(state.minLevel);
        }
        if (state.maxLevel != this.maxLevel) {
            onZoomLevel(state.maxLevel);
        }
        if (state.enableGestures != showFullFloorList) {
            onIndoorChanged(state.enableGestures);
        }
        // A snapshot made with animated = false changes nothing about the camera. If the map type
        // changed, a fix with nonzero coordinates moves the camera there. Without coordinates, an
        // indoor snapshot reopens its building when it has a bdid, and an outdoor one runs
        // onMapStart. If the type is the same, only the coordinate case moves the camera.
        if (state.animated
                && state.mapType != mapType) {
            // A longitude or latitude of exactly 0 counts as "no position saved", so the camera
            // move is skipped.
            if (state.longitude != 0
                    && state.latitude != 0) {
                moveCameraWithMode(
                        state.longitude,
                        state.latitude,
                        state.bdid,
                        state.floorId,
                        state.zoomLevel,
                        UserTrackingMode.DXUserTrackingModeNone);
            } else {
                if (state.mapType == MapType.DXMapTypeIndoor) {
                    if (state.bdid.length() > 0) {
                        this.onTagChanged(state.bdid);
                    }
                } else {
                    onMapStart();
                }
            }
        } else if (state.animated) {
            if (state.longitude != 0
                    && state.latitude != 0) {
                moveCameraWithMode(
                        state.longitude,
                        state.latitude,
                        state.bdid,
                        state.floorId,
                        state.zoomLevel,
                        UserTrackingMode.DXUserTrackingModeNone);
            }
        }
    }

    public void toggleTilt() {
        // The flag flips on every call even when the target map is null, so the next call to the
        // other map type starts from the new value.
        tiltToggled = !tiltToggled;
        if (this.mapType == MapType.DXMapTypeIndoor) {
            if (indoorController != null) {
                indoorController.setViewMode(tiltToggled);
            }
        } else {
            if (amapFragment != null) {
                amapFragment.setTilt(tiltToggled);
            }
        }
    }

    public void zoomIn() {
        // Zoom goes to the indoor controller only when the indoor type is active; any other map
        // type zooms the outdoor fragment if it exists.
        if (mapType == MapType.DXMapTypeIndoor) {
            if (indoorController != null) {
                indoorController.zoomIn();
            }
        } else if (amapFragment != null) {
            amapFragment.zoomIn();
        }
    }

    public void zoomOut() {
        if (mapType == MapType.DXMapTypeIndoor) {
            if (indoorController != null) {
                indoorController.zoomOut();
            }
        } else if (amapFragment != null) {
            amapFragment.zoomOut();
        }
    }

    protected void initOutdoorMap() {
        hglog.callers();
        // A null from the factory leaves amapFragment null and no outdoor map is added; the rest
        // of the class checks for that.
        ViewFactory factory = factoryManager.getFactory("amap");
        Fragment fragment = factory.buildFragment();
        if (fragment == null) {
            return;
        }

        amapFragment = (DXAMapViewFragment) fragment;
        // The outdoor fragment gets this fragment's scene manager, so nodes found by name here are
        // the same ones it draws.
        amapFragment.setSceneProvider(this.getMapController());

        // The fragment is added under the tag "OutdoorMap" with commit(), which runs later, so
        // isAdded() can still be false just after this call; switchPage handles both cases.
        this.getChildFragmentManager().beginTransaction().add(254803969, fragment, "OutdoorMap").commit();
        SceneFactory.getInstance().bind(this, amapFragment);
        amapFragment.setSceneListener(new AMapFragmentCallback(this));
        amapFragment.setActionCallback(new AMapTrackingModeCallback(this));

        // Marks the outdoor map as shown so that the first switchPage with an empty bdid does not
        // start a second transaction.
        currentSubFragment = amapFragment;
    }

    protected void initControlButtons() {
        // The overlay covers the whole map; the top and bottom panels start at height 0 and are
        // resized later by logValue and onZoomLevel.
        overlayLayout = new RelativeLayout(this.getActivity());
        overlayLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        overlayLayout.setId(251854851);
        rootFrame.addView(overlayLayout);

        // Spacing values in dp are turned into pixels for this screen's density.
        int p = UiUtils.dpToPx(5);
        int mid_margin = UiUtils.dpToPx(16);
        int three_margin = UiUtils.dpToPx(13);
        int z = UiUtils.dpToPx(0);

        topPanel = new RelativeLayout(this.getContext());
        topPanel.setId(topPanelId);
        RelativeLayout.LayoutParams tLay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        tLay.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        overlayLayout.addView(topPanel, tLay);

        bottomPanel = new RelativeLayout(this.getContext());
        bottomPanel.setId(bottomPanelId);
        RelativeLayout.LayoutParams bLay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        bLay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        overlayLayout.addView(bottomPanel, bLay);

        // The zoom column sits on the right above the bottom panel, so it moves up when
        // onZoomLevel makes the bottom panel taller.
        RelativeLayout zoomColumn = new RelativeLayout(this.getContext());
        zoomColumn.setId(zoomColumnId);
        RelativeLayout.LayoutParams zLay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        zLay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        zLay.addRule(RelativeLayout.ABOVE, bottomPanelId);
        zLay.setMargins(0, 0, 0, mid_margin);
        overlayLayout.addView(zoomColumn, zLay);

        zoomInButton = new ImageView(this.getContext());
        zoomInButton.setId(zoomInId);
        zoomInButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_jia.png"));
        zoomInButton.setOnClickListener(new FirstButtonClickListener(this));
        RelativeLayout.LayoutParams zInLay = new RelativeLayout.LayoutParams(UiUtils.dpToPx(40), UiUtils.dpToPx(40));
        zInLay.setMargins(0, 0, three_margin, 0);
        zoomColumn.addView(zoomInButton, zInLay);

        zoomOutButton = new ImageView(this.getContext());
        zoomOutButton.setId(zoomOutId);
        zoomOutButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("icon_jian.png"));
        zoomOutButton.setOnClickListener(new SecondButtonClickListener(this));
        RelativeLayout.LayoutParams zOutLay = new RelativeLayout.LayoutParams(UiUtils.dpToPx(40), UiUtils.dpToPx(40));
        zOutLay.addRule(RelativeLayout.BELOW, zoomInId);
        // The -2 top margin is in raw pixels, not dp, and pulls the zoom-out button up against the
        // zoom-in button.
        zOutLay.setMargins(0, -2, three_margin, z);
        zoomColumn.addView(zoomOutButton, zOutLay);

        locateButton = new ImageView(this.getContext());
        locateButton.setId(locateId);
        locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_none_2x.png"));
        locateButton.setOnClickListener(new SafeNavigateClickListener(this));
        // The locate button sits on the left above the bottom panel; the indoor/outdoor switch is
        // placed above it by id.
        RelativeLayout.LayoutParams lLay = new RelativeLayout.LayoutParams(UiUtils.dpToPx(38), UiUtils.dpToPx(38));
        lLay.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lLay.addRule(RelativeLayout.ABOVE, bottomPanelId);
        lLay.setMargins(mid_margin, 0, 0, mid_margin);
        overlayLayout.addView(locateButton, lLay);

        // The config defaults to true; when it is false indoorSwitchButton stays null, and
        // setMapType and warnInvalidSetting check for that.
        if (NavigateSDK.getInstance().getConfig("ShowInOutSwitchButton", true)) {
            indoorSwitchButton = new ImageView(this.getContext());
            indoorSwitchButton.setVisibility(View.VISIBLE);
            indoorSwitchButton.setId(indoorSwitchId);
            indoorSwitchButton.setBackground(UiUtils.createRoundedDrawable(UiUtils.colorWhite, UiUtils.dpToPx(6), 1, UiUtils.colorGray));
            indoorSwitchButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("to_indoor_map_3x.png"));
            indoorSwitchButton.setOnClickListener(new IndoorOutdoorSwitchClickListener(this));
            RelativeLayout.LayoutParams lSwith = new RelativeLayout.LayoutParams(UiUtils.dpToPx(39), UiUtils.dpToPx(39));
            lSwith.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lSwith.addRule(RelativeLayout.ABOVE, locateId);
            // The switch is laid out ABOVE the locate button with a 170dp bottom margin;
            // onLoadingChanged hides the locate button with INVISIBLE, so the locate button keeps
            // its space and the switch does not move.
            lSwith.setMargins(mid_margin, 0, 0, UiUtils.dpToPx(170));
            indoorSwitchButton.setPadding(p, p, p, p);
            overlayLayout.addView(indoorSwitchButton, lSwith);
        }
    }

    // Lets the package's listener classes reach the private cycleTrackingMode
    static void requestTrackingModeCycle(DXDualMapViewFragment fragment, DXMapViewFragment.TrackingModeCallback callback) {
        fragment.cycleTrackingMode(callback);
    }

    @Override
    public Fragment getSubFragment() {
        // Returns the outdoor fragment no matter which map type is shown, and null if it was never
        // built.
        return amapFragment;
    }

    protected void updateLocateIcon(UserTrackingMode mode) {
        if (locateButton == null) {
            hglog.e("iv_location == null");
            return;
        }
        // Only the three known modes change the icon; any other mode leaves the current image in
        // place.
        if (mode == UserTrackingMode.DXUserTrackingModeNone) {
            locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_none_2x.png"));
        } else if (mode == UserTrackingMode.DXUserTrackingModeFollow) {
            locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_follow_2x.png"));
        } else if (mode == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
            locateButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("location_follow_heading_2x.png"));
        }
    }

    protected void locateByMode(UserTrackingMode mode) {
        MapType expecteds;
        // The command is built from the location manager's latest result, with a fixed level of
        // 20, and not pushed to the state stack. Its building id chooses the map: an empty one
        // shows the outdoor map and any other one goes to the indoor controller.
        DXIntegratedLocationManager manager = DXIntegratedLocationManager.getInstance();

        if (manager.isIndoor()) {
            expecteds = MapType.DXMapTypeIndoor;
        } else {
            expecteds = MapType.DXMapTypeOutdoor;
        }
        if (InOutDoorConfig.getInstance().showAmapIndoor) {
            expecteds = MapType.DXMapTypeOutdoor;
        }
        BridgeCommand command2 = BridgeCommand.ofMethod("gotoLookat");
        command2.putParam("type", "lookat");
        command2.putParam("lon", manager.mLocationResult.longitude);
        command2.putParam("lat", manager.mLocationResult.latitude);
        command2.putParam("floorId", manager.mLocationResult.mFloorId);
        command2.putParam("level", 20);
        command2.putParam("pushToStack", Boolean.FALSE);
        command2.putParam("userTrackingMode", mode.getValue());
        switchPage(manager.mLocationResult.mBDID, command2);
    }

    @Override
    public IndoorMapController getMapView() {
        return indoorController;
    }

    @Override
    public void onTrackingModeSet(UserTrackingMode mode) {
        // Stores the mode and updates the locate icon; it does not pass the mode on to either map.
        trackingMode = mode;
        updateLocateIcon(mode);
    }

    @Override
    public void onTagChanged(String tag) {
        hglog.d("%s, %s", tag, InOutDoorConfig.getInstance().buildingId);
        // The configured building gets a full toIndoorMap with its center, start floor, heading 0,
        // tilt 40 and start range, and outdoor tracking is also switched off. Any other building
        // only gets the start range. Both paths then fit the camera to the "路算结果" layer picked
        // with DEFAULT_PRIORITY inside that building.
        if (tag.equals(InOutDoorConfig.getInstance().buildingId)) {
            BridgeCommand command3 = BridgeCommand.ofMethod("toIndoorMap");
            command3.putParam("lon", InOutDoorConfig.getInstance().center.longitude);
            command3.putParam("lat", InOutDoorConfig.getInstance().center.latitude);
            command3.putParam("floorId", InOutDoorConfig.getInstance().startFloor);
            command3.putParam("heading", 0);
            command3.putParam("tilt", 40);
            command3.putParam("range", InOutDoorConfig.getInstance().startRange);
            switchPage(tag, command3);
            this.onTrackingModeSet(UserTrackingMode.DXUserTrackingModeNone);
            if (amapFragment != null) {
                amapFragment.setUserTrackingMode(UserTrackingMode.DXUserTrackingModeNone);
            }
        } else {
            BridgeCommand command4 = BridgeCommand.ofMethod("toIndoorMap");
            command4.putParam("range", InOutDoorConfig.getInstance().startRange);
            switchPage(tag, command4);
            this.onTrackingModeSet(UserTrackingMode.DXUserTrackingModeNone);
        }
        InOutDoorConfig.BoundingBox b = buildRouteWithPriority("路算结果",
                DXSceneObject.DEFAULT_PRIORITY);
        onRouteUpdate(b,
                tag,
                "");
    }

    @Override
    public DXMapViewFragment.MapState createState(boolean flag) {
        // Takes a snapshot of the active map's camera plus the panel, margin and visibility
        // settings, and pushes it for onMapTilt. Outdoor snapshots have empty bdid and floor;
        // indoor ones read the camera fields of the web fragment. If either source is null, those
        // camera fields keep their defaults.
        DXMapViewFragment.MapState state = new DXMapViewFragment.MapState();
        state.animated = flag;
        MapType t = mapType;
        if (t == MapType.DXMapTypeOutdoor) {
            state.bdid = "";
            state.floorId = "";
            if (amapFragment != null) {
                state.longitude = amapFragment.centerLongitude;
                state.latitude = amapFragment.centerLatitude;
                state.accuracy = amapFragment.bearing;
                state.heading = amapFragment.tilt;
                state.zoomLevel = amapFragment.zoomLevel;
            }
        } else if (indoorController != null) {
            DXWebMapViewFragment fragment = indoorController.webFragment;
            if (fragment != null) {
                state.bdid = fragment.bdid;
                state.floorId = fragment.cameraFloorId;
                state.longitude = fragment.cameraLon;
                state.latitude = fragment.cameraLonAlt;
                state.accuracy = fragment.cameraLonExtra;
                state.heading = fragment.cameraLonMore;
                state.zoomLevel = fragment.cameraHeight;
            }
        }
        state.mapType = t;
        // An empty floor, as in every outdoor snapshot, is replaced with the fragment's floorId
        // field.
        if (hgutils.isEmpty(state.floorId)) {
            state.floorId = floorId;
        }
        state.minLevel = minLevel;
        state.maxLevel = maxLevel;
        state.offsetX = topMargin;
        state.offsetY = rightBottomMargin;
        state.paddingLeft = leftBottomMargin;
        state.paddingTop = leftRightMargin;
        state.enableGestures = showFullFloorList;
        state.showCompass = compassVisible;
        state.showScale = indoorSwitchVisible;
        state.showZoom = locateVisible;
        // Each call pushes exactly one snapshot, and each onMapTilt pops one, so calls should be
        // paired.
        stateStack.push(state);
        return state;
    }

    @Override
    public void onSearchText(String str) {
        searchPending = true;
        if (amapFragment != null) {
            // The search text is only passed to the outdoor fragment as a screen marker; the
            // indoor map does not get it.
            amapFragment.showScreenMarker(str);
        }
    }

    public void setZoomButtonsVisible(boolean visible) {
        // Both buttons are dereferenced without checks, so this must only be called after
        // onCreateView has built them.
        if (visible == false) {
            zoomInButton.setVisibility(View.GONE);
            zoomOutButton.setVisibility(View.GONE);
        } else {
            zoomInButton.setVisibility(View.VISIBLE);
            zoomOutButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onZoomLevel(int max) {
        // The same height sets the bottom panel, the outdoor map's bottom panel and the indoor
        // bottom margin. For example 200 makes all three 200 pixels, and the zoom column moves up
        // with the panel.
        maxLevel = max;
        RelativeLayout layout = bottomPanel;
        if (layout != null) {
            RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            lay.height = max;
            bottomPanel.setLayoutParams(lay);
        }
        if (amapFragment != null) {
            amapFragment.setBottomPanelHeight(max);
        }
        if (indoorController != null) {
            indoorController.setBottomMargin(max);
        }
    }

    @Override
    public void onMapReady() {
        if (indoorController != null) {
            // onMapReady and onMapClick bracket a batch on the indoor controller; onTagVisibility
            // and onFloorChanged call them around each scene change.
            indoorController.beginBatch();
        }
    }

    @Override
    public void onCompassChanged(boolean flag) {
        // Compass visibility goes to both maps, whichever one is shown.
        compassVisible = flag;
        if (amapFragment != null) {
            amapFragment.onVisibilityChanged(flag);
        }
        if (indoorController != null) {
            indoorController.setCcb(flag);
        }
    }

    @Override
    public void onMapClick() {
        if (indoorController != null) {
            indoorController.endBatch();
        }
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        // Logs the old and new value together with the caller chain before changing the locate
        // button.
        hglog.callers(hgutils.toString("(%b => %b)", locateVisible, flag));
        locateVisible = flag;
        if (locateButton != null) {
            // INVISIBLE rather than GONE keeps the button's layout space, so views anchored to
            // locateId do not move.
            locateButton.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        }
        if (indoorController != null) {
            // The same flag decides whether the indoor map applies its bottom margin.
            indoorController.setUseBottomMargin(flag);
        }
    }

    @Override
    public void onIndoorChanged(boolean flag) {
        showFullFloorList = flag;
        if (indoorController != null) {
            indoorController.setShowFullFloorList(flag);
        }
    }

    @Override
    public void runCommand3(BridgeCommand command) {
        // Each command is queued on the outdoor fragment and also run by the indoor controller, so
        // neither map misses it.
        hglog.d("runCommand:", command);
        if (amapFragment != null) {
            amapFragment.addCommand(command);
        }
        if (indoorController != null) {
            indoorController.runCommand(command);
        }
    }

    @Override
    public void onTrackingModeChanged(UserTrackingMode mode) {
        // Unlike onTrackingModeSet, this only records the mode and leaves the locate icon alone.
        trackingMode = mode;
    }

    private void cycleTrackingMode(DXMapViewFragment.TrackingModeCallback callback) {
        // Cycles None to Follow, Follow to FollowWithHeading and FollowWithHeading back to Follow,
        // so None is never reached this way. The callback then gets the mode read back after the
        // change.
        UserTrackingMode mode = getTrackingMode();
        if (mode == UserTrackingMode.DXUserTrackingModeNone) {
            onTrackingModeChanged(UserTrackingMode.DXUserTrackingModeFollow);
        } else if (mode == UserTrackingMode.DXUserTrackingModeFollow) {
            onTrackingModeChanged(UserTrackingMode.DXUserTrackingModeFollowWithHeading);
        } else if (mode == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
            onTrackingModeChanged(UserTrackingMode.DXUserTrackingModeFollow);
        }
        if (callback != null) {
            callback.onTrackingMode(getTrackingMode());
        }
    }

    public void switchPage(String bdid, BridgeCommand command) {
        hglog.d(bdid, command);
        try {
            // While a switch is running, nested calls such as those from listeners fired by
            // setMapType are dropped, command included.
            if (switching) {
                return;
            }
            // An empty building id means the outdoor map: the current fragment is hidden, a web
            // fragment loses keepAlive, and the outdoor fragment is shown or added.
            // commitAllowingStateLoss lets this run after the state has been saved.
            if (bdid.length() == 0) {
                if (amapFragment == null) {
                    return;
                }
                if (this.currentSubFragment != amapFragment) {
                    try {
                        switching = true;
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        // hide前一个fragment
                        if (this.currentSubFragment != null) {
                            transaction.hide(this.currentSubFragment);
                            if (this.currentSubFragment instanceof DXWebMapViewFragment) {
                                ((DXWebMapViewFragment) this.currentSubFragment).setKeepAlive(false);
                            }
                        }
                        if (amapFragment.isAdded()) {
                            transaction.show(amapFragment);
                        } else {
                            transaction.add(254803969, amapFragment, "OutdoorMap");
                        }
                        transaction.commitAllowingStateLoss();
                        // currentSubFragment is updated before the transaction runs, so a second
                        // call sees the outdoor map as current and starts no new transaction.
                        this.currentSubFragment = this.amapFragment;
                    } catch (Throwable e) {
                        hglog.d(e);
                    }
                }
                // The map type and the queued command are applied even if the transaction threw,
                // and switching is cleared afterwards.
                this.setMapType(MapType.DXMapTypeOutdoor);
                if (command != null) {
                    amapFragment.addCommand(command);
                }
                switching = false;
            } else {
                // A non-empty building id goes to the indoor controller, and the outdoor fragment
                // also gets the command. setMapType is not called here, and switching is never set
                // on this path.
                indoorController.switchPage(bdid, command);
                if (amapFragment != null) {
                    if (command != null) {
                        amapFragment.addCommand(command);
                    }
                }
                // The welcome toast needs four things: a particular access token value, the
                // current API map state being "MapStateScan", a non-empty configured building
                // name, and the one-shot flag. The flag is cleared first, so the toast shows at
                // most once until setMapType resets it.
                if ("YOUR_ACCESS_TOKEN".equals(MapConfig.getInstance().getAccessToken())
                        && "MapStateScan".equals(DXMapApi.getInstance().getCurrentMapState().stateName)
                        && !TextUtils.isEmpty(InOutDoorConfig.getInstance().name)
                        && showWelcomeToast) {
                    showWelcomeToast = false;
                    TextView textView = new TextView(getContext());
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setTextColor(Color.BLACK);
                    GradientDrawable toastBg = new GradientDrawable();
                    toastBg.setCornerRadius(20);
                    toastBg.setColor(Color.WHITE);
                    textView.setBackground(toastBg);
                    textView.setPadding(20, 20, 20, 20);
                    textView.setText("欢迎进入\n" + InOutDoorConfig.getInstance().name + "，\n请在地图点击车位编号，\n进行车位预约");
                    Toast toast = new Toast(getContext());
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(textView);
                    toast.show();
                }
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
    }

    protected void setMapType(MapType newType) {
        // Calling this with the current type does nothing, so the listeners, the toast flag and
        // the switch icon change only on real transitions.
        if (mapType == newType) {
            return;
        }
        hglog.d("%s => %s", mapType, newType);
        hglog.callers();
        mapType = newType;
        mapTypeListeners.notifyMapType(newType);
        // A new type lets the welcome toast show again on the next indoor switch.
        showWelcomeToast = true;
        if (indoorSwitchButton != null) {
            // The switch button shows the target map: "to indoor" while outdoor, "to outdoor"
            // otherwise.
            if (mapType == MapType.DXMapTypeOutdoor) {
                indoorSwitchButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("to_indoor_map_3x.png"));
            } else {
                indoorSwitchButton.setImageBitmap(BitmapLoader.getInstance().getBitmap("to_outdoor_map_3x.png"));
            }
        }
    }

    @Override
    public void onTagVisibility(String str, boolean flag) {
        DXSceneManager sceneManager = this.getMapController();
        DXSceneNode root = sceneManager.getRoot();
        // An unknown name returns before the batch begins; otherwise visibility is applied to the
        // node and its children inside one indoor batch.
        DXSceneNode node = SceneHelpers.finder.findByName(root, str);
        if (node == null) {
            return;
        }
        this.onMapReady();
        SceneHelpers.visibilityApplier.setVisibleRecursive(node, flag);
        this.onMapClick();
    }

    @Override
    public void onFloorChanged(String str) {
        DXSceneManager sceneManager = this.getMapController();
        DXSceneNode root = sceneManager.getRoot();
        DXSceneNode node = SceneHelpers.finder.findByName(root, str);
        if (node == null) {
            return;
        }
        this.onMapReady();
        // Disposes the found node and its whole subtree inside one indoor batch; an unknown name
        // changes nothing.
        SceneHelpers.disposer.disposeRecursive(sceneManager, node);
        this.onMapClick();
    }

    public InOutDoorConfig.BoundingBox buildRouteWithPriority(String str, int pri) {
        DXSceneManager sceneManager = this.getMapController();
        DXSceneNode root = sceneManager.getRoot();
        DXSceneNode node = SceneHelpers.finder.findByName(root, str);
        if (node == null) {
            return null;
        }
        // Collects the node's geometry filtered by the given priority level; the callers pass
        // INITIAL_ID or DEFAULT_PRIORITY for the "路算结果" layer.
        InOutDoorConfig.BoundingBox bbox = SceneHelpers.geometryCollector.collectGeometryByLevel(sceneManager, node, pri);
        return bbox;
    }

    @Override
    public InOutDoorConfig.BoundingBox queryRoute(String str) {
        DXSceneManager sceneManager = this.getMapController();
        DXSceneNode root = sceneManager.getRoot();
        DXSceneNode node = SceneHelpers.finder.findByName(root, str);
        if (node == null) {
            return null;
        }
        // Same lookup as buildRouteWithPriority, but collects all of the node's geometry with no
        // priority filter.
        InOutDoorConfig.BoundingBox bbox = SceneHelpers.geometryCollector.collectGeometry(sceneManager, node);
        return bbox;
    }

    @Override
    public void onRouteUpdate(InOutDoorConfig.BoundingBox bbox, String bdid, String floorId) {
        hglog.callers();
        // A null box, which is what the lookups return for an unknown node, or an invalid box does
        // nothing, so no camera move and no map switch happen.
        if (bbox != null && bbox.isValid()) {
            hglog.d(bdid, floorId, bbox.minCorner.latitude,
                    bbox.minCorner.longitude,
                    bbox.maxCorner.latitude,
                    bbox.maxCorner.longitude);
            // flyToBoundary carries the box corners, the four current margins as screen padding
            // and the floor. It is sent through switchPage, so bdid also chooses the map that
            // shows the box.
            BridgeCommand command = BridgeCommand.ofMethod("flyToBoundary");
            command.putParam("minLon", bbox.minCorner.latitude);
            command.putParam("minLat", bbox.minCorner.longitude);
            command.putParam("maxLon", bbox.maxCorner.latitude);
            command.putParam("maxLat", bbox.maxCorner.longitude);
            command.putParam("left", this.topMargin);
            command.putParam("right", this.rightBottomMargin);
            command.putParam("top", this.leftBottomMargin);
            command.putParam("bottom", this.leftRightMargin);
            command.putParam("floorId", floorId);
            switchPage(bdid, command);
        }
    }

    @Override
    public void onCommandResult(BridgeCommand command) {
        // A command with no bdid is read as "", so it only matches when mapTag is also empty.
        String bidtag = command.getString("bdid", "");
        if (!bidtag.equals(mapTag)) {
            hglog.d(bidtag, mapTag, command);
            // Commands for another building are dropped when neither the method field nor a
            // "method" param is set. Otherwise they go to both maps as they are, without margins
            // and without a map switch.
            if (hgutils.isEmpty(command.method)
                    && hgutils.isEmpty(command.getString("method", ""))) {
                hglog.d("参数没有方法");
                return;
            }
            if (amapFragment != null) {
                amapFragment.addCommand(command);
            }
            if (indoorController != null) {
                indoorController.runCommand(command);
            }
            return;
        }
        // Commands for this fragment's own building get the current margins and are routed through
        // switchPage to that building's map.
        command.putParam("left", this.topMargin);
        command.putParam("right", this.rightBottomMargin);
        command.putParam("top", this.leftBottomMargin);
        command.putParam("bottom", this.leftRightMargin);
        switchPage(bidtag, command);
    }

    @Override
    public void logLocation(DXLocationResult location) {
        String bidtag = location.mBDID;
        BridgeCommand command2 = BridgeCommand.ofMethod("setLocationResult");
        command2.putParam("lon", location.longitude);
        command2.putParam("lat", location.latitude);
        command2.putParam("r", location.Accuracy);
        command2.putParam("floorId", location.mFloorId);
        command2.putParam("bdid", bidtag);
        command2.putParam("a", location.mHeading);
        command2.putParam("real_lon", location.mRealX);
        command2.putParam("real_lat", location.mRealY);
        // The code is "220" only when the fix has both a floor id and a building id; any fix
        // missing either keeps "102".
        String code = "102";
        if (!hgutils.isEmpty(location.getFloorId())
                && !hgutils.isEmpty(location.getBDID())) {
            code = "220";
        }
        command2.putParam("code", code);
        // The tracking mode is added only when it changed since the last location command, so each
        // mode is sent once per change.
        if (lastTrackingMode != trackingMode) {
            command2.putParam("userTrackingMode", trackingMode.getValue());
            lastTrackingMode = trackingMode;
        }
        command2.putParam("pushToStack", "false");
        hglog.d(command2);
        // Without tracking, the fix updates only the map already shown: an outdoor fix with the
        // outdoor type, or an indoor fix with the indoor type. A mismatched fix does not switch
        // maps. With tracking on, switchPage moves the view to the map of the fix.
        if (trackingMode == UserTrackingMode.DXUserTrackingModeNone) {
            if (bidtag.length() == 0) {
                if (mapType == MapType.DXMapTypeOutdoor) {
                    if (amapFragment != null) {
                        amapFragment.addCommand(command2);
                        // Only the first outdoor fix in this mode zooms in; the flag is never set
                        // back, so later fixes keep the user's zoom.
                        if (zoomOnFirstLocation) {
                            zoomOnFirstLocation = false;
                            amapFragment.zoomIn();
                        }
                    }
                }
            } else if (mapType == MapType.DXMapTypeIndoor) {
                if (indoorController != null) {
                    // When QR-code location is on and the fix has no floor, the floor id is taken
                    // from EvvaVio so the indoor map still gets one.
                    if (DXIntegratedLocationManager.getInstance().isEnableQRCode()) {
                        if (location.mFloorId.equals("")) {
                            command2.putParam("floorId", EvvaVio.getInstance().strFlid);
                        }
                    }

                    indoorController.runCommand(command2);
                }
            }
        } else {
            if (DXIntegratedLocationManager.getInstance().isEnableQRCode()) {
                if (location.mFloorId.equals("")) {
                    command2.putParam("floorId", EvvaVio.getInstance().strFlid);
                }
            }

            switchPage(bidtag, command2);
        }
        // The outdoor fragment gets the command on every fix, whatever branch ran above, so in the
        // outdoor no-tracking case it gets it twice.
        if (amapFragment != null) {
            amapFragment.addCommand(command2);
        }
        // the pages over the map (browse page's side buttons, ...) follow the fix too
        locationListeners.trigger.onLocationChanged(location);
        LocationEvents.trigger.fire(location);
    }

    @Override
    public void moveCameraWithMode(double longitude,
                                   double latitude,
                                   String bdid,
                                   String floorId,
                                   double zoom,
                                   UserTrackingMode mode) {
        // gotoLookat puts the point in both lon/lat and target_lng/target_lat, sends no margins
        // and is not pushed to the stack. The building id chooses the map, as in switchPage.
        BridgeCommand command = BridgeCommand.ofMethod("gotoLookat");
        command.putParam("type", "lookat");
        command.putParam("lon", longitude);
        command.putParam("lat", latitude);
        command.putParam("target_lng", longitude);
        command.putParam("target_lat", latitude);
        command.putParam("floorId", floorId);
        command.putParam("level", zoom);
        command.putParam("pushToStack", Boolean.FALSE);
        command.putParam("userTrackingMode", mode.getValue());
        switchPage(bdid, command);
    }

    @Override
    public void moveCamera(double longitude, double latitude, String bdid, String floorId, double zoom) {
        // Unlike moveCameraWithMode, this sends flyToLookat with the current margins and does not
        // set a tracking mode.
        BridgeCommand command = BridgeCommand.ofMethod("flyToLookat");
        command.putParam("type", "lookat");
        command.putParam("lon", longitude);
        command.putParam("lat", latitude);
        command.putParam("target_lng", longitude);
        command.putParam("target_lat", latitude);
        command.putParam("left", this.topMargin);
        command.putParam("right", this.rightBottomMargin);
        command.putParam("top", this.leftBottomMargin);
        command.putParam("bottom", this.leftRightMargin);
        command.putParam("floorId", floorId);
        // A zoom below 30 is sent as a level, for example 18 gives level 18; above 30 it is sent
        // as a range, for example 500 gives range 500. Exactly 30 adds neither key.
        if (zoom < 30) {
            command.putParam("level", zoom);
        } else if (zoom > 30) {
            command.putParam("range", zoom);
        }
        command.putParam("pushToStack", Boolean.FALSE);
        switchPage(bdid, command);
    }

    @Override
    public void onMapTouch() {
    }

    @Override
    public void onMapZoom() {
        // A zoom moves the outdoor screen marker the same way onMapLoaded does.
        if (amapFragment != null) {
            amapFragment.animateScreenMarker();
        }
    }

    @Override
    public void onMapRotate() {
    }

    @Override
    public Pair<Float, DXLatLng> calculateRoute(int left, int right, int top, int bottom, DXLatLng l1, DXLatLng l2) {
        // The zoom and center that fit both points inside the given padding come from the outdoor
        // fragment; with no outdoor fragment the result is null.
        if (amapFragment != null) {
            return amapFragment.calculateZoomAndCenter(left, right, top, bottom, l1, l2);
        }
        return null;
    }

    @Override
    public void setMargins(int l, int t, int r, int b) {
        super.setMargins(l, t, r, b);
    }

    public FrameLayout mapContainer = null;

    @Override
    public void logValue(int max) {
        // The value becomes minLevel, and the top panel height adds cutoutTop to it. For example
        // 100 with cutoutTop 75 gives 175 for the top panel, the outdoor top panel and the indoor
        // top margin.
        minLevel = max;
        int top = max + cutoutTop;
        RelativeLayout layout = topPanel;
        if (layout != null) {
            RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            lay.height = top;
            topPanel.setLayoutParams(lay);
        }
        if (amapFragment != null) {
            amapFragment.setTopPanelHeight(top);
        }
        if (indoorController != null) {
            indoorController.setTopMargin(top);
        }
    }

    public boolean locateVisible = true;

    protected ImageView locateButton;

    @Override
    public void warnInvalidSetting(boolean flag) {
        hglog.d("%b => %b", indoorSwitchVisible, flag);
        hglog.callers();
        indoorSwitchVisible = flag;
        if (indoorSwitchButton != null) {
            // The log line repeats the same visibility rule as the next line so the chosen
            // visibility appears in the log.
            hglog.d(flag, InOutDoorConfig.getInstance().outdoorEnabled,
                    NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ForceShowInOutSwitchButton, false),
                    flag && InOutDoorConfig.getInstance().outdoorEnabled || NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ForceShowInOutSwitchButton, false) ? View.VISIBLE : View.INVISIBLE);
            // && binds tighter than ||, so the button is visible when the flag and outdoor support
            // are both true, or when ForceShowInOutSwitchButton is set. For example flag false
            // with force true gives VISIBLE, and flag true with outdoor disabled and no force
            // gives INVISIBLE.
            indoorSwitchButton.setVisibility(flag && InOutDoorConfig.getInstance().outdoorEnabled || NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ForceShowInOutSwitchButton, false) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    protected ImageView indoorSwitchButton;

    @Override
    public void onCommand(BridgeCommand command) {
        // Like the matching case of onCommandResult, but with no check against mapTag: the margins
        // are added and the command is sent to the map chosen by its bdid, with an empty bdid
        // meaning outdoor.
        String bidtag = command.getString("bdid", "");
        command.putParam("left", this.topMargin);
        command.putParam("right", this.rightBottomMargin);
        command.putParam("top", this.leftBottomMargin);
        command.putParam("bottom", this.leftRightMargin);
        switchPage(bidtag, command);
    }

    @Override
    public void onMapRefresh() {
    }

    // The indoor web fragment, taken from the indoor controller once the web map is ready
    public DXWebMapViewFragment webFragment = null;
    // True while the web map reports loading progress
    public boolean mapLoading = false;

    public void setMapVisible(boolean visible) {
        if (mapContainer != null) {
            // INVISIBLE hides both maps but keeps mapContainer's layout, and the overlay controls
            // stay visible.
            mapContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Called when a map state shows: the scene layer of that state (named after it, such as
     * "路算结果") is made visible.
     */
    public void setNodeName(String name) {
        onTagVisibility(name, true);
    }

}
