/*
 * Singleton facade that runs an indoor/outdoor map and location SDK inside a host FragmentActivity
 * and relays its events to one DXEvvaVioListener. The host calls InitWithApp first to build the
 * map fragment and wire its callbacks. It then calls Initialize, InitializeByStationCode or
 * startBuildingDecided, which lead to innerInitialize. That method either sends a "launch" command
 * for a known building or starts location plus automatic building detection. Commands pass through
 * syncRunCommand to runNetworkErrorCommand, where "launch" reaches launchMap; launchMap registers
 * map states, sets up the map view once and loads building data. The mMapDataReady flag is set
 * only when that load succeeds and gates several show* calls, and finalize tears the shared
 * singletons back down.
 */
package com.evvavio.api;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.storage.StorageManager2;
import com.velsanix.foundation.utils.BitmapLoader;
import com.velsanix.foundation.utils.CrashHandler;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.foundation.utils.UiUtils;
import com.velsanix.location.api.DXBeaconDevice;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.api.DXLocationConfigure;
import com.velsanix.location.api.DXLocationListener;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.factory.DXGenericWebViewFactory;
import com.velsanix.map.factory.ViewFactory;
import com.velsanix.map.fragment.DXMapViewFragment;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandReceiver;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapDataLoader;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.dialog.DXPopupWindowManager;
import com.evvavio.mapstate.BuildingListState;
import com.evvavio.mapstate.ChangeStartEndState;
import com.evvavio.mapstate.DefaultMapState;
import com.evvavio.mapstate.EmergencyStates;
import com.evvavio.mapstate.IndoorSelectPointState;
import com.evvavio.mapstate.MapState;
import com.evvavio.mapstate.MetroLineState;
import com.evvavio.mapstate.MetroTimelineState;
import com.evvavio.mapstate.NaviState;
import com.evvavio.mapstate.NavigationState;
import com.evvavio.mapstate.ParkingStates;
import com.evvavio.mapstate.PoiDetailState;
import com.evvavio.mapstate.PoiExtraState;
import com.evvavio.mapstate.PoiState;
import com.evvavio.mapstate.RouteState;
import com.evvavio.mapstate.ScanMapState;
import com.evvavio.mapstate.SearchPageState;
import com.evvavio.mapstate.SearchState;
import com.evvavio.mapstate.SelectPointDirectState;
import com.evvavio.mapstate.SelectPointState;
import com.evvavio.mapstate.SharePositionState;
import com.evvavio.mapstate.ShareGroupState;
import com.evvavio.mapstate.VoiceSearchState;
import com.evvavio.navigation.AddressSearcher;
import com.evvavio.navigation.NavigationController;
import com.evvavio.navigation.VoicePlayer;
import com.evvavio.permission.PermissionCallback;
import com.evvavio.permission.PermissionRequest;
import com.evvavio.views.DXDualMapViewFragment;
import com.evvavio.views.ui.EmergencyViewController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CommandReceiver because InitWithApp passes this object to MapViewController as its
 * receiver. It implements BuildingAutoCheckListener for the results of startBuildingCheck. It also
 * acts as the default fragment's network-error listener, which lets syncRunCommand route commands
 * back here.
 */
public class EvvaVio implements CommandReceiver, BuildingAutoCheckListener, DXDefaultFragment.OnNetworkErrorListener {
    /**
     * Request code that onActivityResult matches, together with RESULT_OK, to treat a result as a
     * QR scan; any other code is handed to the location manager. The field is static and not
     * final, so a host that changes it must do so before starting the scan.
     */
    public static int QRSCAN_REQUEST_CODE = 120;

    IndoorMapConfig appConfig;

    /**
     * Host activity stored by InitWithApp; later calls (finish, dialogs, startActivityForResult,
     * the building checker) dereference it, so InitWithApp must run first.
     */
    FragmentActivity mActivity;

    /**
     * Fragment handed to MapViewController as the navigation root. When the host passes null it is
     * a DXDefaultFragment, and syncRunCommand then routes commands through that fragment.
     */
    private Fragment mRootFragment;

    private DXMapApi mMapAPI;

    public HashMap<String, String> mSubwayStationMap;

    private BuildingAutoChecker mBuildingChecker;

    /**
     * Single host callback. Every notification checks it for null, and runNetworkErrorCommand
     * returns early without it, so a "launch" command is dropped if no listener has been set.
     */
    public DXEvvaVioListener mEvvaVioListener;

    private boolean isChangeBuilding;
    public String strStationCode;
    public String strFlid;

    /**
     * Last point built by sendResultToEvvaVioListener; it is attached to every navigation event
     * sent to the listener, and stays null until a location update arrives while a listener is
     * set.
     */
    DXLocationPoint mLastLocationPoint;

    /**
     * Settings page type given to PermissionRequest.openSettings when storage permission is
     * denied; changed through setParam with key "permissionSettingPage". The location branch of
     * processPermissionsDenied passes 1 instead.
     */
    public static int iPermissionPageType = 1;

    /**
     * State codes passed to onMapConfigDataStateChanged; runNetworkErrorCommand sends
     * NETWORK_CONNECTING_ERROR. DATA_LOAD_FROM_LOCAL and DATA_DOWNLOAD_OK have no initializer and
     * are therefore 0 by Java default.
     */
    public static int DATA_NOT_EXIST = -1;
    public static int DATA_UPDATE_FROM_SERVER = 1;
    public static int DATA_LOAD_FROM_LOCAL;
    public static int DATA_DOWNLOAD_OK;
    public static int DATA_UPDATING = 2;
    public static int DATA_UPDATE_INIT_FINISHED = 3;
    public static int DATA_UPDATE_PROGRESS_CHANGED = 4;
    public static int NETWORK_CONNECTING_ERROR = 5;

    /**
     * Values in these groups overlap with each other and with the data-state codes above: 4 and 5
     * appear twice, and 9 is both NAVIGATION and PAGE_STATUS_MAIN. A code is therefore meaningful
     * only together with the callback that carries it.
     */
    public static int VIEW_MAP = 6;
    public static int VIEW_POI = 7;
    public static int VIEW_ROUTE = 8;
    public static int NAVIGATION = 9;
    public static int POP_BACK_WINDOW = 4;
    public static int PAGE_STATUS_CHANGED = 5;

    public static int PAGE_STATUS_MAIN = 9;
    public static int PAGE_STATUS_SEARCH = 10;
    public static int PAGE_STATUS_RESULT = 11;
    public static int PAGE_STATUS_VIEW_MAP = 12;
    public static int PAGE_STATUS_VIEW_POI = 13;
    public static int PAGE_STATUS_VIEW_ROUTE = 14;
    public static int PAGE_STATUS_NAVIGATION = 15;

    /**
     * Set by InitializeMapView and cleared by InitWithApp and finalize; launchMap checks it so the
     * map view is set up only once per session.
     */
    private boolean mInitialize;

