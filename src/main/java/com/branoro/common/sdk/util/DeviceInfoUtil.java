/*
 * Reads device identifiers and the Wi-Fi IPv4 address from Android system services. getDeviceId
 * picks its source from the app's targetSdkVersion and the READ_PHONE_STATE grant, falling back to
 * "unknown". getLocalIpAddress turns the packed address from WifiInfo into dotted text through
 * int2ip. Failures are logged through MLog instead of being thrown.
 */
package com.branoro.common.sdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.UUID;

/**
 * desc   : 设备信息
 */
public class DeviceInfoUtil {

    /**
     * Return pseudo unique ID
     *
     * @return ID
     */
    @Deprecated
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(final Context context) {
        AppMethodBeat.i(105318);
        // This value is returned when the permission is missing or an exception happens before it
        // is reassigned.
        String uniqueId = "unknown";

        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String idString = "";

                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // Above API 28 the result is the Android ID followed by the decimal hash of the
                // model name, which may include a minus sign.
                if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
                    // targetSdkVersion大于28时，用Android_ID和机型结合作为ID
                    uniqueId = getAndroidID(context) + Build.MODEL.hashCode();

                } else {
                    // 用UUID将IMEI/DeviceId转成唯一编码
                    if (tm != null) {
                        // API 26 and later reads getImei; older versions read getDeviceId.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            idString += tm.getImei();

                        } else {
                            idString += tm.getDeviceId();
                        }
                    }

                    // nameUUIDFromBytes is deterministic, so the same phone identifier always
                    // yields the same UUID text.
                    uniqueId = UUID.nameUUIDFromBytes(idString.getBytes()).toString();
                }
            }

            Log.d("cube", "uniqueId = " + uniqueId);

        } catch (Exception e) {
            // Any exception skips the debug log above and returns the value set so far.
            MLog.e(e);
        }

        AppMethodBeat.o(105318);
        return uniqueId;
    }

    /**
     * 取得AndroidID
     *
     * @return androidID
     */
    public static String getAndroidID(@NonNull Context context) {
        AppMethodBeat.i(105319);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        AppMethodBeat.o(105319);
        return androidId;
    }

    public static String getLocalIpAddress(Context context) {
        AppMethodBeat.i(105321);
        try {
            // 获取wifiManager
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A null WifiManager or WifiInfo raises an exception that the catch turns into an
            // empty string.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ip = int2ip(wifiInfo.getIpAddress());
            AppMethodBeat.o(105321);
            return ip;
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(105321);
        return "";
    }

    public static String int2ip(int ipInt) {
        AppMethodBeat.i(105320);
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append(ipInt >> 8 & 0xFF).append(".");
        sb.append(ipInt >> 16 & 0xFF).append(".");
        // The mask keeps each octet in 0–255 even though the shift copies the sign bit.
        sb.append(ipInt >> 24 & 0xFF);
        String ip = sb.toString();
        AppMethodBeat.o(105320);
        return ip;
    }
}
