/*
 * Bridges the app's own route data and location feed to the AMap navigation engine. Route requests
 * go out through RouteManager, and the parsed route group comes back in onRouteResult. That method
 * hands the first drivable or walkable node to the engine for a drive or walk calculation.
 * Calculations made before the engine reports initialization are queued and run in
 * onInitNaviSuccess. Engine results are merged with the stored route group in
 * onCalculateRouteSuccess and passed to the NavCallback. When enabled by config, the app's own
 * location fixes are fed to the engine as external GPS data.
 */
package com.evvavio.navigation;

import android.content.Context;
import android.location.Location;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.velsanix.foundation.utils.GeoUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.api.DXLocationResult;
import com.velsanix.map.interfaces.DirectionMode;
import com.velsanix.map.interfaces.MapViewController;
import com.velsanix.map.interfaces.MapViewListener;
import com.velsanix.map.interfaces.TripMode;
import com.velsanix.navigation.api.NavigateSDK;
import com.evvavio.api.DXMapApi;
import com.evvavio.overlay.RouteJsonParser;
import com.evvavio.overlay.RouteModels;
import com.evvavio.utlis.MapUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Lazily created singleton that is the engine's listener, the DXMapApi location listener and the
 * RouteManager callback at once, so all three event streams share the fields below.
 */
public class NavigationManager implements AMapNaviListener, DXMapApi.DXLocationChangedListener, RouteManager.RouteCallback {

    /**
     * Fetched on demand by ensureNaviEngine and reset to null by init, so the next calculation
     * fetches the engine again and re-registers this listener.
     */
    private AMapNavi naviEngine = null;

    /**
     * Set to true only by onInitNaviSuccess and never set back to false here. While false, every
     * calculate method queues its task instead of running it.
     */
    boolean navigationReady = false;
    /**
     * Taken from MapViewController in init; onGetNavigationText sends guidance text to it, so init
     * must run before the engine speaks.
     */
    protected MapViewListener guidePanel = null;
    protected Context context = null;
    /**
     * Receives results, messages, completion and cancellation. calculateRoute with a callback
     * argument overwrites it, as does setRouteCallback.
     */
    protected NavCallback routeCallback = null;
    /**
     * Route group from the last successful onRouteResult. onCalculateRouteSuccess uses its first
     * strategy as the template for every engine path and does nothing while this is null.
     */
    protected RouteModels.RouteGroup routeResult = null;
    // Route calculations queued until the navi engine has finished initializing
    protected ArrayList<RouteTask> pendingTasks = new ArrayList<>();
    /**
     * Previous fix sent as external GPS data, kept only so the next fix can derive a speed from
     * it.
     */
    Location lastLocation = null;

    /**
     * A deferred engine call, so drive and walk calculations can share one pending queue.
     */
    public interface RouteTask {
        void execute();
    }

    public NavigationManager() {
        AppMethodBeat.i(41155);
        AppMethodBeat.o(41155);
    }

    /**
     * Gets the engine and registers this object as its listener only when no engine is held yet.
     * Repeated calls therefore add the listener once per init cycle.
     */
    private void ensureNaviEngine() {
        AppMethodBeat.i(41165);
        if (naviEngine == null) {
            try {
                naviEngine = AMapNavi.getInstance(context);
                naviEngine.addAMapNaviListener(this);
                // When sensor-log replay is configured, the engine is told at once to use
                // externally supplied GPS data.
                if (IndoorMapConfig.getInstance().replaySensorLog) {
                    naviEngine.setIsUseExtraGPSData(true);
                }
            } catch (Throwable e) {
                // Any failure is only logged and leaves naviEngine null. Callers then build tasks
                // around a null engine.
                hglog.d(e);
            }
        }
        AppMethodBeat.o(41165);
    }

    public void pauseNavi() {
        AppMethodBeat.i(41211);
        if (naviEngine != null) {
            naviEngine.pauseNavi();
        }
        AppMethodBeat.o(41211);
    }

