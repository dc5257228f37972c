/*
 * Builds Retrofit service proxies through a fluent Builder. The Builder collects a URL, an
 * optional OkHttpClient.Builder, an optional Gson and a cache flag, and build(Class) passes them
 * to create. create fills in a new Gson and OkHttpClientFactory's builder when none were given,
 * makes the base URL end in "/", and adds a Stetho network interceptor, a Gson converter and an
 * RxJava2 call adapter. When caching is on, the Retrofit is kept in a static map keyed by that
 * URL. Later cached builds for the same URL reuse it and ignore their own client and Gson.
 */
package com.drarezo.http.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局Retrofit 工厂
 *
 */
@SuppressWarnings( {"unused", "ALL"})
public final class HttpClientFactory {
    // Shared by every Builder. Keys are base URLs that already end in "/".
    private static final Map<String, Retrofit> retrofitArrayMap = new HashMap<>();

    private HttpClientFactory() {
    }

    public final static class Builder {
        private boolean mUseCache = false;
        private OkHttpClient.Builder mBuilder;
        private Gson mGson;
        private String mUrl;

        /**
         * 设置 URL
         */
        public Builder url(@NonNull String url) {
            mUrl = url;
            return this;
        }

        /**
         * 设置 OkHttpClient Handler
         */
        public Builder okHttpClientBuilder(OkHttpClient.Builder builder) {
            mBuilder = builder;
            return this;
        }

        /**
         * 设置Gson Handler
         */
        public Builder gson(Gson gson) {
            mGson = gson;
            return this;
        }

        /**
         * 设置是否启用Cache，true则从缓存中读取 clients
         * 下次相同url的请求并且useCache=true 则直接调用缓存中clients进行数据请求
         */
        public Builder useCache(boolean useCache) {
            mUseCache = useCache;
            return this;
        }

        @NonNull
        private <T> T create(@Nullable OkHttpClient.Builder client, @Nullable Gson gson, @NonNull String url, @NonNull Class<T> service, boolean useCache) {
            AppMethodBeat.i(22002);
            // A cache hit returns straight away, so this Builder's client and Gson settings are
            // not applied.
            if (useCache) {
                T cacheClient = createFromCache(url, service);
                if (cacheClient != null) {
                    AppMethodBeat.o(22002);
                    return cacheClient;
                }
            }
            if (gson == null) {
                gson = new Gson();
            }
            if (client == null) {
                client = OkHttpClientFactory.getBuilder();
            }
            if (!url.endsWith("/")) {
                url += "/";
            }
            //stetho 拦截器
            client.addNetworkInterceptor(new StethoInterceptor());
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client.build())
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            if (useCache) {
                // Stored under the slash-terminated URL, so createFromCache, which adds the same
                // slash, finds it whatever form the caller used.
                retrofitArrayMap.put(url, retrofit);
            }
            T t = retrofit.create(service);
            AppMethodBeat.o(22002);
            return t;
        }

        /**
         * 从缓存中获取，缓存中存在则直接获取
         */
        @Nullable
        private <T> T createFromCache(@NonNull String url, @NonNull Class<T> service) {
            AppMethodBeat.i(22004);
            // 缓存以补全结尾 "/" 后的 url 为键
            Retrofit retrofit = retrofitArrayMap.get(url.endsWith("/") ? url : url + "/");
            if (retrofit == null) {
                AppMethodBeat.o(22004);
                return null;
            }
            T t = retrofit.create(service);
            AppMethodBeat.o(22004);
            return t;
        }

        /**
         * url must have been set before this is called, because create calls endsWith on it.
         */
        public <T> T build(Class<T> cls) {
            AppMethodBeat.i(22000);
            T t = create(mBuilder, mGson, mUrl, cls, mUseCache);
            AppMethodBeat.o(22000);
            return t;
        }
    }

}
