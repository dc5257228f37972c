package com.drarezo.session.widget.pagerManager;

/**
 * Settings shared by the paged grids: how fast a fling or snap scrolls to its page.
 */
public final class PagerConfig {

    /** Milliseconds a smooth scroll takes per inch; larger is slower. */
    private static float millisecondsPreInch = 60f;

    private PagerConfig() {
    }

    public static float getMillisecondsPreInch() {
        return millisecondsPreInch;
    }

    public static void setMillisecondsPreInch(float millisecondsPreInch) {
        PagerConfig.millisecondsPreInch = millisecondsPreInch;
    }
}