    /**
     * Captures a drive calculation. The engine reference is taken at construction, so a queued
     * task uses the engine that existed when it was created.
     */
    public static class DriveRouteTask implements RouteTask {
        final public List<NaviLatLng> startPoints;
        final public List<NaviLatLng> endPoints;
        /**
         * Left null unless a caller sets it; the calculate methods here never set it.
         */
        public List<NaviLatLng> wayPoints;
        public int strategy;
        public AMapNavi navi;

        public DriveRouteTask(AMapNavi navi) {
            AppMethodBeat.i(40987);
            this.startPoints = new ArrayList<>();
            this.endPoints = new ArrayList<>();
            this.navi = navi;
            AppMethodBeat.o(40987);
        }

        @Override
        public void execute() {
            AppMethodBeat.i(40989);
            navi.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
            AppMethodBeat.o(40989);
        }
    }

    /**
     * Captures a walk calculation between one start and one end point. It runs later if queued
     * before the engine is ready.
     */
    public static class WalkRouteTask implements RouteTask {
        public NaviLatLng startPoint = null;
        public NaviLatLng endPoint = null;
        public AMapNavi navi = null;

        public WalkRouteTask(AMapNavi navi) {
            this.navi = navi;
        }

        @Override
        public void execute() {
            AppMethodBeat.i(41138);
            navi.calculateWalkRoute(startPoint, endPoint);
            AppMethodBeat.o(41138);
        }
    }

    public void resumeNavi() {
        AppMethodBeat.i(41212);
        if (naviEngine != null) {
            naviEngine.resumeNavi();
        }
        AppMethodBeat.o(41212);
    }

    /**
     * Only detaches the location feed when an engine exists, so a stop with no engine leaves any
     * listener set by startNavi in place.
     */
    public void stopNavi() {
        AppMethodBeat.i(41214);
        hglog.callers("stopNavi");
        if (naviEngine != null) {
            DXMapApi.getInstance().setLocationChangedListener(null);
            naviEngine.stopNavi();
        }
        AppMethodBeat.o(41214);
    }

    private static NavigationManager instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards. No locking is
     * done, so the first call should come from a single thread.
     */
    public static NavigationManager getInstance() {
        AppMethodBeat.i(41156);
        if (instance == null) {
            instance = new NavigationManager();
        }
        NavigationManager navigationManager = instance;
        AppMethodBeat.o(41156);
        return navigationManager;
    }

    /**
     * Arrival is reported to the callback as completion; the end of an emulated run is reported as
     * cancellation instead (see onEndEmulatorNavi).
     */
    @Override
    public void onArriveDestination() {
        AppMethodBeat.i(41179);
        hglog.callers();
        if (routeCallback != null) {
            routeCallback.onComplete();
        }
        AppMethodBeat.o(41179);
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
        AppMethodBeat.i(41181);
        hglog.callers();
        AppMethodBeat.o(41181);
    }

