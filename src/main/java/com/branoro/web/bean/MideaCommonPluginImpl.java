/*
 * Requests Android runtime permissions through RxPermissionsUtils, each with a titled rationale
 * from string resources, and exposes the outcome as an Observable. After phone-state and
 * Wi-Fi-state access are granted, the device-info path gathers app details from the IApplication
 * reached through WebAidlManger and device details from Build, Wi-Fi, telephony and /proc/cpuinfo
 * into one fastjson object. The location and albums paths map the grant flag through identity
 * functions and, when it is false and the system would show no rationale for a denied permission,
 * open a PermissionSettingDialog on the current FragmentActivity.
 */
package com.branoro.web.bean;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.drarezo.base.AppManager;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.LocaleHelper;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.connect.R;
import com.branoro.fragment.PermissionSettingDialog;
import com.branoro.web.WebAidlManger;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MideaCommonPluginImpl {
    /**
     * Requests phone-state and Wi-Fi-state access and, when the request reports true, emits the
     * device JSON. Otherwise it rechecks each grant itself so the error names what is missing,
     * phone state checked before Wi-Fi state.
     */
    public static Observable<JSONObject> getDeviceInfo(Context context) {
        return RxPermissionsUtils.request(context, new Pair<>(context.getResources().getString(R.string.phone_state_permission_title),
                context.getResources().getString(R.string.phone_state_permission_for_deviceinfo)),
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                .map(b -> {
                    if (b) return getDeviceInfoJson(context);
                    boolean r = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                    boolean w = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
                    if (!r) throw new RuntimeException("can not read device info");
                    if (!w) throw new RuntimeException("can not read wifi info");
                    return null;
                });
    }

    /**
     * The current activity is captured once when the Observable is built and used later for the
     * rationale check and the dialog; the request itself goes through the application instance
     * rather than the caller's context.
     */
    public static Observable<Boolean> getLocationPermission(Context context) {
        Activity activity = AppManager.getCurrentActivity();
        // Coarse before fine: the loop below offers the dialog for the first of these that
        // qualifies.
        String[] per = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        return RxPermissionsUtils.request(ConnectApplication.getInstance(),
                new Pair<>(context.getResources().getString(R.string.location_permission_title),
                        context.getResources().getString(R.string.location_permission_for_upload)),
                per)
                .map(LocationPermissionFunction.INSTANCE)
                .doOnNext(b -> {
                    // On denial, the dialog is offered for the first permission still denied for
                    // which the system would show no rationale; break stops after that one, even
                    // when the activity is not a FragmentActivity and no dialog appears.
                    if (!b) {
                        for (int i = 0; i < per.length; i++) {
                            if (ContextCompat.checkSelfPermission(context, per[i]) == PackageManager.PERMISSION_DENIED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, per[i])) {
                                if (activity instanceof FragmentActivity) {
                                    PermissionSettingDialog dialog = new PermissionSettingDialog();
                                    dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager(), per[i]);
                                }
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Same flow for READ_EXTERNAL_STORAGE, but the request uses the caller's context and the
     * current activity is looked up again when the result arrives.
     */
    public static Observable<Boolean> getAlbumsPermission(Context context) {
        return RxPermissionsUtils.request(context, new Pair<>(context.getResources().getString(R.string.albums_permission_title),
                context.getResources().getString(R.string.albums_permission_content)),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .map(AlbumsPermissionFunction.INSTANCE)
                .doOnNext(b -> {
                    if (!b && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                            && !ActivityCompat.shouldShowRequestPermissionRationale(AppManager.getCurrentActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (AppManager.getCurrentActivity() instanceof FragmentActivity) {
                            PermissionSettingDialog dialog = new PermissionSettingDialog();
                            dialog.showDialog(((FragmentActivity) AppManager.getCurrentActivity()).getSupportFragmentManager(), Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                });
    }

    /**
     * Same flow as getLocationPermission with a device-info rationale text; it only requests
     * coarse and fine location and emits the grant flag, collecting no device data itself.
     */
    public static Observable<Boolean> getDeviceInfoAndLocation(Context context) {
        Activity activity = AppManager.getCurrentActivity();
        String[] per = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        return RxPermissionsUtils.request(ConnectApplication.getInstance(),
                new Pair<>(context.getResources().getString(R.string.location_permission_title),
                        context.getResources().getString(R.string.location_permission_for_device_info)),
                per)// location permission request
                .map(DeviceInfoLocationPermissionFunction.INSTANCE)
                .doOnNext(b -> {
                    if (!b) {
                        for (int i = 0; i < per.length; i++) {
                            if (ContextCompat.checkSelfPermission(context, per[i]) == PackageManager.PERMISSION_DENIED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, per[i])) {
                                if (activity instanceof FragmentActivity) {
                                    PermissionSettingDialog dialog = new PermissionSettingDialog();
                                    dialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager(), per[i]);
                                }
                                break;
                            }
                        }
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private static JSONObject getDeviceInfoJson(Context context) throws Exception {
        IApplication mIApp = WebAidlManger.getInterface().getIApplication();
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("appKey", mIApp.getAppkey());
        deviceInfo.put("appVersion", mIApp.getAppVersion());
        deviceInfo.put("appName", mIApp.getAppName());
        // deviceName holds the manufacturer, while mobileType further down holds the model.
        deviceInfo.put("deviceName", Build.MANUFACTURER);
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        // An empty or "unknown" id only shows a toast; the value is stored as it is.
        if (TextUtils.isEmpty(deviceId) || TextUtils.equals(deviceId, "unknown")) {
            Toast.makeText(context, context.getString(R.string.p_hybird_no_read_phone_state_tip), Toast.LENGTH_SHORT).show();
        }
        deviceInfo.put("deviceId", deviceId);
        deviceInfo.put("deviceIp", DeviceInfoUtil.getLocalIpAddress(context));
        deviceInfo.put("sessionKey", null);
        deviceInfo.put("platform", "android");
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Without a WifiManager the WifiState, mac and ip keys are left out of the JSON.
        if (null != mWifiManager) {
            int wifiState = mWifiManager.getWifiState();
            // True only for ENABLED or ENABLING; DISABLED, DISABLING, UNKNOWN and any other state
            // give false.
            deviceInfo.put("WifiState", wifiState != WifiManager.WIFI_STATE_DISABLED && wifiState != WifiManager.WIFI_STATE_DISABLING
                    && wifiState != WifiManager.WIFI_STATE_UNKNOWN && ((wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING)));
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            // With no connection info the mac and ip keys are left out.
            if (null != wifiInfo) {
                deviceInfo.put("mac", wifiInfo.getMacAddress());
                int ipAddress = wifiInfo.getIpAddress();
                // Prints the lowest byte first. For example, 0x0101A8C0 is rendered as
                // 192.168.1.1.
                deviceInfo.put("ip", (ipAddress & 0xFF) + "." +
                        (ipAddress >> 8 & 0xFF) + "." +
                        (ipAddress >> 16 & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF));
            }
        }
        // For targets above API 28 (Android P) the device id is reused as imei; older targets read
        // it from TelephonyManager, which relies on the phone-state permission granted above.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
            deviceInfo.put("imei", deviceId);
        } else {
            deviceInfo.put("imei", ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        }
        deviceInfo.put("mobileType", Build.MODEL);
        // cpuName is null when /proc/cpuinfo cannot be read.
        deviceInfo.put("cpuName", getCpuName());
        deviceInfo.put("appServiceHost", BuildConfigHelper.Companion.api());
        deviceInfo.put("appLanguage", LocaleHelper.getLanguage(context));
        return deviceInfo;
    }

    // Returns the value after the colon on the first line of /proc/cpuinfo, or null on read failure.
    private static String getCpuName() {
        String cpuInfoPath = "/proc/cpuinfo";
        FileReader fr = null;
        BufferedReader reader = null;
        String[] fields;
        String cpuInfo = null;
        try {
            fr = new FileReader(cpuInfoPath);
            reader = new BufferedReader(fr);
            // Splits the first line once at a colon followed by whitespace; "processor\t: 0" gives
            // {"processor\t", "0"}, so the value is "0".
            fields = reader.readLine().split(":\\s+", 2);
            for (int i = 0; i < fields.length; i++) {
            }
            fr.close();
            cpuInfo = fields[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuInfo;
    }
}
