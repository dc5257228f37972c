/*
 * Builds the REST client for the sn-code service. instance() lazily creates one shared SnCodeBean.
 * getClient takes the shared OkHttp builder, sets a 30-second read timeout and adds a header
 * interceptor. It then reads the base address from the app's string resources and builds an
 * SnRestClient on top. Each call to getClient makes a new client.
 */
package com.branoro.web.sncode;

import android.content.Context;

import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.sncode.rest.SnRestClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SnCodeBean {
    private static SnCodeBean snCodeBean;

    private SnCodeBean() {
    }

    /**
     * The instance is created on the first call and the same one is returned after that.
     */
    public static SnCodeBean instance(){
        AppMethodBeat.i(108464);
        if (snCodeBean==null){
            snCodeBean=new SnCodeBean();
        }
        AppMethodBeat.o(108464);
        return SnCodeBean.snCodeBean;
    }

    public SnRestClient getClient(Context context) {
        AppMethodBeat.i(108470);
        // The timeout and interceptor below are added to the builder that OkHttpClientFactory
        // returns.
        OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                AppMethodBeat.i(71475);
                Request request = chain.request();
                Request request2 = request.newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build();
                final Response response = chain.proceed(request2);
                AppMethodBeat.o(71475);
                return response;
            }
        });
        //如果配置了base_sn则使用base_sn，否则地址为空
        final int resId = context.getResources().getIdentifier("base_sn", "string", context.getPackageName());
        String baseUrl = "";
        if (resId != 0) {
            baseUrl = context.getString(resId);
        }
        SnRestClient client = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(baseUrl)
                .build(SnRestClient.class);
        AppMethodBeat.o(108470);
        return client;
    }

}
