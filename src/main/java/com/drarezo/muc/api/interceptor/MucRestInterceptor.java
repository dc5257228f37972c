/*
 * OkHttp interceptor that adds the SDK's current access token as an accessToken header to each
 * outgoing request when a token is set.
 */
package com.drarezo.muc.api.interceptor;

import android.text.TextUtils;

import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MucRestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(74006);
        Request original = chain.request();
        // TextUtils.isEmpty is true for both null and "", so with no token the original request
        // goes out untouched; addHeader appends rather than replacing an existing header.
        Request request = !TextUtils.isEmpty(MucSdk.accessToken()) ? original.newBuilder().addHeader("accessToken", MucSdk.accessToken()).build() : original;
        okhttp3.Response originalResponse = chain.proceed(request);
        AppMethodBeat.o(74006);
        return originalResponse;
    }
}
