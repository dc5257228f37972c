/*
 * One access point sighting with BSSID, signal level, SSID and frequency, built either from raw
 * values or from an Android ScanResult.
 */
package com.velsanix.location.entity;

import android.net.wifi.ScanResult;

import com.branoro.agent.trace.core.AppMethodBeat;

public class WifiAp {

    public String bssid = "";

    public int rssi;
 public int frequency;
    public String ssid = "";

    public WifiAp(String bssid, int level) {
        this.bssid = bssid;
        this.rssi = level;
    }


    public WifiAp(ScanResult scanres) {
        AppMethodBeat.i(20266);
        // Colons become underscores and letters are upper-cased, so "aa:bb:cc:dd:ee:ff" is stored
        // as "AA_BB_CC_DD_EE_FF". The two-argument constructor stores its bssid unchanged and
        // leaves ssid empty and frequency at 0.
        this.bssid = (this.bssid = (this.bssid = scanres.BSSID).replace(':', '_')).toUpperCase();
        this.rssi = scanres.level;
        this.ssid = scanres.SSID;

        this.frequency = scanres.frequency;
        AppMethodBeat.o(20266);
    }
}
