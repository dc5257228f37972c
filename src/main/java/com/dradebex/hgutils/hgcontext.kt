/*
 * Keeps process-wide references to the application, a current Context and the last resumed
 * Activity, and offers helpers for display bar heights, full-screen window modes and a short-lived
 * text overlay. Lifecycle callbacks registered during object initialisation point `context` at an
 * activity when it is created or resumed. They point it back at the application context when that
 * same activity stops or is destroyed, so helpers that read `context` act on the foreground
 * activity when one is known. Apart from getThreadHandler and the empty callbacks, each member
 * first runs a hookEnabled-gated preamble whose failures are logged and swallowed, then does its
 * real work only when traceEnabled is true. The bar-height getters feed hasNavigationBar, which in
 * turn feeds showedNavigationBarHeight.
 */
package com.dradebex.hgutils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import kotlin.jvm.JvmStatic

// Process-wide access to the application, the current context and activity, and a main-thread handler.
@KeepName
@SuppressLint("StaticFieldLeak")
object hgcontext {
    
    /**
     * Bound to the main looper, so work posted here runs on the main thread. showDialog uses it to
     * time the overlay's removal.
     */
    @KeepName
    @JvmStatic
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Read once during object initialisation; every later fallback to an application context comes
     * from this instance.
     */
    @KeepName
    @JvmStatic
    val application : Application = ActivityThread.currentApplication()

    /**
     * Set only by onActivityResumed and cleared only by onActivityStopped when that same instance
     * stops, so it is null until the first resume the callbacks see.
     */
    @KeepName
    @JvmStatic
    var activity : Activity? = null
    
    /**
     * Starts as the application context and is moved between activities by the lifecycle
     * callbacks. virtualBarHeight, the two dimension getters and showDialog read it at call time,
     * so their results depend on what it holds then.
     */
    @KeepName
    @JvmStatic
    var context : Context = application.applicationContext

