package com.drarezo.session.widget.biv;

import androidx.annotation.NonNull;

import com.drarezo.session.widget.biv.loader.ImageLoader;

/**
 * Holds the image loader every BigImageView uses; installed once before the first view loads.
 */
public final class BigImageViewer {
    private static volatile ImageLoader imageLoader;

    private BigImageViewer() {
    }

    public static void initialize(@NonNull ImageLoader loader) {
        imageLoader = loader;
    }

    @NonNull
    public static ImageLoader imageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("BigImageViewer.initialize must be called first");
        }
        return imageLoader;
    }
}
