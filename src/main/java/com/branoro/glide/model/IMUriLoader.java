package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.drarezo.im.api.model.IMMessage;

import java.io.InputStream;

/**
 * Description : IM Uri 加载解析.<br/>
 * mc://message/[image|video|audio|file]?id=xx&mid=xx&body=xx
 */
public class IMUriLoader extends McUriLoader {

    static final String AUTHORITY = "message";

    /**
     * Memory options do not enter Glide's disk cache key, so only the Uri tells cached results
     * apart on disk.
     */
    public static final Option<String> TAG = Option.memory("com.drarezo.glide.IMUriLoader.Tag");

    public static final Option<IMMessage> MSG = Option.memory("com.drarezo.glide.IMUriLoader.Message");

    public static final Option<Integer> THUM = Option.memory("com.drarezo.glide.IMUriLoader.THUM");

    public static final Option<IMMessage.Element> ELEMENT = Option.memory("com.drarezo.glide.IMUriLoader.Element");

    private Context mContext;

    public IMUriLoader(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        IMUriFetcher imUriFetcher = new IMUriFetcher(mContext, uri, options);
        // The cache key is the Uri alone, so loads with the same Uri but different options share
        // disk cache entries.
        return new LoadData<>(new ObjectKey(uri), imUriFetcher);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // Accepts only the mc scheme with the message authority and a non-empty path, whose first
        // segment IMUriFetcher reads as the type.
        return SCHEME.equals(model.getScheme()) && AUTHORITY.equals(model.getAuthority()) && !model.getPathSegments().isEmpty();
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private Context mContext;

        public Factory(Context context) {
            // Keeps the application context, so the loaders it builds do not hold an Activity.
            this.mContext = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new IMUriLoader(mContext);
        }

        @Override
        public void teardown() {
        }
    }
}
