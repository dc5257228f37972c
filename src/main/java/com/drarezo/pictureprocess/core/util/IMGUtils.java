package com.drarezo.pictureprocess.core.util;

/**
 * Sizes shared by the editor's views, in pixels; the editor screen sets them from the display
 * density when it opens.
 */
public final class IMGUtils {
    /**
     * Side of a sticker's drag handle.
     */
    public static int ANCHOR_SIZE = 48;
    /**
     * One dip.
     */
    public static int DIP = 1;

    private IMGUtils() {
    }
}
