/*
 * Links bottom navigation menu items to their tab fragments by storing each item's menu id in the
 * fragment's arguments. bindBadge creates or reuses a badge kept in the item view's tag and
 * records the id in the fragment. getBadge and getMenuItem later read that id back and look the
 * item up under the activity's bottom_navigation view. Tab fragments can also be built by
 * reflection from a class name, and a tab is selected by simulating a click on its item.
 */
package com.drarezo.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.badge.QBadgeView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public final class MainTabHelper {

    /**
     * Bundle key that bindBadge writes and the two lookup methods read back.
     */
    private static final String ARG_MENU_ID = "menu_id";

    static void bindBadge(@NonNull View parent, @IdRes int menuId, @NonNull Fragment fragment) {
        AppMethodBeat.i(93430);
        View view = parent.findViewById(menuId);
        Badge badge = (Badge) view.getTag(R.id.badge);
        // A badge already stored under R.id.badge is reused, so calling this again for the same
        // item never stacks a second badge on it.
        if (badge == null) {
            badge = new QBadgeView(parent.getContext())
                    .bindTarget(view)
                    .setBadgeTextSize(10f, true)
                    .setShowShadow(false)
                    .setGravityOffset(18f, 2f, true);
            view.setTag(R.id.badge, badge);
        }
        // The fragment gets a new bundle holding only the menu id, which replaces any arguments it
        // already had.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MENU_ID, menuId);
        fragment.setArguments(bundle);
        AppMethodBeat.o(93430);
    }

    /**
     * Returns null when the fragment is not added, has no arguments, the lookup throws (for
     * example when there is no navigation view or no item with that id), or no badge was bound.
     * The item is found under the activity's bottom_navigation view, so a badge is found only if
     * bindBadge was given a parent that contains that same item.
     */
    @Nullable
    public static Badge getBadge(Fragment fragment) {
        AppMethodBeat.i(93436);
        if (fragment.isAdded()) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                try {
                    // getInt yields 0 when the key is absent, for example for a fragment whose
                    // arguments were not set by bindBadge.
                    int menuId = bundle.getInt(ARG_MENU_ID);
                    View bottomNavigationView = fragment.getActivity().findViewById(R.id.bottom_navigation);
                    View view = bottomNavigationView.findViewById(menuId);
                    Badge badge = (Badge) view.getTag(R.id.badge);
                    AppMethodBeat.o(93436);
                    return badge;
                } catch (Exception e) {
                    AppMethodBeat.o(93436);
                    return null;
                }
            }
        }
        AppMethodBeat.o(93436);
        return null;
    }

    /**
     * Does the same lookup as getBadge but returns the item view itself, and returns null in the
     * same cases.
     */
    @Nullable
    public static View getMenuItem(Fragment fragment) {
        AppMethodBeat.i(93433);
        if (fragment.isAdded()) {
            Bundle bundle = fragment.getArguments();
            if (bundle != null) {
                try {
                    int menuId = bundle.getInt(ARG_MENU_ID);
                    View bottomNavigationView = fragment.getActivity().findViewById(R.id.bottom_navigation);
                    View view = bottomNavigationView.findViewById(menuId);
                    AppMethodBeat.o(93433);
                    return view;
                } catch (Exception e) {
                    AppMethodBeat.o(93433);
                    return null;
                }
            }
        }
        AppMethodBeat.o(93433);
        return null;
    }

    /**
     * Needs a public no-argument constructor. A missing class, a missing constructor, a failing
     * constructor or a class that is not a Fragment all surface as a RuntimeException that keeps
     * the original as its cause.
     */
    public static Fragment getTabFragmentByClassName(@NonNull String className) {
        AppMethodBeat.i(93427);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            RuntimeException re = new RuntimeException("Can not find class " + className, e);
            AppMethodBeat.o(93427);
            throw re;
        }
        AppMethodBeat.o(93427);
        return fragment;
    }

    /**
     * Selects a tab through performClick, so the selection runs through the item's click handling.
     * It does nothing if the navigation view or the item is missing.
     */
    public static void setCurrentTabByMenuId(@NonNull Activity activity, @IdRes int menuId) {
        AppMethodBeat.i(93438);
        View view = activity.findViewById(R.id.bottom_navigation);
        if (view != null) {
            View submenuView = view.findViewById(menuId);
            if (submenuView != null) {
                submenuView.performClick();
            }
        }
        AppMethodBeat.o(93438);
    }
}
