/*
 * Adds the current MucSdk access token to each outgoing OkHttp request as an accessToken header,
 * when a token is set.
 */
package com.branoro.map.sdk.rest.interceptor;

import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MapRestInterceptor implements Interceptor {
    /**
     * 已登录时为请求添加 accessToken 请求头
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();
        //auth the request with the access token
        if (!TextUtils.isEmpty(MucSdk.accessToken())) {
            // addHeader appends rather than replaces, so an accessToken header already on the
            // request stays as well.
            original = original.newBuilder().addHeader("accessToken",
                    MucSdk.accessToken()).build();
        }
        return chain.proceed(original);
    }
}
