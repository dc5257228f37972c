/*
 * Builds a Retrofit implementation of RoleApi over a fresh OkHttp client. createHttpClient starts
 * from the shared builder of OkHttpClientFactory, sets a 30-second read timeout and adds Stetho
 * and MucRestInterceptor as network interceptors. getRoleClient wraps that client with Gson
 * conversion and RxJava2 call adapters.
 */
package com.drarezo.role;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RoleClient {

    private OkHttpClient createHttpClient() {
        AppMethodBeat.i(63495);
        OkHttpClient client = OkHttpClientFactory
                .getBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .addNetworkInterceptor(new MucRestInterceptor())
                .build();
        AppMethodBeat.o(63495);
        return client;
    }

    public RoleApi getRoleClient() {
        AppMethodBeat.i(63498);
        // This class caches neither the client nor the API, so every call builds a new
        // OkHttpClient and a new RoleApi, and callers that want one instance must keep the result.
        OkHttpClient client = createHttpClient();
        RoleApi api =new Retrofit.Builder()
                .client(client)
                .baseUrl(com.branoro.utils.BuildConfigHelper.string("ROLE_API", "https://role-api.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RoleApi.class);
        AppMethodBeat.o(63498);
        return api;
    }

}
