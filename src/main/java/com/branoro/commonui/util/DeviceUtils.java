/*
 * Reads device identifiers from the application context and the network interfaces. These are a
 * telephony device ID with an ANDROID_ID fallback, the IPv4 address of the interface named wlan0,
 * and the wlan0 hardware address as colon-separated hex. Each method pairs AppMethodBeat.i and
 * AppMethodBeat.o calls with one number, and calls o on every return path.
 */
package com.branoro.commonui.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class DeviceUtils {

    /**
     * Returns the telephony ID only when the TelephonyManager exists, reports a non-null device
     * ID, and the app targets API 28 (P) or lower. In every other case it returns
     * Settings.Secure.ANDROID_ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Deprecated
    public static String getIMEI() {
        AppMethodBeat.i(5471);
        Context context = CommonApplication.getAppContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei;
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (tm != null && tm.getDeviceId() != null && targetSdkVersion <= Build.VERSION_CODES.P) {
            // From API 26 (O) getImei is read instead of getDeviceId, although the non-null check
            // above used getDeviceId.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                imei = tm.getImei();
            } else {
                imei = tm.getDeviceId();
            }
        } else {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        AppMethodBeat.o(5471);
        return imei;
    }

    public static String getLocalIpAddress() {
        AppMethodBeat.i(5473);
        // Stays at loopback when no wlan0 exists, when wlan0 has no IPv4 address, or when listing
        // interfaces throws SocketException.
        String ipaddress = "127.0.0.1";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getDisplayName().equals("wlan0")) {
                    continue;
                }
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (addr instanceof Inet4Address) {
                        // There is no break, so when wlan0 has several IPv4 addresses the last one
                        // listed wins.
                        ipaddress = addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5473);
        return ipaddress;
    }

    public static String getMacAddres() {
        AppMethodBeat.i(5472);
        final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the first interface whose name matches wlan0, ignoring case, is used; the
                // method returns from inside the loop.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                // A wlan0 without a readable hardware address yields an empty string, which
                // differs from the default returned when no wlan0 exists.
                if (macBytes == null) {
                    AppMethodBeat.o(5472);
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, negative bytes shown
                    // unsigned. For example, bytes 0x0A and 0xFF give "0A:FF:" before the last
                    // colon is removed.
                    res1.append(String.format("%02X:", b));
                }

                // Guards the empty-array case, where there is no trailing colon to delete.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                String mac = res1.toString();
                AppMethodBeat.o(5472);
                return mac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(5472);
        // Reached when no interface is named wlan0 or when an exception was caught.
        return DEFAULT_MAC_ADDRESS;
    }
}
