package com.velsanix.location.provider;

import android.net.wifi.ScanResult;
import android.os.Handler;

import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.WifiAp;
import com.velsanix.location.util.ErrorReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns a Wi-Fi scan into the record the locators take: message 1201 with a BleScanRecord of the
 * access points heard.
 */
public class WifiDataHandler {

    public void handleWifiData(long time, List<ScanResult> results, Collection<Handler> handlers) {
        ArrayList<WifiAp> aps = new ArrayList<>();
        for (ScanResult result : results) {
            if (result != null) {
                aps.add(new WifiAp(result));
            }
        }
        ErrorReporter.sendMessage(handlers, 1201, new BleScanRecord(time, BleScanRecord.STATUS_ACTIVE, aps));
    }
}
