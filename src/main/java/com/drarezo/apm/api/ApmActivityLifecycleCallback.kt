package com.drarezo.apm.api

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewTreeObserver

/**
 * Activity callbacks with an extra onActivityFocused, called the first time each activity's
 * window gains focus after it is created.
 */
open class ApmActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    open fun onActivityFocused(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        val observer = activity.window?.decorView?.viewTreeObserver ?: return
        if (activity.hasWindowFocus()) {
            onActivityFocused(activity)
            return
        }
        observer.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    activity.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                    onActivityFocused(activity)
                }
            }
        })
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
