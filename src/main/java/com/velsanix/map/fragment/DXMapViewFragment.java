/*
 * Provides the base map fragment: it holds the tracking mode, map type, margins and a stack of
 * MapState values, exposes callback fields and listener lists that other code fills and fires, and
 * defines empty hook methods for subclasses to override when driving a real map. The public alias
 * methods near the end each forward to one hook, so a subclass overriding onTagChanged handles
 * setBuildingId, showBuilding and enterScene together. Query methods return null here and the
 * command methods drop their input, so callers must cope with null until a subclass supplies a
 * map.
 */
package com.velsanix.map.fragment;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.MultiCastListener;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.IndoorMapController;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.scene.DXSceneManager;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Base class for map fragments; subclasses override the stub methods
 */
@SuppressLint("NewApi")
public class DXMapViewFragment extends Fragment {

    // Configuration
    public Stack<MapState> stateStack = new Stack<>();

    // Current state
    public UserTrackingMode trackingMode = UserTrackingMode.DXUserTrackingModeNone;
    /**
     * Starts outdoor; nothing in this class changes it, and getMapType returns it unchanged.
     */
    public MapType mapType = MapType.DXMapTypeOutdoor;
    /**
     * Tracking mode callback interface
     */
    public interface TrackingModeCallback {
        void onTrackingMode(UserTrackingMode trackingMode);
    }

    /**
     * LatLng callback interface
     */
    public interface LatLngCallback {
        void onLatLng(DXLatLng latLng);
    }

    /**
     * MapType callback interface
     */
    public interface MapTypeCallback {
        void onMapType(MapType mapType);
    }

    /**
     * Listener list for MapType
     */
    public class MapTypeListenerList {
        /**
         * Kept in insertion order; duplicates are allowed, so a callback added twice fires twice
         * and removeListener drops only its first copy.
         */
        ArrayList<MapTypeCallback> listeners;

        public MapTypeListenerList() {
            listeners = new ArrayList<>();
        }

        public void addListener(MapTypeCallback listener) {
            listeners.add(listener);
        }

        public void removeListener(MapTypeCallback listener) {
            listeners.remove(listener);
        }

        public void clearListeners() {
            listeners.clear();
        }

        public void notifyMapType(MapType mapType) {
            // Iterates the live ArrayList, so a callback that adds or removes a listener during
            // notification makes the iteration throw ConcurrentModificationException.
            for (MapTypeCallback cb : listeners) {
                cb.onMapType(mapType);
            }
        }
    }

    // Callbacks
    public interface MapEventListener{
        void onInit();
        void onError(String err);
        void onFinish();
        void onClose();
    }

    public MapTypeListenerList mapTypeListeners = new MapTypeListenerList();
    /**
     * Each multicast is built from its interface's Class object, one per event interface.
     */
    public MultiCastListener<MapEventListener> mapEventListeners = new MultiCastListener<>(MapEventListener.class);

    public interface LocationListener2 {
        void onLocationChanged(DXLocationResult locationResult);
    }

    public MultiCastListener<LocationListener2> locationListeners = new MultiCastListener<>(LocationListener2.class);

    /** A plain event: every listener's fire gets the event's values. */
    public interface EventListener {
        /**
         * Takes any number of values, so one listener type serves events with different payloads.
         */
        void fire(Object... values);
    }

    /** The top map state changed (its name). */
    public final MultiCastListener<EventListener> stateChangeEvent = new MultiCastListener<>(EventListener.class);
    /** The route's start point was set or cleared. */
    public final MultiCastListener<EventListener> startLatitude = new MultiCastListener<>(EventListener.class);

    /**
     * Listener list for LatLng
     */
    public class LatLngListenerList {
        /**
         * Same rules as the map-type list: insertion order, duplicates fire twice, removal drops
         * the first copy.
         */
        ArrayList<LatLngCallback> listeners;

        public LatLngListenerList() {
            listeners = new ArrayList<>();
        }

        public void addListener(LatLngCallback listener) {
            listeners.add(listener);
        }

