package com.branoro.agent.trace.listeners;

import android.app.Activity;

/** Told by AppMethodBeat when an activity's window first gains focus. */
public interface IAppMethodBeatListener {
    void onActivityFocused(Activity activity);
}
