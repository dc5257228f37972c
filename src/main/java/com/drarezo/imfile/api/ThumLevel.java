package com.drarezo.imfile.api;

/**
 * Thumbnail levels the V5 file server makes on upload ("tn1,tn5"); 0 is the original file.
 */
public final class ThumLevel {

    public static final int ORIGINAL = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_5 = 5;

    private static final int[] LEVELS = {LEVEL_5, LEVEL_1, ORIGINAL};

    private ThumLevel() {
    }

    /**
     * The highest level that exists at or below level; the original file (0) at the bottom.
     */
    public static int getSecondaryLevel(int level) {
        for (int each : LEVELS) {
            if (each <= level) {
                return each;
            }
        }
        return ORIGINAL;
    }
}
