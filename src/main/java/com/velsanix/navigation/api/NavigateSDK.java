package com.velsanix.navigation.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradebex.hgutils.MultiCastListener;
import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXAMapExtension;
import com.velsanix.navigation.extension.ExtensionLocator;
import com.evvavio.api.DXMapApi;
import com.evvavio.api.EvvaVio;
import com.evvavio.navigation.NavigationController;
import com.evvavio.navigation.PoiSearcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Facade of the indoor navigation SDK for the host app. initialize asks for the permissions the
 * SDK needs, then (NavigateSDK$3) configures and starts EvvaVio and hands the root map fragment to
 * the OnInitializationListener. Location fixes and navigation events come back through the
 * listeners (NavigateSDK$2 turns the map engine's callbacks into them). Settings are kept in the
 * shared hgconfig, under the ConfigType names.
 */
public class NavigateSDK {

    /** Setting names for getConfig/setConfig; each value is its own name. */
    public static class ConfigType {
        public static final String appConfigUrl = "appConfigUrl";
        public static final String UserId = "UserId";
        public static final String UserName = "UserName";
        public static final String CutoutTop = "CutoutTop";
        public static final String AutoExitOnGoBack = "AutoExitOnGoBack";
        public static final String AutoExitOnNavigationFinished = "AutoExitOnNavigationFinished";
        public static final String DetailRouteUrl = "DetailRouteUrl";
        public static final String DefaultAmapLatitude = "DefaultAmapLatitude";
        public static final String DefaultAmapLongitude = "DefaultAmapLongitude";
        public static final String DefaultAmapLocationInterval = "DefaultAmapLocationInterval";
        public static final String DefaultMatchRouteDistance = "DefaultMatchRouteDistance";
        public static final String DefaultMatchRouteDistanceGps = "DefaultMatchRouteDistanceGps";
        public static final String DefaultMatchRouteLength = "DefaultMatchRouteLength";
        public static final String DefaultMatchRouteSpeedFactor = "DefaultMatchRouteSpeedFactor";
        public static final String DefaultStrategyForNextStep = "DefaultStrategyForNextStep";
        public static final String DefaultTimeToFinishIndoorNavigationWithoutLocation = "DefaultTimeToFinishIndoorNavigationWithoutLocation";
        public static final String DefaultUsingRouteDirection = "DefaultUsingRouteDirection";
        public static final String EnableAmapPoiClicked = "EnableAmapPoiClicked";
        public static final String EnableAmapUsingExtraLocation = "EnableAmapUsingExtraLocation";
        public static final String EnableBusLineWithoutBus = "EnableBusLineWithoutBus";
        public static final String EnableCheckOnlineGeofence = "EnableCheckOnlineGeofence";
        public static final String EnableExternalGpsLocation = "EnableExternalGpsLocation";
        public static final String EnableExternalMatchRouteLogic = "EnableExternalMatchRouteLogic";
        public static final String EnableForceIndoorLocation = "EnableForceIndoorLocation";
        public static final String EnableKeepGoingIgnoreInvalidLocation = "EnableKeepGoingIgnoreInvalidLocation";
        public static final String EnableMatchRouteAndKeepGoing = "EnableMatchRouteAndKeepGoing";
        public static final String EnableReportLocationToServer = "EnableReportLocationToServer";
        public static final String FixedRouteDirection = "FixedRouteDirection";
        public static final String ForceIndoorLocation = "ForceIndoorLocation";
        public static final String ForceIndoorLocationBuildingId = "ForceIndoorLocationBuildingId";
        public static final String ForceIndoorLocationFloorId = "ForceIndoorLocationFloorId";
        public static final String ForceShowInOutSwitchButton = "ForceShowInOutSwitchButton";
        public static final String NeedPermissionBackgroundLocation = "NeedPermissionBackgroundLocation";
        public static final String NeedPermissionBluetoothConnect = "NeedPermissionBluetoothConnect";
        public static final String NeedPermissionRecordAudio = "NeedPermissionRecordAudio";
        public static final String SelectedElevatorOrEscalator = "SelectedElevatorOrEscalator";
        public static final String ShowAmapTraffic = "ShowAmapTraffic";
        public static final String ShowBuildingBar = "ShowBuildingBar";
        public static final String ShowBuildingList = "ShowBuildingList";
        public static final String ShowEmergencies = "ShowEmergencies";
        public static final String ShowEmergencyAlarm = "ShowEmergencyAlarm";
        public static final String ShowEmergencyExit = "ShowEmergencyExit";
        public static final String ShowEmergencyRoute = "ShowEmergencyRoute";
        public static final String ShowGuanggao = "ShowGuanggao";
        public static final String ShowLocationButtonInNavigation = "ShowLocationButtonInNavigation";
        public static final String ShowLouyu = "ShowLouyu";
        public static final String ShowLouyuGuanggao = "ShowLouyuGuanggao";
        public static final String ShowParkSearchReserve = "ShowParkSearchReserve";
        public static final String ShowPositionShareGroup = "ShowPositionShareGroup";
        public static final String ShowQRCode = "ShowQRCode";
        public static final String ShowSearchBar = "ShowSearchBar";
        public static final String ShowSelectElevatorOrEscalator = "ShowSelectElevatorOrEscalator";
        public static final String ShowShortcut = "ShowShortcut";
        public static final String ShowVersionInfo = "ShowVersionInfo";
        public static final String ShowVoiceRecognition = "ShowVoiceRecognition";
        /** URL of the online geofence check; the position is appended as a query. */
        public static final String OnlineGeofenceUrl = "OnlineGeofenceUrl";
        /** Speed (m/s) above which OverSpeed is sent during navigation. */
        public static final String OverSpeedLimit = "OverSpeedLimit";
    }

    /** Codes of onInitializationError and onNavigationError. */
    public static class ErrorCode {
        public static final int NotEnoughPermission = 1;
        public static final int CannotLoadConfig = 2;
        public static final int CannotFindDestination = 3;
    }

    public enum NavigationEventType {
        OverSpeed,
        NearDestination,
        ArriveDestination,
        LeftDestination,
        FoundDestination,
        LeaveGeofence,
        EnterGeofence,
        ReverseDriving,
        StopNavigation
    }

    /** How far a startSession goes: show the POI, plan the route to it, or start navigating. */
    public enum OperationType {
        Select,
        Route,
        Navigate
    }

    /** A position as the SDK reports it (degrees, floor index in altitude). */
    public static class LocationResult {
        public double longitude;
        public double latitude;
        public String buildingId = "";
        public String floorId = "";
        public double altitude;
        public float orientation;
        public float direction;
        public long timestamp;
        public String provider = "";

        @Override
        public String toString() {
            return hgutils.toString("LocationResult(%f,%f,%s,%s,%s)", longitude, latitude, buildingId, floorId, provider);
        }
    }

    public interface OnInitializationListener {
        void onInitialization(Fragment fragment);

        void onInitializationError(int errorCode, String errorMessage);

        void onConfirmExit();
    }

    public interface OnLocationListener {
        void onLocation(LocationResult location);

        void onLocationError(int code, String message);
    }

    public interface OnNavigationListener {
        void onNavigationEvent(NavigationEventType type, Bundle bundle);

        void onNavigationError(int errorCode, String errorMessage);
    }

    /** What the map screens report: search results and the POIs shown. */
    public interface OnSomethingChangedListener {
        void onSearchResults(List<?> results);

        void onChanged(Object value);

        void fire(Object value);
    }

    private static NavigateSDK sInstance;

    final int MSG_START = 1;
    final int MSG_POI_DETAIL = 2;
    final int MSG_ROUTE = 3;
    final int MSG_NAVIGATE = 4;
    final int MSG_FINISH = 5;

    FragmentActivity context;
    String token = "";
    String buildingId = "";
    String poiId = "";
    OperationType operationType = OperationType.Select;
    final Handler handler = new Handler(Looper.getMainLooper(), new NavigateSDK$1(this));
    OnInitializationListener initListener;
    final NavigateSDK$2 evvaVioListener = new NavigateSDK$2(this);
    final MultiCastListener<OnLocationListener> mainTrigger = new MultiCastListener<>(OnLocationListener.class);
    final MultiCastListener<OnNavigationListener> errorTrigger = new MultiCastListener<>(OnNavigationListener.class);
    public final MultiCastListener<OnSomethingChangedListener> mOnSomethingChangedListeners = new MultiCastListener<>(OnSomethingChangedListener.class);
    private final List<OnLocationListener> locationListeners = new CopyOnWriteArrayList<>();
    long routeStartTime = 0;
    long routeEndTime = 0;
    LocationResult lastLocation;
    long lastCallbackTime = 0;
    NavModeDialog confirmDialog;
    private LocationResult locationResult;
    private DXFactoryManager factoryManager;
    private DXIntegratedLocationManager locationManager;
    private boolean insideOnlineGeofence = false;
    private boolean nearDestination = false;
    private boolean arrived = false;

    public static synchronized NavigateSDK getInstance() {
        if (sInstance == null) {
            sInstance = new NavigateSDK();
        }
        return sInstance;
    }

    /**
     * Starts the SDK in activity with the app key (the map token). The listener hears the root map
     * fragment, or NotEnoughPermission when the permissions are refused.
     */
    public void initialize(Activity activity, String appKey, OnInitializationListener listener) {
        hglog.d("%s, %s", activity, appKey);
        this.context = (FragmentActivity) activity;
        this.token = appKey;
        this.initListener = listener;
        // The host's settings (hgconfig.conf in the SDK's folder), e.g. ShowEmergencies, ShowParkSearchReserve.
        hgconfig.getDefaultConfig().loadConfig();
        routeStartTime = 0;
        routeEndTime = 0;
        EvvaVio.requestEssentialPermissions(activity, new NavigateSDK$3(this));
    }

    /** Back key: the map goes one page back; on the first page the exit is confirmed. */
    public void onBackPressed() {
        EvvaVio.getInstance().goBack();
    }

    public void destroy() {
        hglog.callers();
        handler.removeCallbacksAndMessages(null);
        handler.post(new NavigateSDK$7(this));
        EvvaVio.getInstance().setEvvaVioListener(null);
        EvvaVio.getInstance().finalize();
        context = null;
        initListener = null;
        buildingId = "";
        poiId = "";
    }

    public boolean getConfig(String key, boolean defaultValue) {
        return hgconfig.getDefaultConfig().getConfig(key, defaultValue);
    }

    public String getConfig(String key, String defaultValue) {
        return hgconfig.getDefaultConfig().getConfig(key, defaultValue);
    }

    public double getConfig(String key, double defaultValue) {
        return hgconfig.getDefaultConfig().getConfig(key, defaultValue);
    }

    public void setConfig(String key, Object value) {
        hgconfig.getDefaultConfig().setConfig(key, value);
    }

    /** The value configured under key, or key itself when none is (e.g. floor flags to floor ids). */
    public String identityMapping(String key) {
        return getConfig(key, key);
    }

    public static int getFloorIndexByFloorId(String floorId) {
        if (floorId == null || floorId.isEmpty()) {
            return -1;
        }
        return DXLocationConfig.getInstance().getFloorIndexByFloorId(floorId);
    }

    public static String getFloorIdByFloorIndex(int floorIndex) {
        return DXLocationConfig.getInstance().getFloorIdByFloorIndex(floorIndex);
    }

    /** Takes a fused fix of the location engine as the SDK's current position. */
    public static void updateLocationResult(com.velsanix.location.entity.LocationResult result) {
        LocationResult location = new LocationResult();
        location.longitude = result.xCoordinate;
        location.latitude = result.yCoordinate;
        location.buildingId = result.buildingId == null ? "" : result.buildingId;
        location.floorId = result.floorId == null ? "" : result.floorId;
        location.altitude = getFloorIndexByFloorId(location.floorId);
        location.orientation = result.angle;
        location.direction = result.angle;
        location.timestamp = result.timestamp;
        location.provider = getInstance().getProviderName(result.orientation);
        getInstance().updateLocation(location);
    }

    public LocationResult getLocationResult() {
        return locationResult;
    }

    void updateLocation(LocationResult location) {
        this.locationResult = location;
    }

    public void addOnLocationListener(OnLocationListener listener) {
        if (listener != null && !locationListeners.contains(listener)) {
            locationListeners.add(listener);
        }
    }

    public void removeOnLocationListener(OnLocationListener listener) {
        locationListeners.remove(listener);
    }

    public void addOnNavigationListener(OnNavigationListener listener) {
        errorTrigger.addListener(listener);
    }

    public void removeOnNavigationListener(OnNavigationListener listener) {
        errorTrigger.removeListener(listener);
    }

    void dispatchLocation(LocationResult location) {
        for (OnLocationListener listener : locationListeners) {
            try {
                listener.onLocation(location);
            } catch (Throwable t) {
                hglog.d(t);
            }
        }
    }

    void dispatchEvent(NavigationEventType type, Bundle bundle) {
        hglog.d("%s, %s", type, bundle);
        errorTrigger.trigger.onNavigationEvent(type, bundle);
    }

    /**
     * Navigation events from the fixes of a running navigation: the start and end of a route,
     * nearing (50 m) and reaching (10 m) the destination, leaving it again, and speeding over
     * OverSpeedLimit (m/s, 0 = off).
     */
    void dispatchNavigationState(LocationResult location) {
        NavigationController navigation = NavigationController.getInstance();
        if (!navigation.active) {
            if (routeStartTime > 0 && routeEndTime == 0) {
                routeEndTime = System.currentTimeMillis();
                dispatchEvent(NavigationEventType.StopNavigation, new Bundle());
            }
            return;
        }
        if (routeStartTime == 0 || routeEndTime > 0) {
            routeStartTime = System.currentTimeMillis();
            routeEndTime = 0;
            nearDestination = false;
            arrived = false;
        }
        MapViewController map = MapViewController.getInstance();
        double distance = GeoUtils.distanceMeters(location.longitude, location.latitude, map.targetLongitude, map.targetLatitude);
        Bundle bundle = new Bundle();
        bundle.putDouble("distance", distance);
        if (!nearDestination && distance < 50) {
            nearDestination = true;
            dispatchEvent(NavigationEventType.NearDestination, bundle);
        }
        if (!arrived && distance < 10) {
            arrived = true;
            dispatchEvent(NavigationEventType.ArriveDestination, bundle);
        } else if (arrived && distance > 50) {
            arrived = false;
            nearDestination = false;
            dispatchEvent(NavigationEventType.LeftDestination, bundle);
        }
        double limit = getConfig(ConfigType.OverSpeedLimit, 0.0);
        if (limit > 0 && lastLocation != null && location.timestamp > lastLocation.timestamp) {
            double speed = GeoUtils.distanceMeters(lastLocation.longitude, lastLocation.latitude, location.longitude, location.latitude)
                    * 1000.0 / (location.timestamp - lastLocation.timestamp);
            if (speed > limit) {
                Bundle speeding = new Bundle();
                speeding.putDouble("speed", speed);
                dispatchEvent(NavigationEventType.OverSpeed, speeding);
            }
        }
    }

    /**
     * Asks the online geofence service (OnlineGeofenceUrl) whether the position is inside the
     * building; at most once every 5 seconds. The answer goes to handleOnlineResult.
     */
    void checkOnlineGeofence(LocationResult location) {
        String url = getConfig(ConfigType.OnlineGeofenceUrl, "");
        if (url.isEmpty() || System.currentTimeMillis() - lastCallbackTime < 5000) {
            return;
        }
        lastCallbackTime = System.currentTimeMillis();
        String query = "lon=" + location.longitude + "&lat=" + location.latitude + "&bdid=" + location.buildingId
                + "&token=" + token;
        RemoteDataLoader.startAppConfigUpdate(new Handler(Looper.getMainLooper(), new NavigateSDK$5(this)),
                url, query, "UTF-8");
    }

    /** {"inside": true|false}: a change sends EnterGeofence or LeaveGeofence. */
    void handleOnlineResult(String result) {
        try {
            boolean inside = new org.json.JSONObject(result).optBoolean("inside", insideOnlineGeofence);
            if (inside != insideOnlineGeofence) {
                insideOnlineGeofence = inside;
                Bundle bundle = new Bundle();
                bundle.putString("geofence", "online");
                dispatchEvent(inside ? NavigationEventType.EnterGeofence : NavigationEventType.LeaveGeofence, bundle);
            }
        } catch (Throwable t) {
            hglog.d(t);
        }
    }

    /**
     * Opens poiId in building bdid once the map is up, and goes on to the route and navigation as
     * operationType says (the steps run through NavigateSDK$1). The POI (name, place, floor) is
     * looked up by its id with the POI search; a POI found sends FoundDestination, one the search
     * does not know ends the session with CannotFindDestination.
     */
    public void startSession(String bdid, String poiId, OperationType operationType) {
        hglog.d("%s, %s, %s", bdid, poiId, operationType);
        this.buildingId = bdid == null ? "" : bdid;
        this.poiId = poiId == null ? "" : poiId;
        this.operationType = operationType;
        final BridgeCommand command = BridgeCommand.ofMethod("showPoi");
        command.putParam("bdid", this.buildingId);
        command.putParam("poiId", this.poiId);
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_POI_DETAIL);
        if (hgutils.isEmpty(this.poiId)) {
            handler.sendMessage(handler.obtainMessage(MSG_POI_DETAIL, command));
            return;
        }
        if (DXMapApi.getInstance().getMapStateStackCount() == 0) {
            // the map is not up yet: its POI search is not known before
            handler.sendEmptyMessageDelayed(MSG_START, 1000L);
            return;
        }
        PoiSearcher.getInstance().search(InOutDoorConfig.getInstance().center, "", "", "1", new PoiSearcher.SearchListener() {
            @Override
            public void onResults(List<PoiSearcher.SearchResult> list) {
                if (list.isEmpty()) {
                    onError("");
                    return;
                }
                PoiSearcher.SearchResult poi = list.get(0);
                command.putParam("targetName", poi.name);
                command.putParam("targetAddress", poi.address);
                command.putParam("targetPoiType", poi.type);
                command.putParam("targetLon", String.valueOf(poi.location.longitude));
                command.putParam("targetLat", String.valueOf(poi.location.latitude));
                command.putParam("targetFloorId", poi.floorId);
                command.putParam("targetBDID", poi.buildingId);
                command.putParam("startPosMode", "myPosition");
                // the route step (NavigateSDK$1) plans from the position to this target
                MapViewController.getInstance().applyRouteCommand(command);
                Bundle found = new Bundle();
                found.putString("poiId", NavigateSDK.this.poiId);
                dispatchEvent(NavigationEventType.FoundDestination, found);
                handler.sendMessage(handler.obtainMessage(MSG_POI_DETAIL, command));
            }

            @Override
            public void onError(String message) {
                errorTrigger.trigger.onNavigationError(ErrorCode.CannotFindDestination,
                        String.format(java.util.Locale.CHINA, "找不到目的地(%s,%s)", buildingId, NavigateSDK.this.poiId));
                finish();
            }
        }, this.poiId);
    }

    /** Ends a session: no pending steps, no session target. */
    void finish() {
        handler.removeMessages(MSG_POI_DETAIL);
        handler.removeMessages(MSG_ROUTE);
        handler.removeMessages(MSG_NAVIGATE);
        buildingId = "";
        poiId = "";
    }

    /** The map's config changed state; once it is loaded a pending session starts. */
    void onMapConfigChanged(int state) {
        hglog.d("%d", state);
        if ((state == SystemConfig.DATA_LOAD_FROM_LOCAL || state == SystemConfig.DATA_UPDATE_FROM_SERVER)
                && !hgutils.isEmpty(poiId)) {
            handler.sendEmptyMessage(MSG_START);
        }
    }

    /** The map's page factories: the AMap pages (browse, POIs, route, navigation) join them. */
    void setFactoryManager(DXFactoryManager factoryManager) {
        this.factoryManager = factoryManager;
        DXAMapExtension.getInstance().createAMapController(factoryManager);
    }

    /**
     * The location manager: the AMap GPS provider joins it as "provider_gps", and the SDK's own
     * locator (GPS, BLE, PDR and the replay provider SIMProvider) as "extension".
     */
    void setLocationManager(DXIntegratedLocationManager locationManager) {
        this.locationManager = locationManager;
        DXAMapExtension.getInstance().createAMapLocation(locationManager);
        ExtensionLocator.getInstance().init(context, locationManager.getProviderManager());
        locationManager.registerLocator("extension", ExtensionLocator.getInstance());
    }

    /** Name of the location source type (the location engine's provider names). */
    String getProviderName(int type) {
        switch (type) {
            case 0:
                return "outdoor";
            case 1:
                return "indoor";
            case 5:
                return "gps";
            case 6:
                return "ble";
            case 7:
                return "simulator";
            case 8:
                return "pdr";
            default:
                return String.valueOf(type);
        }
    }
}
