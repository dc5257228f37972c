/*
 * Keeps the app running for background location by starting a service after location permission is
 * granted, and stops the services on request. execute dispatches two action names and returns
 * false for any other. The start path asks for permission through a subscription, then reuses
 * BackgroundMusicService when the music service is already live, so its foreground notification
 * persists, or else starts GuardService. Its callback is answered later from inside that
 * subscription.
 */
package com.branoro.web.plugin

import android.content.Intent

import com.drarezo.BackgroundMusicService
import com.drarezo.GuardService
import com.drarezo.MusicServiceManager
import com.drarezo.base.AppManager
import com.drarezo.log.MLog
import com.branoro.web.bean.MideaCommonPluginImpl

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

/**
 * 实时定位相关
 */
class LocationPlugin : CordovaPlugin() {
    companion object {
        //开启后台定位保活,启动后台服务
        const val startKeepLocationAlive = "startKeepLocationAlive"

        //关闭后台定位保活,停止后台服务
        const val stopKeepLocationAlive = "stopKeepLocationAlive"
    }


    /**
     * 开启后台保活
     */
    private fun handleStartBgLoc(callbackContext: CallbackContext?) {
        MLog.i("startBackgroundLoc---")

        // The callback is answered from this lambda when the permission result arrives, not before
        // execute returns.
        MideaCommonPluginImpl.getLocationPermission(cordova.activity).subscribe {
            if (it) {
                //开启后台服务,保证服务常驻
                if (!MusicServiceManager.getMusicServiceIsLive()) {
                    //之前没有开启前台服务或通知，通过GuardService拉个通知常驻
                    val guardService =
                        Intent(AppManager.getCurrentActivity(), GuardService::class.java)
                    // With no current activity the safe call starts nothing, yet success is still
                    // reported below.
                    AppManager.getCurrentActivity()?.startService(guardService)
                } else {
                    //之前通过播放音乐服务开启了前台通知，沿用前台通知常驻
                    val guardService = Intent(
                        AppManager.getCurrentActivity(),
                        BackgroundMusicService::class.java
                    )
                    AppManager.getCurrentActivity()?.startService(guardService)
                }
                callbackContext?.success()
            } else {
                // A denied permission reports an error and starts no service.
                callbackContext?.error("请开启定位权限")
            }
        }

    }

    /**
     * 停止后台保活
     */
    private fun handleStopBgLoc(callbackContext: CallbackContext?) {
        MLog.i("stopBackgroundLoc---")
        // Both BackgroundMusicService and GuardService are stopped here.
        cordova.activity.stopService(Intent(cordova.activity, BackgroundMusicService::class.java))
        // Both services are stopped whichever one was started; stopping a service that is not
        // running only returns false.
        cordova.activity.stopService(Intent(cordova.activity, GuardService::class.java))
        callbackContext?.success()
    }


    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {

        when (action) {
            startKeepLocationAlive -> {
                // runCatching sees only failures thrown while the request is set up, not those
                // later in the permission subscription.
                runCatching {
                    handleStartBgLoc(callbackContext)
                }.onFailure {
                    MLog.i("startBackgroundLoc fail:$it")
                    callbackContext?.error("启动失败")
                }
            }
            stopKeepLocationAlive -> {
                runCatching {
                    handleStopBgLoc(callbackContext)
                }.onFailure {
                    MLog.i("stopBackgroundLoc fail:$it")
                    callbackContext?.error("停止失败")
                }
            }
            else -> return false

        }

        // Known actions are reported as handled; unknown actions return false above so the
        // caller gets an invalid-action error.
        return true
    }
}
