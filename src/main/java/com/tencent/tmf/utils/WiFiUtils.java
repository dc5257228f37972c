/*
 * Turns Wi-Fi on or off through the system WifiManager, reading its current state first so
 * setWifiEnabled is called only when the state would change.
 */
package com.tencent.tmf.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

/**
 * WiFi工具类
 */

public class WiFiUtils {

    private WiFiUtils() {
    }

    /**
     * 开启 WIFI。
     */
    public static void startWifi(@NonNull Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 关闭 WIFI。
     */
    public static void stopWifi(@NonNull Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }
}
