/*
 * Builds one shared OkHttp client on the first getHttpClient call, under the class lock, with a
 * 13-second connect timeout and retry on connection failure. In debug mode it also logs full
 * request and response bodies, URL-decoded when possible. buildHashCode records the hash code of
 * the builder that was used, and stays -1 until the first build.
 */
package com.branoro.agent.common.http;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.logger.ApmLog;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClient {
    private static volatile OkHttpClient client;

    private static int buildHashCode = -1;

    public static int getBuildHashCode() {
        return buildHashCode;
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            buildHashCode = builder.hashCode();
            if (ApmEnv.isDebug()) {
                // If the logging interceptor cannot be created, the client is still built, just
                // without logging.
                try {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
                        try {
                            // Messages are URL-decoded as UTF-8 for readability; a malformed
                            // percent sequence throws, and the raw message is logged instead.
                            ApmLog.i("OKHttp", URLDecoder.decode(message, "utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApmLog.i("OKHttp", message);
                        }
                    });
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    builder.addInterceptor(interceptor);
                } catch (Throwable e) {
                    // 日志拦截器可选，初始化失败时忽略
                }
            }
            client = builder.connectTimeout(13, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

}
