package com.drarezo.base.swipebackhelper;

/**
 * Told how far a page is swiped away.
 */
public interface SwipeListener {
    /**
     * @param percent how much of the page width the content has slid, 0..1
     * @param px      the content's left edge in pixels
     */
    void onSwipeLayoutScroll(float percent, int px);

    /**
     * The content has slid off the screen; the page closes next.
     */
    void onScrollToClose();

    /**
     * A swipe started at the page's left edge.
     */
    void onEdgeTouch();
}
