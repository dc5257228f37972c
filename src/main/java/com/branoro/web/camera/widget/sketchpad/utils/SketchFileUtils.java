package com.branoro.web.camera.widget.sketchpad.utils;

import java.io.File;

/** File helpers of the sketch pad. */
public final class SketchFileUtils {

    private SketchFileUtils() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
