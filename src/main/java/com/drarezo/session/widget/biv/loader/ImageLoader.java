package com.drarezo.session.widget.biv.loader;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

/**
 * Fetches the file behind an image URI for the big-image viewer.
 */
public interface ImageLoader {

    void loadImage(int requestId, Uri uri, ImageOptions options, Callback callback);

    void cancel(int requestId);

    /**
     * Steps of one request, on the main thread.
     */
    @UiThread
    interface Callback {
        void onCacheHit(int imageType, File image);

        void onCacheMiss(int imageType, File image);

        void onStart();

        void onProgress(int progress);

        void onFinish();

        void onSuccess(File image);

        void onFail(Exception error);
    }
}
