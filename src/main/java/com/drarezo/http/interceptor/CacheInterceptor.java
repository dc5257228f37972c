/*
 * Adjusts requests and responses around OkHttp's cache, based on the request's own Cache-Control
 * directives and on isNetworkAvailable(). Offline requests that carry directives are forced to the
 * cache, and the response's caching headers are then replaced with those directives.
 */
package com.drarezo.http.interceptor;

import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 缓存拦截器
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.i(19537);
        Request request = chain.request();
        // Empty when the request has no cache directives; then neither the request nor the
        // response is changed.
        String header = request.cacheControl().toString();
        boolean netAvailable = isNetworkAvailable();
        //如果request请求头包含Cache-Control，但此时没有网络连接则强行将请求改成FORCE_CACHE
        if(!TextUtils.isEmpty(header) && !netAvailable) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response.Builder response = chain.proceed(request).newBuilder();
        if(!TextUtils.isEmpty(header)) {
            //如果有缓存，则返回带有缓存配置的response
            if(netAvailable) {
                response.removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", header);
            } else {
                //如果网络不可用则返回包含FORCE_CACHE的request请求的缓存
                response.header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma")
                    .build();
            }
        }
        Response build = response.build();
        AppMethodBeat.o(19537);
        return build;
    }

    /**
     * Always reports online here, so the offline branches run only when a subclass overrides this.
     */
    protected boolean isNetworkAvailable() {
        return true;
    }

}
