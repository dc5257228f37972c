/*
 * Plugs AMap-based pieces into the SDK. OnEvvaVioListenerImpl's two init callbacks hand the SDK's
 * factory manager and location manager to the shared DXAMapExtension. That instance registers the
 * navigation fragment factories under string keys and the GpsLocationProvider under
 * "provider_gps". Other callbacks are empty, except navigation events, which are logged, and
 * onPageGoBack, which returns true.
 */
package com.evvavio.api;

import android.content.Context;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.SystemConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.map.factory.DXFactoryManager;
import com.evvavio.gps.GpsLocationProvider;
import com.evvavio.views.navigation.NaviFragmentFactories;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DXAMapExtension {
    /**
     * Built on the first getInstance call and shared afterwards.
     */
    private static DXAMapExtension __instance = null;
    /**
     * Holds the value given to SetKey and starts as an empty string.
     */
    private String mAmapKey = "";

    /**
     * Default listener. Subclass it and override the empty callbacks to react to selection,
     * position, region, building or button events.
     */
    public static class OnEvvaVioListenerImpl implements DXEvvaVioListener {
        @Override // com.evvavio.api.DXEvvaVioListener
        public void onSelectPointFinished(DXLocationPoint locationPoint) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onSelectPointChanged(DXLocationPoint locationPoint) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onPositionChanged(DXLocationPoint locationPoint) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onNavigationEvent(DXLocationPoint locationPoint, Map<String, Object> map) {
            AppMethodBeat.i(30988);
            // Logs the call stack leading to this callback, then the point and the event map.
            hglog.callers("onNavigationEvent");
            hglog.d("%s, %s", locationPoint, map);
            AppMethodBeat.o(30988);
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onMapControllerInit(DXFactoryManager __manager) {
            AppMethodBeat.i(30984);
            // Forwards to the singleton, so the factories are registered on the manager the SDK
            // has just handed over.
            DXAMapExtension.getInstance().createAMapController(__manager);
            AppMethodBeat.o(30984);
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onMapConfigDataStateChanged(Context __context, int __mapConfigDataState) {
            if (__mapConfigDataState != SystemConfig.DATA_NOT_EXIST && __mapConfigDataState != SystemConfig.DATA_LOAD_FROM_LOCAL
                    && __mapConfigDataState != SystemConfig.DATA_UPDATE_FROM_SERVER) {
                int i = SystemConfig.DATA_UPDATING;
            }
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onLocationManagerInit(DXIntegratedLocationManager __manager) {
            AppMethodBeat.i(30985);
            // Registers the GPS provider when the location manager is created, so later lookups of
            // "provider_gps", such as BuildingAutoChecker's polling, can find it.
            DXAMapExtension.getInstance().createAMapLocation(__manager);
            AppMethodBeat.o(30985);
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onMessageUpdate(int nType, String __info) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onMatchBuilding(boolean isMatched) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onDidEnterRegion(String region) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onDidExitRegion(String region) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onShareBtnClicked(String address, HashMap<String, String> hashMap) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onChangeBuildingBtnClicked() {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public void onBuildingDecided(List<DXBuildingInfo> buildings) {
        }

        @Override // com.evvavio.api.DXEvvaVioListener
        public boolean onPageGoBack(int index) {
            // Returns true for every index.
            return true;
        }
    }

    /**
     * The first call builds the instance; later calls return that same object.
     */
    public static DXAMapExtension getInstance() {
        AppMethodBeat.i(31015);
        if (__instance == null) {
            __instance = new DXAMapExtension();
        }
        DXAMapExtension dXAMapExtension = __instance;
        AppMethodBeat.o(31015);
        return dXAMapExtension;
    }

    public void SetKey(String key) {
        this.mAmapKey = key;
    }

    /**
     * Makes 23 registerFactory calls, each pairing one key string with a new factory instance.
     */
    public void createAMapController(DXFactoryManager __manager) {
        AppMethodBeat.i(31017);
        __manager.registerFactory("amap", new NaviFragmentFactories.BrowseFragmentFactory());
        __manager.registerFactory("amapPoi", new NaviFragmentFactories.ShowPoisFragmentFactory());
        __manager.registerFactory("amapPoiDetail", new NaviFragmentFactories.PoiDetailFragmentFactory());
        __manager.registerFactory("amapPoiExtra", new NaviFragmentFactories.PoiExtraFragmentFactory());
        __manager.registerFactory("amapBDList", new NaviFragmentFactories.MetroLineFragmentFactory());
        __manager.registerFactory("amapDriveNavi", new NaviFragmentFactories.DriveNaviFragmentFactory());
        __manager.registerFactory("amapDriveSimulate", new NaviFragmentFactories.DriveSimulateFragmentFactory());
        __manager.registerFactory("amapBusNavi", new NaviFragmentFactories.BusNaviFragmentFactory());
        // "amapBusSimulate" is paired with SubwaySimulateFragmentFactory, while
        // "amapSubwaySimulate" below uses SubwaySimulateDxFragmentFactory, a different class.
        __manager.registerFactory("amapBusSimulate", new NaviFragmentFactories.SubwaySimulateFragmentFactory());
        __manager.registerFactory("amapWalkNavi", new NaviFragmentFactories.WalkNaviFragmentFactory());
        __manager.registerFactory("amapWalkSimulate", new NaviFragmentFactories.WalkSimulateFragmentFactory());
        __manager.registerFactory("indoorWalkNavi", new NaviFragmentFactories.IndoorNaviFragmentFactory());
        __manager.registerFactory("indoorWalkSimulate", new NaviFragmentFactories.IndoorSimulateFragmentFactory());
        __manager.registerFactory("amapTaxiNavi", new NaviFragmentFactories.TaxiNaviFragmentFactory());
        __manager.registerFactory("amapTaxiSimulate", new NaviFragmentFactories.TaxiSimulateFragmentFactory());
        __manager.registerFactory("amapSubwayNavi", new NaviFragmentFactories.SubwayNaviFragmentFactory());
        __manager.registerFactory("amapSubwaySimulate", new NaviFragmentFactories.SubwaySimulateDxFragmentFactory());
        __manager.registerFactory("ABRouteNavi", new NaviFragmentFactories.ABNaviFragmentFactory());
        __manager.registerFactory("ABRouteSimulate", new NaviFragmentFactories.ABSimulateFragmentFactory());
        __manager.registerFactory("amapRoute", new NaviFragmentFactories.RouteFragmentFactory());
        __manager.registerFactory("AMap_Select_Point", new NaviFragmentFactories.SelectPointFragmentFactory());
        __manager.registerFactory("AMap_Select_Point_Direct", new NaviFragmentFactories.SelectPointDirectFragmentFactory());
        __manager.registerFactory("SharePositionPage", new NaviFragmentFactories.SharePositionFragmentFactory());
        AppMethodBeat.o(31017);
    }

    /**
     * Initializes the shared GpsLocationProvider with DXLocationConfig's context before
     * registering it. init returns early once a context is stored, so calling this again keeps the
     * existing client.
     */
    public void createAMapLocation(DXIntegratedLocationManager __manager) {
        AppMethodBeat.i(31018);
        GpsLocationProvider gpsProvider = GpsLocationProvider.getInstance();
        gpsProvider.init(DXLocationConfig.getInstance().mContext);
        // This is the key BuildingAutoChecker passes to getSensor before casting the result to
        // GpsProvider2.
        __manager.registerProvider("provider_gps", gpsProvider);
        AppMethodBeat.o(31018);
    }
}
