package com.drarezo.session.widget.biv.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

/**
 * Glide options handed with an image request of the big-image viewer (the IM message and the
 * thumbnail level the IM loader reads).
 */
public class ImageOptions {
    private final Options options = new Options();

    /**
     * The value is stored as given; the loader reading the option decides its type (the IM loader
     * takes a message as the download tag).
     */
    @SuppressWarnings("unchecked")
    public <T> ImageOptions set(@NonNull Option<T> option, @NonNull Object value) {
        options.set(option, (T) value);
        return this;
    }

    @NonNull
    public Options getOptions() {
        return options;
    }
}
