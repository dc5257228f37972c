package com.drarezo.pictureprocess.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads the picture to edit; null when it can't be read.
 */
public abstract class IMGDecoder {
    private final String path;

    protected IMGDecoder(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public abstract Bitmap decode(BitmapFactory.Options options);
}
