/*
 * Glide data fetcher that downloads a GlideUrl with OkHttp and hands back the response body as an
 * InputStream. The public callback-style loadData delegates to a blocking package-private
 * loadData. That method copies the URL's headers into a request and executes it synchronously. It
 * wraps the body in a length-checked stream, and records any X-Md5 response header into the
 * request's Options. The stream and body opened by a load stay in fields until cleanup closes
 * them, and cancel does nothing, so a started call always runs to completion.
 */
package com.branoro.glide.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {


    /**
     * Memory-only option with an empty default, filled in from the response header so any code
     * holding the same Options instance can read the server-supplied checksum.
     */
    public static final Option<String> Md5;

    static {
        // Every AppMethodBeat.i has a matching o with the same number, and every return or throw
        // path below calls o first to keep the pair balanced.
        AppMethodBeat.i(28912);
        Md5 = Option.memory("com.drarezo.file.md5", "");
        AppMethodBeat.o(28912);
    }

    private final Call.Factory client;
    private final GlideUrl url;

    private InputStream stream;
    private ResponseBody responseBody;
    private Call call;
    @NonNull
    private Options mOptions;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url, @NonNull Options options) {
        this.client = client;
        this.url = url;
        mOptions = options;
    }


    @Override
    public void cleanup() {
        AppMethodBeat.i(28910);
        // Body is closed separately because a failed response leaves stream null while
        // responseBody is already set.
        IOUtils.closeQuietly(stream);
        if (responseBody != null) {
            responseBody.close();
        }
        AppMethodBeat.o(28910);
    }


    @Override
    public void cancel() {
        // Cancellation is intentionally a no-op.
    }


    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }


    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }


    InputStream loadData(Priority priority) throws Exception {
        AppMethodBeat.i(28908);
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            String value = headerEntry.getValue();
            requestBuilder.addHeader(key, value);
        }
        Request request = requestBuilder.build();
        Response response;
        call = client.newCall(request);
        response = call.execute();
        // Stored before the success check so cleanup can still close the body when an
        // HttpException is thrown below.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            HttpException exception=new HttpException(response.code());
            AppMethodBeat.o(28908);
            throw exception;
        }
        String md5Sum = response.header("X-Md5");
        // Only a non-empty header writes the option; a missing header leaves the empty default or
        // any earlier value untouched.
        if (!TextUtils.isEmpty(md5Sum)) {
            mOptions.set(Md5, md5Sum);
        }

        // checkNotNull throws if the response had no body; contentLength is -1 when unknown, and
        // the wrapper then does not check how many bytes were read.
        long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        AppMethodBeat.o(28908);
        return stream;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        AppMethodBeat.i(28909);
        try {
            InputStream result = loadData(priority);
            // onDataReady sits inside the try, so an exception thrown by the callback itself is
            // also reported through onLoadFailed.
            callback.onDataReady(result);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
        AppMethodBeat.o(28909);
    }
}
