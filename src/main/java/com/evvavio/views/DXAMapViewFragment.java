/*
 * Hosts an AMap TextureMapView in a fragment. The view is a root RelativeLayout holding the map,
 * plus top and bottom panels and a compass added on top of it. Bridge commands passed to
 * logCommand move the camera through MapOverlayHelper, record the requested centre and zoom in
 * public fields, and switch the user tracking mode, which sets the type on the map's location
 * style. Location fixes reach the map's location dot through locationChangedListener on the UI
 * thread. onCreate keeps the saved state, and onCreateView builds the map and then replays queued
 * commands; pause, resume and destroy are forwarded to the map view.
 */
package com.evvavio.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgmath;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.MapDataStore;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.fragment.DXBaseViewController;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.velsanix.scene.DXSceneManager;
import com.velsanix.scene.DXSceneObject;
import com.evvavio.api.DXMapApi;
import com.evvavio.marker.MapMarker;
import com.evvavio.utlis.MapOverlayHelper;
import com.evvavio.utlis.MapUtils;

import java.io.File;

/**
 * The fragment is itself the info window adapter, the info window click listener and the POI click
 * listener, while the other map listeners are helper objects built around this instance in
 * initMap.
 */
@SuppressLint({"NewApi"})
public class DXAMapViewFragment extends DXBaseViewController implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnPOIClickListener {
    protected RelativeLayout rootLayout;
    // Rebuilt by initMap and set to null by onDestroy; the lifecycle forwarders check for null
    // before using it.
    protected TextureMapView mapView;
    protected RelativeLayout topPanel;
    protected RelativeLayout bottomPanel;
    protected ImageView compassView;
    // At most one screen-pinned marker exists at a time; showScreenMarker creates it,
    // animateScreenMarker moves it and removeScreenMarker clears it.
    private Marker screenMarker;
    // Kept because the map view is created later, in onCreateView, and needs this bundle for its
    // own onCreate; it is null on a first launch.
    protected Bundle savedState;
    // Null until initMap runs and again after onDestroy; most public methods use it without a
    // check, so they must run only while the view exists.
    protected AMap aMap = null;
    // These ids feed RelativeLayout rules: the compass is placed BELOW topPanelId, so the panel
    // must keep this same id.
    protected int topPanelId = 2;
    protected int bottomPanelId = 3;
    protected int compassId = 200;
    // In dp; initOverlays converts it to pixels for the compass's left margin.
    protected int compassMargin = 16;
    // Used only by onOffsetChanged when fitting a bounding box, and replaced through
    // setMapPadding.
    protected int paddingLeft = 100;
    protected int paddingTop = 100;
    protected int paddingRight = 100;
    protected int paddingBottom = 100;
    // Written by the look-at commands in logCommand, which also reset bearing and tilt to 0 each
    // time.
    public double centerLongitude = 0.0d;
    public double centerLatitude = 0.0d;
    public double bearing = 0.0d;
    public double tilt = 0.0d;
    public double zoomLevel = 14.0d;
    // When this is null, setLocationResult skips delivering the fix to the map.
    LocationSource.OnLocationChangedListener locationChangedListener = null;
    // Starts as null, so the first setUserTrackingMode call with a non-null mode never takes the
    // early return.
    protected UserTrackingMode trackingMode = null;
    DXSceneManager sceneProvider = null;
    private boolean interactive = false;
    ReadyCallback readyCallback = null;
    ActionCallback actionCallback = null;
    public SceneListener sceneListener = null;
    protected MapOverlayHelper mapOverlayHelper = new MapOverlayHelper();
    private NavModeDialog pendingScene = null;

    public interface CompleteCallback {
        void onComplete();
    }

    public interface ReadyCallback {
        void onReady();
    }

    public interface ActionCallback {
        void onAction();
    }

    // The scene manager is used by getInfoWindow to resolve a marker's snippet into a scene
    // object.
    public DXAMapViewFragment(DXSceneManager sceneProvider) {
        this.sceneProvider = sceneProvider;
    }

    // Leaves sceneProvider null, so setSceneProvider must be called before any info window is
    // requested.
    public DXAMapViewFragment() {
    }

    public void setInteractive(boolean enable) {
        this.interactive = enable;
    }

