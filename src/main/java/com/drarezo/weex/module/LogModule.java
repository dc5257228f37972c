/*
 * Exposes logging to Weex page scripts. A script can ask whether logging is enabled, or send
 * messages to the Android debug log under its own tag or under the fixed tag "weex-log".
 */
package com.drarezo.weex.module;

import android.util.Log;

import com.google.gson.Gson;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class LogModule extends WXModule {

    @JSMethod(uiThread = true)
    public void isLogEnable(JSCallback jsCallback) {
        if (jsCallback == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The reply is always the JSON {"logEnable":"0"}.
        map.put("logEnable", "0");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        jsCallback.invoke(json);
    }

    @JSMethod(uiThread = true)
    public void tlog(String tag, String msg) {
        Log.d(tag, msg);
    }

    @JSMethod(uiThread = true)
    public void log(String msg) {
        Log.d("weex-log", msg);
    }

}