    /**
     * This legacy overload only logs; user-facing failure messages come from the
     * AMapCalcRouteResult overload further down.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        AppMethodBeat.i(41170);
        hglog.callers();
        AppMethodBeat.o(41170);
    }

    /**
     * Turns the engine's calculated routes into a RouteGroup. Each returned route id becomes one
     * strategy, built by copying the nodes of the stored group's first strategy and attaching that
     * id's engine path.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        AppMethodBeat.i(41171);
        hglog.callers();
        // An engine result that arrives with no route group from onRouteResult is dropped without
        // calling back.
        if (routeResult == null) {
            hglog.e("mJointSerivceResult == null");
            AppMethodBeat.o(41171);
            return;
        }
        int [] naviPathIDs = aMapCalcRouteResult.getRouteid();
        // No route ids, or a stored group with no strategies, is reported to the callback as a
        // message instead of a result.
        if (naviPathIDs.length == 0 || routeResult.getStrategies().size() == 0) {
            if (routeCallback != null) {
                routeCallback.onMessage("无可通行路线，请选择其他交通方式。");
            }
            AppMethodBeat.o(41171);
            return;
        }

        RouteModels.RouteGroup routeGroup = new RouteModels.RouteGroup();
        List<RouteModels.RouteStrategy> strategyList = routeResult.getStrategies();
        // Only strategy 0 is used as the template, even when onRouteResult started the calculation
        // from a node in a later strategy.
        RouteModels.RouteStrategy strategy = strategyList.get(0);
        // Example: ids {12, 13} with a path map produce two strategies whose engine node carries
        // strategyIndex 12 and 13. Without a map, the single current path is used with index 0.
        HashMap<Integer, AMapNaviPath> paths = naviEngine.getNaviPaths();
		if (paths != null) {
			for (int i = 0; i < naviPathIDs.length; ++i) {
				int pathId = naviPathIDs[i];
				appendRoutePath(paths.get(pathId), strategy, routeGroup, pathId);
			}
		} else {
			AMapNaviPath naviPath = naviEngine.getNaviPath();
			if (naviPath != null) {
				appendRoutePath(naviPath, strategy, routeGroup,0);
			}
		}

        if (routeCallback != null) {
            routeCallback.onResult(routeGroup);
        }
        AppMethodBeat.o(41171);
    }

    public void setEmulatorSpeed(int speed) {
        AppMethodBeat.i(41215);
        if (naviEngine != null) {
            naviEngine.setEmulatorNaviSpeed(speed);
        }
        AppMethodBeat.o(41215);
    }

    /**
     * The location listener is attached before the engine starts, so fixes arriving during
     * start-up already reach onLocationChanged.
     */
    public void startNavi(int naviMode) {
        AppMethodBeat.i(41210);
        if (IndoorMapConfig.getInstance().replaySensorLog && naviEngine != null) {
            naviEngine.setIsUseExtraGPSData(true);
        }
        DXMapApi.getInstance().setLocationChangedListener(this);
        if (naviEngine != null) {
            naviEngine.startNavi(naviMode);
        }
        AppMethodBeat.o(41210);
    }

    /**
     * Legacy success overload, logged only; the result is handled in the AMapCalcRouteResult
     * overload.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        AppMethodBeat.i(41207);
        hglog.callers();
        AppMethodBeat.o(41207);
    }

    /**
     * Treats the end of an emulated run as a cancellation for the callback.
     */
    @Override
    public void onEndEmulatorNavi() {
        AppMethodBeat.i(41182);
        hglog.callers();
        if (routeCallback != null) {
            routeCallback.onCancel();
        }
        AppMethodBeat.o(41182);
    }

    /**
     * Forwards engine guidance text to the guide panel through loadUrl, after filtering it.
     */
    @Override
    public void onGetNavigationText(String s) {
        AppMethodBeat.i(41183);
        hglog.callers();
        // Text containing the arrival phrase is not forwarded.
        if (s.contains("到达目的地")) {
            AppMethodBeat.o(41183);
            return;
        }
        // Any text containing the departure phrase is reduced to that phrase alone, dropping
        // whatever else the engine added.
        if (s.contains("准备出发")) {
            s = "准备出发";
        }
        guidePanel.loadUrl(s);
        AppMethodBeat.o(41183);
    }

    @Override
    public void onGetNavigationText(int i, String s) {
        AppMethodBeat.i(41184);
        hglog.callers();
        AppMethodBeat.o(41184);
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
        AppMethodBeat.i(41185);
        hglog.d("onGpsOpenStatus", b);
        AppMethodBeat.o(41185);
    }

    @Override
    public void onInitNaviFailure() {
        AppMethodBeat.i(41186);
        hglog.callers();
        AppMethodBeat.o(41186);
    }

    /**
     * Runs the queued calculations in the order they were requested, then empties the queue and
     * marks the engine ready so later calls run at once.
     */
    @Override
    public void onInitNaviSuccess() {
        AppMethodBeat.i(41187);
        hglog.callers();
        for (RouteTask r : pendingTasks) {
            r.execute();
        }
        // Clearing happens after the loop, so each queued task runs exactly once.
        pendingTasks.clear();
        navigationReady = true;
        AppMethodBeat.o(41187);
    }

