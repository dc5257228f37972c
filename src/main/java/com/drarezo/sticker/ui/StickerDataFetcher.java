/*
 * Glide data fetcher that gets a sticker image stream from a StickerImageRender. loadData calls
 * the render's getInputStream synchronously and hands the stream, or any exception, to Glide's
 * callback. cleanup calls the render's cancel after the fetch, while cancel itself does nothing.
 * getId uses the render id or, when that is empty, the current time in milliseconds, so such
 * renders get a different id on each call.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.sticker.model.StickerImageRender;

import java.io.InputStream;

public class StickerDataFetcher implements DataFetcher<InputStream> {
    private Context mContext;
    private StickerImageRender mRender;

    public StickerDataFetcher(Context context, StickerImageRender render) {
        this.mContext = context;
        this.mRender = render;
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull final DataCallback<? super InputStream> callback) {
        try {
            InputStream result = loadData(priority);
            callback.onDataReady(result);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    private InputStream loadData(Priority priority) throws Exception {
        return mRender.getInputStream(mContext);
    }

    @Override
    public void cleanup() {
        // Release the render once the fetch is finished.
        if (mRender != null) {
            mRender.cancel();
        }
    }

    @Override
    public void cancel() {
        // Nothing to cancel here; the render is released in cleanup().
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Always reports REMOTE, whatever the render reads from.
        return DataSource.REMOTE;
    }

    public String getId() {
        if (mRender != null && !TextUtils.isEmpty(mRender.getRenderId())) {
            return mRender.getRenderId();
        } else {
            // Example: a render with no id at time 1700 ms returns "1700", and the next call later
            // returns a different string.
            return String.valueOf(System.currentTimeMillis());
        }
    }
}
