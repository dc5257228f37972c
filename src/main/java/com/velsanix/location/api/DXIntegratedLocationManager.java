/*
 * Coordinates indoor and outdoor positioning: one shared manager wires named locators and named
 * sensor providers together, chooses which locator is active, and turns that locator's results
 * into a DXLocationResult for a single listener. initialize must run with a Context and a
 * configuration before start, because start reads the configuration's token and building id.
 * initialize also registers the internal handler with each built-in locator and adds each default
 * provider only when its name is still free. start loads map configuration if needed and activates
 * the locator named by the configured algorithm; setAlgorithm and setEnableQRCode can switch the
 * active locator later. Locator results arrive as messages on the internal handler, which may snap
 * them to a route, may convert their coordinates, then stores them in mLocationResult and notifies
 * the listener.
 */
package com.velsanix.location.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.autonavi.indoor.location.ILocator;
import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.building.BuildingInfo;
import com.velsanix.foundation.building.Coordinate;
import com.velsanix.foundation.utils.CoordinateTransform;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.core.LocationService;
import com.velsanix.location.entity.JniWorldPoint;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.locator.IndoorLocator;
import com.velsanix.location.locator.LocatorRegistry;
import com.velsanix.location.locator.OnlineLocator2;
import com.velsanix.location.locator.OnlineLocator3;
import com.velsanix.location.locator.PositionLocator;
import com.velsanix.location.locator.WifiLocator;
import com.velsanix.location.provider.BleProvider;
import com.velsanix.location.provider.ErrorMonitor;
import com.velsanix.location.provider.GpsProvider2;
import com.velsanix.location.provider.WifiProvider;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.provider.PositionProvider;
import com.velsanix.location.provider.SensorCheckManager;
import com.velsanix.location.provider.SimulatorProvider;
import com.velsanix.location.util.Logger;

import java.lang.ref.WeakReference;

public class DXIntegratedLocationManager {
    public static String TAG = "DXIntegratedLocationManager";
    /**
     * Status codes for indoor, outdoor and unknown; isIndoor below reports a boolean rather than
     * one of these values.
     */
    public static int LocationStatusIndoor = 1;
    public static int LocationStatusOutdoor = 0;
    public static int LocationStatusUnknown = -1;

    /**
     * 用户定位监听器
     */
    public DXLocationListener mLocationListener;

    /**
     * 城市名称
     */
    public String mCityName=null;

    /**
     * 定位结果
     */
    public DXLocationResult mLocationResult=null;

    /**
     * 当前定位服务是否处于室内状态
     */
    private boolean mIsIndoor = false;

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * see it in the unsynchronized first check of getInstance.
     */
    private static volatile DXIntegratedLocationManager __instance =null;

    /**
     * 单例模式，获取实例对象
     * @return
     */
    public static DXIntegratedLocationManager getInstance(){
        if(__instance==null){
            synchronized (DXIntegratedLocationManager.class){
                if(__instance==null){
                    __instance = new DXIntegratedLocationManager();
                }
            }
        }
        return __instance;
    }

    OnCheckLocationStateListener mCheckLocationStateListener = null;

    /**
     * A null mInnerHandler marks the manager as not yet initialized; initialize checks it to
     * decide whether to build the locators and handler.
     */
    public DXIntegratedLocationManager() {

        mLocationResult = new DXLocationResult();
        mLocationConfigure = null;
        mProviderManager = new SensorCheckManager();
        mLocatorManager = new LocatorRegistry();

        mRouteMatcher = null;
        mInnerHandler = null;
        mLocationDataDir = "assets://location/";
        mCityName = "";
        mBDID = "";

        mLocationMethod = "";
        mAlgorithm = "";

        mEnableOutdoor = true;
        mEnableIndoorLocation = true;
        mMapStrategy = 0;

        mIsCryptData = false;
        mHasPdr = true;

        mEnableQRCode = false;
        mSharePositionGroup = false;
        mLocationSucceed = false;
        mOnQRCodeLocationStateChangedListener = null;
    }

    /**
     * The anonymous callback reads mCheckLocationStateListener when the check finishes, so calling
     * this again before an earlier check ends sends that earlier result to the newest listener.
     */
    public void checkLocationState(OnCheckLocationStateListener listener) {
        mCheckLocationStateListener = listener;
        mProviderManager.startCheck(new SensorCheckManager.CheckListener() {
            @Override
            public void onCheckFinished(int check_code) {
                mCheckLocationStateListener.onCheckFinished(check_code);
            }
        });
    }

    public void destory()
    {
        stop();
    }

    public DXLocationResult getLocation() {


        // Returns null whenever either coordinate is exactly 0.0, so a caller must treat null as
        // no usable result; otherwise it returns the shared object that the handler overwrites in
        // place.
        if (mLocationResult.getLongitude()==0.0 || mLocationResult.getLatitude()==0.0)
            return null;

        return mLocationResult;
    }

