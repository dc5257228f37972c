/*
 * Reports each activity instance once, the first time its window has focus after a resume.
 * onActivityResumed fires at once if the window already has focus; otherwise it attaches a focus
 * listener to the decor view. Two weakly keyed sets hold the state: an activity in
 * focusedActivities is never reported again, and pendingActivities stops a second resume from
 * adding a second listener.
 */
package com.drarezo.apm.api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewTreeObserver
import java.util.Collections
import java.util.WeakHashMap

/**
 * Activity callbacks with an extra onActivityFocused, called the first time each activity's
 * window gains focus after it is created.
 */
open class ApmActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    /**
     * Weak keys let destroyed activities drop out even though onActivityDestroyed does nothing,
     * and membership means the callback already ran for that instance.
     */
    private val focusedActivities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
    private val pendingActivities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())

    open fun onActivityFocused(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (activity in focusedActivities) return
        // With no window or decor view nothing is recorded, so a later resume tries again.
        val observer = activity.window?.decorView?.viewTreeObserver ?: return
        if (activity.hasWindowFocus()) {
            if (focusedActivities.add(activity)) onActivityFocused(activity)
            return
        }
        if (!pendingActivities.add(activity)) return
        observer.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    // The listener removes itself on the first gain of focus, so losing and
                    // regaining focus later does not report again.
                    activity.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                    pendingActivities.remove(activity)
                    if (focusedActivities.add(activity)) onActivityFocused(activity)
                }
            }
        })
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
