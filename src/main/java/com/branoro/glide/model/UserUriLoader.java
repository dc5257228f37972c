/*
 * Glide model loader that claims Uris whose scheme is "mc" and whose authority is "user", and
 * serves each one through a new UserUriFetcher. Its Factory keeps the application context and
 * builds a separate loader each time Glide asks. Any Options passed to a load go only to the
 * fetcher, so the cache key depends on the Uri alone.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;

public class UserUriLoader extends McUriLoader {

    private static final String AUTHORITY = "user";

    private Context mContext;

    @SuppressWarnings("WeakerAccess")
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        private Context mContext;

        public Factory(Context context) {
            AppMethodBeat.i(27114);

            // Keeps the application context, so neither the factory nor any loader it builds holds
            // an Activity-scoped context.
            mContext = context.getApplicationContext();
            AppMethodBeat.o(27114);
        }

        @SuppressWarnings("WeakerAccess")
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            AppMethodBeat.i(27115);

            UserUriLoader result = new UserUriLoader(mContext);
            AppMethodBeat.o(27115);
            return result;
        }

        @SuppressWarnings("WeakerAccess")
        @Override
        public void teardown() {
        }
    }

    @SuppressWarnings("WeakerAccess")
    public UserUriLoader(Context context) {
        mContext = context;
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        AppMethodBeat.i(20336);

        UserUriFetcher fetcher = new UserUriFetcher(mContext, model, options);
        // ObjectKey of the Uri is the cache key, so two loads of the same Uri with different
        // Options share cached data.
        LoadData loadData = new LoadData<>(new ObjectKey(model), fetcher);
        AppMethodBeat.o(20336);
        return loadData;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public boolean handles(@NonNull Uri url) {
        AppMethodBeat.i(20337);

        boolean result = "mc".equals(url.getScheme()) && AUTHORITY.equals(url.getAuthority());
        AppMethodBeat.o(20337);
        return result;
    }
}