    /**
     * Only logs the engine's own location with a readable source label.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        AppMethodBeat.i(41188);
        hglog.callers();
        int type = aMapNaviLocation.getLocationType();
        String locationType = "其它定位";
        // Type 0 and type 1 get their own labels; every other value keeps the generic label.
        if (type == 0) {
            locationType = "GPS定位";
        } else if (type == 1) {
            locationType = "网络定位";
        }
        hglog.wtf("%s:%d,%d,精度=%f,%f,方向=%f,(%f,%f),速度=%f,路向=%f,%d,%d,%d", locationType, aMapNaviLocation.getTime(), aMapNaviLocation.getLocationType(), aMapNaviLocation.getAccuracy(), aMapNaviLocation.getAltitude(), aMapNaviLocation.getBearing(), aMapNaviLocation.getCoord().getLongitude(), aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getSpeed(), aMapNaviLocation.getRoadBearing(), aMapNaviLocation.getCurStepIndex(), aMapNaviLocation.getCurLinkIndex(), aMapNaviLocation.getCurPointIndex());
        AppMethodBeat.o(41188);
    }

    /**
     * Feeds each app location fix to the engine as external GPS data, when the config flag allows
     * it. The engine setting is refreshed on every fix, so changing the flag takes effect at the
     * next fix.
     */
    @Override
    public void onLocationChanged(DXLocationResult dxLocationResult) {
        AppMethodBeat.i(41173);
        hglog.d("setExtraGPSData", NavigateSDK.getInstance().getConfig("EnableAmapUsingExtraLocation", false), naviEngine);
        if (naviEngine != null) {
            boolean EnableAmapUsingExtraLocation = NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableAmapUsingExtraLocation, false);
            hglog.d("setExtraGPSData", EnableAmapUsingExtraLocation);
            naviEngine.setIsUseExtraGPSData(EnableAmapUsingExtraLocation);
            if (EnableAmapUsingExtraLocation) {
                // A new Location is built each time because the previous one is kept in
                // lastLocation for the speed estimate.
                Location location = new Location("gps");
                location.setLongitude(dxLocationResult.longitude);
                location.setLatitude(dxLocationResult.latitude);
                // Fixed speed of 10 used for the first fix, when no previous fix exists.
                location.setSpeed(10.0f);
                location.setAccuracy((float) dxLocationResult.getAccuracy());
                location.setBearing(dxLocationResult.mHeading);
                location.setTime(System.currentTimeMillis());
                // The elapsed-realtime field is filled from wall-clock milliseconds converted to
                // nanoseconds (times 1,000,000), not from the boot clock.
                location.setElapsedRealtimeNanos(System.currentTimeMillis() * 1000 * 1000);
                // Estimate speed from the previous fix, scaled up by 10%
                if (lastLocation != null) {
                    // Distance in metres times 1000 over the time gap in milliseconds gives metres
                    // per second, then times 1.1. Example: 5 m over 500 ms gives 5 × 1000 × 1.1 /
                    // 500 = 11.
                    location.setSpeed((float) (GeoUtils.distanceMeters(location.getLongitude(), location.getLatitude(), lastLocation.getLongitude(), lastLocation.getLatitude()) * 1000.0 * 1.1 / (location.getTime() - lastLocation.getTime())));
                }
                hglog.d("setExtraGPSData", location, dxLocationResult);
                naviEngine.setExtraGPSData(2, location);
                // Updated only while the flag is on, so after the flag is switched back on the
                // first speed comes from an older fix.
                lastLocation = location;
            }
        }
        AppMethodBeat.o(41173);
    }

    /**
     * This and most of the remaining engine callbacks only log their call; none of them changes
     * state or calls back.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        AppMethodBeat.i(41174);
        hglog.callers();
        AppMethodBeat.o(41174);
    }

    /**
     * Logs the progress fields only; remaining distance and time are not passed to the callback.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        AppMethodBeat.i(41189);
        hglog.callers();
        hglog.d(naviInfo.getNaviType(), naviInfo.getNotAvoidInfo(), naviInfo.getCurPoint(), naviInfo.getCurStep(), naviInfo.getCurStepRetainDistance(), naviInfo.getCurStepRetainTime(), naviInfo.getPathId(), naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime(), naviInfo.getCurrentSpeed());
        AppMethodBeat.o(41189);
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
        AppMethodBeat.i(41201);
        hglog.callers();
        AppMethodBeat.o(41201);
    }

    @Override
    public void onPlayRing(int i) {
        AppMethodBeat.i(41190);
        hglog.callers();
        AppMethodBeat.o(41190);
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        AppMethodBeat.i(41191);
        hglog.callers();
        AppMethodBeat.o(41191);
    }

    @Override
    public void onReCalculateRouteForYaw() {
        AppMethodBeat.i(41192);
        hglog.callers();
        AppMethodBeat.o(41192);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        AppMethodBeat.i(41193);
        hglog.callers();
        AppMethodBeat.o(41193);
    }

    @Override
    public void onStartNavi(int i) {
        AppMethodBeat.i(41194);
        hglog.callers();
        AppMethodBeat.o(41194);
    }

    @Override
    public void onTrafficStatusUpdate() {
        AppMethodBeat.i(41195);
        hglog.callers();
        AppMethodBeat.o(41195);
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        AppMethodBeat.i(41196);
        hglog.callers();
        AppMethodBeat.o(41196);
    }

    @Override
    public void hideCross() {
        AppMethodBeat.i(41176);
        hglog.callers();
        AppMethodBeat.o(41176);
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        AppMethodBeat.i(41208);
        hglog.callers();
        AppMethodBeat.o(41208);
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        AppMethodBeat.i(41203);
        hglog.callers();
        AppMethodBeat.o(41203);
    }

    @Override
    public void hideLaneInfo() {
        AppMethodBeat.i(41177);
        hglog.callers();
        AppMethodBeat.o(41177);
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        AppMethodBeat.i(41197);
        hglog.callers();
        AppMethodBeat.o(41197);
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        AppMethodBeat.i(41198);
        hglog.callers();
        AppMethodBeat.o(41198);
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        AppMethodBeat.i(41199);
        hglog.callers();
        AppMethodBeat.o(41199);
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
        AppMethodBeat.i(41202);
        hglog.d("onGpsSignalWeak", b);
        AppMethodBeat.o(41202);
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        AppMethodBeat.i(41205);
        hglog.callers();
        AppMethodBeat.o(41205);
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        AppMethodBeat.i(41204);
        hglog.callers();
        AppMethodBeat.o(41204);
    }

    @Override
    public void hideModeCross() {
        AppMethodBeat.i(41200);
        hglog.callers();
        AppMethodBeat.o(41200);
    }

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        AppMethodBeat.i(41175);
        hglog.callers();
        AppMethodBeat.o(41175);
	}

	@Override
	public void notifyParallelRoad(int paramInt) {
        AppMethodBeat.i(41178);
        hglog.callers();
        AppMethodBeat.o(41178);
	}

	/**
	 * The only failure callback that reports to the user. Error code 2 selects the network
	 * message, and any other code selects the no-route message.
	 */
	@Override
	public void onCalculateRouteFailure(AMapCalcRouteResult paramAMapCalcRouteResult) {
        AppMethodBeat.i(41206);
        hglog.d("%d, %s, %s", paramAMapCalcRouteResult.getErrorCode(), paramAMapCalcRouteResult.getErrorDetail(), paramAMapCalcRouteResult.getErrorDescription());
        hglog.callers();
        String errorInfo = (paramAMapCalcRouteResult.getErrorCode() == 2) ? "网络超时或网络失败" : "无可通行路线，请选择其他交通方式。";
        if (routeCallback != null) {
            routeCallback.onMessage(errorInfo);
        }
        AppMethodBeat.o(41206);
	}

    /**
     * Any RouteManager error maps to the same fixed message used by the other failure paths; the
     * error text is not passed on.
     */
    @Override
    public void onRouteError(String errorInfo) {
        AppMethodBeat.i(41163);
        hglog.callers();
        if (routeCallback != null) {
            routeCallback.onMessage("无可通行路线，请选择其他交通方式。");
        }
        AppMethodBeat.o(41163);
    }

	/**
	 * Receives the route JSON requested through RouteManager, parses it into strategies,
	 * optionally filters bus plans, stores the group and starts at most one engine calculation for
	 * it.
	 */
	@Override
	public void onRouteResult(RouteResult result) {
        AppMethodBeat.i(41162);
        hglog.callers();
        // Any non-zero code is reported as a message, and routeResult keeps its previous value.
        if (result.code != 0) {
            if (routeCallback != null) {
                routeCallback.onMessage("无可通行路线，请选择其他交通方式。");
            }
            AppMethodBeat.o(41162);
            return;
        }
        // result.data must be a JSONObject here; the cast fails otherwise.
        RouteModels.RouteGroup routeGroup = RouteJsonParser.parseTransits((JSONObject) result.data);

        // In bus mode with EnableBusLineWithoutBus switched off (the default is on), plans with no
        // ResultRouteNode are removed. Removal is collected first and applied after the loop, so
        // the list is not changed while it is being iterated.
        if (MapViewController.getInstance().tripMode == TripMode.TripModeTypeBus && !NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.EnableBusLineWithoutBus, true)) {
            ArrayList<RouteModels.RouteStrategy> strategiesRemove = new ArrayList<>();
            for (RouteModels.RouteStrategy s : routeGroup.strategies) {
                boolean hasFound = false;
                for (RouteModels.BaseRouteNode node : s.getNodes()) {
                    if (node instanceof RouteModels.ResultRouteNode) {
                        hasFound = true;
                        break;
                    }
                }
                if (!hasFound) {
                    strategiesRemove.add(s);
                }
            }
            routeGroup.strategies.removeAll(strategiesRemove);
            // When no plan is left, the caller gets a message and routeResult is not replaced.
            if (routeGroup.strategies.size() < 1) {
                if (routeCallback != null) {
                    routeCallback.onMessage("没有找到公交出行方案，请尝试其它出行方式");
                    AppMethodBeat.o(41162);
                    return;
                }
                AppMethodBeat.o(41162);
                return;
            }
        }

        // Bus and indoor-to-indoor groups are delivered straight away; other modes wait for the
        // engine result in onCalculateRouteSuccess.
        if ((MapViewController.getInstance().tripMode == TripMode.TripModeTypeBus || MapViewController.getInstance().directionMode == DirectionMode.DirectionModeIndoorToIndoor) && routeCallback != null) {
            routeCallback.onResult(routeGroup);
        }

        // Stored before any calculation starts, because onCalculateRouteSuccess needs it as the
        // template.
        routeResult = routeGroup;

        // Scans strategies and nodes in order and stops at the first strategy whose node becomes
        // non-null. A node already set on a strategy also ends the scan without starting a
        // calculation.
        for (int i = 0; i < routeGroup.getStrategies().size(); ++i) {
            RouteModels.RouteStrategy strategy = routeGroup.getStrategies().get(i);
            for (int j = 0; j < strategy.getNodes().size(); ++j) {
                RouteModels.BaseRouteNode routeNode = strategy.getNodes().get(j);
                hglog.d("%d, %d, mRouteType=%d, mAction=%s, mName=%s, %s", i, j,routeNode.startIndex, routeNode.description, routeNode.guidance, strategy.node);
                // startIndex is used as an ordinal of TripMode and must be within its range. Car
                // and outdoor nodes both end in a drive calculation; bus nodes use a walk
                // calculation.
                switch (TripMode.values()[routeNode.startIndex]) {
                    case TripModeTypeCar:
                        strategy.node = routeNode;
                        calculateDriveRoute(routeNode.startPoint.location, routeNode.endPoint.location);
                        break;
                    case TripModeTypeOutdoor:
                        strategy.node = routeNode;
                        calculateRoute(routeNode.startPoint.location, routeNode.endPoint.location);
                        break;
                    case TripModeTypeBus:
                        strategy.node = routeNode;
                        // calculateRoute2 reuses the current routeCallback, so the callback is set
                        // again to itself.
                        calculateRoute2(routeNode.startPoint.location, routeNode.endPoint.location);
                        break;
                    default:
                        break;
                }
                if (strategy.node != null) {
                    break;
                }
            }
            if (strategy.node != null) {
                break;
            }
        }

        AppMethodBeat.o(41162);
	}
	
	/**
	 * Replaces the callback used by every result and message path.
	 */
	public void setRouteCallback(NavCallback cb) {
		routeCallback = cb;
	}

	/**
	 * Must run before any calculation or guidance text. It stores the context that
	 * ensureNaviEngine passes to AMapNavi.getInstance.
	 */
	public void init(Context context) {
        AppMethodBeat.i(41158);
        this.context = context;
        // Dropping the engine forces ensureNaviEngine to fetch it again. navigationReady and the
        // pending queue are left unchanged.
        naviEngine = null;
        guidePanel = MapViewController.getInstance().getNavigationConfig();
        AppMethodBeat.o(41158);
	}
	
	/**
	 * Clears the stored group and asks RouteManager for a new route, passing this object as its
	 * RouteCallback, so a reply would arrive in onRouteResult or onRouteError.
	 */
	public void release() {
        AppMethodBeat.i(41159);
        hglog.d();
        routeResult = null;
        RouteManager.getInstance().requestRouteFromMap(this);
        AppMethodBeat.o(41159);
	}

	/**
	 * Queues or runs a single-start, single-end drive calculation. It returns false only when the
	 * strategy lookup throws; with a null engine, that call throws a NullPointerException, which
	 * is caught here.
	 */
	public boolean calculateDriveRoute(final DXLatLng startLatLng, final DXLatLng endLatLng) {
        AppMethodBeat.i(41166);
        hglog.callers();
        ensureNaviEngine();
        DriveRouteTask task = new DriveRouteTask(naviEngine);
        task.startPoints.add(MapUtils.toNaviLatLng(startLatLng));
        task.endPoints.add(MapUtils.toNaviLatLng(endLatLng));
        //这个是算路方式
        try {
            // By the AMapNavi parameter order, this turns on congestion avoidance and multiple
            // routes, and leaves highway avoidance, toll avoidance and highway preference off.
            task.strategy = naviEngine.strategyConvert(true, false, false, false, true);
        } catch (Exception e) {
            hglog.d(e);
            AppMethodBeat.o(41166);
            return false;
        }
        // Before onInitNaviSuccess the task is only queued, yet the method still returns true.
        if (navigationReady) {
            task.execute();
        } else {
            pendingTasks.add(task);
        }
        hglog.d("start(%f,%f), end(%f,%f), strategy=%d", startLatLng.longitude, startLatLng.latitude, endLatLng.longitude, endLatLng.latitude, task.strategy);
        AppMethodBeat.o(41166);
        return true;
	}

    /**
     * Adds one strategy to routeGroup, made of copies of the template's nodes; the copies leave
     * the template untouched. The node matching the trip mode gets the engine path and index.
     */
    private void appendRoutePath(final AMapNaviPath naviPath, RouteModels.RouteStrategy strategy, RouteModels.RouteGroup routeGroup, int index) {
        AppMethodBeat.i(41172);
        RouteModels.RouteStrategy newStrategy = new RouteModels.RouteStrategy();
        // The strategy is added before its nodes are filled in, so it is already in the group
        // while being built.
        routeGroup.strategies.add(newStrategy);
        hglog.d();
        for (int j = 0; j < strategy.getNodes().size(); ++j) {
            RouteModels.BaseRouteNode r = strategy.getNodes().get(j);
            RouteModels.BaseRouteNode copyed = r.copy();
            newStrategy.addNode(copyed);
            // The same whole-path length, labels and duration are written on every pass, so the
            // values for the last node are the same as for the first.
            newStrategy.weight = naviPath.getAllLength();
            newStrategy.label = naviPath.getLabels();
            newStrategy.duration = naviPath.getAllTime();
            newStrategy.json = strategy.json;
            // Each cast assumes the copied node's class matches its trip mode. When several nodes
            // match, newStrategy.node ends up as the last one.
            switch (TripMode.values()[r.startIndex]) {
                case TripModeTypeCar:
                    RouteModels.AmapRouteNode diver = (RouteModels.AmapRouteNode) copyed;
                    diver.naviPath = naviPath;
                    diver.strategyIndex = index;
                    newStrategy.node = copyed;
                    break;
                case TripModeTypeOutdoor:
                    RouteModels.AmapRouteNodeExt extend = (RouteModels.AmapRouteNodeExt) copyed;
                    extend.naviPath = naviPath;
                    extend.strategyIndex = index;
                    newStrategy.node = copyed;
                    break;
                case TripModeTypeBus:
                    RouteModels.OutdoorRouteNode outdoor = (RouteModels.OutdoorRouteNode) copyed;
                    outdoor.naviPath2 = naviPath;
                    outdoor.walkIndex =  index;
                    newStrategy.node = copyed;
                    break;
                default:
                    break;
            }
            if (newStrategy.node != null) {
                hglog.d("高德路线", r.startIndex, naviPath.getRouteType(), naviPath.getStartPoint(), naviPath.getEndPoint(), naviPath.getCarToFootPoint(), naviPath.getCoordList(), naviPath.getForbiddenInfos());
            }
        }
        AppMethodBeat.o(41172);
    }
	
	/**
	 * Same as calculateDriveRoute; the name does not select a different mode.
	 */
	public boolean calculateRoute(final DXLatLng startLatLng, final DXLatLng endLatLng) {
        AppMethodBeat.i(41164);
        boolean ok = calculateDriveRoute(startLatLng, endLatLng);
        AppMethodBeat.o(41164);
        return ok;
	}

    /**
     * Walk calculation that keeps the current callback; null points fall back to the map's start
     * and target.
     */
    public boolean calculateRoute2(DXLatLng startLatLng, DXLatLng endLatLng) {
        AppMethodBeat.i(41168);
        boolean calculateRoute = calculateRoute(startLatLng, endLatLng, routeCallback);
        AppMethodBeat.o(41168);
        return calculateRoute;
    }

	/**
	 * Walk calculation between LatLonPoint values, with the same queue-until-ready rule. It always
	 * returns true.
	 */
	public boolean calculateWalkRoute(LatLonPoint startLatLng, LatLonPoint endLatLng) {
        AppMethodBeat.i(41167);
        ensureNaviEngine();
        WalkRouteTask task = new WalkRouteTask(naviEngine);
        task.startPoint = MapUtils.toNaviLatLng(startLatLng);
        task.endPoint = MapUtils.toNaviLatLng(endLatLng);
        // Queued until onInitNaviSuccess, like the other route calculations.
        if (navigationReady) {
            task.execute();
        } else {
            pendingTasks.add(task);
        }
        AppMethodBeat.o(41167);
        return true;
	}
	
	/**
	 * Sets the callback before queuing, so a callback given here also receives results of tasks
	 * queued earlier.
	 */
	public boolean calculateRoute(final DXLatLng startLatLng, final DXLatLng endLatLng, NavCallback cb) {
        AppMethodBeat.i(41169);
        hglog.callers();
        ensureNaviEngine();
        routeCallback = cb;
        DXLatLng start = startLatLng;
        // A null start or end is replaced by the coordinates stored on MapViewController. Note
        // that DXLatLng takes latitude first.
        if (startLatLng == null) {
            start = new DXLatLng(MapViewController.getInstance().startLatitude, MapViewController.getInstance().startLongitude);
        }
        DXLatLng end = endLatLng;
        if (endLatLng == null) {
            end = new DXLatLng(MapViewController.getInstance().targetLatitude, MapViewController.getInstance().targetLongitude);
        }
        WalkRouteTask task = new WalkRouteTask(naviEngine);
        task.startPoint = MapUtils.toNaviLatLng(start);
        task.endPoint = MapUtils.toNaviLatLng(end);
        if (navigationReady) {
            task.execute();
        } else {
            pendingTasks.add(task);
        }
        hglog.d("start(%f,%f), end(%f,%f)", start.longitude, start.latitude, end.longitude, end.latitude);
        AppMethodBeat.o(41169);
        return true;
	}

    /**
     * Passes the id to the engine only when one exists; otherwise the call is ignored.
     */
    public void selectRoute(final int routeId) {
        AppMethodBeat.i(41209);
        if (naviEngine != null) {
            naviEngine.selectRouteId(routeId);
        }
        AppMethodBeat.o(41209);
    }
}
