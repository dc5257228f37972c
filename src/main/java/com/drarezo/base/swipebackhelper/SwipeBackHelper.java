package com.drarezo.base.swipebackhelper;

import android.app.Activity;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one {@link SwipeBackPage} per open activity, in the order they were created, so a page
 * being swiped away can move the page under it along.
 */
public class SwipeBackHelper {
    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        AppMethodBeat.i(210010);
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            PAGES.add(new SwipeBackPage(activity));
        }
        AppMethodBeat.o(210010);
    }

    /**
     * Puts the page's content into its swipe layout; the content view must be set by now.
     */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).onPostCreate();
    }

    public static void onResume(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            page.onResume();
        }
    }

    public static void onDestroy(Activity activity) {
        AppMethodBeat.i(210011);
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            PAGES.remove(page);
            page.onDestroy();
        }
        AppMethodBeat.o(210011);
    }

    /**
     * Slides the page's content off the screen; the activity finishes when it has gone.
     */
    public static void finish(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            activity.finish();
        } else {
            page.scrollToFinishActivity();
        }
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate was not called for " + activity);
        }
        return page;
    }

    /**
     * The page created just before this one, or null.
     */
    static SwipeBackPage getPrePage(SwipeBackPage page) {
        int index = PAGES.indexOf(page);
        return index > 0 ? PAGES.get(index - 1) : null;
    }

    private static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
