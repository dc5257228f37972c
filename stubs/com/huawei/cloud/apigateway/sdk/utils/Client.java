/*
 * Stand-in for the API gateway signing SDK (com.huawei.cloud.apigateway.sdk.utils): builds the
 * OkHttp request with an X-Sdk-Date header and an HMAC-SHA256 Authorization over the method,
 * URL, date and body, keyed with the app secret.
 */
package com.huawei.cloud.apigateway.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Client {

    public static okhttp3.Request signOkhttp(Request request) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date());
        // Unlike the real signer, which hashes a canonical request built from the path, query,
        // signed headers and a body hash and lists SignedHeaders in Authorization, this stub signs
        // only the method, full URL, date and raw body joined by newlines.
        String toSign = request.getMethod() + "\n" + request.getUrl() + "\n" + date + "\n" + request.getBody();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(request.getSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder signature = new StringBuilder();
        for (byte b : mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8))) {
            signature.append(String.format("%02x", b & 0xff));
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.header("X-Sdk-Date", date);
        builder.header("Authorization", "SDK-HMAC-SHA256 Access=" + request.getKey() + ", Signature=" + signature);
        String contentType = request.getHeaders().get("Content-Type");
        RequestBody body = "GET".equalsIgnoreCase(request.getMethod()) ? null
                : RequestBody.create(MediaType.parse(contentType == null ? "application/json" : contentType), request.getBody());
        builder.method(request.getMethod(), body);
        return builder.build();
    }
}
