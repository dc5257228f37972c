/*
 * Captures the textual request and response bodies of an OkHttp exchange and passes them, with the
 * call's HttpTraceData, to a registered TraceDataCallback. process is the entry point, run after
 * the chain has returned a response, and it does nothing until setTraceDataCallback has stored a
 * callback. Bodies are read only for responses typed as plain text, JSON, XML or HTML. Each body
 * is checked for control characters in its first bytes before being decoded. The trace is found by
 * the call's hashCode string and is marked finished whenever it was found.
 */
package com.branoro.agent.monitor_http.okhttp;

import android.text.TextUtils;

import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.monitor_http.MonitorHttp;
import com.branoro.agent.monitor_http.callback.TraceDataCallback;
import com.branoro.agent.monitor_http.model.HttpTraceData;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class TraceDataProcess {
    private static final String TAG = "Apm.TraceDataProcess";
    /**
     * Single process-wide callback; null disables all capture in process.
     */
    private static TraceDataCallback traceDataCallback;


    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private static final MediaType textPlain = MediaType.get("text/plain");
    private static final MediaType applicationJson = MediaType.get("application/json");
    private static final MediaType applicationXml = MediaType.get("application/xml");
    private static final MediaType textHtml = MediaType.get("text/html");

    /**
     * Compares only type and subtype, so parameters are ignored: "application/json; charset=utf-8"
     * matches application/json.
     */
    public static boolean areMediaTypesSame(MediaType first, MediaType second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }

        if (!(first.type().equals(second.type()) && first.subtype().equals(second.subtype()))) {
            return false;
        }
        return true;
    }

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Any Content-Encoding other than identity, such as gzip, marks the body as encoded, so it
        // is not decoded as text.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private static boolean hasBody(Response response) {
        if (response.request().method().equals("HEAD")) {
            return false;
        }

        int responseCode = response.code();
        // Any status outside 1xx that is not 204 or 304 counts as having a body; for example 200
        // returns true here and 204 falls through.
        if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
            return true;
        }

        // For 1xx, 204 and 304, a body is assumed only when a Content-Length is present or the
        // transfer is chunked.
        return HttpHeaders.contentLength(response) != -1 || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }

    /**
     * Treats the buffer as text when none of its first 16 code points, read from at most 64 copied
     * bytes, is a control character other than whitespace. Copying leaves the source buffer
     * unread.
     */
    private static boolean isPlaintext(Buffer buffer) {
        final int MAX_COUNT = 16;
        final int BYTE_COUNT = 64;
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < BYTE_COUNT ? buffer.size() : BYTE_COUNT;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < MAX_COUNT; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    public static boolean isTraceDataListenerEnabled() {
        return traceDataCallback != null;
    }

    private static boolean needParseContent(Request request, Response response) {
        String url = request.url().toString();
        if (response == null || response.body() == null) {
            ApmLog.d(TAG, "response == null , NOT Need Parse Response Content!  url=" + url);
            return false;
        }

        MediaType mediaType = response.body().contentType();
        if (mediaType == null) {
            ApmLog.d(TAG, "mediaType == null , NOT Need Parse Response Content!  url=" + url);
            return false;
        }

        if (
                areMediaTypesSame(mediaType, textPlain) ||
                        areMediaTypesSame(mediaType, applicationJson) ||
                        areMediaTypesSame(mediaType, applicationXml) ||
                        areMediaTypesSame(mediaType, textHtml)
        ) {

            return true;
        } else {
            ApmLog.d(TAG, "mediaType == " + mediaType + " , NOT Need Parse Response Content!  url=" + url);
            return false;
        }

    }

    public static void process(Interceptor.Chain chain, Request request, Response response) {
        if (traceDataCallback == null) {
            return;
        }
        HttpTraceData traceData = null;
        try {
            traceData = MonitorHttp.getHttpTraceData(chain.call().hashCode() + "");
            boolean needParseContent = needParseContent(request, response);
            String requestData = null;
            String responseData = null;
            // Both bodies are read only when the response type is textual; the request body's own
            // type does not affect this.
            if (needParseContent && !TextUtils.isEmpty(request.url().toString())) {
                requestData = requestBodyToString(request);
                responseData = responseBodyToString(response);

            }
            if (traceData != null) {
                if (!TextUtils.isEmpty(requestData)) {
                    traceData.setRequestData(requestData);
                }
                if (!TextUtils.isEmpty(responseData)) {
                    traceData.setResponseData(responseData);
                }
                // The callback runs only when a trace was found for this call, and it receives the
                // response text even when that is null.
                traceDataCallback.businessProcess(request, response, responseData, traceData);
            } else {
                ApmLog.e(TAG, "HttpTraceData is null , Don't call the businessProcess method.");
            }
        } catch (Throwable e) {
            // Any failure, including one from the callback, is logged and reported rather than
            // thrown, so the interceptor still returns the response.
            ApmLog.printErrAndReport(TAG, e, "Okhttp process error:\n");
        } finally {
            if (traceData != null) {
                // Runs after success and failure alike once a trace was found.
                traceData.processDataFinish();
            }
        }
    }

    /**
     * Reads the request body as text, or returns null when it is encoded or absent.
     */
    private static String requestBodyToString(Request request) throws IOException {
        RequestBody requestBody = request.body();
        boolean gzipEncodedRequest = bodyEncoded(request.headers());
        String result;
        if (gzipEncodedRequest) {
            result = null;
            ApmLog.i(TAG, request.url() + " (encoded body omitted)");
        } else if (requestBody == null) {
            result = null;
        } else {
            Buffer buffer = new Buffer();
            // process runs after the request was sent, so this serialises the body a second time
            // into a local buffer.
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();
            Charset charset = contentType != null ? contentType.charset(UTF8) : null;

            if (charset == null) {
                charset = UTF8;
            }

            if (isPlaintext(buffer)) {
                result = buffer.readString(charset);
            } else {
                // Binary bodies yield a fixed placeholder text rather than null, so they still
                // reach setRequestData.
                result = "(The content of the request is binary.)";
            }
        }

        return result;
    }

    /**
     * Reads the response body as text, or returns null when it is absent, encoded or binary.
     */
    private static String responseBodyToString(Response response) {
        if (response == null) {
            return null;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }
        String knownLength;
        try {
            if (hasBody(response) && !bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Buffers the whole body in memory so it can be inspected without consuming the
                // source.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                if (!isPlaintext(buffer)) {
                    ApmLog.i(TAG, "responseBody is binary." + response.request().url());
                    return null;
                }

                MediaType contentType = responseBody.contentType();

                Charset charset = contentType != null ? contentType.charset(UTF8) : null;
                if (charset == null) {
                    charset = UTF8;
                }
                // Reading from a clone leaves the buffered bytes in place for later reads of the
                // response body.
                knownLength = buffer.clone().readString(charset);
            } else {
                knownLength = null;
            }
        } catch (Throwable e) {
            knownLength = null;
            ApmLog.printErrAndReport(TAG, e, "responseBody To String error:\n");
        }
        return knownLength;
    }

    /**
     * Set traceData callback
     *
     * @param traceDataCallback callback
     */
    public static void setTraceDataCallback(TraceDataCallback traceDataCallback) {
        TraceDataProcess.traceDataCallback = traceDataCallback;
    }

}
