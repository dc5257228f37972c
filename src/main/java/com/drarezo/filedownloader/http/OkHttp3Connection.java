/*
 * Adapts OkHttp to FileDownloader's connection interface. Headers and the method collect on a
 * Request.Builder, and the Request is built once, on the first execute() or
 * getRequestHeaderFields(). execute() runs it synchronously and keeps the Response, which supplies
 * the code, the headers and the body stream. Calls must follow that order: getInputStream() and
 * getResponseCode() throw before execute(), while the response header getters return null.
 * ending() closes the response and clears both fields, so the builder's headers stay but the next
 * execute() builds a fresh Request. Creator builds its client lazily and hands that same client to
 * each connection it creates.
 */
package com.drarezo.filedownloader.http;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * FileDownloader's connection made through OkHttp, so downloads share the app's client settings
 * and interceptors.
 */
public class OkHttp3Connection implements FileDownloadConnection {

    private final OkHttpClient client;
    /**
     * Headers and the method accumulate here; changes made after the Request is built are not seen
     * until ending() clears it.
     */
    private final Request.Builder requestBuilder;
    private Request request;
    private Response response;

    public OkHttp3Connection(String url, OkHttpClient client) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // Reports that this connection added no resume offset itself.
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) {
            throw new IOException("Please invoke #execute first!");
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("No body found on response!");
        }
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // A null body is passed, which OkHttp accepts for methods such as GET and HEAD but rejects
        // with an exception for methods that need a body, such as POST.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) {
            request = requestBuilder.build();
        }
        Call call = client.newCall(request);
        // Blocks the calling thread until the response headers arrive; the body is read later
        // through getInputStream().
        response = call.execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    @Override
    public void ending() {
        request = null;
        if (response != null) {
            // Closing the response releases its body stream and the connection behind it.
            response.close();
        }
        response = null;
    }

    /**
     * Makes one connection per download from a client built once from the given builder.
     */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private OkHttpClient client;
        private final OkHttpClient.Builder builder;

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            if (client == null) {
                // Double-checked lock, so downloads starting at once still build one client; the
                // lock is on the class, so all Creator instances share it even though each keeps
                // its own client.
                synchronized (Creator.class) {
                    if (client == null) {
                        // A null builder falls back to a default client, which has none of the
                        // app's settings.
                        client = builder != null ? builder.build() : new OkHttpClient();
                    }
                }
            }
            return new OkHttp3Connection(url, client);
        }
    }
}
