/*
 * Adds the current access token and the device language as headers to every request that passes
 * through this OkHttp interceptor.
 */
package com.drarezo.im.rest;

import androidx.annotation.NonNull;

import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.core.ImConnect;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ImInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        // The token is read from the connection options on each request, so a refreshed token is
        // used by the next call. addHeader appends, so a header already on the request keeps its
        // value alongside this one.
        builder.addHeader("accessToken", ImConnect.getInstance().getOption().accessToken);
        builder.addHeader("Accept-Language", AndroidManagerProvider.getAndroidManager().language());
        Request request = builder.build();
        return chain.proceed(request);
    }
}