    /**
     * Exposes the same SensorCheckManager that every built-in locator received in initialize.
     */
    public SensorCheckManager getProviderManager() {
        return mProviderManager;
    }

    public DXIntegratedLocationManager initialize(Context context, DXLocationConfigure configure) {

        IndoorMapConfig.getInstance().setCacheDir(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        DXLocationConfig.getInstance().initialize(context);

        // The configuration is replaced on every call, including repeated ones, and the handler
        // and start read this latest value.
        mLocationConfigure = configure;

        // Only the first call builds the handler, route matcher and locators; later calls just
        // refresh the cache dir, config and configuration.
        if (mInnerHandler != null)
            return this;

        // The no-argument Handler constructor binds to the Looper of the calling thread, so
        // locator results are handled on the thread that first calls initialize, and that thread
        // must have a Looper.
        mInnerHandler = new LocationThreadHandler(this);

        mRouteMatcher = LocationService.getInstance();
        mRouteMatcher.init();

        //添加处理模块
        {
            // Each locator gets the shared provider manager and this handler, then is stored under
            // the name that setAlgorithm and the configured algorithm use to select it.
            ILocator locator;

            locator = OnlineLocator3.getInstance();
            ((OnlineLocator3) locator).init(context, mProviderManager);
            locator.registerListener(mInnerHandler);
            mLocatorManager.addLocator("ble_tri", locator);

            locator = OnlineLocator2.getInstance();
            ((OnlineLocator2) locator).init(context, mProviderManager);
            locator.registerListener(mInnerHandler);
            mLocatorManager.addLocator("ble_fp", locator);
            // O_MR1 is API 27, so API 28 and above take the WifiLocator branch and older releases
            // take IndoorLocator; both end up under the same "wifi" name.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) { // Android 9.0 and later

                locator = WifiLocator.getInstance();
                ((WifiLocator) locator).init(context, mProviderManager);
                locator.registerListener(mInnerHandler);
                mLocatorManager.addLocator("wifi", locator);

            } else {

                locator = IndoorLocator.getInstance();
                ((IndoorLocator) locator).init(context, mProviderManager);
                locator.registerListener(mInnerHandler);
                mLocatorManager.addLocator("wifi", locator);
            }

            // The QR code mode (setEnableQRCode) locates from the position set by hand.
            locator = PositionLocator.getInstance();
            ((PositionLocator) locator).init(context, mProviderManager);
            locator.registerListener(mInnerHandler);
            mLocatorManager.addLocator("position_pdr", locator);

        }

        //添加传感器
        {
            LocationProvider2 provider;
            // The null checks keep a provider already registered under that name, for example
            // through registerProvider before initialize, instead of replacing it with the default
            // one.
            if (mProviderManager.getSensor("provider_ble") == null) {
                provider = BleProvider.getInstance();
                ((BleProvider) provider).init(context);
                mProviderManager.addSensor("provider_ble", provider);
            }

            if (mProviderManager.getSensor("provider_ped") == null) {
                provider = ErrorMonitor.getInstance();
                ((ErrorMonitor) provider).init(context);
                mProviderManager.addSensor("provider_ped", provider);
            }
            if (mProviderManager.getSensor("provider_gps") == null) {
                provider = GpsProvider2.getInstance();
                ((GpsProvider2) provider).init(context);
                mProviderManager.addSensor("provider_gps", provider);
            }

            // The Wi-Fi locators scan access points through "provider_wifi_ap".
            if (mProviderManager.getSensor("provider_wifi_ap") == null) {
                provider = WifiProvider.getInstance();
                ((WifiProvider) provider).attach(mProviderManager, context);
                mProviderManager.addSensor("provider_wifi_ap", provider);
            }

            if (mProviderManager.getSensor("provider_position") == null) {
                provider = PositionProvider.getInstance();
                ((PositionProvider) provider).attach(mProviderManager, context);
                mProviderManager.addSensor("provider_position", provider);
            }

            if (mProviderManager.getSensor("provider_simulator") == null) {
                provider = SimulatorProvider.getInstance();
                ((SimulatorProvider) provider).attach(mProviderManager, context);
                mProviderManager.addSensor("provider_simulator", provider);
            }
        }
        return this;
    }

    public boolean isEnableQRCode() {
        return mEnableQRCode;
    }

    public boolean isIndoor() {
        // Once outdoor location is disabled the flag is forced to true and stays true, because
        // nothing in this class sets it back.
        if (!mEnableOutdoor)
            mIsIndoor = true;
        return mIsIndoor;
    }

