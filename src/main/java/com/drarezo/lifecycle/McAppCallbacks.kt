package com.drarezo.lifecycle

/**
 * App-wide lifecycle events, dispatched by McLifecycleDispatcher from activity start/stop counts.
 */
interface McAppCallbacks {
    /** The first activity of the process was created. */
    fun onAppStartup()

    /**
     * The app came to the foreground.
     * @param className the activity that was started
     * @param activeDuration time since the app went to the background, 0 the first time
     */
    fun onAppForeground(className: String, activeDuration: Long)

    /**
     * The app went to the background.
     * @param activeDuration time the app stayed in the foreground
     */
    fun onAppBackground(activeDuration: Long)
}
