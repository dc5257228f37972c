/*
 * Builds a lookup table from each PullMoreLayout.PullState ordinal to a small case number
 * (PULL_REFRESH 1, RELEASE_REFRESH 2, REFRESHING 3, REFRESH_FINISH 4), so a switch over a
 * PullState can branch on these fixed numbers.
 */
package com.drarezo.widget.pullRefreshLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class PullMoreLayout$5 {
    static final int[] $SwitchMap$com$drarezo$widget$pullRefreshLayout$PullMoreLayout$PullState;

    static {
        AppMethodBeat.i(8883);
        // The array is sized to every enum constant; any ordinal not assigned below keeps 0, which
        // matches no case.
        $SwitchMap$com$drarezo$widget$pullRefreshLayout$PullMoreLayout$PullState = new int[PullMoreLayout.PullState.values().length];
        try {
            // Each entry sits in its own try so that a constant missing at run time skips only
            // that entry and the others still fill.
            $SwitchMap$com$drarezo$widget$pullRefreshLayout$PullMoreLayout$PullState[PullMoreLayout.PullState.PULL_REFRESH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$drarezo$widget$pullRefreshLayout$PullMoreLayout$PullState[PullMoreLayout.PullState.RELEASE_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$drarezo$widget$pullRefreshLayout$PullMoreLayout$PullState[PullMoreLayout.PullState.REFRESHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$drarezo$widget$pullRefreshLayout$PullMoreLayout$PullState[PullMoreLayout.PullState.REFRESH_FINISH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        AppMethodBeat.o(8883);
    }
}