    public boolean isSharePositionGroup() {
        return mSharePositionGroup;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        mProviderManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * The handler is detached and attached again before the locator is stored under name;
     * mInnerHandler is null until initialize has run.
     */
    public void registerLocator(String name, ILocator locator) {
        locator.unregisterListener(mInnerHandler);
        locator.registerListener(mInnerHandler);
        mLocatorManager.addLocator(name, locator);
    }

    /**
     * 注册传感器信息提供者
     * @param name
     * @param provider
     */
    public void registerProvider(String name, LocationProvider2 provider) {
        mProviderManager.addSensor(name, provider);
    }

    public void setAlgorithm(String algorithm) {
        // The locator is switched only when the new name differs; an unknown name still updates
        // mAlgorithm but leaves the current locator unchanged, since activeLocator ignores it.
        if (mAlgorithm != algorithm) {
            mAlgorithm = algorithm;
            activeLocator(algorithm);
        }
    }

    public void setEnableQRCode(boolean enabled) {

        mEnableQRCode = enabled;

        // Enabling selects the "position_pdr" locator; disabling goes back to the algorithm from
        // DXLocationConfig rather than to whatever was active before.
        if (mEnableQRCode)
            setAlgorithm("position_pdr");
        else
            setAlgorithm(DXLocationConfig.getInstance().mLocationAlgo);

        // The listener is called on every call with the new state, even when it did not change.
        if (mOnQRCodeLocationStateChangedListener != null)
            mOnQRCodeLocationStateChangedListener.onQRCodeLocationStateChanged(mEnableQRCode);
    }

    public void setLocationValue(double latitude, double longitude, float accuracy, String buildingId, String floorId, int valueType) {
        // The values go to the provider registered as "provider_position"; if none is registered
        // the call does nothing.
        PositionProvider provider = (PositionProvider)mProviderManager.getSensor("provider_position");
        if (provider != null) {
            provider.setLocationValue(latitude, longitude, accuracy, buildingId, floorId, valueType);
        }
    }

    public void setQRCodeLocationStateChangedListener(OnQRCodeLocationStateChangedListener listener) {
        mOnQRCodeLocationStateChangedListener = listener;
    }

    public void setSharePositionGroup(boolean share) {
        mSharePositionGroup = share;
    }

    private LocationService mRouteMatcher;
    private Handler mInnerHandler;
    private String mLocationDataDir;
    private String mBDID;
    private String mLocationMethod;
    DXLocationConfigure mLocationConfigure;
    private boolean mEnableOutdoor;
    private boolean mEnableIndoorLocation;
    private int mMapStrategy;
    private boolean mIsCryptData;
    private boolean mHasPdr;
    private boolean mEnableQRCode;
    private boolean mSharePositionGroup;
    private boolean mLocationSucceed;
    private OnQRCodeLocationStateChangedListener mOnQRCodeLocationStateChangedListener;

    private SensorCheckManager mProviderManager;
    private String mAlgorithm;
    LocatorRegistry mLocatorManager;

    /**
     * A name with no registered locator leaves the current locator as it was.
     */
    final void activeLocator(String name) {
        ILocator locator = mLocatorManager.getLocator(name);
        if (locator != null) {
            mLocatorManager.setCurrentLocator(locator);
        }
    }

    public void start() {
        if (!IndoorMapConfig.getInstance().isConfigLoaded()) {
            // When map configuration is not loaded yet, locator selection waits for the load
            // callback, which runs whether or not loading succeeded.
            IndoorMapConfig.getInstance().init(mLocationConfigure.mToken, "", new IndoorMapConfig.DataLoadListener() {
                @Override
                public void onDataLoaded(boolean success) {
                    activeLocator(DXLocationConfig.getInstance().mLocationAlgo);
                    ILocator locator = mLocatorManager.getCurrentLocator();
                    // The building message is sent only when a locator is active, the configured
                    // building id is non-empty, the locator exposes a handler and the id is found
                    // in the loaded map configuration.
                    if (locator != null && mLocationConfigure.mBDID.length() > 0) {
                        Handler handler = locator.getInnerHandler();
                        if (handler == null)
                            return;
                        BuildingInfo buildingInfo = IndoorMapConfig.getInstance().findBuilding(mLocationConfigure.mBDID);
                        if (buildingInfo == null)
                            return;
                        // hand the configured building to the active locator
                        Message msg = Message.obtain(handler, 277);
                        msg.obj = buildingInfo;
                        handler.sendMessage(msg);
                    }
                }
            });
        } else {
            hglog.d(DXLocationConfig.getInstance().mLocationAlgo);
            // With configuration already loaded, only the locator is activated; no building
            // message is sent on this path.
            activeLocator(DXLocationConfig.getInstance().mLocationAlgo);
        }
    }

    public void stop() {

    }

    public void startRouteMatch(String routeId, int routeSearchDirection) {
        // mRouteMatcher is null until initialize runs, so route matching calls made earlier are
        // ignored.
        if (mRouteMatcher != null)
            mRouteMatcher.startMatch(routeId, routeSearchDirection);
    }

    public void stopRouteMatch() {
        if (mRouteMatcher != null)
            mRouteMatcher.stopMatch();
    }

    public void unregisterLocator(String name) {
        mLocatorManager.removeLocator(name);

    }

    public void unregisterProvider(String name) {
        mProviderManager.removeSensor(name);
    }

    /**
     * Only one listener is held; a new call replaces the old one.
     */
    public void watchLocation(DXLocationListener listener) {
        mLocationListener = listener;
    }

    class LocationThreadHandler extends Handler {

        /**
         * The weak reference is checked before each message so a collected manager is skipped; the
         * case bodies then use the enclosing manager's fields directly.
         */
        private final WeakReference mParent;

        public LocationThreadHandler(DXIntegratedLocationManager manager) {
            mParent = new WeakReference(manager);
        }

        @Override
        public void handleMessage(Message msg) {

            DXIntegratedLocationManager manager = (DXIntegratedLocationManager) mParent.get();
            if (manager == null)
                return;

            try
            {
                switch (msg.what) {
                    case 210: { // location result from the active locator
                        LocationResult result = (LocationResult) msg.obj;
                        DXLocationResult ret = mLocationResult;

                        double pos_x = result.xCoordinate;
                        double pos_y = result.yCoordinate;
                        float pos_heading = result.angle;
                        double pos_accuracy = result.radius;
                        // With the "EnableMatchRouteAndKeepGoing" key absent, getConfig returns
                        // the default false, the negation is true and the point is snapped to the
                        // route; setting the key to true skips matching and keeps the raw locator
                        // values.
                        if (!hgconfig.getDefaultConfig().getConfig("EnableMatchRouteAndKeepGoing", false)) {
                            JniWorldPoint jniWorldPoint = mRouteMatcher.matchPoint(result.xCoordinate, result.yCoordinate, result.floor, result.angle, result.radius, result.buildTime);
                            pos_x = jniWorldPoint.x;
                            pos_y = jniWorldPoint.y;
                            hglog.d("抓路: (%f,%f),(%f,%f)", result.xCoordinate, result.yCoordinate, pos_x, pos_y);
                            pos_heading = (float) jniWorldPoint.angle;
                            pos_accuracy = jniWorldPoint.accuracy;
                        }

                        // The conversion takes latitude first and longitude second, so pos_y and
                        // pos_x are passed in that order and the result's longitude goes back into
                        // pos_x.
                        if ("wgs84".equals(mLocationConfigure.mCoordsType)) {
                            Coordinate gcj02 = CoordinateTransform.gcj02ToWgs84(pos_y, pos_x);
                            pos_x = gcj02.getLongitude();
                            pos_y = gcj02.getLatitude();
                        }

                        // longitude, latitude and the target fields hold the matched and converted
                        // position, while mRealX and mRealY keep the raw locator coordinates for
                        // comparison.
                        ret.longitude = pos_x;
                        ret.latitude = pos_y;
                        ret.mHeading = pos_heading;
                        ret.Accuracy = pos_accuracy;
                        ret.Z = result.floor;
                        ret.mBDID = result.buildingId;
                        ret.mFloorId = result.floorId;
                        ret.mRealX = result.xCoordinate;
                        ret.mRealY = result.yCoordinate;
                        ret.mTargetX = pos_x;
                        ret.mTargetY = pos_y;
                        ret.LocationState = 1;
                        ret.CheckPointResult = result.checkPoint;
                        ret.source = 0;
                        ret.type = result.orientation;

                        // The cached result is updated before the listener is called, so
                        // getLocation already returns the new position inside the callback.
                        mLocationResult.copyFrom(ret);

                        // With no listener set, only mLocationResult is updated.
                        if (mLocationListener != null)
                            mLocationListener.onLocationChanged(ret);

                    }
                    break;
                    case 1800: { // location started
                        if(mLocationListener!=null){
                            mLocationListener.onStartLocationSuccessful();
                        }
                    }
                    break;
                    case 222:{

                        // The listener gets a freshly constructed DXLocationResult rather than the
                        // cached one, and mLocationResult is left as it was.
                        LocationResult result = (LocationResult) msg.obj;

                        DXLocationResult ret = new DXLocationResult();

                        mLocationListener.onLocationChanged(ret);
                    }
                    break;
                    default:
                        break;
                }
            }
            catch (Throwable tr)
            {
                // Any failure in a case, such as msg.obj not holding a LocationResult, is logged
                // here and does not leave handleMessage.
                Logger.logError(tr);
            }
        }
    }
    /**
     * Receives the QR-code mode that setEnableQRCode has just set.
     */
    public interface OnQRCodeLocationStateChangedListener {
        void onQRCodeLocationStateChanged(boolean enabled);
    }

}
