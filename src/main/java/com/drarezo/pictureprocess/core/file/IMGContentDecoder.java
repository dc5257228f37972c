package com.drarezo.pictureprocess.core.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a picture from a file path (a "file://" prefix is allowed).
 */
public class IMGContentDecoder extends IMGDecoder {

    public IMGContentDecoder(String path) {
        super(path);
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = getPath();
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
