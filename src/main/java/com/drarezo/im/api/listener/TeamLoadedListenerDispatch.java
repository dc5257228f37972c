/*
 * Empty static @MainThread defaults for TeamLoadedListener; teamsLoaded takes a raw List.
 */
package com.drarezo.im.api.listener;

import androidx.annotation.MainThread;

import java.util.List;

public final class TeamLoadedListenerDispatch {
    @MainThread
    public static void teamsLoaded(TeamLoadedListener that, List teamList) {

    }

    @MainThread
    public static void teamLoadDone(TeamLoadedListener that) {

    }
}
