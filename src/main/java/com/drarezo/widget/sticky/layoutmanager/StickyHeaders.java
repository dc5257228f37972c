package com.drarezo.widget.sticky.layoutmanager;

import android.view.View;

/**
 * An adapter some of whose items are headers. Laid out by a sticky-headers layout manager, the
 * header of the section at the top of the list stays pinned there until the next header pushes
 * it away.
 */
public interface StickyHeaders {

    boolean isStickyHeader(int position);

    /**
     * Lets the adapter dress a header while it is pinned (for example raise it) and undress it when
     * it goes back into the list.
     */
    interface ViewSetup {
        void setupStickyHeaderView(View stickyHeader);

        void teardownStickyHeaderView(View stickyHeader);
    }
}