        public void removeListener(LatLngCallback listener) {
            listeners.remove(listener);
        }

        public void clearListeners() {
            listeners.clear();
        }

        public void notifyLatLng(DXLatLng latLng) {
            for (LatLngCallback cb : listeners) {
                // Iterates the live list, so listeners must not be added or removed from inside a
                // callback.
                cb.onLatLng(latLng);
            }
        }

        /** The name the map callbacks use. */
        public void onLatLngPicked(DXLatLng latLng) {
            // Listeners get the picked point in registration order.
            notifyLatLng(latLng);
        }
    }

    public LatLngListenerList latLngListeners = new LatLngListenerList();

    /**
     * Map state callback interface
     */
    public interface MapCallback {
        void onMapRouteFinished(BridgeCommand cmd);
        void onNavigationEvent(BridgeCommand cmd);
        void onMapInitFinished();
        void onSwitchInOutDoorButtonClick(MapType mapType);
    }

    /**
     * Single-slot callbacks: each setter replaces the previous one, and null means none is set.
     */
    public MapCallback mapCallback = null;

    /**
     * Object callback interface
     */
    public interface ObjectCallback {
        void onResult(Object result);
    }

    public ObjectCallback objectCallback = null;

    /**
     * String callback interface
     */
    public interface StringCallback {
        void onStringResult(String result);
    }

    public StringCallback stringCallback = null;

    /**
     * Action callback interface
     */
    public interface ActionCallback {
        void onAction();
    }

    public ActionCallback actionCallback = null;

    /**
     * Text callback interface
     */
    public interface TextCallback {
        void onSelect(String text);
    }

    public TextCallback textCallback = null;

    /**
     * Ready callback interface
     */
    public interface ReadyCallback {
        void onReady();
    }

    public ReadyCallback readyCallback = null;

    /**
     * Set map callback
     */
    public void setMapCallback(MapCallback callback) {
        this.mapCallback = callback;
    }

    /**
     * Command hooks for subclasses to override
     */
    public void onCommand(com.velsanix.map.interfaces.BridgeCommand cmd) {}

    /**
     * Empty here, so a command sent to the base fragment is dropped.
     */
    public void sendCommand(com.velsanix.map.interfaces.BridgeCommand cmd) {}

    /** A command for the map pages; the base has no map, so it drops it. */
    public void onCommandResult(BridgeCommand command) {}

    /** A command from the indoor map page; the dual map hands it on. */
    public void dispatchCommand(com.velsanix.map.interfaces.BridgeCommand cmd) {}

    public void runCommand3(com.velsanix.map.interfaces.BridgeCommand cmd) {
        // Only logs the command; nothing is run.
        hglog.d("runCommand:",cmd);
    }

    public Fragment getSubFragment(){
        // The base has no child fragment, so callers get null.
        return null;
    }
    /**
     * Map state class
     */
    public static class MapState {
        // View settings
        public int minLevel = 0;
        public int maxLevel = 0;
        public int offsetX = 0;
        public int offsetY = 0;
        public int paddingLeft = 0;
        public int paddingTop = 0;
        public boolean showCompass = false;
        public boolean showScale = true;
        public boolean showZoom = true;
        public boolean enableGestures = true;
        /**
         * Has no initializer, so a new state starts at zoom 0.0.
         */
        public double zoomLevel;
        // Location/position
        public MapType mapType = MapType.DXMapTypeOutdoor;
        public String bdid = "";
        public String floorId = "";
        public double longitude = 0;
        public double latitude = 0;
        public double accuracy = 0;
        public double heading = 0;

        // Options
        public boolean animated = true;

        /**
         * Copy state from another state
         */
        public void copyFrom(MapState other) {
            // Copies every field, zoomLevel and animated included; other must be non-null. bdid,
            // floorId and mapType are assigned by reference.
            this.minLevel = other.minLevel;
            this.maxLevel = other.maxLevel;
            this.enableGestures = other.enableGestures;
            this.showCompass = other.showCompass;
            this.showScale = other.showScale;
            this.showZoom = other.showZoom;
            this.offsetX = other.offsetX;
            this.offsetY = other.offsetY;
            this.paddingLeft = other.paddingLeft;
            this.paddingTop = other.paddingTop;
            this.mapType = other.mapType;
            this.bdid = other.bdid;
            this.floorId = other.floorId;
            this.longitude = other.longitude;
            this.latitude = other.latitude;
            this.accuracy = other.accuracy;
            this.heading = other.heading;
            this.zoomLevel = other.zoomLevel;
            this.animated = other.animated;
        }
    }

