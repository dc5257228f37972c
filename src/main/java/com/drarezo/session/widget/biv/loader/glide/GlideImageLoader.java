/*
 * Glide-backed image loading. Each request gets its own CustomTarget, stored under its request id;
 * Glide's downloadOnly fetches the URI to a file, and the target turns Glide's callbacks into the
 * loader Callback. Keeping the target per id lets a later load or cancel with the same id clear
 * the earlier request through the same RequestManager.
 */
package com.drarezo.session.widget.biv.loader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.loader.ImageOptions;

import java.io.File;

/**
 * Loads big images with Glide: downloads the URI (through the app's model loaders, so IM URIs
 * go to the file server) to a file and hands the file to the view.
 */
public class GlideImageLoader implements ImageLoader {
    private final RequestManager requestManager;
    /**
     * Targets by request id; an entry is replaced on each new load with that id and removed on
     * cancel.
     */
    private final SparseArray<CustomTarget<File>> targets = new SparseArray<>();

    private GlideImageLoader(Context context) {
        // The RequestManager is bound to the given context, so Glide ties the requests to that
        // context's lifecycle.
        requestManager = Glide.with(context);
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadImage(final int requestId, Uri uri, ImageOptions options, final Callback callback) {
        CustomTarget<File> target = new CustomTarget<File>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onStart();
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // Glide hands over only the finished file, not whether it came from cache, so
                // every success is reported as a cache hit with image type 0, then success, then
                // finish.
                callback.onCacheHit(0, resource);
                callback.onSuccess(resource);
                callback.onFinish();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Glide's failure callback carries no cause here, so a generic exception is passed
                // on.
                callback.onFail(new RuntimeException("image load failed"));
                callback.onFinish();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        // Clears any request still running under this id first, so a repeated load from the same
        // view never delivers results from two requests.
        cancel(requestId);
        targets.put(requestId, target);
        RequestOptions requestOptions = new RequestOptions();
        if (options != null) {
            // Copies the caller's Glide options, such as the message tag the app's model loader
            // reads, into this request.
            requestOptions.getOptions().putAll(options.getOptions());
        }
        requestManager.downloadOnly().load(uri).apply(requestOptions).into(target);
    }

    @Override
    public void cancel(int requestId) {
        CustomTarget<File> target = targets.get(requestId);
        if (target != null) {
            // Clearing the target stops the Glide request; the target's onLoadCleared does
            // nothing.
            requestManager.clear(target);
            targets.remove(requestId);
        }
    }
}
