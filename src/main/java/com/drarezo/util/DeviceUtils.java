/*
 * Reads device and app identity: the ANDROID_ID setting, a MAC address built from the network
 * interfaces, and the app label from the package manager. The MAC reader returns "" on any
 * failure, and the label reader falls back to the package name.
 */
package com.drarezo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备与应用信息
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * @return ANDROID_ID, 读不到时返回 null
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * @return wlan0 (没有时取第一个有硬件地址的网卡) 的 MAC, 形如 "aa:bb:cc:dd:ee:ff"; 读不到时返回 ""
     */
    public static String getMacAddress(Context context) {
        try {
            String first = "";
            // Each interface with a non-empty hardware address is formatted. wlan0 is returned at
            // once; otherwise the first formatted address is kept, and no usable interface gives
            // "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) builder.append(':');
                    // Formatting a Byte with %02x uses its unsigned value, so (byte) -1 prints
                    // "ff" rather than a negative number.
                    builder.append(String.format("%02x", b));
                }
                if ("wlan0".equals(ni.getName())) {
                    return builder.toString();
                }
                if (first.isEmpty()) first = builder.toString();
            }
            return first;
        } catch (Exception e) {
            // Any exception while listing or reading interfaces, including a null interface list,
            // yields "" instead of propagating.
            return "";
        }
    }

    /**
     * @return 应用名 (清单里的 label)
     */
    public static String getApplicationName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be resolved, the package name stands in for the
            // label.
            return context.getPackageName();
        }
    }
}
