/*
 * Drives a floating window from activity and app lifecycle events by sending method names such as
 * "hideFloatWindow" and "showFloatWindow" through AppBrandContentProvider.call. Constructing the
 * object registers it with both callback sources. Resuming an activity shows or hides the window
 * depending on full-screen flags, a "forceHide" intent extra and the lock state. Pausing a
 * non-current activity, or the app going to the background, hides it. Outside the main process,
 * creating a splash or login activity exits the task and resets the stored task state. Startup
 * records the logged-in employee id and asks the provider to save the recent task.
 */
package com.drarezo.appbrand

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.drarezo.base.AppManager
import com.drarezo.base.BaseApplication
import com.drarezo.lifecycle.McAppCallbacks
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.callback.MucAuthListener
import com.drarezo.muc.api.model.LoginInfo
import com.drarezo.start.activity.LoginActivity
import com.drarezo.start.activity.SplashActivity
import com.drarezo.start.bean.LockBean
import com.drarezo.util.MMKVExtension
import com.branoro.ConnectApplication
import com.branoro.commonui.type.ProcessType
import com.branoro.utils.AppUtil

class AppBrandRemoteLifecycleCallbacks(
        val context: BaseApplication
) : Application.ActivityLifecycleCallbacks, McAppCallbacks {

    init {
        // Registration happens in init, so each instance starts receiving callbacks as soon as it
        // is constructed.
        context.registerActivityLifecycleCallbacks(this)
        context.registerMcAppCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity?) {
        if (activity == null) return
        // No hide is sent while AppManager still reports the paused activity as the current one.
        if (AppManager.getCurrentActivity() == activity) return
        AppBrandContentProvider.call(activity, "hideFloatWindow", null, null)
    }

    override fun onActivityResumed(activity: Activity?) {
        if (activity == null) return
        // Kotlin's infix `and` binds tighter than `!=`, so this tests the masked flag bit.
        val isFullScreen = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
        val isHide = activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0
        val forceHide = activity.intent.getBooleanExtra("forceHide", false)
        // Any of the three conditions wins before the lock state is read; for example, a window
        // with FLAG_FULLSCREEN gets "hideFloatWindow" even when unlocked.
        val method = if (isFullScreen || isHide || forceHide) {
            "hideFloatWindow"
        } else {
            val bean = LockBean.getInstance(activity)
            if (bean.isLock) {
                "hideFloatWindow"
            } else {
                "showFloatWindow"
            }
        }
        AppBrandContentProvider.call(activity, method, null, null)
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // Main-process activities are ignored here.
        if (AppUtil.getProcess(ConnectApplication.getInstance()) == ProcessType.MAIN) {
            return
        }
        if (!(activity is SplashActivity || activity is LoginActivity)) return
        if (activity != null) {
            // After exiting the task, taskState is set to 0 and recentTaskName to empty in the
            // "AppBrandUI" store.
            AppBrandContentProvider.call(activity, "exitTask", null, null)
            val guessPreferences = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2)
            guessPreferences.putInt("taskState", 0)
            guessPreferences.putString("recentTaskName", "")
        }
    }

    override fun onAppForeground(className: String, duration: Long) {

    }

    override fun onAppBackground(activeDuration: Long) {
        // The application context is used because no activity accompanies this callback.
        AppBrandContentProvider.call(context, "hideFloatWindow", null, null)
    }

    override fun onAppStartup() {
        MucSdk.regAuthCallback(object : MucAuthListener {
            override fun onLoginSuccess(loginInfo: LoginInfo?) {
                val guessPreferences = MMKVExtension.mmkvWithIDcrypt("AppBrandUI", 2)
                // A missing loginInfo, userInfo or empId stores an empty string, which overwrites
                // any earlier id.
                guessPreferences.putString("empId", loginInfo?.userInfo?.empId ?: "")
            }

            override fun onLoginFail(throwable: Throwable?) {
            }

            override fun onLogout() {
            }
        }, null)

        // This is sent right after registering the listener and does not wait for a login.
        AppBrandContentProvider.call(context, "saveRecentTask", null, null)
    }

}
