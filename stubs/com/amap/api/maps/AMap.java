// Stand-in for the AMap map SDK (com.amap.api.maps), which is a native map engine not served here.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: keeps the camera, the markers and lines and the listeners, and calls them
 * as a map would. It draws nothing.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int MAP_TYPE_BUS = 5;
    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";

    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnPOIClickListener { void onPOIClick(Poi poi); }
    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }
    public interface OnIndoorBuildingActiveListener { void OnIndoorBuilding(IndoorBuildingInfo info); }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private float minZoom = 3;
    private float maxZoom = 20;
    int viewWidth;
    int viewHeight;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private LocationSource locationSource;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean indoorMapShown;
    private boolean buildingsShown = true;
    private boolean touchPoiEnabled = true;
    private String language = CHINESE;
    private CustomMapStyleOptions customMapStyle;
    private IndoorBuildingInfo indoorBuildingInfo;
    private boolean loaded;

    private OnMapLoadedListener onMapLoadedListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnPOIClickListener onPOIClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private OnIndoorBuildingActiveListener onIndoorBuildingActiveListener;
    private OnCameraChangeListener onCameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private AMapGestureListener gestureListener;
    /** The view's, for locating itself; null for a map made without one. */
    private final Context context;

    AMap(Context context) {
        this.context = context;
    }

    /** Called by the view once it is laid out: the map counts as loaded from then on. */
    void onViewReady(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (!loaded) {
            loaded = true;
            if (onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
        }
    }

    float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.change.apply(cameraPosition, this);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /**
     * The camera jumps at once, and onFinish runs before this returns whatever the duration, while
     * the SDK animates over the duration and calls back when it ends.
     */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    /**
     * Empty in this stub: animations finish at once, so there is nothing to stop and onCancel is
     * never called, unlike the SDK, which stops a running animation and cancels its callback.
     */
    public void stopAnimation() {
    }

    /** The zoom and centre that show both points inside the view less the padding. */
    public Pair<Float, LatLng> calculateZoomToSpanLevel(int left, int right, int top, int bottom, LatLng p1, LatLng p2) {
        LatLng center = new LatLng((p1.latitude + p2.latitude) / 2, (p1.longitude + p2.longitude) / 2);
        double width = Math.max(1, viewWidth - left - right);
        double height = Math.max(1, viewHeight - top - bottom);
        double lngSpan = Math.max(1e-9, Math.abs(p1.longitude - p2.longitude)) / 360.0;
        double latSpan = Math.max(1e-9, Math.abs(mercY(p1.latitude) - mercY(p2.latitude)));
        double zoomX = Math.log(width / 256.0 / lngSpan) / Math.log(2);
        double zoomY = Math.log(height / 256.0 / latSpan) / Math.log(2);
        return new Pair<>(clampZoom((float) Math.min(zoomX, zoomY)), center);
    }

    private static double mercY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Projection getProjection() { return projection; }
    public UiSettings getUiSettings() { return uiSettings; }
    public float getMaxZoomLevel() { return maxZoom; }
    public float getMinZoomLevel() { return minZoom; }
    public void setMaxZoomLevel(float zoom) { maxZoom = zoom; }
    public void setMinZoomLevel(float zoom) { minZoom = zoom; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * moveToCenter is ignored here; the SDK moves the camera to show the added markers when it is
     * true.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) added.add(addMarker(o));
        return added;
    }

    /**
     * Gives every marker added, not only those inside the current view as the SDK does.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * keepMyLocation is ignored, so this clears the same as clear().
     */
    public void clear(boolean keepMyLocation) {
        clear();
    }

    /** Hands a tap on a marker to the click listener, as the map would. */
    public boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public Location getMyLocation() { return myLocation; }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (locationSource == null && context != null) locationSource = ownLocationSource(context);
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                if (onMyLocationChangeListener != null) onMyLocationChangeListener.onMyLocationChange(location);
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    /** Without a source of the app's, the map locates itself with the location client, as the SDK does. */
    private static LocationSource ownLocationSource(Context context) {
        com.amap.api.location.AMapLocationClient client = new com.amap.api.location.AMapLocationClient(context);
        return new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener listener) {
                client.setLocationListener(listener::onLocationChanged);
                client.startLocation();
            }

            @Override
            public void deactivate() {
                client.onDestroy();
            }
        };
    }

    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void showIndoorMap(boolean show) { indoorMapShown = show; }
    public void showBuildings(boolean show) { buildingsShown = show; }
    /**
     * This and the empty setPointToCenter, reloadMap and runOnDrawFrame below do nothing in this
     * stub, since it draws no map.
     */
    public void showMapText(boolean show) { }
    public void setTouchPoiEnable(boolean enable) { touchPoiEnabled = enable; }
    public boolean isTouchPoiEnable() { return touchPoiEnabled; }
    public void setMapLanguage(String language) { this.language = language; }
    public void setCustomMapStyle(CustomMapStyleOptions options) { customMapStyle = options; }
    public void setPointToCenter(int x, int y) { }
    public void reloadMap() { }
    public void runOnDrawFrame() { }

    public void setIndoorBuildingInfo(IndoorBuildingInfo info) {
        indoorBuildingInfo = info;
        if (onIndoorBuildingActiveListener != null) onIndoorBuildingActiveListener.OnIndoorBuilding(info);
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (loaded && listener != null) handler.post(listener::onMapLoaded);
    }

    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { onInfoWindowClickListener = listener; }
    public void setOnPOIClickListener(OnPOIClickListener listener) { onPOIClickListener = listener; }
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) { onMyLocationChangeListener = listener; }
    public void setOnIndoorBuildingActiveListener(OnIndoorBuildingActiveListener listener) { onIndoorBuildingActiveListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { onCameraChangeListener = listener; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setAMapGestureListener(AMapGestureListener listener) { gestureListener = listener; }
}
