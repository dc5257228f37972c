package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.concurrent.Future;

/**
 * The steps of loading an avatar for an "mc://" uri: the record (user or group) first, then its
 * picture stream, or a drawn stand-in when something fails. The fetchers pick the interceptor by
 * the class name in a string resource, or use the default one.
 *
 * @param <T> the record the avatar belongs to
 */
public interface AvatarInterceptor<T> {

    @NonNull
    Future<T> fetchDataSource(@NonNull Context context, @NonNull Uri uri);

    void onDataFetchSuccess(@NonNull Context context, @NonNull Uri uri, @NonNull T data);

    /**
     * Called when the record could not be had; may throw to fail the load.
     */
    void onDataFetchFailed(@NonNull Context context, @NonNull Uri uri, @NonNull Throwable throwable);

    @NonNull
    InputStream fetchDataStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri, @NonNull T data, @NonNull Options options) throws Throwable;

    /**
     * The stream shown when the record or its picture failed; data is null when the record failed.
     */
    @NonNull
    InputStream fetchErrorStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri, @Nullable T data, @NonNull Throwable throwable) throws Throwable;

    void onCancel();

    void cleanup();
}
