/*
 * Builds the JSON fragments that describe the app's context, namely the network connection and
 * whether the app was in the foreground over a time span. The connection info is built by
 * refreshConnectInfo and kept as one snapshot in a lazily created state flow. getConnectInfo reads
 * that snapshot and triggers a refresh only while it is still null. generateForegroundInfo
 * compares a start/end span with the last foreground and background switch times from
 * ApmAppForegroundListener. ifBackgroundOrChangedGround reads the two flags it writes, and
 * mergeJsonObject copies keys from one object into another in place.
 */
package com.drarezo.apm.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import apm.sdk.impl.ClientIpRefresher
import com.drarezo.apm.api.ApmAppForegroundListener
import com.drarezo.apm.api.ApmSdk
import com.drarezo.util.NetworkUtils
import com.drarezo.util.PhoneUtils
import com.branoro.agent.trace.core.AppMethodBeat

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONException
import org.json.JSONObject

@Keep
internal object ApmUtils {

    const val TAG = "ApmUtils"

    /**
     * Holds null until the first refresh that runs with an initialised SDK. After that, each
     * refresh swaps in a whole new JSONObject instead of editing the old one.
     */
    private val connectInfo by lazy { MutableStateFlow<JSONObject?>(null) }

     internal fun refreshConnectInfo() {
         AppMethodBeat.i(2551)
        val refreshedConnectInfo = JSONObject()
        // A `return` inside this inline runCatching block exits refreshConnectInfo itself, not
        // just the lambda.
        runCatching {
            // SDK 未初始化时不刷新
            if (!ApmSdk.isInit()) {
                // The exit call is needed here because this early return skips the one at the end.
                // It also leaves the snapshot as it was, so before init getConnectInfo returns an
                // empty object and retries on the next read.
                AppMethodBeat.o(2551)
                return
            }
            var connectType: String
            var connectInfoStr: String
            var simOperatorName: String
            val context = ApmSdk.getContext()
            if (NetworkUtils.isWifiConnected(context)) {
                connectType = "WIFI"
                // "NULL" stays as the value when WifiManager is unavailable.
                connectInfoStr = "NULL"
                val wifiManager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                wifiManager?.also { manager ->
                    val wifiInfo = manager.connectionInfo
                    val bssid = wifiInfo.bssid
                    // 缺少权限时系统返回占位 BSSID
                    connectInfoStr = if (bssid != "02:00:00:00:00:00") {
                        // SSIDs come back wrapped in quotes, so a reported "\"Home\"" becomes
                        // Home, giving, for example, Home|aa:bb:cc:dd:ee:ff.
                        val ssid = wifiInfo.ssid.replace("\"", "")
                        "$ssid|$bssid"
                    } else {
                        "NO PERMISSION"
                    }
                }
            } else if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // This branch runs only when ACCESS_NETWORK_STATE is granted. A connected device
                // reports the network type as a string, and a disconnected one reports "NO
                // INTERNET".
                connectType = if (NetworkUtils.isConnected(context)) {
                    NetworkUtils.getNetworkType(context).toString()
                } else {
                    "NO INTERNET"
                }
                connectInfoStr = "NULL"
            } else {
                connectType = "NO PERMISSION"
                connectInfoStr = "NULL"
            }
            simOperatorName = PhoneUtils.getSimOperatorByMnc(context)
            refreshedConnectInfo.put("CONNECT_TYPE", connectType)
            refreshedConnectInfo.put("CONNECT_INFO", connectInfoStr)
            refreshedConnectInfo.put("SIM_OPERATOR_NAME", simOperatorName)
            refreshedConnectInfo.put("mx_outIp", ClientIpRefresher.clientIp)
        }.onFailure { e ->
            ApmLogger.e(TAG, e.message, e)
        }
        // This runs after a failure too, so the object published may be empty or hold only the
        // keys put before the exception. Because that snapshot is non-null, later reads will not
        // refresh it again.
        connectInfo.value = refreshedConnectInfo
         AppMethodBeat.o(2551)
     }

    @JvmStatic
    fun generateForegroundInfo(startTime: Long, endTime: Long): JSONObject {
        AppMethodBeat.i(2536)
        val foregroundInfo = JSONObject()
        try {
            val appForeground: Boolean
            val appChangedGround: Boolean
            // Equal switch times fall to the background branch. Example: lastForeground=1000,
            // lastBackground=500, start=800, end=1200 gives appForeground=false, since the span
            // began before the return to foreground, and appChangedGround=true, since it ends at
            // or after 1000.
            if (ApmAppForegroundListener.getLastAppForegroundTime() > ApmAppForegroundListener.getLastAppBackgroundTime()) { // 上次处于前台
                // A start exactly at the foreground time counts as foreground. A span that both
                // starts and ends before it, for example 800 to 900, is reported as background
                // with no change.
                if (startTime < ApmAppForegroundListener.getLastAppForegroundTime()) {
                    appForeground = false
                    appChangedGround =
                        endTime >= ApmAppForegroundListener.getLastAppForegroundTime()
                } else {
                    appForeground = true
                    appChangedGround = false
                }
            } else { // 上次处于后台
                // Mirror case: a span that began before the move to background started in the
                // foreground, and it changed state if it ends at or after that switch.
                if (startTime < ApmAppForegroundListener.getLastAppBackgroundTime()) {
                    appForeground = true
                    appChangedGround =
                        endTime >= ApmAppForegroundListener.getLastAppBackgroundTime()
                } else {
                    appForeground = false
                    appChangedGround = false
                }
            }
            foregroundInfo.put("appForeground", appForeground)
            foregroundInfo.put("appChangedGround", appChangedGround)
            // background_time is added only while the app is in the foreground now and a positive
            // background duration was recorded, so the key is often absent.
            if (ApmAppForegroundListener.isAppForeground && ApmAppForegroundListener.getLastAppBackgroundDuration() > 0) {
                foregroundInfo.put("background_time", ApmAppForegroundListener.getLastAppBackgroundDuration())
            }
        } catch (e: JSONException) {
            ApmLogger.e(TAG, "generateForegroundInfo error", e)
        }
        AppMethodBeat.o(2536)
        return foregroundInfo
    }

    @JvmStatic
    fun getConnectInfo(): JSONObject {
        AppMethodBeat.i(2533)
        val value = connectInfo.value
        // A null snapshot triggers a refresh. The result is then read again, and an empty object
        // is returned only if the snapshot is still null.
        if (value == null) {
            refreshConnectInfo()
        }
        // The object returned is the shared snapshot itself, so changes a caller makes to it, for
        // example through mergeJsonObject, also change what later callers read.
        val result = value ?: connectInfo.value ?: JSONObject()
        AppMethodBeat.o(2533)
        return result
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun ifBackgroundOrChangedGround(info: JSONObject): Boolean {
        // Both keys must be present, as generateForegroundInfo writes them; getBoolean throws
        // JSONException for a missing or non-boolean key.
        AppMethodBeat.i(2540)
        val result =
            !info.getBoolean("appForeground") || info.getBoolean("appChangedGround")
        AppMethodBeat.o(2540)
        return result
    }

    @JvmStatic
    fun mergeJsonObject(json1: JSONObject, json2: JSONObject): JSONObject {
        AppMethodBeat.i(2543)
        try {
            val keys = json2.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                json1.put(key, json2[key])
            }
        } catch (e: JSONException) {
            ApmLogger.e(TAG, e.message, e)
        }
        AppMethodBeat.o(2543)
        return json1
    }
}
