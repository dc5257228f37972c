/*
 * Creates Retrofit service proxies with Gson conversion and RxJava2 call adapters. It builds the
 * Retrofit for a base URL once and keeps it in a static map keyed by that URL, so later builds
 * reuse it.
 */
package com.drarezo.im.rest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ImHttpClientFactory {

    /**
     * 缓存
     */
    private static HashMap<String, Retrofit> retrofitArrayMap = new HashMap<>();

    private ImHttpClientFactory(){

    }

    public static final class Builder {

        private Gson mGson;

        private OkHttpClient.Builder mBuilder;

        private String mUrl;

        /**
         * With caching off, a new Retrofit is built every time, and it still replaces the map
         * entry for its URL.
         */
        private boolean mUseCache = true;

        /**
         * Defaults are filled in at create time: a new Gson when none was set, and the
         * ImHttpClient builder when no OkHttp builder was set. url must be set before this call.
         */
        public <T> T build(Class<T> tClass) {
            return create(mBuilder, mGson, mUrl, tClass, mUseCache);
        }

        public Builder gson(Gson gson) {
            this.mGson = gson;
            return this;
        }

        public Builder okHttpClientBuilder(OkHttpClient.Builder builder) {
            this.mBuilder = builder;
            return this;
        }

        public Builder url(@NonNull String url) {
            this.mUrl = url;
            return this;
        }

        public Builder useCache(boolean useCache) {
            this.mUseCache = useCache;
            return this;
        }

        // 新建需要的对象
        @NonNull
        private <T> T create(@Nullable OkHttpClient.Builder clientBuilder, @Nullable Gson gson, @NonNull String url, @NonNull Class<T> tClass, boolean isCache) {
            if (isCache) {
                T t = createFromCache(url, tClass);
                if (t != null) {
                    return t;
                }
            }

            if (gson == null) {
                gson = new Gson();
            }

            if (clientBuilder == null) {
                clientBuilder = ImHttpClient.getUnsafeOkHttpClientBuilder();
            }

            Retrofit retrofit = new Retrofit.Builder()
                    .client(clientBuilder.build())
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitArrayMap.put(url, retrofit);
            return retrofit.create(tClass);
        }

        // 根据url缓存话
        @Nullable
        private <T> T createFromCache(@NonNull String url, @NonNull Class<T> tClass) {
            Retrofit retrofit = retrofitArrayMap.get(url);
            if (retrofit == null) {
                return null;
            }
            return retrofit.create(tClass);
        }
    }


}
