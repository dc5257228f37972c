/*
 * Keeps one process-wide instance that lazily builds and caches a McClient REST client, so every
 * caller after the first shares the same HTTP stack and interceptors.
 */
package com.drarezo.client;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;

import okhttp3.OkHttpClient;

public class McDataResource {
    private static McDataResource sInstance;
    private McClient mcClient;

    private McDataResource() {
    }

    public static McDataResource getInstance() {
        AppMethodBeat.i(124757);
        if (sInstance == null) {
            sInstance = new McDataResource();
        }
        McDataResource mcDataResource = sInstance;
        AppMethodBeat.o(124757);
        return mcDataResource;
    }

    public McClient provideMcClient(Context context) {
        AppMethodBeat.i(124758);
        // The client is built on the first call only; later calls return the cached client and
        // ignore their context argument, so only the first context reaches McLanguageInterceptor.
        if (mcClient == null) {
            OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
            // OkHttp runs network interceptors in the order they are added, so MapRestInterceptor
            // runs before McLanguageInterceptor.
            builder.addNetworkInterceptor(new MapRestInterceptor())
                    .addNetworkInterceptor(new McLanguageInterceptor(context));
            // The base URL is the SALES_API setting and response caching is turned off.
            mcClient = new HttpClientFactory.Builder().url(com.branoro.utils.BuildConfigHelper.string("SALES_API", "https://sales-api.example"))
                    .okHttpClientBuilder(builder)
                    .useCache(false)
                    .build(McClient.class);

        }
        McClient mcClient2 = mcClient;
        AppMethodBeat.o(124758);
        return mcClient2;
    }
}
