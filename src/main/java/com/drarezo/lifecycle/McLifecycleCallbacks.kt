/*
 * Turns activity create, start and stop events into dispatcher methods tagged with the activity's
 * class name; the other lifecycle events do nothing. In the main process the event goes straight
 * to McLifecycleDispatcher. In any other process it goes through AppLifecycleServiceProxy to the
 * bound service, whose stub hands it to the dispatcher.
 */
package com.drarezo.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import com.drarezo.util.ProcessUtils
import com.branoro.agent.trace.core.AppMethodBeat

class McLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppMethodBeat.i(107633)
        call(activity, McLifecycleDispatcher.METHOD_ACTIVITY_CREATE)
        AppMethodBeat.o(107633)
    }

    override fun onActivityStarted(activity: Activity) {
        AppMethodBeat.i(107635)
        call(activity, McLifecycleDispatcher.METHOD_ACTIVITY_START)
        AppMethodBeat.o(107635)
    }

    override fun onActivityResumed(activity: Activity) {
        AppMethodBeat.i(107636)
        AppMethodBeat.o(107636)
    }

    override fun onActivityPaused(activity: Activity) {
        AppMethodBeat.i(107637)
        AppMethodBeat.o(107637)
    }

    override fun onActivityStopped(activity: Activity) {
        AppMethodBeat.i(107638)
        call(activity, McLifecycleDispatcher.METHOD_ACTIVITY_STOP)
        AppMethodBeat.o(107638)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppMethodBeat.i(107639)
        AppMethodBeat.o(107639)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppMethodBeat.i(107640)
        AppMethodBeat.o(107640)
    }

    // Dispatches directly in the main process, otherwise through the remote service
    private fun call(context: Activity, method: String) {
        AppMethodBeat.i(107641)
        // The main process is the one whose name equals the package name; a process named as the
        // package plus ":remote" takes the proxy path.
        if (ProcessUtils.getProcessName(Process.myPid()) == context.packageName) {
            McLifecycleDispatcher.call(context, method, context.javaClass.name, null)
        } else {
            // init does nothing after its first call, so calling it on every event creates the
            // proxy only once.
            AppLifecycleServiceProxy.init(context)
            AppLifecycleServiceProxy.getInstance().call(method, context.javaClass.name, null)
        }
        AppMethodBeat.o(107641)
    }
}
