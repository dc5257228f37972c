// Stand-in for the AMap location SDK (com.amap.api.location), not served here; it hands on to android.location and names a
// fix through the search service (ServiceSettings.request, the stand-in servers' "regeo").
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gets fixes from android.location.LocationManager (GPS, or the network provider in battery-saving
 * mode) and hands them on as AMapLocation. Fixes are WGS-84, as the platform gives them.
 */
public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private AMapLocation lastKnown;
    private boolean background;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AMapLocation fix = new AMapLocation(location);
            if (option.isOnceLocation()) stopLocation();
            if (!option.isNeedAddress()) {
                deliver(fix);
                return;
            }
            // The fix is named as the SDK's server names it: the search service's reverse geocode.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                name(fix);
                main.post(() -> deliver(fix));
            }, "amap-location-address").start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        // The two privacy flags are only recorded and nothing here reads them, so a client starts
        // without either call, whereas the SDK refuses to create a client until the privacy calls
        // have been made.
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /**
     * The key is ignored in this stub, while the SDK keeps it to authenticate its requests.
     */
    public static void setApiKey(String key) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** There is no service to keep running here: the flag is only recorded. */
    public void enableBackgroundLocation(int notificationId, android.app.Notification notification) {
        background = true;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        background = false;
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only Battery_Saving picks the network provider; Hight_Accuracy and Device_Sensors both
        // ask GPS alone, whereas in the SDK Hight_Accuracy mixes network and GPS fixes.
        String provider = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            if (manager == null || !manager.isProviderEnabled(provider)) {
                fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "provider " + provider + " is off");
                return;
            }
            manager.requestLocationUpdates(provider, option.getInterval(), 0, platformListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
        }
    }

    public void stopLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(platformListener);
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private static void name(AMapLocation fix) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("location", fix.getLongitude() + "," + fix.getLatitude());
        try {
            JSONObject answer = ServiceSettings.request("regeo", params);
            fix.setAddress(answer.optString("formatAddress"));
            fix.setCountry(answer.optString("country"));
            fix.setProvince(answer.optString("province"));
            fix.setCity(answer.optString("city"));
            fix.setCityCode(answer.optString("cityCode"));
            fix.setDistrict(answer.optString("district"));
            fix.setAdCode(answer.optString("adCode"));
        } catch (AMapException e) {
            fix.setLocationDetail(e.getErrorMessage());
        }
    }

    private void fail(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        deliver(location);
    }

    private void deliver(AMapLocation location) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) lastKnown = location;
        for (AMapLocationListener l : new ArrayList<>(listeners)) l.onLocationChanged(location);
    }
}
