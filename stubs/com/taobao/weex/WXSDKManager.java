/*
 * Stand-in for the Weex SDK (com.taobao.android:weex_sdk), whose JavaScript engine is native code
 * that cannot run here. It keeps the API the app calls; see WXSDKInstance for what rendering does.
 */
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private InitConfig initConfig;

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    void setInitConfig(InitConfig config) {
        this.initConfig = config;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }
}
