package com.branoro.agent.monitor_http.callback;

import com.branoro.agent.monitor_http.model.HttpTraceData;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets the app judge each monitored response by its own rules, e.g. mark a business error with
 * {@link HttpTraceData#setServiceError(String)} before the trace is reported.
 */
public interface TraceDataCallback {
    void businessProcess(Request request, Response response, String responseData, HttpTraceData traceData);
}
