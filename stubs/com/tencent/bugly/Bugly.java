/*
 * Stands in for Bugly, the entry of the Bugly crash-report and upgrade SDK (com.tencent.bugly), a
 * vendor service that is not run here. init keeps the app id and the strategy for CrashReport,
 * which writes reports to the log instead of uploading them.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    static String appId;
    static boolean debug;
    static BuglyStrategy strategy;

    public static synchronized void init(Context context, String appId, boolean isDebug, BuglyStrategy strategy) {
        Bugly.appId = appId;
        Bugly.debug = isDebug;
        Bugly.strategy = strategy != null ? strategy : new BuglyStrategy(context);
        Log.i("Bugly", "init appId=" + appId + " channel=" + Bugly.strategy.getAppChannel());
    }

    public static synchronized BuglyStrategy getStrategy() {
        return strategy;
    }

    public static synchronized boolean isInited() {
        return strategy != null;
    }
}
