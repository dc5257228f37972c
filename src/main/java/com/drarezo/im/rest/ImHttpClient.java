/*
 * Builds an OkHttp client builder with its own TLS setup. Server chains are checked by the
 * platform's default trust manager and hostnames by the default HttpsURLConnection verifier,
 * HTTP/1.1 and HTTP/2 are allowed, and a Stetho network interceptor is added. Any setup failure is
 * rethrown unchecked.
 */
package com.drarezo.im.rest;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class ImHttpClient {

    public static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {
        try {
            // Create a trust manager that validates server certificate chains against the platform defaults
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((java.security.KeyStore) null);
            // Initialising with a null KeyStore loads the system's default trusted certificates,
            // and the first manager returned is taken as the X.509 one.
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                               String authType) {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                               String authType) throws java.security.cert.CertificateException {
                    // Every server chain goes through the default manager, which throws
                    // CertificateException when the chain does not validate, and that ends the
                    // handshake.
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            final TrustManager[] trustAllCerts = new TrustManager[]{trustManager};

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            // OkHttp requires HTTP/1.1 in this list; HTTP/2 is used only when the server agrees to
            // it during TLS negotiation.
            builder.protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)));
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Reads the default verifier on each call, so a change to HttpsURLConnection's
                    // default applies to later connections.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            builder.addNetworkInterceptor(new StethoInterceptor());
            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
