package com.huawei.ics.locsdk;

/**
 * How many strong Wi-Fi access points and BLE beacons the last sample held.
 */
public interface WifiCountListener {
    void onWifiCount(int count);

    void onBleCount(int count);
}