    // Switches between a 30 degree tilt and a flat view; moveCamera applies the change at once,
    // without animation.
    public void setTilt(boolean enabled) {
        if (enabled) {
            this.aMap.moveCamera(CameraUpdateFactory.changeTilt(30.0f));
        } else {
            this.aMap.moveCamera(CameraUpdateFactory.changeTilt(0.0f));
        }
    }

    // Does nothing before initOverlays has run. The panel starts at height 0, and the compass sits
    // below it, so growing the panel also pushes the compass down.
    public void setTopPanelHeight(int height) {
        RelativeLayout relativeLayout = this.topPanel;
        if (relativeLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.height = height;
            this.topPanel.setLayoutParams(layoutParams);
        }
    }

    public void setBottomPanelHeight(int height) {
        RelativeLayout relativeLayout = this.bottomPanel;
        if (relativeLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.height = height;
            this.bottomPanel.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for initMap, which passes it to the map view's onCreate.
        this.savedState = savedInstanceState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pending commands are replayed only after setupView, so they find aMap and the overlays
        // already in place.
        this.isViewCreated = true;
        setupView();
        flushPendingCommands();
        return this.rootLayout;
    }

    @Override
    public void setupView() {
        this.rootLayout = new RelativeLayout(getActivity());
        this.rootLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        this.rootLayout.setId(251854849);
        // The map is added before the overlays, so the panels and compass are drawn above it.
        initMap();
        initOverlays();
    }

    protected void initMap() {
        // On a rebuild, the old view is destroyed and aMap is cleared, so that the block below
        // configures the new map.
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.aMap = null;
        }
        TextureMapView textureMapView = new TextureMapView(getContext());
        this.mapView = textureMapView;
        textureMapView.setId(251854849);
        this.mapView.onCreate(this.savedState);
        if (this.aMap == null) {
            AMap map = this.mapView.getMap();
            this.aMap = map;
            CameraPosition camera = map.getCameraPosition();
            // Latitude and longitude come from NavigateSDK config and fall back to the current
            // camera target. The zoom falls back to 11, and tilt and bearing are kept; LatLng
            // takes latitude first.
            CameraPosition newCameraPosition = new CameraPosition(new LatLng(NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultAmapLatitude, camera.target.latitude), NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultAmapLongitude, camera.target.longitude)), (float) NavigateSDK.getInstance().getConfig("DefaultAmapZoom", 11.0d), camera.tilt, camera.bearing);
            this.aMap.moveCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
            this.aMap.showBuildings(true);
            this.aMap.setMapType(MapConfig.getInstance().getNetworkType());
            this.aMap.setTrafficEnabled(NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.ShowAmapTraffic, true));
            if (InOutDoorConfig.getInstance().showAmapIndoor) {
                this.aMap.showIndoorMap(true);
            }
            UiSettings uiSettings = this.aMap.getUiSettings();
            uiSettings.setLogoBottomMargin(-50);
            // The built-in zoom buttons and compass are off; initOverlays adds the fragment's own
            // compass.
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
            // The adapter is the map's location source; setLocationResult pushes fixes to it
            // through locationChangedListener.
            this.aMap.setLocationSource(new LocationSourceAdapter(this));
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // This is the same type setUserTrackingMode uses for DXUserTrackingModeNone, although
            // trackingMode itself stays null here.
            myLocationStyle.myLocationType(5);
            myLocationStyle.myLocationIcon(MapUtils.getBitmapDescriptor("my_location_3x.png", 28, 28));
            // An alpha of 0 makes the accuracy circle's fill and stroke invisible.
            myLocationStyle.radiusFillColor(Color.argb(0, 128, 128, 255));
            myLocationStyle.strokeColor(Color.argb(0, 128, 128, 255));
            // The icon is centred horizontally, and its anchor point sits slightly below its
            // vertical middle.
            myLocationStyle.anchor(0.5f, 0.646f);
            myLocationStyle.showMyLocation(true);
            this.aMap.setMyLocationStyle(myLocationStyle);
            this.aMap.setMyLocationEnabled(true);
        }
        // The helper is bound to the new map on each initMap, so a rebuild moves the camera
        // helpers to the new instance.
        this.mapOverlayHelper.setMap(this.aMap);
        // Each initMap installs these listeners again; setOnMapLoadedListener and
        // setOnMarkerClickListener below can later replace the first two.
        this.aMap.setOnMapLoadedListener(new MapLoadedListener(this));
        this.aMap.setOnMarkerClickListener(new MarkerClickListener(this));
        this.aMap.setOnInfoWindowClickListener(this);
        this.aMap.setInfoWindowAdapter(this);
        this.aMap.setOnCameraChangeListener(new CameraChangeListener(this));
        this.aMap.setAMapGestureListener(new MapGestureListener(this));
        this.aMap.setOnPOIClickListener(this);
        this.aMap.setTouchPoiEnable(true);
        this.rootLayout.addView(this.mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    // Config source 0 reads the style files from disk, every other source reads them from the data store.
    private void applyStyleBySource() {
        switch (Integer.valueOf(SystemConfig.getInstance().getConfigSource()).intValue()) {
            case 0:
                applyStyleFromFiles();
                return;
            case 1:
                applyStyleFromBytes();
                return;
            case 2:
                applyStyleFromBytes();
                return;
            default:
                applyStyleFromBytes();
                return;
        }
    }

    private void applyStyleFromFiles() {
        // Resolves to dataDir followed by appConfig, style and the separator; both style files
        // must sit in this folder.
        String folder = IndoorMapConfig.getInstance().dataDir + "appConfig" + SystemConfig.SEPARATOR + "style" + SystemConfig.SEPARATOR;
        File styleFile = new File(folder + "style.data");
        File extraFile = new File(folder + "style_extra.data");
        // Both files must exist; if either is missing, no custom style is applied and the map
        // keeps its default style.
        if (styleFile.exists() && extraFile.exists()) {
            this.aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true).setStyleDataPath(folder + "style.data").setStyleExtraPath(folder + "style_extra.data"));
        }
    }

    private void applyStyleFromBytes() {
        String folder = IndoorMapConfig.getInstance().dataDir + "appConfig" + SystemConfig.SEPARATOR + "style" + SystemConfig.SEPARATOR;
        byte[] styleBytes = MapDataStore.getInstance().queryBlob(folder + "style.data");
        byte[] extraBytes = MapDataStore.getInstance().queryBlob(folder + "style_extra.data");
        // Both blobs must be non-empty, otherwise the default style stays.
        if (styleBytes.length > 0 && extraBytes.length > 0) {
            this.aMap.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true).setStyleData(styleBytes).setStyleExtraData(extraBytes));
        }
    }

    // Both panels start at height 0, so they take no space until their setters give them a height.
    protected void initOverlays() {
        UiUtils.dpToPx(0);
        UiUtils.dpToPx(5);
        int margin = UiUtils.dpToPx(this.compassMargin);
        this.topPanel = new RelativeLayout(getContext());
        this.topPanel.setId(this.topPanelId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.rootLayout.addView(this.topPanel, params);
        this.bottomPanel = new RelativeLayout(getContext());
        this.bottomPanel.setId(this.bottomPanelId);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.rootLayout.addView(this.bottomPanel, params2);
        ImageView imageView = new ImageView(getContext());
        this.compassView = imageView;
        imageView.setId(this.compassId);
        this.compassView.setImageBitmap(BitmapLoader.getInstance().getBitmap("compass_3x.png"));
        // The compass is a 40 dp square aligned to the left edge, directly under the top panel; a
        // tap is handled by CompassResetClickListener.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(UiUtils.dpToPx(40), UiUtils.dpToPx(40));
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.addRule(RelativeLayout.BELOW, this.topPanelId);
        params3.setMargins(margin, 0, 0, 0);
        this.compassView.setLayoutParams(params3);
        this.compassView.setOnClickListener(new CompassResetClickListener(this));
        this.rootLayout.addView(this.compassView);
    }

    // Each call changes the zoom by one step immediately; zoomOut below does the reverse.
    public void zoomIn() {
        this.aMap.moveCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        this.aMap.moveCamera(CameraUpdateFactory.zoomOut());
    }

    // Calling again with the current mode returns early, so nothing is logged and the style is
    // left as it is. None, Follow and FollowWithHeading map to location types 5, 2 and 3; any
    // other mode is stored without changing the style.
    public void setUserTrackingMode(UserTrackingMode nextMode) {
        if (this.trackingMode == nextMode) {
            return;
        }
        hglog.d("%s => %s", this.trackingMode, nextMode);
        hglog.callers();
        if (nextMode == UserTrackingMode.DXUserTrackingModeNone) {
            this.aMap.getMyLocationStyle().myLocationType(5);
        } else if (nextMode == UserTrackingMode.DXUserTrackingModeFollow) {
            this.aMap.getMyLocationStyle().myLocationType(2);
        } else if (nextMode == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
            this.aMap.getMyLocationStyle().myLocationType(3);
        }
        this.trackingMode = nextMode;
    }

    // Only stores the values; they take effect on the next onOffsetChanged.
    public void setMapPadding(int left, int top, int right, int bottom) {
        hglog.d(Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    // The own parameters come in left, top, right, bottom order and are passed on in AMap's left,
    // right, top, bottom order. The zoom AMap returns is kept, and its centre is converted to a
    // DXLatLng.
    public final Pair<Float, DXLatLng> calculateZoomAndCenter(int left, int top, int right, int bottom, DXLatLng p1, DXLatLng p2) {
        // The two points are converted to AMap LatLng before AMap computes the zoom level and
        // centre that fit both between the given paddings.
        Pair<Float, LatLng> pair = this.aMap.calculateZoomToSpanLevel(left, right, top, bottom, MapUtils.toLatLng(p1), MapUtils.toLatLng(p2));
        Float f = (Float) pair.first;
        return new Pair<>(f, new DXLatLng(((LatLng) pair.second).latitude, ((LatLng) pair.second).longitude));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mapView != null) {
            this.mapView.onDestroy();
            // Clearing both references makes later onPause and onResume calls skip the map view.
            this.mapView = null;
            this.aMap = null;
        }
    }

    // Fits the camera to the box using the paddings last stored by setMapPadding, which are 100 on
    // each side by default.
    public void onOffsetChanged(InOutDoorConfig.BoundingBox boundingBox) {
        hglog.callers();
        this.mapOverlayHelper.zoomToBounds(boundingBox, this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
    }

    // Dispatches on command.method; each branch returns, and an unknown method does nothing after
    // logging.
    @Override
    public void logCommand(BridgeCommand command) {
        hglog.d(command);
        double lon = command.getDouble("lon", 0.0d);
        double lat = command.getDouble("lat", 0.0d);
        // This guard applies to every method. A command that carries lon, with lon and lat both
        // zero, is dropped, and the log message says the current location was not obtained.
        // Without a lon key, both default to 0 and the command still runs.
        if (command.params.containsKey("lon") && hgmath.isZero(lon) && hgmath.isZero(lat)) {
            hglog.d("没有获取到当前定位位置(%f,%f)", Double.valueOf(lon), Double.valueOf(lat));
            return;
        }
        if (command.method.equals("showMapInRect")) {
            // These four parameters are cast straight to Double, so each must be present as a
            // Double; the target keys are read in lower case.
            Double curLon = (Double) command.getParam("curLon");
            Double curLat = (Double) command.getParam("curLat");
            Double targetLon = (Double) command.getParam("targetlon");
            Double targetLat = (Double) command.getParam("targetlat");
            InOutDoorConfig.BoundingBox boundingBox = new InOutDoorConfig.BoundingBox();
            boundingBox.extend(new InOutDoorConfig.GeoPoint(curLon.doubleValue(), curLat.doubleValue()));
            boundingBox.extend(new InOutDoorConfig.GeoPoint(targetLon.doubleValue(), targetLat.doubleValue()));
            // The box also takes in the configured map bounds, so the view covers the venue as
            // well as both points. It is fitted with a 150 bottom padding and 100 on the other
            // sides.
            boundingBox.extend(InOutDoorConfig.getInstance().mapBounds);
            this.mapOverlayHelper.zoomToBounds(boundingBox, 100, 100, 100, 150);
            return;
        }
        if (command.method.equals("showMapInPos")) {
            // Integer.valueOf throws NumberFormatException if mapLevel is not a number.
            int zoomLevel = Integer.valueOf(InOutDoorConfig.getInstance().mapLevel);
            this.centerLongitude = lon;
            this.centerLatitude = lat;
            this.bearing = 0.0d;
            this.tilt = 0.0d;
            this.zoomLevel = zoomLevel;
            this.mapOverlayHelper.lookAt(lon, lat, zoomLevel, 0.0d, true, null);
            return;
        }
        if (command.method.equals("initPage")) {
            // The ordinal indexes UserTrackingMode.values(), so it must be an Integer inside that
            // range.
            int modeOrdinal = ((Integer) command.getParam("userTrackingMode")).intValue();
            UserTrackingMode mode = UserTrackingMode.values()[modeOrdinal];
            String level2 = InOutDoorConfig.getInstance().mapLevel;
            // An empty mapLevel falls back to 17; for example, "" gives zoom 17, while "18" gives
            // 18.
            int zoomLevel2 = Integer.valueOf(level2.length() == 0 ? "17" : level2);
            this.centerLongitude = lon;
            this.centerLatitude = lat;
            this.bearing = 0.0d;
            this.tilt = 0.0d;
            this.zoomLevel = zoomLevel2;
            this.mapOverlayHelper.lookAt(lon, lat, zoomLevel2, 0.0d, true, null);
            setUserTrackingMode(mode);
            return;
        }
        if (command.method.equals("gotoLookat")) {
            // A missing or zero level keeps the current zoom; for example, level 0 with the camera
            // at 15.5 looks at the point at 15.5.
            double zoomLevel3 = command.getDouble("level", this.aMap.getCameraPosition().zoom);
            if (zoomLevel3 == 0.0d) {
                zoomLevel3 = this.aMap.getCameraPosition().zoom;
            }
            this.centerLongitude = lon;
            this.centerLatitude = lat;
            this.bearing = 0.0d;
            this.tilt = 0.0d;
            this.zoomLevel = zoomLevel3;
            // The default is None's getValue(), which is used as an index into values().
            int modeOrdinal2 = command.getInt("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getValue());
            UserTrackingMode mode2 = UserTrackingMode.values()[modeOrdinal2];
            // The camera call differs from the flyToLookat one only in passing false as the fifth
            // argument.
            this.mapOverlayHelper.lookAt(lon, lat, (float) zoomLevel3, 0.0d, false, null);
            setUserTrackingMode(mode2);
            return;
        }
        if (command.method.equals("flyToLookat")) {
            hglog.callers("flyToLookat");
            double zoomLevel4 = command.getDouble("level", this.aMap.getCameraPosition().zoom);
            if (zoomLevel4 == 0.0d) {
                zoomLevel4 = this.aMap.getCameraPosition().zoom;
            }
            int modeOrdinal3 = command.getInt("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getValue());
            UserTrackingMode mode3 = UserTrackingMode.values()[modeOrdinal3];
            this.centerLongitude = lon;
            this.centerLatitude = lat;
            this.bearing = 0.0d;
            this.tilt = 0.0d;
            this.zoomLevel = zoomLevel4;
            hglog.d("flyToLookat", Double.valueOf(lon), Double.valueOf(lat), Double.valueOf(zoomLevel4), Integer.valueOf(modeOrdinal3), mode3, this.aMap.getCameraPosition());
            this.mapOverlayHelper.lookAt(lon, lat, (float) zoomLevel4, 0.0d, true, null);
            setUserTrackingMode(mode3);
            return;
        }
        if (command.method.equals("flyToBoundary")) {
            // Missing bounds default to 0 and missing paddings to 100; the box constructor takes
            // min lon, min lat, max lon, max lat.
            double minLon = command.getDouble("minLon", 0.0d);
            double minLat = command.getDouble("minLat", 0.0d);
            double maxLon = command.getDouble("maxLon", 0.0d);
            double maxLat = command.getDouble("maxLat", 0.0d);
            int left = command.getInt("left", 100);
            int right = command.getInt("right", 100);
            int top = command.getInt("top", 100);
            int bottom = command.getInt("bottom", 100);
            InOutDoorConfig.BoundingBox boundingBox2 = new InOutDoorConfig.BoundingBox(minLon, minLat, maxLon, maxLat);
            this.mapOverlayHelper.zoomToBounds(boundingBox2, left, top, right, bottom);
            return;
        }
        if (command.method.equals("setLocationResult")) {
            int modeOrdinal4 = command.getInt("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getValue());
            UserTrackingMode mode4 = UserTrackingMode.values()[modeOrdinal4];
            // The camera jumps to the fix only when the tracking mode changes; changeLatLng keeps
            // the current zoom.
            if (this.trackingMode != mode4) {
                double lat2 = command.getDouble("lat", 0.0d);
                double lon2 = command.getDouble("lon", 0.0d);
                this.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat2, lon2)));
            }
            setUserTrackingMode(mode4);
            // A fix is delivered only if it is not at (0,0). The bearing comes from "a" with a
            // default of 0, and the accuracy from "r" with a default of 5.
            if (this.locationChangedListener != null && (!hgmath.isZero(lon) || !hgmath.isZero(lat))) {
                double angle = command.getDouble("a", 0.0d);
                double accuracy = command.getDouble("r", 5.0d);
                Location location = new Location("gps");
                location.setLatitude(lat);
                location.setLongitude(lon);
                location.setBearing((float) angle);
                location.setAccuracy((float) accuracy);
                // runOnUiThread runs at once when already on the UI thread, and otherwise posts,
                // so the listener is always called on the main thread.
                MapViewController.getInstance().activity.runOnUiThread(new LocationChangeRunnable(this, location));
            }
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here is harmless, because getInfoWindow always returns a full view and
        // AMap then uses that view as the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The snippet holds the scene id that createPoiInfo set; sceneProvider is dereferenced
        // here, so it must be set.
        DXSceneObject sceneObject = this.sceneProvider.getById(marker.getSnippet());
        if (sceneObject == null || !sceneObject.getTypeName().equals("DXIndoorScene")) {
            return createInfoWindowView(marker);
        }
        return createInfoWindowView(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        hglog.d(marker);
    }

    @Override
    public void onPOIClick(Poi poi) {
        hglog.d(poi);
        // Acts only when EnableAmapPoiClicked is enabled, which defaults to false. The POI's
        // coordinates and name go into a showPoiDetail command with targetPoiType outdoor. The
        // indoor-only fields are left as empty strings, and the keys are used as spelled.
        if (NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableAmapPoiClicked, false)) {
            BridgeCommand command = new BridgeCommand();
            command.method = "showPoiDetail";
            command.putParam("startPosMode", "myPosition");
            command.putParam("endPosMode", "");
            command.putParam("targetBDID", "");
            command.putParam("targetFloorId", "");
            command.putParam("targetLon", Double.valueOf(poi.getCoordinate().longitude));
            command.putParam("targetLat", Double.valueOf(poi.getCoordinate().latitude));
            command.putParam("targetName", poi.getName());
            command.putParam("targetAddress", "");
            command.putParam("targetPoiType", "outdoor");
            command.putParam("distance", "");
            command.putParam("poiId", "");
            command.putParam("lable", "");
            command.putParam("detailed", "");
            DXMapApi.getInstance().runCommand(command);
        }
    }

    // This and the next two methods are empty hooks in this class.
    public void onLocationResult(DXLocationResult result) {
    }

    public void onMapIdle() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mapView != null) {
            this.mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mapView != null) {
            this.mapView.onResume();
        }
    }

    // Projects the marker to screen pixels, moves it 50 dp up (screen y grows downward) and
    // projects back to a LatLng. It then animates there over 600 ms with an ease-in-out curve. If
    // dpToPx(50) is 150, a marker at y 960 heads to y 810.
    public void animateScreenMarker() {
        if (this.screenMarker != null) {
            LatLng latLng = this.screenMarker.getPosition();
            Point point = this.aMap.getProjection().toScreenLocation(latLng);
            point.y -= UiUtils.dpToPx(50);
            LatLng endLatLng = this.aMap.getProjection().fromScreenLocation(point);
            Animation animation = new TranslateAnimation(endLatLng);
            animation.setInterpolator(new EaseInOutInterpolator(this));
            animation.setDuration(600L);
            this.screenMarker.setAnimation(animation);
            this.screenMarker.startAnimation();
            return;
        }
        Log.e("ama", "screenMarker is null");
    }

    public void removeScreenMarker() {
        if (this.screenMarker != null) {
            this.screenMarker.remove();
            // Clearing the field lets a later showScreenMarker create a new marker.
            this.screenMarker = null;
        }
    }

    public void setSceneListener(SceneListener listener) {
        this.sceneListener = listener;
    }

    // This replaces the listener that initMap installed; aMap must already exist.
    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        this.aMap.setOnMapLoadedListener(listener);
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        this.aMap.setOnMarkerClickListener(listener);
    }

    // The marker is pinned at the screen pixel of the camera target, so it stays put while the map
    // pans. If a marker already exists, the call does nothing, even when given a different icon.
    public void showScreenMarker(String iconName) {
        if (this.screenMarker == null) {
            LatLng latLng = this.aMap.getCameraPosition().target;
            Point point = this.aMap.getProjection().toScreenLocation(latLng);
            this.screenMarker = this.aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(MapUtils.getBitmapDescriptor(iconName, 32, 32)));
            this.screenMarker.setPositionByPixels(point.x, point.y);
            this.screenMarker.setZIndex(1.0f);
        }
    }

    public void setSceneProvider(DXSceneManager sceneProvider) {
        this.sceneProvider = sceneProvider;
    }

    public void setActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    public AMap getAMap() {
        return this.aMap;
    }

    // The snippet is set to sceneId so that getInfoWindow can resolve the scene. The marker is
    // added to the map at once and returned for later updates.
    public MapMarker createPoiInfo(String sceneId, String text, DXLatLng latLng, String bitmapName, String highlightName, int width, int height, float scale, float anchorX, float anchorY) {
        MapMarker mapMarker = new MapMarker();
        mapMarker.setMapFragment(this);
        mapMarker.setSnippet(sceneId);
        mapMarker.setScale(scale);
        mapMarker.setTitle(text).setPosition(latLng).setIcon(bitmapName).setHighlightIcon(highlightName).setSize(width, height).setAnchorX(anchorX).setAnchorY(anchorY);
        mapMarker.addToMap();
        return mapMarker;
    }

    // Builds a vertical card on the tips_bg image with two rows: a single-line, ellipsized marker
    // title, then an enter icon beside an action label. A tap on the card goes to
    // MarkerInfoClickListener with this marker. The 5 margins are raw pixels, not dp.
    public View createInfoWindowView(Marker marker) {
        LinearLayout infoWindowLayout = new LinearLayout(getActivity());
        infoWindowLayout.setOrientation(LinearLayout.VERTICAL);
        infoWindowLayout.setBackground(new BitmapDrawable(getResources(), MapUtils.getBitmapDescriptor("tips_bg.png", 130, 60).getBitmap()));
        infoWindowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout titlePanel = new LinearLayout(getActivity());
        titlePanel.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = 5;
        titleLayoutParams.bottomMargin = 5;
        titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        infoWindowLayout.addView(titlePanel, titleLayoutParams);
        TextView titleText = new TextView(getActivity());
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setSingleLine(true);
        titleText.setText(marker.getTitle());
        // -1 is opaque white.
        titleText.setTextColor(-1);
        titleText.setTextSize(12.0f);
        titlePanel.addView(titleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout actionPanel = new LinearLayout(getActivity());
        actionPanel.setOrientation(LinearLayout.HORIZONTAL);
        actionPanel.setPadding(UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10), 0);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionParams.bottomMargin = 5;
        actionParams.topMargin = 5;
        actionParams.gravity = Gravity.CENTER_HORIZONTAL;
        infoWindowLayout.addView(actionPanel, actionParams);
        ImageView actionIcon = new ImageView(getActivity());
        actionIcon.setImageBitmap(MapUtils.getBitmapDescriptor("enter2.png", 20, 20).getBitmap());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(20), UiUtils.dpToPx(20));
        iconParams.leftMargin = UiUtils.dpToPx(1);
        iconParams.rightMargin = UiUtils.dpToPx(1);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        actionPanel.addView(actionIcon, iconParams);
        TextView actionText = new TextView(getActivity());
        actionText.setGravity(Gravity.CENTER_HORIZONTAL);
        actionText.setEllipsize(TextUtils.TruncateAt.END);
        actionText.setSingleLine(true);
        // The marker title must not be null. A title containing the word for parking lot gets the
        // label "enter parking lot"; any other title gets "enter indoors".
        if (marker.getTitle().contains("停车场")) {
            actionText.setText("进入停车场");
        } else {
            actionText.setText("进入室内");
        }
        actionText.setTextColor(-1);
        actionText.setTextSize(15.0f);
        actionPanel.addView(actionText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        infoWindowLayout.setOnClickListener(new MarkerInfoClickListener(this, marker));
        return infoWindowLayout;
    }

    // Callbacks for location picks, scene selection, tracking mode changes, refresh and reset; the
    // instance is held in the public sceneListener field, also set through setSceneListener.
    public interface SceneListener {
        void onLocationPicked(DXLatLng latLng);

        void onSceneSelected(DXSceneObject sceneObject);

        void onTrackingModeChanged(UserTrackingMode mode);

        void onRefresh();

        void onReset();
    }
}
