/*
 * Classifies the device's current connection and tells registered listeners when connectivity
 * changes. getNetworkType reads the active network from ConnectivityManager and, for mobile links,
 * maps the radio subtype to a generation through mobileType. The first registered listener causes
 * one shared broadcast receiver to be created and registered for connectivity broadcasts. On each
 * broadcast that receiver classifies the network once and tells every listener either that it is
 * disconnected or which type it is connected to. The listener set and the receiver are static, so
 * all callers share them.
 */
package com.branoro.agent.common.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.branoro.agent.common.ApmEnv;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * NETWORK_NO means no usable active network; NETWORK_UNKNOWN means a network whose kind is not
     * mapped, or a failed service lookup.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * onDisconnected fires only for NETWORK_NO; every other type, NETWORK_UNKNOWN included,
     * arrives through onConnected.
     */
    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    /**
     * A copy-on-write set ignores a listener added twice and lets the receiver iterate while
     * another thread registers.
     */
    private static final Set<OnNetworkStatusChangedListener> LISTENERS = new CopyOnWriteArraySet<>();
    /**
     * Created at most once, under the class lock of the register method.
     */
    private static BroadcastReceiver receiver;

    @SuppressLint("MissingPermission")
    public static NetworkType getNetworkType() {
        ConnectivityManager cm;
        // If the service lookup throws, the type is unknown rather than none, so listeners are not
        // told of a disconnect.
        try {
            cm = (ConnectivityManager) ApmEnv.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but reports itself unavailable counts as none.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileType(info.getSubtype());
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * Maps a TelephonyManager subtype to a generation, e.g. NETWORK_TYPE_HSPAP gives 3G and
     * NETWORK_TYPE_NR gives 5G; IWLAN is grouped with LTE, and any unlisted subtype gives
     * NETWORK_UNKNOWN.
     */
    private static NetworkType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkType.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkType.NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.NETWORK_5G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * The listener hears every later connectivity change, on the main thread. The receiver is
     * registered with the first listener.
     */
    public static synchronized void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        LISTENERS.add(listener);
        // The listener is added before this check, so it is already in the set when the first
        // broadcast arrives.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The type is computed once per broadcast, so all listeners see the same
                    // value.
                    NetworkType type = getNetworkType();
                    for (OnNetworkStatusChangedListener l : LISTENERS) {
                        if (type == NetworkType.NETWORK_NO) {
                            l.onDisconnected();
                        } else {
                            l.onConnected(type);
                        }
                    }
                }
            };
            ApmEnv.getApplication().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