    /**
     * Runs after the four properties above because Kotlin initialises properties and init blocks
     * in source order, so `application` and `mainHandler` are ready here. `result` becomes Unit
     * only once the callbacks are registered; the closing `!!` throws otherwise, so initialisation
     * completes only when traceEnabled is true and registration succeeds.
     */
    init {
        var result : Unit? = null
        try {
            // Nothing in this preamble runs when hookEnabled is false. Every throwable is logged
            // by the outer catch, so the preamble can never stop the second stage below.
            if(hgcallme.hookEnabled){
                try {
                    if(hgcallme.hookEnabled){
                        // Wrapped in its own try so a throw from this call still lets the steps
                        // after it run.
                        HgCallMeAlwaysCallMeOne.run()
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                }
                // traced is Unit only when traceEnabled is true and the log call succeeds; in
                // every other case it is null.
                val traced : Unit? = try {
                    if(hgcallme.hookEnabled){
                        try {
                            // Only the reference matters here; the Class value is discarded.
                            HgCallMeOne.javaClass
                            hglog.d("")
                            AlwaysCallMeOne().invoke()
                        }catch (t : Throwable){
                            hglog.d(t)
                        }
                    }
                    if(hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            Unit
                        }catch (t : Throwable){
                            hglog.d(t)
                            null
                        }
                    } else {
                        null
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                    null
                }
                // When traced is null this throws a NullPointerException that the outer catch
                // logs. AlwaysCallMeNested and the log after it therefore run only when
                // traceEnabled is true.
                traced!!
                AlwaysCallMeNested()
                hglog.d("")
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        // Second stage: the hook calls are again isolated in their own try, and the real work is
        // gated on traceEnabled.
        try {
            if(hgcallme.hookEnabled){
                try {
                    AlwaysCallMeTwo.javaClass
                    hglog.d("")
                    AlwaysCallMeThree().invoke()
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
            if(hgcallme.traceEnabled) {
                try {
                    // Logs the application instance under hglog.tag before the callbacks are
                    // wired.
                    Log.d(hglog.tag, "" + application)
                    context = application.applicationContext
                    // From here on, callbacks fire for each activity of this application. An
                    // activity that already exists is only reported at its next lifecycle event.
                    application.registerActivityLifecycleCallbacks(
                        object : Application.ActivityLifecycleCallbacks {
                            // Inside these callbacks the `activity` parameter shadows the object's
                            // property, so the property is written as hgcontext.activity, while
                            // `context` still means the object's field. This callback moves
                            // context to the new activity but leaves hgcontext.activity unchanged
                            // until the activity resumes.
                            override fun onActivityCreated(
                                activity: Activity,
                                savedInstanceState: Bundle?
                            ) {
                                // Plays the same role as in init: the closing `!!` throws out of
                                // this callback unless traceEnabled is true and the update below
                                // completed.
                                var result : Unit? = null
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            if(hgcallme.hookEnabled){
                                                HgCallMeAlwaysCallMeOne.run()
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                        val traced : Unit? = try {
                                            if(hgcallme.hookEnabled){
                                                try {
                                                    HgCallMeOne.javaClass
                                                    hglog.d("")
                                                    AlwaysCallMeOne().invoke()
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                }
                                            }
                                            if(hgcallme.traceEnabled) {
                                                try {
                                                    hglog.d("")
                                                    Unit
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                            null
                                        }
                                        traced!!
                                        AlwaysCallMeNested()
                                        hglog.d("")
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            AlwaysCallMeTwo.javaClass
                                            hglog.d("")
                                            AlwaysCallMeThree().invoke()
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                    if(hgcallme.traceEnabled) {
                                        try {
                                            // Logs the context being replaced next to the newly
                                            // created activity.
                                            hglog.d( context,activity)
                                            context = activity
                                            result = Unit
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                result!!
                            }

                            // The paused, started and save-state callbacks have no preamble and
                            // change nothing, so they never throw.
                            override fun onActivityPaused(activity: Activity) {
                            }

                            override fun onActivityStarted(activity: Activity) {
                            }

                            // Falls back to the application context only if context is this very
                            // instance. The identity check (===) leaves context alone when another
                            // activity has already taken it over. hgcontext.activity is not
                            // touched here.
                            override fun onActivityDestroyed(activity: Activity) {
                                var result : Unit? = null
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            if(hgcallme.hookEnabled){
                                                HgCallMeAlwaysCallMeOne.run()
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                        val traced : Unit? = try {
                                            if(hgcallme.hookEnabled){
                                                try {
                                                    HgCallMeOne.javaClass
                                                    hglog.d("")
                                                    AlwaysCallMeOne().invoke()
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                }
                                            }
                                            if(hgcallme.traceEnabled) {
                                                try {
                                                    hglog.d("")
                                                    Unit
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                            null
                                        }
                                        traced!!
                                        AlwaysCallMeNested()
                                        hglog.d("")
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            AlwaysCallMeTwo.javaClass
                                            hglog.d("")
                                            AlwaysCallMeThree().invoke()
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                    if(hgcallme.traceEnabled) {
                                        try {
                                            hglog.d( context,activity)
                                            // Example: A is created (context = A), then B is
                                            // created (context = B). A's destruction then fails
                                            // this check, and B stays in context.
                                            if (context === activity) {
                                                context = application.applicationContext
                                            }
                                            result = Unit
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                result!!
                            }

                            override fun onActivitySaveInstanceState(
                                activity: Activity,
                                outState: Bundle
                            ) {
                            }

                            // Clears the tracked activity and context independently, each only
                            // while it still refers to the stopping instance. Example: A resumes,
                            // then B resumes (activity = B, context = B); A's later stop matches
                            // neither, so B stays current.
                            override fun onActivityStopped(activity: Activity) {
                                var result : Unit? = null
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            if(hgcallme.hookEnabled){
                                                HgCallMeAlwaysCallMeOne.run()
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                        val traced : Unit? = try {
                                            if(hgcallme.hookEnabled){
                                                try {
                                                    HgCallMeOne.javaClass
                                                    hglog.d("")
                                                    AlwaysCallMeOne().invoke()
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                }
                                            }
                                            if(hgcallme.traceEnabled) {
                                                try {
                                                    hglog.d("")
                                                    Unit
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                            null
                                        }
                                        traced!!
                                        AlwaysCallMeNested()
                                        hglog.d("")
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            AlwaysCallMeTwo.javaClass
                                            hglog.d("")
                                            AlwaysCallMeThree().invoke()
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                    if(hgcallme.traceEnabled) {
                                        try {
                                            // Logs the current context, the tracked activity and
                                            // the stopping activity before anything changes.
                                            hglog.d(context,hgcontext.activity,activity)
                                            if (hgcontext.activity === activity) {
                                                hgcontext.activity = null
                                            }
                                            if (context === activity) {
                                                context = application.applicationContext
                                            }
                                            result = Unit
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                result!!
                            }

                            // The only callback that sets hgcontext.activity; context follows it,
                            // so after a resume both refer to the same foreground activity.
                            override fun onActivityResumed(activity: Activity) {
                                var result : Unit? = null
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            if(hgcallme.hookEnabled){
                                                HgCallMeAlwaysCallMeOne.run()
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                        val traced : Unit? = try {
                                            if(hgcallme.hookEnabled){
                                                try {
                                                    HgCallMeOne.javaClass
                                                    hglog.d("")
                                                    AlwaysCallMeOne().invoke()
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                }
                                            }
                                            if(hgcallme.traceEnabled) {
                                                try {
                                                    hglog.d("")
                                                    Unit
                                                }catch (t : Throwable){
                                                    hglog.d(t)
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                            null
                                        }
                                        traced!!
                                        AlwaysCallMeNested()
                                        hglog.d("")
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                try {
                                    if(hgcallme.hookEnabled){
                                        try {
                                            AlwaysCallMeTwo.javaClass
                                            hglog.d("")
                                            AlwaysCallMeThree().invoke()
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                    if(hgcallme.traceEnabled) {
                                        try {
                                            hglog.d( context,hgcontext.activity,activity)
                                            // Written through the object name because the
                                            // parameter of the same name shadows the property.
                                            hgcontext.activity = activity
                                            context = activity
                                            result = Unit
                                        }catch (t : Throwable){
                                            hglog.d(t)
                                        }
                                    }
                                }catch (t: Throwable){
                                    hglog.d(t)
                                }
                                result!!
                            }

                        })
                    result = Unit
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        result!!
    }

    /**
     * Starts a new HandlerThread on every call, even for a name already used, and returns a
     * Handler bound to its looper. Nothing here quits the thread, so the caller owns its lifetime
     * through the returned handler's looper. With a null callback, messages go to the Handler's
     * own handleMessage and posted Runnables run as usual.
     */
    @JvmStatic
    fun getThreadHandler(name : String,callback : Handler.Callback?=null) : Handler {
        var thread = HandlerThread(name)
        thread.start()
        // `thread.looper` waits until the freshly started thread has prepared its looper, so the
        // Handler is never built on a null looper.
        return Handler(thread.looper,callback)
    }

    /**
     * Reports a bar when the gap between real and usable display height covers both bars. Example:
     * a gap of 168 with status 63 and navigation 105 gives 168 - 63 - 105 = 0, so true; a gap of
     * 63 gives -105, so false. If traceEnabled is false or a getter throws, control reaches the
     * throw at the end.
     */
    @KeepName
    @JvmStatic
    fun hasNavigationBar() : Boolean {
        try{
            if(hgcallme.hookEnabled){
                try {
                    if(hgcallme.hookEnabled){
                        HgCallMeAlwaysCallMeOne.run()
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                }
                val traced : Unit? = try {
                    if(hgcallme.hookEnabled){
                        try {
                            HgCallMeOne.javaClass
                            hglog.d("")
                            AlwaysCallMeOne().invoke()
                        }catch (t : Throwable){
                            hglog.d(t)
                        }
                    }
                    if(hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            Unit
                        }catch (t : Throwable){
                            hglog.d(t)
                            null
                        }
                    } else {
                        null
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                    null
                }
                // Same preamble as in init: a false traceEnabled makes this `!!` throw into the
                // outer catch, skipping the two calls after it.
                traced!!
                AlwaysCallMeNested()
                hglog.d("")
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        try {
            if(hgcallme.hookEnabled){
                try {
                    AlwaysCallMeTwo.javaClass
                    hglog.d("")
                    AlwaysCallMeThree().invoke()
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
            if(hgcallme.traceEnabled) {
                try {
                    // Logs the verdict, then the difference and the three inputs. Each getter is
                    // therefore evaluated twice, once here and once in the return, and its
                    // preamble runs each time.
                    hglog.d(virtualBarHeight - statusBarHeight - navigationBarHeight >= 0, virtualBarHeight - statusBarHeight - navigationBarHeight, virtualBarHeight, statusBarHeight, navigationBarHeight)
                    return virtualBarHeight - statusBarHeight - navigationBarHeight >= 0
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        throw newNothingValueException(null)
    }

    /**
     * Real display height minus the height reported as available, both read through whatever
     * `context` holds. Example: a real height of 2400 px and a usable height of 2232 px give 168.
     * The result is 0 when both report the same height.
     */
    @KeepName
    @JvmStatic
    val virtualBarHeight : Int
        get() {
            try{
                if(hgcallme.hookEnabled){
                    try {
                        if(hgcallme.hookEnabled){
                            HgCallMeAlwaysCallMeOne.run()
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                    val traced : Unit? = try {
                        if(hgcallme.hookEnabled){
                            try {
                                HgCallMeOne.javaClass
                                hglog.d("")
                                AlwaysCallMeOne().invoke()
                            }catch (t : Throwable){
                                hglog.d(t)
                            }
                        }
                        if(hgcallme.traceEnabled) {
                            try {
                                hglog.d("")
                                Unit
                            }catch (t : Throwable){
                                hglog.d(t)
                                null
                            }
                        } else {
                            null
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                        null
                    }
                    traced!!
                    AlwaysCallMeNested()
                    hglog.d("")
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            try {
                if(hgcallme.hookEnabled){
                    try {
                        AlwaysCallMeTwo.javaClass
                        hglog.d("")
                        AlwaysCallMeThree().invoke()
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
                if(hgcallme.traceEnabled) {
                    try {
                        // The window manager comes from the current context, so the display
                        // measured is the default display as that context sees it.
                        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val defaultDisplay = windowManager.defaultDisplay
                        val displayMetrics = DisplayMetrics()
                        // getMetrics fills the usable size and getRealMetrics fills the full size
                        // of the same display, so their height difference is what the getter
                        // returns.
                        defaultDisplay.getMetrics(displayMetrics)
                        val realDisplayMetrics = DisplayMetrics()
                        defaultDisplay.getRealMetrics(realDisplayMetrics)
                        return realDisplayMetrics.heightPixels - displayMetrics.heightPixels
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            throw newNothingValueException(null)
        }

    /**
     * Replaces the view's whole systemUiVisibility rather than OR-ing into it, so bits set earlier
     * by other code are dropped. When traceEnabled is false or the assignment throws, `result`
     * stays null and the closing `!!` throws.
     */
    @KeepName
    @JvmStatic
    fun fullScreen(view: View) {
        var result : Unit? = null
        try {
            if(hgcallme.hookEnabled) {
                try {
                    if(hgcallme.hookEnabled){
                        HgCallMeAlwaysCallMeOne.run()
                    }
                } catch (t: Throwable) {
                    hglog.d(t)
                }
                val traced : Unit? = try {
                    if(hgcallme.hookEnabled){
                        try {
                            HgCallMeOne.javaClass
                            hglog.d("")
                            AlwaysCallMeOne().invoke()
                        }catch (t : Throwable){
                            hglog.d(t)
                        }
                    }
                    if(hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            Unit
                        }catch (t : Throwable){
                            hglog.d(t)
                            null
                        }
                    } else {
                        null
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                    null
                }
                traced!!
                AlwaysCallMeNested()
                hglog.d("")
            }
        }catch(t: Throwable){
            hglog.d(t)
        }
        try {
            if(hgcallme.hookEnabled){
                try {
                    AlwaysCallMeTwo.javaClass
                    hglog.d("")
                    AlwaysCallMeThree().invoke()
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
            if(hgcallme.traceEnabled) {
                // 1792 or 4 or 2 = 0x706 = 1798. From KitKat on, 0x1000 is OR-ed in as well,
                // giving 0x1706 = 5894.
                val end = 1792 or 4 or 2
                try {
                    view.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) end or 0x00001000 else end
                    result = Unit
                }catch (t: Throwable){
                    hglog.d(t)
                }
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        result!!
    }

    /**
     * The enable branch lets content draw under the status bar and, from API 28, into display
     * cutouts. The disable branch reverses those window changes. Only the activity's window and
     * decor view change; hgcontext.activity and context are left as they are.
     */
    @KeepName
    @JvmStatic
    fun fullScreen(activity : Activity,enable: Boolean) {
        var result : Unit? = null
        try {
            if(hgcallme.hookEnabled) {
                try {
                    if(hgcallme.hookEnabled){
                        HgCallMeAlwaysCallMeOne.run()
                    }
                } catch (t: Throwable) {
                    hglog.d(t)
                }
                val traced : Unit? = try {
                    if(hgcallme.hookEnabled){
                        try {
                            HgCallMeOne.javaClass
                            hglog.d("")
                            AlwaysCallMeOne().invoke()
                        }catch (t : Throwable){
                            hglog.d(t)
                        }
                    }
                    if(hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            Unit
                        }catch (t : Throwable){
                            hglog.d(t)
                            null
                        }
                    } else {
                        null
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                    null
                }
                traced!!
                AlwaysCallMeNested()
                hglog.d("")
            }
        }catch(t: Throwable){
            hglog.d(t)
        }
        try {
            if(hgcallme.hookEnabled){
                try {
                    AlwaysCallMeTwo.javaClass
                    hglog.d("")
                    AlwaysCallMeThree().invoke()
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
            if(hgcallme.traceEnabled) {
                try {
                    val window = activity.window
                    if (enable) {
                        val visibility: Int
                        // The translucent-status flag exists from API 19, hence the version gate.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        }
                        // From API 23 the light-status-bar flag is added as well, which asks for
                        // dark status-bar icons over the content drawn beneath.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            visibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        } else {
                            visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        }
                        // Plain assignment, so any visibility bits set earlier on the decor view
                        // are replaced.
                        window.decorView.systemUiVisibility = visibility
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Changes to these attributes take effect only through the assignment
                            // back to window.attributes at the end of this block.
                            val params = window.attributes
                            params.layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                            // FLAG_TRANSLUCENT_STATUS was already added above on these API levels.
                            // OR-ing it in again keeps it in the params that are written back.
                            params.flags =
                                params.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            window.attributes = params
                        }
                        // Set on every API level so the window may extend past the screen edges.
                        // The disable branch clears it again.
                        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                        hglog.d("EnableFullScreen")
                    } else {
                        // Passing the flag as both value and mask turns FORCE_NOT_FULLSCREEN on
                        // without touching any other window flag.
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        )
                        // Drops the translucent-status and no-limits flags that the enable branch
                        // added.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                        // LAYOUT_STABLE alone replaces the layout-fullscreen and light-status-bar
                        // bits that the enable branch set.
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val params = window.attributes
                            // From API 28 the cutout mode goes to NEVER, so the window no longer
                            // lays out into cutout areas.
                            params.layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                            window.attributes = params
                        }
                    }
                    result = Unit
                }catch (t: Throwable){
                    hglog.d(t)
                }
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        result!!
    }

    /**
     * Looks up the platform's own status_bar_height dimension by name in the "android" package,
     * through whatever `context` holds.
     */
    @KeepName
    @JvmStatic
    val statusBarHeight : Int
        get() {
            try{
                if(hgcallme.hookEnabled){
                    try {
                        if(hgcallme.hookEnabled){
                            HgCallMeAlwaysCallMeOne.run()
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                    val traced : Unit? = try {
                        if(hgcallme.hookEnabled){
                            try {
                                HgCallMeOne.javaClass
                                hglog.d("")
                                AlwaysCallMeOne().invoke()
                            }catch (t : Throwable){
                                hglog.d(t)
                            }
                        }
                        if(hgcallme.traceEnabled) {
                            try {
                                hglog.d("")
                                Unit
                            }catch (t : Throwable){
                                hglog.d(t)
                                null
                            }
                        } else {
                            null
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                        null
                    }
                    traced!!
                    AlwaysCallMeNested()
                    hglog.d("")
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            try {
                if(hgcallme.hookEnabled){
                    try {
                        AlwaysCallMeTwo.javaClass
                        hglog.d("")
                        AlwaysCallMeThree().invoke()
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
                if(hgcallme.traceEnabled) {
                    try {
                        try {
                            // If the name is not found, getIdentifier yields 0 and
                            // getDimensionPixelSize throws. That lands in the inner catch, so any
                            // failed lookup returns 0 instead of reaching the throw at the end,
                            // which follows a false traceEnabled.
                            return context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height","dimen","android"))
                        }catch (t : Throwable){
                            hglog.d(t)
                            return 0
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            throw newNothingValueException(null)
        }

    /**
     * Reads the configured navigation_bar_height dimension. That value can be non-zero even when
     * no bar is on screen; showedNavigationBarHeight adds that check.
     */
    @KeepName
    @JvmStatic
    val navigationBarHeight : Int
        get() {
            try{
                if(hgcallme.hookEnabled){
                    try {
                        if(hgcallme.hookEnabled){
                            HgCallMeAlwaysCallMeOne.run()
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                    val traced : Unit? = try {
                        if(hgcallme.hookEnabled){
                            try {
                                HgCallMeOne.javaClass
                                hglog.d("")
                                AlwaysCallMeOne().invoke()
                            }catch (t : Throwable){
                                hglog.d(t)
                            }
                        }
                        if(hgcallme.traceEnabled) {
                            try {
                                hglog.d("")
                                Unit
                            }catch (t : Throwable){
                                hglog.d(t)
                                null
                            }
                        } else {
                            null
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                        null
                    }
                    traced!!
                    AlwaysCallMeNested()
                    hglog.d("")
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            try {
                if(hgcallme.hookEnabled){
                    try {
                        AlwaysCallMeTwo.javaClass
                        hglog.d("")
                        AlwaysCallMeThree().invoke()
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
                if(hgcallme.traceEnabled) {
                    try {
                        try {
                            // As with the status bar, a missing or failing lookup is caught just
                            // below and yields 0.
                            return context.resources.getDimensionPixelSize(context.resources.getIdentifier("navigation_bar_height","dimen","android"))
                        }catch (t : Throwable){
                            hglog.d(t)
                            return 0
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            throw newNothingValueException(null)
        }

    /**
     * Returns navigationBarHeight when hasNavigationBar holds, else 0. Inside hasNavigationBar
     * each height getter runs twice, and navigationBarHeight runs a third time on the true branch.
     */
    @KeepName
    @JvmStatic
    val showedNavigationBarHeight : Int
        get() {
            try{
                if(hgcallme.hookEnabled){
                    try {
                        if(hgcallme.hookEnabled){
                            HgCallMeAlwaysCallMeOne.run()
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                    val traced : Unit? = try {
                        if(hgcallme.hookEnabled){
                            try {
                                HgCallMeOne.javaClass
                                hglog.d("")
                                AlwaysCallMeOne().invoke()
                            }catch (t : Throwable){
                                hglog.d(t)
                            }
                        }
                        if(hgcallme.traceEnabled) {
                            try {
                                hglog.d("")
                                Unit
                            }catch (t : Throwable){
                                hglog.d(t)
                                null
                            }
                        } else {
                            null
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                        null
                    }
                    traced!!
                    AlwaysCallMeNested()
                    hglog.d("")
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            try {
                if(hgcallme.hookEnabled){
                    try {
                        AlwaysCallMeTwo.javaClass
                        hglog.d("")
                        AlwaysCallMeThree().invoke()
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
                if(hgcallme.traceEnabled) {
                    try {
                        // Any throw from hasNavigationBar, including its own final throw, is
                        // caught below, and control then reaches this getter's final throw.
                        if (hasNavigationBar()) {
                            return navigationBarHeight
                        } else {
                            return 0
                        }
                    }catch (t : Throwable){
                        hglog.d(t)
                    }
                }
            }catch (t: Throwable){
                hglog.d(t)
            }
            throw newNothingValueException(null)
        }

    /**
     * Shows `text` in a translucent overlay added straight to the window manager. Touching it
     * removes it, and so does `showTime` milliseconds passing when `showTime` is above 0. With no
     * activity tracked, the text shows as a short toast.
     */
    @KeepName
    @JvmStatic
    @SuppressLint("ClickableViewAccessibility")
    fun showDialog(text : String?,showTime : Int){
        var result : Unit? = null
        try{
            if(hgcallme.hookEnabled){
                try {
                    if(hgcallme.hookEnabled){
                        HgCallMeAlwaysCallMeOne.run()
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                }
                val traced : Unit? = try {
                    if(hgcallme.hookEnabled){
                        try {
                            HgCallMeOne.javaClass
                            hglog.d("")
                            AlwaysCallMeOne().invoke()
                        }catch (t : Throwable){
                            hglog.d(t)
                        }
                    }
                    if(hgcallme.traceEnabled) {
                        try {
                            hglog.d("")
                            Unit
                        }catch (t : Throwable){
                            hglog.d(t)
                            null
                        }
                    } else {
                        null
                    }
                }catch (t : Throwable){
                    hglog.d(t)
                    null
                }
                traced!!
                AlwaysCallMeNested()
                hglog.d("")
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        try {
            if(hgcallme.hookEnabled){
                try {
                    AlwaysCallMeTwo.javaClass
                    hglog.d("")
                    AlwaysCallMeThree().invoke()
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
            if(hgcallme.traceEnabled) {
                try {
                    // Without an activity there is no window token to add the overlay under,
                    // so the application context shows the text as a toast instead.
                    if (context !is Activity) {
                        // The early return skips the closing `!!`, so the toast path completes
                        // without setting `result`.
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Built on `context`, which is the current activity here.
                    val textView = TextView(context)
                    // Padding is in pixels, 80 on every side.
                    textView.setPadding(80, 80, 80, 80)
                    // ARGB colours: the background has alpha 0xBB, so the dark panel stays partly
                    // see-through, and the light grey text is fully opaque.
                    textView.setBackgroundColor(0xBB222222.toInt())
                    textView.setTextColor(0xFFCCCCCC.toInt())
                    textView.textSize = 16f
                    textView.text = text
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    // Fetched from the activity context, which is what places the overlay on that
                    // activity's window rather than a system-wide one.
                    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // Screen size in pixels from the activity's resources; the overlay's size and
                    // offset below are fractions of it.
                    val point = context.resources.displayMetrics.run {
                        Point(widthPixels, heightPixels)
                    }
                    hglog.d(point)
                    val lp = WindowManager.LayoutParams()
                    // A translucent pixel format lets the background's alpha show what lies
                    // beneath.
                    lp.format = PixelFormat.TRANSLUCENT;
                    // Integer arithmetic, truncated. Example: on 1080 x 2400 the overlay is 648 px
                    // wide and 300 px high, offset 600 px in y.
                    lp.width = point.x * 3 / 5;
                    lp.height = point.y / 8;
                    lp.y = point.y / 4
                    // If addView throws, the catch below takes over before any dismiss path is
                    // wired, and `result` stays null.
                    windowManager.addView(textView, lp);
                    // Touch and timeout may both dismiss; only the first removes the view.
                    var removed = false
                    // removeView on a view that is no longer attached throws, so the flag must be
                    // checked first. It lives in this call's closure, so each overlay has its own
                    // flag.
                    fun removeDialogView() {
                        if (removed) return
                        removed = true
                        windowManager.removeView(textView);
                    }
                    // Returning false leaves the event unconsumed; the first touch event of any
                    // kind, including a press, dismisses the overlay.
                    textView.setOnTouchListener { v, event ->
                        removeDialogView();
                        false
                    }
                    // With showTime 0 or below no timer is posted, and only a touch removes the
                    // overlay.
                    if (showTime > 0) {
                        // The delayed removal runs on the main thread. Its closure keeps textView
                        // and the window manager reachable until it fires.
                        mainHandler.postDelayed({ removeDialogView() }, showTime.toLong())
                    }
                    // Set only after the overlay is attached and its dismiss paths are wired; the
                    // closing `!!` throws otherwise, including whenever traceEnabled is false.
                    result = Unit
                }catch (t : Throwable){
                    hglog.d(t)
                }
            }
        }catch (t: Throwable){
            hglog.d(t)
        }
        result!!
    }
    
}