    // Navigation margin
    protected int topMargin = 100;
    /**
     * All four margins default to 100 and change only through setMargins.
     */
    protected int leftBottomMargin = 100;
    protected int rightBottomMargin = 100;
    protected int leftRightMargin = 100;

    // Map management
    public DXSceneManager mapController = null;
    public String mapTag = "";




    /**
     * Get the map controller instance
     */
    public DXSceneManager getMapController() {
        // Null until some code assigns mapController.
        return mapController;
    }

    /**
     * Get current tracking mode
     */
    public UserTrackingMode getTrackingMode() {
        return trackingMode;
    }

    /**
     * Get current map type
     */
    public MapType getMapType() {
        return mapType;
    }

    /**
     * Invoke action callback
     */
    public void invokeActionCallback() {
        // Does nothing when no action callback is set.
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    /**
     * Get map tag
     */
    public String getMapTag() {
        return mapTag;
    }

    /**
     * Set object callback
     */
    public void setObjectCallback(ObjectCallback callback) {
        this.objectCallback = callback;
    }

    /**
     * Set string callback
     */
    public void setStringCallback(StringCallback callback) {
        this.stringCallback = callback;
    }

    /**
     * Set action callback
     */
    public void setActionCallback(ActionCallback callback) {
        this.actionCallback = callback;
    }

    /**
     * Set text callback
     */
    public void setTextCallback(TextCallback callback) {
        this.textCallback = callback;
    }

    /**
     * Set ready callback
     */
    public void setReadyCallback(ReadyCallback callback) {
        this.readyCallback = callback;
    }

    /**
     * Stub methods for subclasses to override
     */
    public void moveCamera(double lng, double lat, String bdid, String floorId, double zoomLevel) {}
    /**
     * Empty; a subclass must override these for the camera to move.
     */
    public void moveCameraWithMode(double lng, double lat, String bdid, String floorId, double zoomLevel, UserTrackingMode trackingMode) {}

    public void onTrackingModeChanged(UserTrackingMode trackingMode) {}
    public void onTagChanged(String tag) {}
    public void onTagVisibility(String tag, boolean visible) {}

    public void onSearchText(String text) {}



    public void onLoadingChanged(boolean loading) {}
    public void onTrackingModeSet(UserTrackingMode trackingMode) {}
    public void onMapReady() {}
    public void onFloorChanged(String floorId) {}
    public void onIndoorChanged(boolean indoor) {}
    public void onCompassChanged(boolean visible) {}
    public void onMapClick() {}

    /**
     * Query route
     */
    public InOutDoorConfig.BoundingBox queryRoute(String viewName) {
        // Returns null here, so callers must check before using the bounds.
        return null;
    }

    /**
     * Build route
     */
    public InOutDoorConfig.BoundingBox buildRoute(String start, String end, String options) {
        return null;
    }

    /**
     * Query POI
     */
    public InOutDoorConfig.BuildingInfo queryPoi(String viewName) {
        return null;
    }

    /**
     * Create state
     */
    public MapState createState(boolean animated) {
        // No state is built in the base; null comes back.
        return null;
    }

    /**
     * Calculate route
     */
    public Pair<Float, DXLatLng> calculateRoute(int width, int height, int l, int t, DXLatLng start, DXLatLng end) {
        // Returns null here; a subclass supplies the real result.
        return null;
    }

    public void onMapStart() {}

    public void onMapStop() {}

    public void onMapDestroy() {}

    public void onZoomLevel(int level) {}

    public void onCameraChanged() {}

    public void onMapLoaded() {}

    public void onMapTouch() {}

    public void onMapRefresh() {}

    public void onMapZoom() {}

    public void onMapRotate() {}

    public void onMapTilt() {}

    public void logLocation(DXLocationResult locationResult) {
        // Logs building, floor, longitude, latitude and type in that order; locationResult must be
        // non-null.
        hglog.d("%s, %s, %f, %f, %d",
                locationResult.getBDID(),
                locationResult.getFloorId(),
                locationResult.getLongitude(),
                locationResult.getLatitude(),
                locationResult.getType());
    }

    public void warnInvalidSetting(boolean enable) {
        // Logs the flag and the call stack, so an ignored setting can be traced to its caller.
        hglog.d("无效的设置 => %b", enable);
        hglog.callers();
    }

    public void setMargins(int topMargin, int leftBottomMargin, int rightBottomMargin, int leftRightMargin)
    {
        // Negative values keep the current margin
        this.topMargin = topMargin >= 0 ? topMargin : this.topMargin;
        // A negative value keeps the current margin and zero is accepted: setMargins(20, -1, 30,
        // -1) leaves top 20, leftBottom 100, rightBottom 30, leftRight 100.
        this.leftBottomMargin = leftBottomMargin >= 0 ? leftBottomMargin : this.leftBottomMargin;
        this.rightBottomMargin = rightBottomMargin >= 0 ? rightBottomMargin : this.rightBottomMargin;
        this.leftRightMargin = leftRightMargin >= 0 ? leftRightMargin : this.leftRightMargin;
    }

    public void logValue(int value) {
        hglog.d(value);
        hglog.callers();
    }

    /**
     * Update route
     */
    public void onRouteUpdate(InOutDoorConfig.BoundingBox bounds, String routeType, String reason) {
        // Only logs the call stack; a subclass fits the camera to the bounds.
        hglog.callers();
    }

    public IndoorMapController getMapView() {
        // The base exposes no indoor map view.
        return null;
    }

    // The names the map states, overlays and the SDK call; each hands on to the method doing the
    // work.

    public DXSceneManager getSceneManager() {
        // Same value as getMapController, null until assigned.
        return getMapController();
    }

    public void zoomToBounds(InOutDoorConfig.BoundingBox bounds, String tag, String reason) {
        // Both zoomToBounds and showBounds end here, with the tag passed as routeType.
        onRouteUpdate(bounds, tag, reason);
    }

    public void showBounds(InOutDoorConfig.BoundingBox bounds, String tag, String reason) {
        onRouteUpdate(bounds, tag, reason);
    }

    public void setUserTrackingMode(UserTrackingMode mode) {
        // Forwards to onTrackingModeSet, which is empty here.
        onTrackingModeSet(mode);
    }

    public void refresh() {
        // Forwards to onMapRefresh, empty in the base.
        onMapRefresh();
    }

    /** Shows the indoor map of building bdid. */
    public void setBuildingId(String bdid) {
        // setBuildingId, showBuilding and enterScene all forward to onTagChanged, so one override
        // serves all three.
        onTagChanged(bdid);
    }

    public void showBuilding(String bdid) {
        onTagChanged(bdid);
    }

    public void enterScene(String bdid) {
        onTagChanged(bdid);
    }

    /** Back to the outdoor map. */
    public void exitScene() {
        // Forwards to onMapStart, so a subclass returns to the outdoor map there.
        onMapStart();
    }

    public void showLocation(double latitude, double longitude, String floorId, String bdid, double zoomLevel) {
        // Takes latitude first but hands moveCamera longitude first.
        moveCamera(longitude, latitude, bdid, floorId, zoomLevel);
    }

    /** Whether the indoor/outdoor switch is offered. */
    public void setOutdoorEnabled(boolean enabled) {
        // The flag is only logged; nothing changes.
        warnInvalidSetting(enabled);
    }

    /** Shows or hides the locate control. */
    public void setControlsVisible(boolean visible) {
        // Forwards visible to onLoadingChanged, which is empty here, so a subclass decides what is
        // shown.
        onLoadingChanged(visible);
    }
}
