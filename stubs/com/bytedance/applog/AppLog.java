// Stand-in for the analytics SDK (com.bytedance.applog, not served; it reports to the vendor's
// event service): keeps the settings and the user id, and writes each event to the configured
// logger and to the Android log instead of sending it.
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static volatile InitConfig sConfig;
    private static volatile String sUserUniqueId;

    private AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        sConfig = config;
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueId = id;
    }

    public static void onEventV3(String event, Bundle params) {
        String line = "event " + event + " user " + sUserUniqueId + " params " + params;
        InitConfig config = sConfig;
        if (config != null && config.getLogger() != null) {
            config.getLogger().log(line, null);
        }
        Log.d(TAG, line);
    }
}
