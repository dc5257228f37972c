// Stand-in for the share SDK (com.umeng.umsdk share-core and common, not served; sharing goes
// through the WeChat and QQ apps): the SDK setup. It keeps the app key; nothing is reported.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static volatile String appKey;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }
}
