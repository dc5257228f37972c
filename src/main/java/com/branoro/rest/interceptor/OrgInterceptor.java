/*
 * Rewrites each outgoing OkHttp request before passing it down the chain. Every request gets the
 * current access token and employee id as headers when they are non-empty. GET requests also get
 * appKey and empId query parameters unless they carry an "ignore" header. When a sysKey and secret
 * were configured and the request carries a "securePath" header, the GET is redirected to that
 * path. It is then stamped with sysKey and a fresh timestamp and signed over its sorted query
 * parameters. The marker headers are removed before the request is sent.
 */
package com.branoro.rest.interceptor;

import android.text.TextUtils;

import com.drarezo.http.core.McSign;
import com.branoro.IOrgContext;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class OrgInterceptor implements Interceptor {

    /**
     * The token and employee id are read from here on every request, so later changes take effect.
     * The key and secret below are captured once, at construction.
     */
    private final IOrgContext mContext;
    private final String mSysKey;
    private final String mSecret;

    public OrgInterceptor(IOrgContext context) {
        this.mContext = context;
        this.mSysKey = context.getContactsSysKey();
        this.mSecret = context.getContactsSecret();
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (!TextUtils.isEmpty(mContext.getAccessToken())) {
            builder.addHeader("accessToken", mContext.getAccessToken());
        }
        if (!TextUtils.isEmpty(mContext.getEmpId())) {
            builder.addHeader("empId", mContext.getEmpId()).build();
        }
        // Non-GET requests keep their URL and body as they are and only receive the headers added
        // above.
        if (TextUtils.equals(request.method(), "GET")) {
            HttpUrl url = request.url();
            // Any existing appKey is removed first, so exactly one appKey remains. empId is
            // appended without removing a previous value.
            if (TextUtils.isEmpty(request.header("ignore"))) {
                url = url.newBuilder()
                        .removeAllQueryParameters("appKey")
                        .addQueryParameter("appKey", mContext.getBaseAppKey())
                        .addQueryParameter("empId", mContext.getEmpId())
                        .build();
            } else {
                builder.removeHeader("ignore");
            }
            // Signing needs both a key and a secret. If either is empty, the securePath header is
            // left on the request.
            if (!TextUtils.isEmpty(mSysKey) && !TextUtils.isEmpty(mSecret)) {
                String securePath = request.header("securePath");
                if (!TextUtils.isEmpty(securePath)) {
                    HttpUrl.Builder newUrlBuilder = url.newBuilder();
                    newUrlBuilder.encodedPath(securePath).addQueryParameter("sysKey", mSysKey);
                    // The caller's timestamp moves to targetTimestamp, and timestamp is replaced
                    // with the current time. For example, ?timestamp=100 becomes
                    // ?targetTimestamp=100&timestamp=<now>.
                    String timestamp = url.queryParameter("timestamp");
                    if (!TextUtils.isEmpty(timestamp)) {
                        newUrlBuilder.addQueryParameter("targetTimestamp", timestamp)
                                .removeAllQueryParameters("timestamp");
                    }
                    url = newUrlBuilder.addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis())).build();
                    // The keys are sorted in natural string order. Where a name repeats, only its
                    // first value is signed. The sign parameter is appended after the map is
                    // built, so it is not part of its own input.
                    TreeMap<String, String> map = new TreeMap<>(String::compareTo);
                    for (String key : url.queryParameterNames()) {
                        map.put(key, url.queryParameter(key));
                    }
                    builder.removeHeader("securePath");
                    url = url.newBuilder().addQueryParameter("sign", McSign.sign(mSecret, map)).build();
                }
            }
            builder.url(url);
        }
        return chain.proceed(builder.build());
    }

}
