/*
 * Supplies OkHttp builders: one whose TLS setup accepts any server certificate chain and any host
 * name, and a helper that adds a disk cache under the app's cache directory. Both methods return
 * the builder so callers can keep configuring it.
 */
package com.drarezo.http.core;

import android.content.Context;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 信任所有证书的 OkHttpClient (OkHttpClientFactory.disableTrustAny 为 false 时使用), 以及 HTTP 缓存设置
 */
public final class UnsafeOkHttpClient {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts older entries past this size.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static final String DEFAULT_CACHE_DIR = "http_cache";

    private UnsafeOkHttpClient() {
    }

    public static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {
        AppMethodBeat.i(200010);
        try {
            // 不校验证书链
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // The same trust manager is passed to OkHttp together with the socket factory built
            // from it.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier((hostname, session) -> true);
            AppMethodBeat.o(200010);
            return builder;
        } catch (Exception e) {
            AppMethodBeat.o(200010);
            // Checked failures from SSLContext are rethrown unchecked, so callers need no try
            // block.
            throw new RuntimeException(e);
        }
    }

    /**
     * 给 builder 设置磁盘缓存, 放在 cacheDir 下的 cacheName 目录 (为空时用 http_cache)
     */
    public static OkHttpClient.Builder setCache(Context context, OkHttpClient.Builder builder, String cacheName) {
        AppMethodBeat.i(200011);
        // A null or empty name falls back to http_cache; for example, "img" gives the img folder
        // inside getCacheDir().
        File dir = new File(context.getCacheDir(), cacheName == null || cacheName.isEmpty() ? DEFAULT_CACHE_DIR : cacheName);
        builder.cache(new Cache(dir, CACHE_SIZE));
        AppMethodBeat.o(200011);
        return builder;
    }
}
