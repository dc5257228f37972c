/*
 * Feeds AMap location fixes into the SDK's GPS provider slot. The lazily created singleton needs
 * init first, which builds and configures an AMapLocationClient and its listener. start() then
 * starts the client and attaches the listener, and stop() undoes both. The listener turns each
 * successful AMap fix into a GpsFix for updateLocation, unless sensor-log replay is on, outdoor
 * positioning is off or QR-code positioning is enabled.
 */
package com.evvavio.gps;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.InOutDoorConfig;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.entity.GpsFix;
import com.velsanix.location.provider.GpsProvider2;
import com.velsanix.location.util.Logger;
import com.velsanix.navigation.api.NavigateSDK;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class GpsLocationProvider extends GpsProvider2 {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile GpsLocationProvider sInstance = null;
    protected GpsLocationProvider() {
        AppMethodBeat.i(34299);
        hglog.callers();
        AppMethodBeat.o(34299);
    }
    public static GpsLocationProvider getInstance() {
        AppMethodBeat.i(34300);
        // The first check skips locking once the instance exists. The second, under the class
        // lock, stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (GpsLocationProvider.class) {
                if (sInstance == null) {
                    sInstance = new GpsLocationProvider();
                }
            }
        }
        AppMethodBeat.o(34300);
        return sInstance;
    }
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GpsLocationListener locationListener = null;
    /**
     * Holds the provider through a WeakReference, so the client's reference to this listener does
     * not by itself keep the provider reachable.
     */
    class GpsLocationListener implements AMapLocationListener {
        private final WeakReference ownerRef;
        public GpsLocationListener(GpsLocationProvider owner) {
            AppMethodBeat.i(34252);
            ownerRef = new WeakReference(owner);
            AppMethodBeat.o(34252);
        }
        @Override
        public void onLocationChanged(AMapLocation location) {
            AppMethodBeat.i(34257);
            hglog.d("AMapLocation:", new Object[]{location, location.getAccuracy(), location.getGpsAccuracyStatus(), location.getBearing(), location.getSpeed()});
            // During sensor-log replay, live AMap fixes are logged but not forwarded.
            if (IndoorMapConfig.getInstance().replaySensorLog) {
                AppMethodBeat.o(34257);
                return;
            }
            // Forward successful fixes only while outdoor positioning is on and QR-code positioning is off
            if (InOutDoorConfig.getInstance().outdoorEnabled && (!DXIntegratedLocationManager.getInstance().isEnableQRCode())) {
                // An error code of 0 is AMap's success value; a fix with any other code is
                // dropped.
                if (location.getErrorCode() == 0) {
                    GpsLocationProvider provider = ((GpsLocationProvider) this.ownerRef.get());
                    // GpsFix takes time, longitude, latitude, altitude and accuracy in that order;
                    // quality carries AMap's location type.
                    GpsFix gpsFix = new GpsFix(location.getTime(), location.getLongitude(), location.getLatitude(), location.getAltitude(), location.getAccuracy());
                    gpsFix.quality = location.getLocationType();
                    location.getGpsAccuracyStatus();
                    provider.updateLocation(gpsFix);
                }
            }
            AppMethodBeat.o(34257);
        }
    }
    @Override // com.velsanix.location.provider.GpsProvider2
    public synchronized int init(Context context) {
        AppMethodBeat.i(34301);
        this.initRequested = true;
        if (this.mContext != null) {
            hglog.d("Try to initialize GPSProvider which had already been initialized before.");
            AppMethodBeat.o(34301);
            return 0;
        } else {
            try {
                this.mContext = context;
                // The client is built from DXLocationConfig's application context. The context
                // argument is only stored in mContext, which marks the provider as initialized.
                this.locationClient = new AMapLocationClient(DXLocationConfig.getInstance().getContext().getApplicationContext());
                this.locationOption = new AMapLocationClientOption();
                this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                this.locationOption.setOnceLocation(false);
                this.locationOption.setWifiScan(true);
                this.locationOption.setSensorEnable(true);
                // The interval comes from the SDK config, with 1000.0 as the default, and is
                // truncated to int. AMap reads it in milliseconds, so the default asks for about
                // one fix per second.
                int interval = (int) NavigateSDK.getInstance().getConfig(NavigateSDK.ConfigType.DefaultAmapLocationInterval, 1000.0d);
                this.locationOption.setInterval(interval);
                hglog.d(Long.valueOf(this.locationOption.getInterval()));

                this.locationClient.setLocationOption(this.locationOption);
                this.started = false;
                this.locationListener = new GpsLocationListener(this);
                AppMethodBeat.o(34301);
                return 0;
            } catch (Throwable t) {
                hglog.d(t);
                this.mContext = null;
                AppMethodBeat.o(34301);
                return 0;
            }
        }
    }

    @Override // com.velsanix.location.provider.GpsProvider2
    public int start() {
        int error;
        AppMethodBeat.i(34302);
        // Replay mode returns 0 without touching the client, and started stays false.
        if (IndoorMapConfig.getInstance().replaySensorLog) {
            AppMethodBeat.o(34302);
            return 0;
        } else if (this.started) {
            AppMethodBeat.o(34302);
            return 0;
        } else {
            try {
                // started is set before the client calls. If they throw, it is cleared and 508 is
                // returned, so a later start tries again.
                this.started = true;
                this.locationClient.startLocation();
                // The listener is attached only after startLocation returns, so if startLocation
                // throws, no listener is attached.
                this.locationClient.setLocationListener(locationListener);
                error = 0;
            } catch (Throwable t) {
                Logger.logException(t);
                this.started = false;
                error = 508;
            }
            AppMethodBeat.o(34302);
            return error;
        }
    }


    @Override // com.velsanix.location.provider.GpsProvider2
    public boolean stop() {
        AppMethodBeat.i(34304);
        if (!this.started) {
            AppMethodBeat.o(34304);
            return true;
        }
        this.started = false;
        locationClient.stopLocation();
        locationClient.unRegisterLocationListener(locationListener);
        AppMethodBeat.o(34304);
        return true;
    }
}