    /**
     * Becomes true only in the success callback of MapDataLoader.load in launchMap. Each entry
     * point that starts a new load clears it first. showMap and the other guarded show* methods
     * return silently while it is false.
     */
    boolean mMapDataReady;
    /**
     * Base permission list. requestEssentialPermissions replaces this array with a copy extended
     * by version- and config-dependent entries, so later readers of the field see the extended
     * list.
     */
    public static String[] PERMISSIONS_REQUEST_LOCATION = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    /**
     * Callback for InitializeLocation; both methods default to no-ops so a caller overrides only
     * what it needs. This class never invokes the failure method.
     */
    static class DXInitializeLocationListener {

        public void onInitializeLocationSuccessful() {}

        public void onInitializeLocationFailed(int code) {}

    }

    /**
     * Configures and starts the integrated location manager, then forwards its events. Start
     * success goes to the given listener, region entries and exits go to the host listener by user
     * name, and each position update goes to both the map API and sendResultToEvvaVioListener. The
     * host's onLocationManagerInit hook runs after initialize but before watchLocation and start,
     * so the host can adjust the manager before updates begin.
     */
    private void InitializeLocation(final DXInitializeLocationListener listener) {
        // Clears indoor/outdoor state left from any earlier building before location is restarted.
        InOutDoorConfig.getInstance().reset();

        DXLocationConfigure config = new DXLocationConfigure();

        String mapToken = IndoorMapConfig.getInstance().getMapId();

        config.setToken(mapToken);
        // Results are requested in the GCJ-02 coordinate system used by the AMap SDK.
        config.setCoordsType("gcj02");
        config.setLocalDataDir(IndoorMapConfig.getInstance().dataDir);

        DXIntegratedLocationManager locationManager = DXIntegratedLocationManager.getInstance();
        locationManager.initialize(mActivity.getApplicationContext(), config);

        if (mEvvaVioListener != null) {
            mEvvaVioListener.onLocationManagerInit(DXIntegratedLocationManager.getInstance());
        }

        DXLocationListener locationListener = new DXLocationListener() {
            @Override
            public void onStartLocationSuccessful() {
                if (listener != null)
                    listener.onInitializeLocationSuccessful();
            }

            @Override
            public void onStartLocationFailed(int errCode) {
                // Error 1 means the GPS permission is missing and error 2 means GPS is off. Both
                // post a message through DXMapApi and close the host activity; any other code is
                // ignored.
                if(errCode == 1){
                    DXMapApi.getInstance().nofityMessageUpdate(0, "没有获得GPS定位权限");
                    mActivity.finish();
                } else if(errCode == 2){
                    DXMapApi.getInstance().nofityMessageUpdate(0, "没有打开GPS");
                    mActivity.finish();
                }
            }

            @Override
            public boolean onCreate(){
                return true;
            }

            @Override
            public void onBeaconDataUpdated(DXBeaconDevice device) {
            }

            @Override
            public void onDidEnterRegion(String info) {
                // The region info is a JSON object whose "name" field is forwarded. Empty input or
                // an empty name produces no callback, and malformed JSON only prints its parse
                // error.
                if (info == null || "".equals(info)) return;
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String userName = jsonObject.optString("name");
                    if (userName == null || "".equals(userName)) return;
                    if (null != mEvvaVioListener) {
                        mEvvaVioListener.onDidEnterRegion(userName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDidExitRegion(String info) {
                // Same parsing rules as onDidEnterRegion, reporting the exit instead.
                if (info == null || "".equals(info)) return;
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    String userName = jsonObject.optString("name");
                    if (userName == null || "".equals(userName)) return;
                    if (null != mEvvaVioListener) {
                        mEvvaVioListener.onDidExitRegion(userName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocationChanged(DXLocationResult result) {
                // With the SmoothLocation option on, the raw result is not pushed to the map here;
                // the listener path below still runs for every update.
                if( !NavigateSDK.getInstance().getConfig("SmoothLocation", false) ) {
                    DXMapApi.getInstance().onLocationChanged(result);
                }

                sendResultToEvvaVioListener( result);
            }
        };

        locationManager.watchLocation(locationListener);
        locationManager.start();
    }

    /**
     * Gives the host the view factory manager, then sets up the dual map fragment that InitWithApp
     * placed in navigation. The cast requires MapViewController to still hold a
     * DXDualMapViewFragment; any other fragment type throws ClassCastException.
     */
    private void InitializeMapView() {
        MapViewController mapViewController = MapViewController.getInstance();

        DXFactoryManager fm =  DXFactoryManager.getInstance();

        if (mEvvaVioListener != null) {
            mEvvaVioListener.onMapControllerInit(fm);
        }


        hglog.d("===============InitializeMapView:", "InitializeMapView");
        DXDualMapViewFragment mapViewFragment = (DXDualMapViewFragment)mapViewController.getMapViewFragment();
        mapViewFragment.setupMap();

        mInitialize = true;
    }

    private static EvvaVio mEvvaVio;

    /**
     * Lazily creates the shared instance, using a double-checked lock on the class object.
     */
    public static EvvaVio getInstance() {
        if (mEvvaVio == null) {
            synchronized (EvvaVio.class) {
                if (mEvvaVio == null) {
                    mEvvaVio = new EvvaVio();
                }
            }
        }
        return mEvvaVio;
    }

    /**
     * Starts with no activity, no listener and no ready data; InitWithApp must be called before
     * any method that touches the activity.
     */
    public EvvaVio() {
        mInitialize = false;
        mMapDataReady = false;
        mActivity = null;
        mRootFragment = null;
        mMapAPI = DXMapApi.getInstance();
        mSubwayStationMap = new HashMap<String, String>();
        mBuildingChecker = null;
        mEvvaVioListener = null;
        isChangeBuilding = false;
        strStationCode = "";
        strFlid = "";

        mLastLocationPoint = null;
    }

    @Override
    public List<BridgeCommand> getCommandQueue() {
        hglog.d();
        return null;
    }

    /**
     * With a building id, this asks for an immediate "launch" of that building through
     * syncRunCommand. With none, it starts location and automatic building detection. Detection
     * starts right away and again once location starts successfully; startBuildingCheck reuses one
     * checker for both calls. Always returns true.
     */
    final boolean innerInitialize(String bdid) {
        hglog.callers("innerInitialize");
        if (bdid != null && bdid.length() > 0) {
            hglog.d("===============syncRunCommand:", "syncRunCommand");
            syncRunCommand(BridgeCommand.ofMethod("launch").putParam("bdid", bdid));
        }
        else {
            hglog.d("===============InitializeLocation:", "InitializeLocation");
            InitializeLocation(new DXInitializeLocationListener() {
                @Override
                public void onInitializeLocationSuccessful() {
                    hglog.d("=============startBuildingCheck:", "startBuildingCheck");
                    startBuildingCheck();
                }
            });

            // Runs without waiting for location, so detection begins even if location never
            // reports success.
            startBuildingCheck();
        }

        return true;
    }

    /**
     * Maps the station code to a building id through the loaded config; an empty id raises
     * "match_error", which ends in onMatchBuilding(false). IndoorMapConfig must be loaded first,
     * which InitializeByStationCode ensures, and getBuildingName must return a non-null string.
     */
    final boolean innerInitializeByStationCode(String strStationCode)
    {
        String strBuildingID = IndoorMapConfig.getInstance().getBuildingName(strStationCode);
        if (strBuildingID.length() > 0) {
            innerInitialize(strBuildingID);
        } else {
            syncRunCommand(BridgeCommand.ofMethod("match_error"));
        }

        return true;
    }

    /**
     * Converts a location result into the host's point type and stores it as mLastLocationPoint
     * before reporting it; nothing is built or stored while no listener is set. Type 0 means the
     * result has no building id, and both ids are then cleared. Type 1 keeps the building and uses
     * the result's floor id or, when that is empty, a floor name looked up by level.
     */
    final void sendResultToEvvaVioListener(DXLocationResult result) {
        if (mEvvaVioListener != null) {
            DXLocationPoint point = new DXLocationPoint();
            point.setLongitude(result.longitude);
            point.setLatitude(result.latitude);
            point.setMagneticHeading(result.mHeading);
            // Example: mBDID "" gives type 0; any non-empty mBDID gives type 1. Both mBDID and
            // mFloorId must be non-null, since their length is read.
            point.setType(result.mBDID.length() == 0 ? 0 : 1);
            point.setFlootId(result.mFloorId);
            point.setBDID(result.mBDID);

            if (point.getType() == 0) {
                point.setFlootId("");
                point.setBDID("");
            } else if (point.getType() == 1) {
                if (result.mFloorId.length() > 0) {
                    point.setFlootId(result.mFloorId);
                    point.setBDID(result.mBDID);
                } else {
                    // no floor id in the result: look the floor up by its level
                    String floorKey = "" + result.Z;
                    // floorsByIndex is keyed by the string form of result.Z: if that string is
                    // "2", the entry under "2" supplies floorName, and a missing entry leaves the
                    // floor empty.
                    InOutDoorConfig.Floor floorInfo = InOutDoorConfig.getInstance().floorsByIndex.get(floorKey);
                    if (floorInfo != null) {
                        point.setFlootId(floorInfo.floorName);
                    } else {
                        point.setFlootId("");
                    }
                }
            }

            mLastLocationPoint = point;
            mEvvaVioListener.onPositionChanged(point);
        }
    }

    /**
     * Creates the checker on first use and registers this object for its callbacks; later calls
     * reuse it and simply call start again. mActivity must already be set.
     */
    final void startBuildingCheck() {
        if (mBuildingChecker == null) {
            mBuildingChecker = new BuildingAutoChecker(mActivity);
            mBuildingChecker.SetBuildingAutoCheckListener(this);
        }
        mBuildingChecker.start();
    }

    @Override
    public void finalize() {
        mInitialize = false;
        mMapDataReady = false;

        DXMapApi.getInstance().clearMapStates();

        DXIntegratedLocationManager.getInstance().stop();

        MapViewController mapViewController = MapViewController.getInstance();
        mapViewController.closeAllControllers(false);


        MapDataLoader.getInstance().finalize();
        IndoorMapConfig.getInstance().resetConfigLoaded();
        if (mBuildingChecker != null) {
            mBuildingChecker.SetBuildingAutoCheckListener(null);
            mBuildingChecker = null;
        }
    }

    /**
     * Returns MapViewController's navigation fragment, not mRootFragment.
     */
    public Fragment getRootFragment() {
        MapViewController mvc = MapViewController.getInstance();
        return mvc.getNavigationFragment();
    }

    /**
     * Clears mMapDataReady even when rejecting. A null or empty id returns false; otherwise the
     * launch starts through innerInitialize.
     */
    public boolean Initialize(String bdid) {
        mMapDataReady = false;
        if (bdid == null || bdid.length() == 0)
            return false;
        innerInitialize(bdid);

        return true;
    }

    /**
     * An empty code reports onMatchBuilding(false) and returns false. If configuration is not
     * loaded yet, it is loaded first and the code is resolved in the callback; a true result then
     * only means the request was started, and a failed load raises "network_error". The code is
     * stored in strStationCode either way.
     */
    public boolean InitializeByStationCode(final String strStationCode) {
        mMapDataReady = false;
        if (strStationCode == null || strStationCode.length() < 1) {
            if (mEvvaVioListener != null) {
                mEvvaVioListener.onMatchBuilding(false);
            }
            return false;
        }
        this.strStationCode = strStationCode;

        if (!IndoorMapConfig.getInstance().isConfigLoaded()) {
            IndoorMapConfig.getInstance().init(MapConfig.getInstance().getAccessToken(), MapConfig.getInstance().getUserId(), new IndoorMapConfig.DataLoadListener() {
                @Override
                public void onDataLoaded(boolean success) {
                    if (success) {
                        innerInitializeByStationCode(strStationCode);
                    }
                    else {
                        hglog.callers("network_error");
                        syncRunCommand(BridgeCommand.ofMethod("network_error"));
                    }
                }
            });
            return true;
        }

        return innerInitializeByStationCode(strStationCode);
    }

    /**
     * Must be called before any initialize method. It stores the activity, chooses the root
     * fragment, records privacy consent for the AMap map, search and location SDKs, and
     * initializes the shared helpers. It then registers this object as command receiver and shows
     * the dual map fragment, whose callbacks route map events back to the host.
     */
    public void InitWithApp(FragmentActivity activity, Fragment rootFragment) {
        IndoorMapConfig.getInstance().setCacheDir(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

        mActivity = activity;

        mInitialize = false;
        isChangeBuilding = false;
        InOutDoorConfig.getInstance().name = "";
        strStationCode = "";

        // A null root fragment gets a DXDefaultFragment that reports network errors back to this
        // object; syncRunCommand then sends commands through it.
        if (rootFragment == null) {
            DXDefaultFragment defaultFragment = new DXDefaultFragment();
            defaultFragment.mNetworkErrorListener = this;
            mRootFragment = defaultFragment;
        } else {
            mRootFragment = rootFragment;
        }

        // The AMap SDKs require these privacy calls before their map, search and location classes
        // are used, so they come ahead of the map setup below.
        MapsInitializer.updatePrivacyShow(activity, true, true);
        MapsInitializer.updatePrivacyAgree(activity, true);

        ServiceSettings.updatePrivacyShow(activity, true, true);
        ServiceSettings.updatePrivacyAgree(activity, true);

        AMapLocationClient.updatePrivacyShow(activity, true, true);
        AMapLocationClient.updatePrivacyAgree(activity, true);

        UiUtils.initDensity(activity);

        BitmapLoader.getInstance().init(activity);

        VoicePlayer.getInstance().attach(activity);

        DXPopupWindowManager.getInstance().init(activity);
        AddressSearcher.getInstance().init(activity);
        DXLocationConfig.getInstance().initialize(mActivity);

        MapViewController mapViewController = MapViewController.getInstance();
        mapViewController.initialize(this, mActivity, mRootFragment);
        mapViewController.registerFactories();
        mapViewController.setNavigationConfig(VoicePlayer.getInstance());

        NavigationController.getInstance().init(mActivity);


        // The fragment is shown before its callback is attached. setupMap runs when the map
        // reports init finished, and InitializeMapView calls it again on the first launch.
        final DXDualMapViewFragment fragment = new DXDualMapViewFragment();
        mapViewController.showInNavigation(fragment);
        fragment.setMapCallback(new DXMapViewFragment.MapCallback() {
            @Override
            public void onMapInitFinished() {
                hglog.d();
                fragment.setupMap();

            }

            @Override
            public void onMapRouteFinished(BridgeCommand cmd) {
                DXMapApi.getInstance().runCommand(cmd);

                if(mEvvaVioListener != null){
                    hglog.d("type=%s",cmd.params.get("type"));
                    cmd.params.put("type","StopNavigation");
                    mEvvaVioListener.onNavigationEvent(mLastLocationPoint, cmd.params);
                }
            }

            @Override
            public void onNavigationEvent(BridgeCommand cmd) {
                // Navigation events are run by the controller first and then forwarded with the
                // last known position.
                MapViewController mapViewController = MapViewController.getInstance();
                mapViewController.runCommand(cmd);

                if(mEvvaVioListener != null){
                    mEvvaVioListener.onNavigationEvent(mLastLocationPoint, cmd.params);
                }
            }

            @Override
            public void onSwitchInOutDoorButtonClick(MapType mapType) {
                // From an indoor map this exits the scene; from any other map type it enters the
                // building currently stored in InOutDoorConfig.
                if (mapType == MapType.DXMapTypeIndoor)
                    MapViewController.getInstance().getMapViewFragment().exitScene();
                else
                    MapViewController.getInstance().getMapViewFragment().enterScene(InOutDoorConfig.getInstance().buildingId);
            }
        });

        // Crash handling is set up last; logcat recording depends on SystemConfig.mIsDebug as it
        // stands at this moment.
        CrashHandler cch = CrashHandler.getInstance();
        cch.init(mActivity.getApplicationContext());
        if( SystemConfig.mIsDebug) {
            cch.startLogcatRecording();
        }

    }

    public void HandleLocationTypeChangedEvent(int newType, int isOnlyPrepare) {
        mMapAPI.HandleLocationTypeChangedEvent(newType, isOnlyPrepare);
    }

    @Override
    public void OnBuildingAutoCheckStarted() {

    }

    @Override
    public void OnBuildingAutoCheckFinished(List<DXBuildingInfo> buildingArrayList) {
        if (mEvvaVioListener != null) {
            mEvvaVioListener.onBuildingDecided(buildingArrayList);
        }
    }

    public void Exit(){

    }

    /**
     * Debounce check shared with goBack, delegating to UiUtils.
     */
    public static boolean isFastClick() {
        return UiUtils.isFastClick();
    }

    /**
     * Handles back presses by state stack depth. At 0 the host is told to leave, and rapid repeats
     * are ignored. At 1, an indoor scene on an outdoor-enabled dual map is exited first; otherwise
     * the user must confirm before the last state is popped. Above 1 the top state is popped at
     * once. The return value is always 0.
     */
    public int goBack() {
        hglog.d("getMapStateStackCount=%d", DXMapApi.getInstance().getMapStateStackCount());

        PopupWindow  popupWindow = DXPopupWindowManager.getInstance().popupWindow;

        if (DXMapApi.getInstance().getMapStateStackCount() == 0) {
            if (EvvaVio.isFastClick()){
                return 0;
            }

            notifyPageGoback(0);
        } else {
            hglog.d(DXMapApi.getInstance().getMapStateStackCount());

            // Example: depth 1 with outdoor enabled and the dual fragment indoor returns after
            // exitScene alone, without the dialog; the same depth with outdoor disabled goes
            // straight to the dialog.
            if (DXMapApi.getInstance().getMapStateStackCount() == 1) {
                hglog.d(InOutDoorConfig.getInstance().outdoorEnabled);
                if (InOutDoorConfig.getInstance().outdoorEnabled) {
                    hglog.d( MapViewController.getInstance().getMapViewFragment() instanceof DXDualMapViewFragment, MapViewController.getInstance().getMapViewFragment());
                    if (MapViewController.getInstance().getMapViewFragment() instanceof DXDualMapViewFragment) {
                        DXDualMapViewFragment fragment = (DXDualMapViewFragment) MapViewController.getInstance().getMapViewFragment();
                        hglog.d( fragment.getMapType());

                        if (fragment.getMapType() == MapType.DXMapTypeIndoor) {
                            fragment.exitScene();
                            hglog.d("goback only exitScene");
                            return 0;
                        }
                    }

                }

                // The dialog is shown only for a live activity. Button 0 turns off QR-code
                // positioning before popping the state; any other button leaves everything as it
                // was.
                if(null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed()){
                    (new NavModeDialog(mActivity, "确定退出地图？", "确定", "取消", new NavModeDialog.DialogClickListener() {
                        @Override
                        public void OnClick(NavModeDialog dlg, int no) {
                            super.OnClick(dlg, no);
                            if (0 == no) {
                                DXIntegratedLocationManager.getInstance().setEnableQRCode(false);
                                DXMapApi.getInstance().goBack();
                            }
                        }
                    })).show();
                }
            }
            else {
                DXMapApi.getInstance().goBack();
            }
        }

        return 0;
    }

    /**
     * Applies one host setting, matching keys case-insensitively; unknown keys are ignored.
     * Boolean values become true only for "true" in any case. The integer keys logLevel,
     * permissionSettingPage and aMapType throw NumberFormatException on non-numeric text. Token
     * and userId are read by IndoorMapConfig.init, so they must be set before the initialize
     * calls.
     */
    public void setParam(String key, String value) {
        if ("isCrypt".equalsIgnoreCase(key)) {
            // isCrypt writes a static MapConfig field directly rather than going through the
            // MapConfig instance.
            MapConfig.useCryptAssets = "true".equalsIgnoreCase(value);
        }
        else if ("simulate".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setSimulate(Boolean.parseBoolean(value));
        }
        else if ("Token".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setAccessToken(value);
        }
        else if ("AutoNavigation".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setAutoLocate(Boolean.parseBoolean(value));
        }
        else if ("wbrs".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setWbrsEnabled(Boolean.parseBoolean(value));
        }
        else if ("logLevel".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setLogLevel(Integer.parseInt(value));
        }
        else if ("userId".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setUserId(value);
        }
        else if ("mainCss".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setThemeColor(value);
        }
        else if ("uplocType".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setUplocType(value);
        }
        else if ("permissionSettingPage".equalsIgnoreCase(key)){
            iPermissionPageType = Integer.parseInt(value);
        }
        else if ("appConfigUrl".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setAppConfig(value);

        }
        else if ("aMapType".equalsIgnoreCase(key)) {
            MapConfig.getInstance().setNetworkType(Integer.parseInt(value));
        }
        else if ("configSource".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setConfigSource(value);
        }
        else if ("IVAS_URL_VALUE".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setIVAS_URL_VALUE(value);
        }
        else if ("IVAS_IP_VALUE".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setIVAS_IP_VALUE(value);
        }
        else if ("LOC_API_VALUE".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setLOC_API_VALUE(value);
        }
        else if ("IVAS_KEY_VALUE".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setIVAS_KEY_VALUE(value);
        }
        else if ("IVAS_SECRET_VALUE".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setIVAS_SECRET_VALUE(value);
        }
        else if ("isHuaweiLoc".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setHuaweiLoc(Boolean.parseBoolean(value));
        }
        else if ("QRCodeScanActivity".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setQRCodeScanActivity(value);
        }
        else if ("isDebug".equalsIgnoreCase(key)) {
            SystemConfig.getInstance().setIsDebug("true".equalsIgnoreCase(value));
        }
    }

    public void showSelectDialog(String title, List<String> data,
                                 DXSelectDialogListener selectListener) {
        // Shows a station picker anchored on the root fragment; the choice is reported to
        // selectListener.
        DXPopupWindowManager.getInstance().showStationSelect(mActivity, mRootFragment, data, title, selectListener);
    }

    /**
     * Logs the message and its call stack, then forwards it to the host if one is set.
     */
    public void nofityMessageUpdate(int msgID, String msg) {
        hglog.d("%d, %s",msgID, msg);

        hglog.callers();

        if (mEvvaVioListener != null) {
            mEvvaVioListener.onMessageUpdate(msgID, msg);
        }

    }

    /**
     * Acts only when a listener is set: it forces the AMap indoor display on, clears the current
     * map state and passes the error on. Without a listener nothing changes.
     */
    public void notifyMapInitFailed(int errCode, String errInfo) {
        if (mEvvaVioListener != null) {
            InOutDoorConfig.getInstance().showAmapIndoor = true;
            DXMapApi.getInstance().resetCurrentState(null);

            mEvvaVioListener.onMessageUpdate(errCode, errInfo);
        }
    }

    /**
     * With a listener, reports the error and then ends the whole process through System.exit(0);
     * without one the timeout is ignored.
     */
    public void notifyMapViewTimeOut(int errCode, String errInfo) {
        if (mEvvaVioListener != null) {
            mEvvaVioListener.onMessageUpdate(errCode, errInfo);
            System.exit(0);
        }
    }

    /**
     * goBack sends reason 0 here when no map state is left.
     */
    public void notifyPageGoback(int reason) {
        hglog.d( "%s", mEvvaVioListener);
        if (mEvvaVioListener != null) {

            mEvvaVioListener.onPageGoBack(reason);


        }
    }

    /**
     * A successful QR scan result (matching request code and RESULT_OK) is posted with its scanned
     * text to the station query URL, and the reply sets a scanned position. Every other result
     * goes to the location manager. data must be non-null on the QR path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EvvaVio.QRSCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String urlString = data.getStringExtra("key_data");
            if(urlString == null ) return;

            Map<String, String> params = new HashMap<String, String>();
            params.put("flag","2");
            params.put("urlString", urlString);

            final String strUrl = com.evvavio.BuildConfig.STATION_QUERY_URL;
            //声明Handler
            final Handler dataHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == SystemConfig.DATA_DOWNLOAD_OK) {
                        Bundle bundle = msg.getData();
                        if (bundle == null) return;

                        String result = bundle.getString("result");
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A reply whose "msg" is not "success" shows a failure toast and
                                // disables QR positioning. A missing "msg" key throws
                                // JSONException and ends the same way through the catch below.
                                if (!jsonObject.getString("msg").equals("success")) {
                                    Toast toast =Toast.makeText(DXLocationConfig.getInstance().getContext(), null, Toast.LENGTH_LONG);
                                    toast.setText("扫码失败");
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();

                                    DXIntegratedLocationManager.getInstance().setEnableQRCode(false);
                                } else {

                                    // The "nexid" object carries the scanned position. Its floor
                                    // id is kept both in strFlid and in
                                    // DXLocationConfig.mScanFloorId, and flIndex defaults to -1
                                    // when absent.
                                    JSONObject qrCodeObj = jsonObject.getJSONObject("nexid");
                                    // 获取参数值
                                    String cLon = qrCodeObj.optString("lon");
                                    String cLat = qrCodeObj.optString("lat");
                                    String strBDID = qrCodeObj.optString("bdid");
                                    strFlid = qrCodeObj.optString("floorId");
                                    DXLocationConfig.getInstance().mScanFloorId = strFlid;
                                    int flIndex = qrCodeObj.optInt("flIndex", -1);
                                    String method = qrCodeObj.optString("method");
                                    // Follow tracking is set and QR positioning enabled before the
                                    // scanned point is injected; setLocationValue takes latitude
                                    // before longitude.
                                    MapViewController.getInstance().getMapViewFragment().onTrackingModeSet(UserTrackingMode.DXUserTrackingModeFollow);
                                    DXIntegratedLocationManager.getInstance().setEnableQRCode(true);
                                    DXIntegratedLocationManager.getInstance().setLocationValue(Double.valueOf(cLat), Double.valueOf(cLon), 180.0F, strBDID, strFlid, flIndex);
                                }
                            } catch (JSONException e) {
                                hglog.d(e);
                                hglog.d(strUrl);
                                hglog.d(result);
                                hglog.d(bundle);
                                Toast toast =Toast.makeText(DXLocationConfig.getInstance().getContext(), null, Toast.LENGTH_LONG);
                                toast.setText("扫码失败");
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                DXIntegratedLocationManager.getInstance().setEnableQRCode(false);
                            }
                        }
                    } else {
                        Toast toast =Toast.makeText(DXLocationConfig.getInstance().getContext(), null, Toast.LENGTH_LONG);
                        toast.setText("网络异常，扫码失败");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        DXIntegratedLocationManager.getInstance().setEnableQRCode(false);
                    }
                }
            };

            // Only starts the request; the result arrives later through dataHandler.
            RemoteDataLoader.startPostTask(dataHandler, strUrl, params, "UTF-8");
        }
        else {
            // Non-QR request codes, and QR results that did not return RESULT_OK, go to the
            // location manager.
            DXIntegratedLocationManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ignores the building id and, unlike showMap, does not wait for mMapDataReady.
     */
    public void showMainPage(String bdid) {
        mMapAPI.showMap();
    }

    public void showPage(String pageName, Bundle bundle) {

    }

    public void showMap() {
        if (!mMapDataReady) return;
        mMapAPI.showMap();
    }

    /**
     * Asks the current map state to open its main POI page; with no current state the request is
     * dropped.
     */
    public void showMainPoiPage() {
        BridgeCommand cmd = new BridgeCommand("openMainPoiPage");
        MapState currentMapState = mMapAPI.getCurrentMapState();
        hglog.d(currentMapState,cmd);

        if (currentMapState != null)
            currentMapState.openPage(cmd);
    }

    /**
     * Shows the building's thumbnail as a loading popup over the navigation fragment's view;
     * nothing happens for a finishing activity or an unknown building. alternateMode picks
     * GIF_MODE_ALTERNATE, otherwise GIF_MODE_DEFAULT. dismissGifWindow closes the popup, and
     * launchMap writes load progress into the same popup manager.
     */
    public void showMapLoadingImg(String bdid, boolean alternateMode) {
        if (mActivity != null && !mActivity.isFinishing()) {
            BuildingInfo buildingInfo = IndoorMapConfig.getInstance().getBuildingInfo(bdid);
            if (buildingInfo == null) {
                hglog.d("Can not find %s", bdid);
                return;
            }
            String imagePath = buildingInfo.getThumbnail();
            int mode = alternateMode ? DXPopupWindowManager.GIF_MODE_ALTERNATE : DXPopupWindowManager.GIF_MODE_DEFAULT;
            View view = MapViewController.getInstance().getNavigationFragment().getView();
            DXPopupWindowManager.getInstance().showGifPopup(view, imagePath, Gravity.CENTER, 0, 0, mode);
        }
    }

    public void showPoi(String bdid) {

    }

    public void showMapToBuilding(String building) {
        if (!mMapDataReady) return;
        mMapAPI.showMapToBuilding(building);
    }

    public void showMapToLocation(String buildingId, double lon, double lat,
                                  String floorId, int flIndex) {
        if (!mMapDataReady) return;

        // DXMapApi takes the floor first and latitude before longitude, so the arguments are
        // reordered here.
        mMapAPI.showMapToLocation(floorId, lat, lon, buildingId, flIndex);
    }

    public void showPoiByDeptId(String bdid, String deptId) {
        if (!mMapDataReady) return;
        mMapAPI.showPoiByDeptId(mEvvaVioListener, bdid, deptId);
    }

    public void showPoiByName(String bdid, String poiName) {
        if (!mMapDataReady) return;
        mMapAPI.showPoiByName(mEvvaVioListener, bdid, poiName);
    }

    public void startNavigation(double lon, double lat, String start,
                                String end) {

    }

    /**
     * Unlike the guarded show methods above, this method and the following showPoi run without
     * checking mMapDataReady.
     */
    public void showRouteToPoi(String building, String floorId, double longitude, double latitude, String poiId) {
        mMapAPI.showRouteByPoiId(building, floorId, longitude, latitude, poiId);
    }

    public void showPoi(String building, String floorId, double longitude, double latitude, String name, String phone) {
        mMapAPI.showPoiByLocation(name, phone, longitude, latitude, floorId, building);
    }

    public void startNavigation(String navPoint){
    }

    /**
     * Reloads the indoor configuration and then calls innerInitialize("") whether or not the load
     * succeeded; a failed load also raises "network_error". mMapDataReady is cleared first, and
     * the storage manager is bound to the activity before loading.
     */
    public void startBuildingDecided() {
        hglog.callers();
        mMapDataReady = false;
        StorageManager2.getInstance().init(mActivity);
        IndoorMapConfig.getInstance().init(MapConfig.getInstance().getAccessToken(), MapConfig.getInstance().getUserId(), new IndoorMapConfig.DataLoadListener() {
            @Override
            public void onDataLoaded(boolean success) {
                hglog.d("%b", success);
                innerInitialize("");
                if (!success) {
                    syncRunCommand(BridgeCommand.ofMethod("network_error"));
                    hglog.callers("network_error");
                }
            }
        });
    }

    public void selectPointDirect(String id, String name, String phone, double lon, double lat, boolean isDstSet) {
        mMapAPI.selectPointDirect(id, name, phone, lon, lat, isDstSet);
    }

    /**
     * Commands from the host and non-navigation commands from onReceiveCommand both end up in
     * DXMapApi here.
     */
    public void runCommand(BridgeCommand cmd) {
        hglog.d( "runCommand:", cmd);
        mMapAPI.runCommand(cmd);
    }

    @Override
    public void onReceiveCommand(BridgeCommand cmd) {
        hglog.d( "runCommand:", cmd);


        if("onNavigationEvent".equals(cmd.method)){
            if (mEvvaVioListener != null){
                mEvvaVioListener.onNavigationEvent(mLastLocationPoint, cmd.params);
            }

            return;
        }

        runCommand(cmd);
    }

    @Override
    public void runNetworkErrorCommand(BridgeCommand cmd) {
        if (mEvvaVioListener == null) {
            hglog.d("mEvvaVioListener == null");
            return;
        }

        if (cmd.method.equals("network_error"))
            mEvvaVioListener.onMapConfigDataStateChanged(mActivity,NETWORK_CONNECTING_ERROR);
        else if (cmd.method.equals("match_error"))
            mEvvaVioListener.onMatchBuilding(false);
        else if (cmd.method.equals("launch"))
            launchMap((String)cmd.getParam("bdid"));
        else if (cmd.method.equals("dismissBuildingListWin"))
            mActivity.finish();
    }

    public void showResultListView(List<DXResultListViewItem> items,
                                   DXResultListViewListener listener) {
        mMapAPI.showResultListView(items, listener);
    }

    public boolean getIsChangeBuilding() {
        return isChangeBuilding;
    }

    public void setIsChangeBuilding(boolean isChangeBuilding) {
        this.isChangeBuilding = isChangeBuilding;
    }

    /**
     * Must be set before the initialize calls, since launch commands and data-state callbacks are
     * dropped while it is null.
     */
    public void setEvvaVioListener(DXEvvaVioListener evvaVioListener) {
        this.mEvvaVioListener = evvaVioListener;
    }

    public void dismissGifWindow() {
        DXPopupWindowManager.getInstance().dismissPopup();
    }


    /**
     * Map setup for the "jd" provider, chosen by resetMapController instead of registerMapStates:
     * only the scan and building-list states plus one web view factory. The factory URL is
     * InOutDoorConfig.link followed by the current building id, so it differs per building. The
     * previous "jd" factory is unregistered before the new one is registered.
     */
    protected void registerMapStatesCy9z() {
        DXMapApi mapApi = DXMapApi.getInstance();
        mapApi.clearMapStates();

        {
            MapState state = new ScanMapState();
            ArrayList<String> names = new ArrayList<>();
            names.add("jd");

            state.setStateNames(names);
            mapApi.registerMapState("MapStateScan", state);
        }

        {
            MapState state = new BuildingListState();
            state.init();
            mapApi.registerMapState("MapStateBuildingList", state);
        }

        {
            DXGenericWebViewFactory factory = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("jd",
                    InOutDoorConfig.getInstance().link + mapApi.getBDID());
            factory.keepAlive = true;
            MapViewController.getInstance().unregisterFactory2( "jd");
            MapViewController.getInstance().registerFactory2("jd", factory);

        }
    }



    /**
     * Clears the registry, then registers each map state under a fixed name, plus the web view
     * factories and view controller classes for the extra pages. The names are lookup keys in
     * DXMapApi and MapViewController, so renaming one here also requires changing every place that
     * requests that key.
     */
    protected void registerMapStates() {

        DXMapApi mapApi = DXMapApi.getInstance();
        mapApi.clearMapStates();

        /**
         * <li>MapStateNone</li>
         * <li>MapStateScan</li>
         * <li>MapStateBuildingList</li>
         * <li>MapStatePoi</li>
         * <li>MapStatePoiDetail</li>
         * <li>MapStateMetroLine</li>
         * <li>MapStateMetroTimeline</li>
         *
         * <li>MapStateChangeStartEndPoint</li>
         * <li>MapStateMainPoiPage</li>
         * <li>MapStateVoiceSearch</li>
         * <li>MapStateSearchPage</li>
         *
         * <li>MapStateSelectPoint</li>
         * <li>MapStateSelectPointDirect</li>
         * <li>MapStateSelectPointIndoor</li>
         *
         * <li>MapStateRoute</li>
         * <li>MapStateSimulateNavi</li>
         * <li>MapStateNavi</li>
         */

        {
            MapState state = new DefaultMapState();
            state.init();
            mapApi.registerMapState("MapStateNone", state);
        }

        {
            ScanMapState state = new ScanMapState();
            state.init();
            mapApi.registerMapState("MapStateScan", state);
        }

        {
            MapState state = new BuildingListState();
            state.init();
            mapApi.registerMapState("MapStateBuildingList", state);
        }

        {
            PoiState state = new PoiState();
            state.init();
            mapApi.registerMapState("MapStatePoi", state);
        }

        {
            MapState state = new PoiDetailState();
            state.init();
            mapApi.registerMapState("MapStatePoiDetail", state);
        }

        {
            MapState state = new MetroLineState();
            state.init();
            mapApi.registerMapState("MapStateMetroLine", state);
        }

        {
            MapState state = new PoiExtraState();
            state.init();
            mapApi.registerMapState("MapStatePoiExtra", state);
        }

        {
            MapState state = new SearchState();
            state.init();
            mapApi.registerMapState("MapStateMainPoiPage", state);
        }

        {
            MapState state = new SearchPageState();
            state.init();
            mapApi.registerMapState("MapStateSearchPage", state);
        }

        {
            MapState state = new VoiceSearchState();
            state.init();
            mapApi.registerMapState("MapStateVoiceSearch", state);
        }

        {
            MapState state = new ChangeStartEndState();
            state.init();
            mapApi.registerMapState("MapStateChangeStartEndPoint", state);
        }

        {
            MapState state = new SelectPointState();
            state.init();
            mapApi.registerMapState("MapStateSelectPoint", state);
        }

        {
            MapState state = new SelectPointDirectState();
            state.init();
            mapApi.registerMapState("MapStateSelectPointDirect", state);
        }

        {
            MapState state = new IndoorSelectPointState();
            state.init();
            mapApi.registerMapState("MapStateSelectPointIndoor", state);
        }

        {
            MapState state = new RouteState();
            state.init();
            mapApi.registerMapState("MapStateRoute", state);
        }

        {
            MapState state = new NavigationState();
            state.init();
            mapApi.registerMapState("MapStateSimulateNavi", state);
        }

        {
            MapState state = new NaviState();
            state.init();
            mapApi.registerMapState("MapStateNavi", state);
        }

        /*
        ShareGroupState
         */
        {
            MapState state = new ShareGroupState();
            state.init();
            mapApi.registerMapState("MapStateCreateShareGroup", state);
        }

        /*
        SharePositionState
         */
        {
            MapState state = new SharePositionState();
            state.init();
            mapApi.registerMapState("MapStateSharePositionPage", state);
        }

        /*
        EmergencyStates
         */
        {
            // The three emergency states are registered as constructed, with no init() call. They
            // share their names with the emergency page keys registered below.
            mapApi.registerMapState("EmergencyRoute", new EmergencyStates.EmergencyRouteState());
            mapApi.registerMapState("EmergencyAlarm", new EmergencyStates.EmergencyAlarmState());
            mapApi.registerMapState("EmergencyExit", new EmergencyStates.EmergencyExitState());
        }

        /*
        ParkingStates
         */
        {
            MapState state = new ParkingStates.ParkSearchReserveState();
            state.init();
            mapApi.registerMapState("ParkSearchReserve", state);
        }

        /*
        CreateShareGroup
         */
        {
            // Web pages are given as relative paths, and each factory sets its own flags; in this
            // method only CreateShareGroup and MetroTimeline hide the status bar.
            DXGenericWebViewFactory factory = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("CreateShareGroup",
                    "map/createShareGroup.html");
            factory.keepAlive = true;
            factory.hasTitleBar = true;
            factory.hideStatusBar = true;
            MapViewController.getInstance().registerFactory2("CreateShareGroup", factory);
        }

        /*
        EmergencyAlarm
         */
        {
            DXGenericWebViewFactory factory = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("EmergencyAlarm",
                    "extend/emergency.html");
            factory.keepAlive = true;
            factory.hasTitleBar = true;
            MapViewController.getInstance().registerFactory2("EmergencyAlarm", factory);
        }

        /*
        EmergencyRoute
         */
        {
            // The route and exit emergency pages are both served by the same
            // EmergencyViewController class.
            ViewFactory.registerClass("EmergencyRoute", EmergencyViewController.class);
        }

        /*
        EmergencyExit
         */
        {
            ViewFactory.registerClass("EmergencyExit", EmergencyViewController.class);
        }

        /*
        ParkSearchReserve
         */
        {
            DXGenericWebViewFactory factory = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("ParkSearchReserve",
                    "extend/parking.html");
            factory.keepAlive = true;
            factory.hasTitleBar = true;
            MapViewController.getInstance().registerFactory2("ParkSearchReserve", factory);

        }


        {
            MapState state = new MetroTimelineState();
            state.init();
            mapApi.registerMapState("MapStateMetroTimeline", state);
        }

        {
            DXGenericWebViewFactory factory = (DXGenericWebViewFactory) DXGenericWebViewFactory.createWithCache("MetroTimeline",
                    "subway/index.html");
            factory.keepAlive = true;
            factory.hasTitleBar = true;
            factory.hideStatusBar = true;
            MapViewController.getInstance().registerFactory2("MetroTimeline", factory);
        }
    }


    /**
     * Routes internal commands: with a DXDefaultFragment root, the fragment's runCommand receives
     * the command; otherwise runNetworkErrorCommand handles it at once.
     */
    final void syncRunCommand(BridgeCommand cmd) {
        hglog.d("runCommand:", cmd);
        if (mRootFragment != null && mRootFragment instanceof DXDefaultFragment)
            ((DXDefaultFragment)mRootFragment).runCommand(cmd);
        else
            runNetworkErrorCommand(cmd);
    }

    /**
     * Opens one building. It records the id in DXMapApi and MapConfig, clears indoor/outdoor
     * state, re-registers map states for the provider, sets up the map view on first use and
     * starts loading the building data. Progress feeds the loading popup, state changes go to the
     * host, and only success sets mMapDataReady; a failure is only logged.
     */
    private void launchMap(String buildingId) {

        hglog.d("===============launchMap:", "launchMap");

        mMapAPI.setBDID(buildingId);
        MapConfig.getInstance().setBuildingId(buildingId);

        InOutDoorConfig.getInstance().reset();
        // resetMapController reads InOutDoorConfig.provider right after the reset above to choose
        // which state set to register.
        resetMapController();

        if (!mInitialize)
            InitializeMapView();

        MapDataLoader.getInstance().load(buildingId, new MapDataLoader.DataLoadListener() {
            @Override
            public void onDataLoadedSucceed() {
                mMapDataReady = true;
            }

            @Override
            public void onDataLoadedFailed() {
                hglog.callers();
            }

            @Override
            public void onDataLoadedProgressUpdate(int progress) {
                DXPopupWindowManager.getInstance().setProgress(progress);
            }

            @Override
            public void onDataLoadStateChanged(int state) {
                if (mEvvaVioListener != null) {
                    mEvvaVioListener.onMapConfigDataStateChanged(mActivity, state);
                }
            }
        });

    }

    /**
     * Closes all controllers, then registers the "jd" state set when InOutDoorConfig.provider is
     * "jd" and the full set otherwise; provider must be non-null.
     */
    private void resetMapController() {

        MapViewController mapViewController = MapViewController.getInstance();
        mapViewController.closeAllControllers(true);

        if (InOutDoorConfig.getInstance().provider.equals("jd"))
            registerMapStatesCy9z();
        else
            registerMapStates();
    }

    /**
     * Explains a denied permission in a dialog that cannot be cancelled. Fine location takes
     * priority over storage, and any other denied permission shows nothing. Both buttons finish
     * the activity; the settings button first opens settings, with page type 1 for location and
     * iPermissionPageType for storage.
     */
    public static void processPermissionsDenied(final Activity ac, List<String> deniedList) {
        if (deniedList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            AlertDialog alertdialog = new AlertDialog.Builder(ac)
                    .setTitle("提示")
                    .setMessage("您需要打开GPS定位权限，才可以提供准确的导航服务。\n请点击\"去设置\"-\"权限\"，开启GPS位置信息权限。")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ac.finish();

                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionRequest.openSettings(ac, 1);
                            ac.finish();
                        }
                    }).setCancelable(false).create();
            alertdialog.setCanceledOnTouchOutside(false);
            alertdialog.show();
        } else if (deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog alertdialog = new AlertDialog.Builder(ac)
                    .setTitle("提示")
                    .setMessage("您需要打开文件存储权限，才可以提供准确的导航服务。\n请点击\"去设置\"-\"权限\"，开启文件存储权限。")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ac.finish();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionRequest.openSettings(ac, iPermissionPageType);
                            ac.finish();
                        }
                    }).setCancelable(false).create();
            alertdialog.setCanceledOnTouchOutside(false);
            alertdialog.show();
        }
    }

    /**
     * Builds the permission list and requests it. The list holds the base entries, Bluetooth scan
     * and high-rate sensors from Android 12, and Bluetooth connect or record audio when
     * NavigateSDK config asks for them. The callback hears only of a full grant, and denials go to
     * processPermissionsDenied. The download cache directory is also set, as InitWithApp does.
     */
    public static void requestEssentialPermissions(final Activity activity, PermissionCallback callback) {
        IndoorMapConfig.getInstance().setCacheDir(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

        final PermissionCallback c = callback;
        ArrayList<String> list = new ArrayList<>(Arrays.asList(PERMISSIONS_REQUEST_LOCATION));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.HIGH_SAMPLING_RATE_SENSORS);

            if( NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.NeedPermissionBluetoothConnect, false)) {
                list.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }

        if(NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.NeedPermissionRecordAudio, false) ){
            list.add(Manifest.permission.RECORD_AUDIO);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.NeedPermissionBackgroundLocation, false);
        }

        PERMISSIONS_REQUEST_LOCATION = new String[list.size()];
        list.toArray(PERMISSIONS_REQUEST_LOCATION);

        PermissionRequest.with(activity).permissions(PERMISSIONS_REQUEST_LOCATION)
                .listener(new DXPermissionListener() {
                    @Override
                    public void hasPermission(List<String> permissions, boolean all) {
                        if (all) {
                            c.hasPermission(permissions, all);
                        }
                    }

                    @Override
                    public void noPermission(List<String> permissions, boolean never) {
                        processPermissionsDenied(activity, permissions);
                    }
                });
    }

    /**
     * Requests an arbitrary permission set and passes results straight to the caller's callback,
     * with no denial dialog.
     */
    public static void requestPermissions(final Activity activity,String[] permissions, PermissionCallback callback) {

        PermissionRequest.with(activity).permissions(permissions)
                .listener(callback);
    }

    /**
     * Starts an activity by fully qualified class name, for a result with request code req. A null
     * or empty name does nothing, and a class that cannot be loaded or started has its exception
     * printed and is otherwise ignored. mActivity must be set.
     */
    public void startActivityByName(String className, int req) {
        Class<?> cls = null;
        try {
            if (null != className && !"".equals(className)) {
                cls = Class.forName(className);
            }
            if (cls != null) {
                Intent intent = new Intent();
                intent.setClass(mActivity, cls);
                mActivity.startActivityForResult(intent, req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error Activity " + className + ".");
        }
    }
}
