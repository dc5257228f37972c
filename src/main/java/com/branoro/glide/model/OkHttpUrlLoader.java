/*
 * Glide model loader that turns every GlideUrl into a load served by OkHttpStreamFetcher. Its
 * Factory supplies the OkHttp Call.Factory. The no-argument constructor shares one lazily built
 * process-wide client, while the other constructor uses whatever client the caller passes. Each
 * buildLoadData call creates a fresh fetcher that shares this loader's client and receives that
 * request's Options, so values the fetcher sets there stay with that load.
 */
package com.branoro.glide.model;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;

import okhttp3.Call;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory client;

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        AppMethodBeat.i(34591);
        // The GlideUrl model itself is used as the cache key, so its URL and headers decide cache
        // identity.
        LoadData data = new LoadData<>(model, new OkHttpStreamFetcher(client, model, options));
        AppMethodBeat.o(34591);
        return data;
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Accepts every GlideUrl unconditionally.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final Call.Factory client;

        /**
         * Volatile so the double-checked locking below publishes a fully built client to other
         * threads.
         */
        private static volatile Call.Factory internalClient;


        public static Call.Factory getInternalClient() {
            AppMethodBeat.i(34356);
            // First check avoids locking once the client exists; the second check inside the lock
            // stops two racing threads from each building a client.
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = OkHttpClientFactory.getBuilder().build();
                    }
                }
            }
            Call.Factory result = internalClient;
            AppMethodBeat.o(34356);
            return result;
        }

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // getInternalClient runs before the trace beat because a this(...) call must be the
            // constructor's first statement.
            this(getInternalClient());
            AppMethodBeat.i(34357);
            AppMethodBeat.o(34357);
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            AppMethodBeat.i(34358);
            OkHttpUrlLoader result = new OkHttpUrlLoader(client);
            AppMethodBeat.o(34358);
            return result;
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }
}
