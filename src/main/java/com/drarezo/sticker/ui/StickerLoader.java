/*
 * Lets Glide load StickerImageRender models. For each request, buildLoadData wraps the model in a
 * StickerDataFetcher that supplies the InputStream, and uses the fetcher's id as the cache key.
 * Factory, registered by StickerGlideModule, builds a new loader from its stored context each time
 * Glide asks.
 */
package com.drarezo.sticker.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.drarezo.sticker.model.StickerImageRender;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;

public class StickerLoader implements ModelLoader<StickerImageRender, InputStream> {
    private final Context mContext;

    private StickerLoader(Context context) {
        this.mContext = context;
    }

    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull StickerImageRender stickerModelRender, int width, int height, @NonNull Options options) {
        AppMethodBeat.i(26928);
        // The application context is passed, so the fetcher holds that rather than the context the
        // factory was given.
        StickerDataFetcher stickerDataFetcher = new StickerDataFetcher(mContext.getApplicationContext(), stickerModelRender);
        // The cache key is only the fetcher's id, and width, height and options do not enter it,
        // so two models with the same id share cached data.
        LoadData<InputStream> inputStreamLoadData = new LoadData<>(new ObjectKey(stickerDataFetcher.getId()), stickerDataFetcher);
        AppMethodBeat.o(26928);
        return inputStreamLoadData;
    }

    /**
     * Returning true claims every StickerImageRender model for this loader.
     */
    public boolean handles(@NonNull StickerImageRender stickerImageRender) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<StickerImageRender, InputStream> {
        private Context mContext;

        public Factory(Context context) {
            this.mContext = context;
        }

        @NonNull
        public ModelLoader<StickerImageRender, InputStream> build(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
            AppMethodBeat.i(25926);
            StickerLoader loader = new StickerLoader(mContext);
            AppMethodBeat.o(25926);
            return loader;
        }

        public void teardown() {
        }
    }
}
