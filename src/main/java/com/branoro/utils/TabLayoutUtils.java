/*
 * Reaches the individual tab views of a Material TabLayout by treating its first child as the
 * container that holds one child view per tab. enableTabs toggles every tab's enabled state and
 * getTabView fetches one tab. Both return quietly when the layout or the container is missing.
 */
package com.branoro.utils;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.branoro.agent.trace.core.AppMethodBeat;

public class TabLayoutUtils {

    /**
     * A null enabled value throws when it is unboxed for setEnabled, if at least one tab exists.
     */
    public static void enableTabs(TabLayout tabLayout, Boolean enabled) {
        AppMethodBeat.i(22223);
        ViewGroup tabViewGroup = getTabViewGroup(tabLayout);
        if (tabViewGroup != null) {
            for (int i = 0; i < tabViewGroup.getChildCount(); i++) {
                View tab = tabViewGroup.getChildAt(i);
                if (tab != null) {
                    tab.setEnabled(enabled);
                }
            }
        }
        AppMethodBeat.o(22223);
    }

    public static View getTabView(TabLayout tabLayout, int tabIndex) {
        AppMethodBeat.i(22225);
        View tabView = null;
        ViewGroup tabViewGroup = getTabViewGroup(tabLayout);
        if (tabViewGroup != null) {
            // A negative index passes this check; ViewGroup.getChildAt then returns null.
            if (tabViewGroup.getChildCount() > tabIndex) {
                tabView = tabViewGroup.getChildAt(tabIndex);
            }
        }
        AppMethodBeat.o(22225);
        return tabView;
    }

    /**
     * Returns null for a null or childless layout, or when the first child is not a ViewGroup.
     */
    private static ViewGroup getTabViewGroup(TabLayout tabLayout) {
        AppMethodBeat.i(22228);
        ViewGroup vg = null;
        if (tabLayout != null && tabLayout.getChildCount() > 0) {
            View view = tabLayout.getChildAt(0);
            if (view != null && view instanceof ViewGroup) {
                vg = (ViewGroup) view;
            }
        }
        AppMethodBeat.o(22228);
        return vg;
    }
}
