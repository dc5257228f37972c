/*
 * Receives EvvaVio engine events and turns them into NavigateSDK calls and events. A building
 * decision picks a building id and initialises the engine with it. A map config change registers
 * the token, shows either the configured building or the main page, and forwards the state to the
 * SDK. Geofence enter and exit, and the ReverseDriving and StopNavigation navigation events,
 * become dispatched NavigationEventType events. Each accepted position fix is converted to a
 * LocationResult and pushed through the SDK's update, dispatch and trigger calls.
 */
package com.velsanix.navigation.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.RemoteDataLoader;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.CallbackRegistry;
import com.velsanix.location.core.ResultLogger;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.map.factory.DXFactoryManager;
import com.velsanix.map.interfaces.MapViewController;
import com.evvavio.api.DXBuildingInfo;
import com.evvavio.api.DXLocationPoint;
import com.evvavio.api.DXEvvaVioListener;
import com.evvavio.api.EvvaVio;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NavigateSDK$2 implements DXEvvaVioListener {
    final NavigateSDK sdk;

    NavigateSDK$2(NavigateSDK navigateSDK) {
        this.sdk = navigateSDK;
    }

    /**
     * Logs each decided building and dismisses the GIF window before the context check, so the
     * window is closed even when the method returns early.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onBuildingDecided(List<DXBuildingInfo> list) {
        AppMethodBeat.i(30138);
        hglog.callers();
        hglog.d("Buildings count: %d", Integer.valueOf(list.size()));
        for (DXBuildingInfo dXBuildingInfo : list) {
            hglog.d("%s, %s", dXBuildingInfo.getBdid(), dXBuildingInfo.getLocationStr());
        }
        EvvaVio.getInstance().dismissGifWindow();
        if (this.sdk.context == null) {
            hglog.e("mContext == null");
            AppMethodBeat.o(30138);
            return;
        }
        // Building choice order: the buildingId already set, else the first decided building, else
        // the first configured building not named "B000A00001". If every configured name equals
        // that id, the last one is used. With no configured buildings, bdid keeps its empty
        // starting value.
        String bdid = this.sdk.buildingId;
        if (TextUtils.isEmpty(bdid)) {
            if (list.size() > 0) {
                bdid = list.get(0).getBdid();
            } else {
                // take the first configured building that is not the placeholder id
                Iterator<BuildingInfo> it = IndoorMapConfig.getInstance().getBuildings().iterator();
                while (it.hasNext()) {
                    bdid = it.next().getName();
                    hglog.d(bdid);
                    if (!"B000A00001".equals(bdid)) {
                        break;
                    }
                }
            }
        }
        // The building id and the current building id are both set to the same choice before the
        // engine is initialised with it. For example, with buildingId empty and a decided list
        // whose first entry has id X, X is registered and initialised.
        CallbackRegistry.setBuildingId(bdid);
        CallbackRegistry.setCurrentBuildingId(bdid);
        hglog.d("Initialize(%s)", bdid);
        EvvaVio.getInstance().Initialize(bdid);
        AppMethodBeat.o(30138);
    }

    /**
     * Only records the caller trace, and the button press has no further effect here.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onChangeBuildingBtnClicked() {
        AppMethodBeat.i(30145);
        hglog.callers();
        AppMethodBeat.o(30145);
    }

    /**
     * The region id is passed under the key "geofence" with EnterGeofence. The exit handler below
     * uses the same key with LeaveGeofence.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onDidEnterRegion(String positionId) {
        AppMethodBeat.i(30151);
        hglog.wtf(positionId);
        hglog.callers();
        Bundle bundle = new Bundle();
        bundle.putString("geofence", positionId);
        this.sdk.dispatchEvent(NavigateSDK.NavigationEventType.EnterGeofence, bundle);
        AppMethodBeat.o(30151);
    }

    @Override // com.evvavio.api.DXEvvaVioListener
    public void onDidExitRegion(String positionId) {
        AppMethodBeat.i(30152);
        hglog.wtf(positionId);
        hglog.callers();
        Bundle bundle = new Bundle();
        bundle.putString("geofence", positionId);
        this.sdk.dispatchEvent(NavigateSDK.NavigationEventType.LeaveGeofence, bundle);
        AppMethodBeat.o(30152);
    }

    /**
     * Only hands the location manager to the SDK.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onLocationManagerInit(DXIntegratedLocationManager locationManager) {
        AppMethodBeat.i(30142);
        this.sdk.setLocationManager(locationManager);
        AppMethodBeat.o(30142);
    }

    /**
     * Returns before registering the token while sdk.context is null. Otherwise the token is
     * registered first, then the map view is chosen, and onMapConfigChanged receives the state on
     * both branches.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onMapConfigDataStateChanged(Context context, int state) {
        AppMethodBeat.i(30140);
        hglog.callers();
        hglog.d("%s, %d", context, Integer.valueOf(state));
        if (this.sdk.context == null) {
            hglog.e("mContext == null");
            AppMethodBeat.o(30140);
            return;
        }
        CallbackRegistry.setToken(this.sdk.token);
        hglog.d("mEnableOutdoor", Boolean.valueOf(InOutDoorConfig.getInstance().outdoorEnabled));
        // With outdoor disabled, the fragment's outdoor mode is switched off and the map opens at
        // InOutDoorConfig's building. Otherwise the main page is shown with an empty argument.
        if (!InOutDoorConfig.getInstance().outdoorEnabled) {
            MapViewController.getInstance().getMapViewFragment().setOutdoorEnabled(false);
            EvvaVio.getInstance().showMapToBuilding(InOutDoorConfig.getInstance().buildingId);
        } else {
            EvvaVio.getInstance().showMainPage("");
        }
        this.sdk.onMapConfigChanged(state);
        AppMethodBeat.o(30140);
    }

    /**
     * Only hands the factory manager to the SDK.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onMapControllerInit(DXFactoryManager factoryManager) {
        AppMethodBeat.i(30141);
        this.sdk.setFactoryManager(factoryManager);
        AppMethodBeat.o(30141);
    }

    /**
     * Only logs whether building matching finished.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onMatchBuilding(boolean didFinish) {
        AppMethodBeat.i(30153);
        hglog.callers();
        hglog.d("%b", Boolean.valueOf(didFinish));
        AppMethodBeat.o(30153);
    }

    /**
     * Only logs the notification id and its text.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onMessageUpdate(int notifId, String notifMessage) {
        AppMethodBeat.i(30155);
        hglog.callers();
        hglog.d("%d, %s", Integer.valueOf(notifId), notifMessage);
        AppMethodBeat.o(30155);
    }

    /**
     * Expects a non-null map, since its key set is logged before any check. Without a "type" key
     * it logs an error and returns, and types not matched below are only logged.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onNavigationEvent(DXLocationPoint dXLocationPoint, Map<String, Object> map) {
        AppMethodBeat.i(30160);
        hglog.callers("onNavigationEvent");
        hglog.wtf("%s, %s, %s", dXLocationPoint, hgutils.toString(map.keySet()), map.get("type"));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            hglog.d("%s: %s", entry.getKey(), entry.getValue());
        }
        if (!map.containsKey("type")) {
            hglog.e("No event type");
            AppMethodBeat.o(30160);
            return;
        }
        String type = (String) map.get("type");
        hglog.wtf("%s", type);
        // ConfigLoadFail reports CannotLoadConfig with an empty message. An exception from the
        // listener is logged, and the method then continues to the checks below.
        if ("ConfigLoadFail".equals(type)) {
            int errorCode = NavigateSDK.ErrorCode.CannotLoadConfig;
            hglog.wtf("%s, CannotLoadConfig, %d", this.sdk.initListener, Integer.valueOf(errorCode));
            if (this.sdk.initListener != null) {
                try {
                    this.sdk.initListener.onInitializationError(errorCode, "");
                } catch (Throwable e) {
                    hglog.d(e);
                }
            }
        }
        // ReverseDriving and StopNavigation are both dispatched with an empty bundle.
        Bundle bundle = new Bundle();
        if ("ReverseDriving".equals(type)) {
            this.sdk.dispatchEvent(NavigateSDK.NavigationEventType.ReverseDriving, bundle);
        }
        if ("StopNavigation".equals(type)) {
            this.sdk.dispatchEvent(NavigateSDK.NavigationEventType.StopNavigation, bundle);
        }
        AppMethodBeat.o(30160);
    }

    @Override // com.evvavio.api.DXEvvaVioListener
    public boolean onPageGoBack(int fragmentCount) {
        AppMethodBeat.i(30143);
        hglog.callers();
        // Exit is confirmed when fragmentCount is 0. It is also confirmed when the prior state is route,
        // navigation or simulated navigation and AutoExitOnGoBack is set, or after a route start
        // or end time was recorded and AutoExitOnNavigationFinished is set.
        boolean confirmExit = fragmentCount == 0;
        // The state name is read through the singleton, with an empty default when it is not set.
        String config = NavigateSDK.getInstance().getConfig("StateNameBeforeGoBack", "");
        hglog.wtf("%s, fragmentCount, %d, StateNameBeforeGoBack=%s", this.sdk.initListener, Integer.valueOf(fragmentCount), config);
        // For example, fragmentCount 3 with StateNameBeforeGoBack MapStateNavi and
        // AutoExitOnGoBack true confirms exit. With MapStatePoiDetail and no route time recorded,
        // it does not.
        if (hgutils.isEqual(config, "MapStateRoute") || hgutils.isEqual(config, "MapStateNavi") || hgutils.isEqual(config, "MapStateSimulateNavi")) {
            confirmExit = confirmExit || NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.AutoExitOnGoBack, false);
        }
        if (this.sdk.routeStartTime > 0 || this.sdk.routeEndTime > 0) {
            confirmExit = confirmExit || NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.AutoExitOnNavigationFinished, false);
        }
        // onConfirmExit is only called when a listener is registered, and the method returns false
        // either way.
        if (confirmExit && this.sdk.initListener != null) {
            this.sdk.initListener.onConfirmExit();
        }
        AppMethodBeat.o(30143);
        return false;
    }

    @Override // com.evvavio.api.DXEvvaVioListener
    public void onPositionChanged(DXLocationPoint dXLocationPoint) {
        AppMethodBeat.i(30149);
        // Points of type 8 are dropped before any update, dispatch or change to lastLocation.
        if (dXLocationPoint.getType() == 8) {
            AppMethodBeat.o(30149);
            return;
        }
        NavigateSDK.LocationResult locationResult = new NavigateSDK.LocationResult();
        locationResult.longitude = dXLocationPoint.getLongitude();
        locationResult.latitude = dXLocationPoint.getLatitude();
        locationResult.buildingId = dXLocationPoint.getBDID();
        locationResult.floorId = dXLocationPoint.getFlootId();
        // altitude holds the floor index looked up from floorId, not a height.
        locationResult.altitude = NavigateSDK.getFloorIndexByFloorId(locationResult.floorId);
        locationResult.orientation = (float) dXLocationPoint.getMagneticHeading();
        // orientation and direction both take the magnetic heading.
        locationResult.direction = (float) dXLocationPoint.getMagneticHeading();
        locationResult.timestamp = System.currentTimeMillis();
        locationResult.provider = this.sdk.getProviderName(dXLocationPoint.getType());
        // The point's coordinates set above are replaced by the integrated manager's mRealX and
        // mRealY. The log below records both pairs.
        locationResult.longitude = DXIntegratedLocationManager.getInstance().mLocationResult.mRealX;
        locationResult.latitude = DXIntegratedLocationManager.getInstance().mLocationResult.mRealY;
        hglog.d(Double.valueOf(dXLocationPoint.getLongitude()), Double.valueOf(dXLocationPoint.getLatitude()), Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.mRealX), Double.valueOf(DXIntegratedLocationManager.getInstance().mLocationResult.mRealY));
        // lastLocation is assigned only after every consumer below has run, so during these calls
        // it still holds the previous fix. The online geofence check runs only when
        // EnableCheckOnlineGeofence is set.
        this.sdk.updateLocation(locationResult);
        if (this.sdk.getConfig(NavigateSDK.ConfigType.EnableCheckOnlineGeofence, false)) {
            this.sdk.checkOnlineGeofence(locationResult);
        }
        this.sdk.dispatchNavigationState(locationResult);
        this.sdk.dispatchLocation(locationResult);
        this.sdk.mainTrigger.trigger.onLocation(locationResult);
        this.sdk.lastLocation = locationResult;
        // With EnableReportLocationToServer set, device info is reported only while
        // location_header is empty. It uses the point's building id, or InOutDoorConfig's when
        // that is empty. The location result is logged on every fix either way.
        if (this.sdk.getConfig(NavigateSDK.ConfigType.EnableReportLocationToServer, false)) {
            if (hgutils.isEmpty(SystemConfig.getInstance().location_header)) {
                hglog.d(locationResult.buildingId, InOutDoorConfig.getInstance().buildingId);
                String str = locationResult.buildingId;
                if (hgutils.isEmpty(str)) {
                    str = InOutDoorConfig.getInstance().buildingId;
                }
                RemoteDataLoader.reportDeviceInfo(this.sdk.handler, str);
            }
            ResultLogger.getInstance().log(DXIntegratedLocationManager.getInstance().mLocationResult, dXLocationPoint.getType());
        }
        AppMethodBeat.o(30149);
    }

    /**
     * Only logs the point, and onSelectPointFinished below does the same.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onSelectPointChanged(DXLocationPoint dXLocationPoint) {
        AppMethodBeat.i(30162);
        hglog.d(dXLocationPoint);
        AppMethodBeat.o(30162);
    }

    @Override // com.evvavio.api.DXEvvaVioListener
    public void onSelectPointFinished(DXLocationPoint dXLocationPoint) {
        AppMethodBeat.i(30164);
        hglog.d(dXLocationPoint);
        AppMethodBeat.o(30164);
    }

    /**
     * Logs the image URL, the parameter count and each parameter, and does nothing else with them.
     */
    @Override // com.evvavio.api.DXEvvaVioListener
    public void onShareBtnClicked(String imgUrl, HashMap<String, String> param) {
        AppMethodBeat.i(30144);
        hglog.callers();
        // param must be non-null.
        hglog.d("%s, %d", imgUrl, Integer.valueOf(param.size()));
        for (Map.Entry<String, String> entry : param.entrySet()) {
            hglog.d("%s, %s", entry.getKey(), entry.getValue());
        }
        AppMethodBeat.o(30144);
    }
}
