package com.branoro.agent.monitor_http;

import com.branoro.agent.monitor_http.model.HttpTraceData;
import com.branoro.agent.monitor_http.okhttp.HttpMonitorEventListener;

import okhttp3.EventListener;

/**
 * Links a monitored OkHttp call to its {@link HttpTraceData}, by a key made from the call.
 */
public class MonitorHttp {

    /**
     * Each call gets its own pooled listener.
     */
    public static EventListener.Factory getOkHttpEventListener() {
        return call -> HttpMonitorEventListener.obtain();
    }

    public static HttpTraceData startRequest(String key) {
        HttpTraceData data = HttpTraceData.obtain();
        data.setUniqueKey(key);
        return data;
    }

    public static HttpTraceData getHttpTraceData(String key) {
        return HttpTraceData.getRequestedHttpTraceDataByUniqueKey(key);
    }

    public static void endRequest(HttpTraceData data, String key) {
        if (data != null) {
            data.endRequest();
        }
    }
}
