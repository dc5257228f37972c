/*
 * Returns the device's IPv4 address as an upper-case hex string, but only while the active network
 * is a connected mobile one; otherwise, and on a socket error, it returns an empty string.
 * getMobileIpHex checks connectivity, scans the interfaces for the first address that is IPv4 and
 * not loopback, and passes its dotted text to ipToHex.
 */
package com.huawei.ics.locsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public final class IpHexUtil {

    /**
     * get the first non-loopback IPv4 address as upper-case hex, only when the active network is mobile
     *
     * @param context context
     * @return hex ip address, or an empty string
     */
    public static String getMobileIpHex(Context context) {
        AppMethodBeat.i(24288);
        NetworkInfo networkInfo;
        final Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the service is missing or is not a ConnectivityManager, networkInfo stays null and
        // the check below returns an empty string.
        if (service instanceof ConnectivityManager) {
            networkInfo = ((ConnectivityManager) service).getActiveNetworkInfo();
        }
        else {
            networkInfo = null;
        }
        if (networkInfo == null || !networkInfo.isConnected()
                || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
            AppMethodBeat.o(24288);
            return "";
        }
        try {
            // getNetworkInterfaces may return null, hence the null check. Interfaces and their
            // addresses are visited in enumeration order, and the first match is returned with no
            // check of which interface it came from.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null
                    && en.hasMoreElements(); ) {
                final NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enIp = networkInterface.getInetAddresses(); enIp
                        .hasMoreElements(); ) {
                    final InetAddress inetAddress = enIp.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        final String hexIP = ipToHex(inetAddress.getHostAddress());
                        AppMethodBeat.o(24288);
                        return hexIP;
                    }
                }
            }
        }
        catch (SocketException e) {
            AppMethodBeat.o(24288);
            return "";
        }
        AppMethodBeat.o(24288);
        return "";
    }

    private static String ipToHex(String ip) {
        AppMethodBeat.i(24289);
        if (ip.isEmpty()) {
            AppMethodBeat.o(24289);
            return "";
        }
        final String[] ips = ip.split("\\.");
        final StringBuilder hexIP = new StringBuilder();
        for (String tmpIp : ips) {
            hexIP.append(String.format(Locale.ENGLISH, "%02x", Integer.valueOf(tmpIp)).toUpperCase(Locale.US));
        }
        String tmpRet = hexIP.toString();
        AppMethodBeat.o(24289);
        return tmpRet;
    }

}
