/*
 * Stamps each request with the app key header, runs it through the chain, then hands the sent
 * request and its response to TraceDataProcess for content capture.
 */
package com.branoro.agent.monitor_http.okhttp;

import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TraceDataInterceptor implements Interceptor {

    private static final String mKey = "mKey";

    private Request addKey2Head(Request request) {
        if (request == null || request.headers() == null) {
            return request;
        }
        // The header is added only when the request has no non-empty mKey value and ApmEnv has a
        // non-empty app key.
        if (TextUtils.isEmpty(request.headers().get(mKey)) && !TextUtils.isEmpty(ApmEnv.getAppKey())) {
            Request.Builder builder = request.newBuilder();
            builder.header(mKey, ApmEnv.getAppKey());
            request = builder.build();
        }
        return request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = addKey2Head(chain.request());
        Response response = chain.proceed(request);
        TraceDataProcess.process(chain, request, response);
        return response;
    }
}
