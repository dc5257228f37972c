package com.drarezo.sticker.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Anything the sticker panel can show: Glide loads it through StickerLoader by opening its image
 * stream; its value is the text it stands for (a label, or the code put into the input).
 */
public interface StickerImageRender {

    /**
     * Opens the image; called by Glide on a worker thread.
     */
    InputStream getInputStream(Context context) throws IOException;

    /**
     * Releases what the last getInputStream opened.
     */
    void cancel();

    /**
     * The Glide cache key of the image.
     */
    @NonNull
    String getRenderId();

    String value();
}
