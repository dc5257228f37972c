package com.branoro.other.sncode.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Wi-Fi helpers for the SN-code screens: whether the phone is on Wi-Fi, and joining the device's
 * access point.
 */
public class WifiUtil {

    /** The security of the access point to join. */
    public enum WifiCipherType {
        WIFICIPHER_WPA2
    }

    private WifiUtil() {
    }

    public static boolean isWifiConnect(Context context) {
        AppMethodBeat.i(250014);
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
        AppMethodBeat.o(250014);
        return connected;
    }

    /**
     * Adds the access point to the phone's networks and switches to it. Returns false when the
     * system refuses the network.
     */
    public static boolean connectWifi(WifiManager wifiManager, String ssid, String password, WifiCipherType type) {
        AppMethodBeat.i(250015);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_WPA2) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        }
        int netId = wifiManager.addNetwork(config);
        boolean connected = netId != -1 && wifiManager.enableNetwork(netId, true);
        MLog.i("WifiSnLog - connect wifi " + ssid + ": " + connected);
        AppMethodBeat.o(250015);
        return connected;
    }
}
