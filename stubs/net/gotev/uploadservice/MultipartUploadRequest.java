/*
 * Stand-in for Android Upload Service 3.x (net.gotev:uploadservice, not on Maven Central): a
 * multipart upload runs on its own thread through OkHttp and reports to its delegate on the main
 * thread.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A multipart/form-data POST of files to a URL. */
public class MultipartUploadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final String url;
    private final String uploadId = UUID.randomUUID().toString();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<String[]> files = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int maxRetries;
    private UploadStatusDelegate delegate;
    private volatile Call call;
    private volatile boolean cancelled;

    public MultipartUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        if (serverUrl == null || !(serverUrl.startsWith("http://") || serverUrl.startsWith("https://"))) {
            throw new MalformedURLException("not an http(s) URL: " + serverUrl);
        }
        this.context = context.getApplicationContext();
        this.url = serverUrl;
    }

    /**
     * Every file is sent as application/octet-stream, where the library guesses each file's
     * content type from its extension.
     */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        files.add(new String[]{path, parameterName});
        return this;
    }

    public MultipartUploadRequest addHeader(String name, String value) {
        headers.put(name, value == null ? "" : value);
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = Math.max(maxRetries, 0);
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Starts the upload on its own thread; returns its id at once. */
    public String startUpload() {
        UploadService.RUNNING.put(uploadId, this);
        new Thread(this::run, "upload-" + uploadId).start();
        return uploadId;
    }

    void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    /**
     * The upload runs on a plain thread, where the library runs it inside its own Android service.
     */
    private void run() {
        final long start = System.currentTimeMillis();
        long total = 0;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] f : files) {
            File file = new File(f[0]);
            total += file.length();
            body.addFormDataPart(f[1], file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        final long totalBytes = total;
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            request.addHeader(h.getKey(), h.getValue());
        }
        Exception error = null;
        ServerResponse response = null;
        // Retries follow at once, without the growing wait the library leaves between attempts.
        for (int attempt = 0; attempt <= maxRetries && !cancelled; attempt++) {
            // Progress is reported only as zero at the start of each attempt and as all bytes on
            // success, where the library reports the bytes as they are written.
            post(() -> delegate.onProgress(context, new UploadInfo(uploadId, start, 0, totalBytes)));
            try {
                call = CLIENT.newCall(request.build());
                try (Response r = call.execute()) {
                    response = new ServerResponse(r.code(), r.body() == null ? null : r.body().bytes());
                    error = r.isSuccessful() ? null : new IOException("HTTP " + r.code());
                }
                if (error == null) {
                    break;
                }
            } catch (IOException e) {
                error = e;
            }
        }
        UploadService.RUNNING.remove(uploadId);
        final UploadInfo done = new UploadInfo(uploadId, start, error == null ? totalBytes : 0, totalBytes);
        final ServerResponse answer = response == null ? new ServerResponse(0, null) : response;
        final Exception failure = error;
        if (cancelled) {
            post(() -> delegate.onCancelled(context, done));
        } else if (failure == null) {
            post(() -> delegate.onProgress(context, done));
            post(() -> delegate.onCompleted(context, done, answer));
        } else {
            post(() -> delegate.onError(context, done, answer, failure));
        }
    }

    private void post(Runnable r) {
        if (delegate != null) {
            main.post(r);
        }
    }
}
