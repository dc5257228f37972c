/*
 * Reports connectivity through NetworkUtils. A disconnected device maps to NETWORK_NONE; otherwise
 * the library's type code is folded onto this class's constants.
 */
package com.branoro.utils;

import android.content.Context;

import com.drarezo.util.NetworkUtils;

/**
 * 网络状态 (整数类型: 0 无网络, 1 2G, 2 3G, 3 4G 及以上, 4 Wi-Fi, 5 其它)
 */
public final class NetWorkUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_4G = 3;
    public static final int NETWORK_WIFI = 4;
    public static final int NETWORK_OTHER = 5;

    private NetWorkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static int getNetWorkType(Context context) {
        if (!NetworkUtils.isConnected(context)) {
            return NETWORK_NONE;
        }
        // The cases compare the library's codes with this class's constants, so both must use the
        // same numbers. The 4G and 5G cases both report NETWORK_4G, and any unmatched code reports
        // NETWORK_OTHER.
        switch (NetworkUtils.getNetworkType(context)) {
            case NETWORK_WIFI:
                return NETWORK_WIFI;
            case NETWORK_2G:
                return NETWORK_2G;
            case NETWORK_3G:
                return NETWORK_3G;
            case NETWORK_4G:
            case NETWORK_5G:
                return NETWORK_4G;
            default:
                return NETWORK_OTHER;
        }
    }
}
