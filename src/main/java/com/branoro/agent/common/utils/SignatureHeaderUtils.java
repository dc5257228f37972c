/*
 * Adds identification and signing headers to OkHttp request builders for the APM server.
 * addSignatureHeader stamps the request with the server-adjusted time from ServerTimeUtil and a
 * fresh random nonce, then signs their concatenation with sign.
 */
package com.branoro.agent.common.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;

/**
 * Headers that let the APM server check who sends a request. The signature is the hex
 * HmacSHA256 of "timestamp + nonce" under the app's secret.
 */
public class SignatureHeaderUtils {
    private static final String HEADER_APP_KEY = "appKey";
    private static final String HEADER_TIMESTAMP = "timestamp";
    private static final String HEADER_NONCE = "nonce";
    private static final String HEADER_SIGN = "sign";

    public static void addAppKeyHeader(Request.Builder builder, String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            // header() replaces any existing value, so calling this twice leaves one appKey
            // header.
            builder.header(HEADER_APP_KEY, appKey);
        }
    }

    /**
     * Adds nothing when there is no secret.
     */
    public static void addSignatureHeader(Request.Builder builder, String secret) {
        if (TextUtils.isEmpty(secret)) {
            return;
        }
        // Server time, not device time, so a device with a wrong clock still sends a timestamp
        // near the server's.
        String timestamp = String.valueOf(ServerTimeUtil.getServerTime());
        // A UUID without dashes is 32 hex characters, new for each request.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        builder.header(HEADER_TIMESTAMP, timestamp);
        builder.header(HEADER_NONCE, nonce);
        // No separator is used: timestamp 1000 and nonce ab12 would sign the text 1000ab12.
        builder.header(HEADER_SIGN, sign(secret, timestamp + nonce));
    }

    static String sign(String secret, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits, so the 32-byte HmacSHA256 result
                // gives 64 characters; %02x prints a negative byte as its unsigned value, e.g. -1
                // as ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
