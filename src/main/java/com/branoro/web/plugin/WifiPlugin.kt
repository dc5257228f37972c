/*
 * Exposes Wi-Fi actions to a Cordova web page: it reports the current connection, runs repeated
 * scans, opens the system Wi-Fi settings and joins a network. pluginInitialize must run before
 * execute, because it sets the lateinit managers, registers the default network callback on N and
 * above, and registers the broadcast receiver. Scanning is a loop: the runnable calls startScan,
 * the SCAN_RESULTS_AVAILABLE broadcast sends the list to scanCallbackContext and posts the
 * runnable again 5 seconds later, until onDestroy removes it. A connect request is stored in
 * connectCallbackContext and is answered once, then cleared, by the NETWORK_STATE_CHANGED
 * broadcast below N or by NetworkCallback.onAvailable from N up.
 */
package com.branoro.web.plugin

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import com.drarezo.log.MLog
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WifiPlugin : CordovaPlugin() {
    /**
     * Pending connectWifi request, set in execute; whoever answers it sets it back to null, so
     * later events reach no callback through the safe call.
     */
    private var connectCallbackContext: CallbackContext? = null
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Only initialized on N and above, so every read sits behind the same SDK check.
     */
    private lateinit var networkCallback: NetworkCallback
    private lateinit var runnable: Runnable
    private lateinit var wifiReceiver: BroadcastReceiver
    /**
     * Once a getWifiList call is accepted this stays set, so every later scan result and Wi-Fi
     * on/off event goes to the same JS callback.
     */
    private var scanCallbackContext: CallbackContext? = null

    init {
        // wifiManager is read only when the runnable runs, so building it here before
        // pluginInitialize is fine as long as it is not run earlier.
        runnable = Runnable {
            wifiManager.startScan()
        }
    }

    /**
     * Quotes the SSID as WifiConfiguration expects for plain names, e.g. Home becomes "Home" with
     * the quotes, and returns null for any type outside 1 to 4.
     */
    private fun createWifiInfo(ssid: String, password: String?, wifiCipherType: Int): WifiConfiguration? {
        val wifiConfiguration = WifiConfiguration()
        // Clearing every bit set first means only the bits chosen for the cipher type below end up
        // set.
        wifiConfiguration.allowedAuthAlgorithms.clear()
        wifiConfiguration.allowedGroupCiphers.clear()
        wifiConfiguration.allowedKeyManagement.clear()
        wifiConfiguration.allowedPairwiseCiphers.clear()
        wifiConfiguration.allowedProtocols.clear()
        wifiConfiguration.SSID = "\"" + ssid + "\""
        when (wifiCipherType) {
            TYPE_WIFI_CIPHER_NOPASS -> {
                // An open network uses key management NONE and no key.
                wifiConfiguration.wepKeys[0] = ""
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiConfiguration.wepTxKeyIndex = 0
            }
            TYPE_WIFI_CIPHER_WEP -> {
                // The WEP key is wrapped in quotes, so it is taken as an ASCII key and not as hex.
                wifiConfiguration.wepKeys[0] = "\"$password\""
                // hiddenSSID makes the system probe for this SSID directly instead of waiting for
                // it to show in a scan.
                wifiConfiguration.hiddenSSID = true
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiConfiguration.wepTxKeyIndex = 0
            }
            TYPE_WIFI_CIPHER_WPA -> {
                // WPA here means TKIP with the WPA protocol only; the quoted key is read as a
                // passphrase.
                wifiConfiguration.preSharedKey = "\"$password\""
                wifiConfiguration.hiddenSSID = true
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                wifiConfiguration.status = WifiConfiguration.Status.ENABLED
            }
            TYPE_WIFI_CIPHER_WPA2 -> {
                // WPA2 allows both TKIP and CCMP over RSN, so mixed-mode access points also match.
                wifiConfiguration.preSharedKey = "\"$password\""
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                wifiConfiguration.allowedProtocols.set(WifiConfiguration.Protocol.RSN)
                wifiConfiguration.status = WifiConfiguration.Status.ENABLED
            }
            else -> return null
        }
        return wifiConfiguration
    }

    /**
     * One receiver covers scan results, Wi-Fi on/off and, below N only, connection state; from N
     * up the connect result comes from NetworkCallback instead.
     */
    private fun initWifiReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        wifiReceiver = object : BroadcastReceiver() {
            // Read once when the receiver is built and never updated: if the device was on a
            // network at startup, later DISCONNECTED broadcasts do not fail a connect request and
            // only CONNECTED answers it.
            var ignoreDisconnect = (wifiManager.connectionInfo?.networkId ?: -1) != -1
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                        val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)!!
                        if (networkInfo.state == NetworkInfo.State.DISCONNECTED && !ignoreDisconnect) {
                            connectCallbackContext?.error("Connect failed")
                            connectCallbackContext = null
                        } else if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                            connectCallbackContext?.success()
                            connectCallbackContext = null
                        }
                    }
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                        // A missing extra falls back to DISABLED, so it is handled as Wi-Fi being
                        // off.
                        when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED)) {
                            WifiManager.WIFI_STATE_DISABLED -> {
                                // The error keeps the callback alive, so the same listener still
                                // gets scan lists once Wi-Fi is back on.
                                val pluginResult = PluginResult(PluginResult.Status.ERROR, ERROR_WIFI_DISABLE)
                                pluginResult.keepCallback = true
                                scanCallbackContext?.sendPluginResult(pluginResult)
                            }
                            WifiManager.WIFI_STATE_ENABLED -> {
                                MLog.i("系统开启wifi")
                                // Restarts the scan loop when Wi-Fi comes on and someone is
                                // listening; this is how a getWifiList call that had to turn Wi-Fi
                                // on gets its results.
                                if (scanCallbackContext != null) runnable.run()
                            }
                        }
                    }
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                        val data = JSONArray()
                        val scanResults = wifiManager.scanResults
                        // Keep one entry per SSID, the last scan result wins
                        val wifiSeparate: MutableMap<String?, ScanResult?> = LinkedHashMap()
                        for (scanResult in scanResults) {
                            wifiSeparate[scanResult.SSID] = scanResult
                        }
                        for (scanResult in wifiSeparate.values) {
                            val result = JSONObject()
                            result.put("SSID", scanResult!!.SSID)
                            result.put("BSSID", scanResult.BSSID)
                            result.put("capabilities", scanResult.capabilities)
                            data.put(result)
                        }
                        // keepCallback lets one JS callback receive every scan round, not just the
                        // first.
                        val pluginResult = PluginResult(PluginResult.Status.OK, data)
                        pluginResult.keepCallback = true
                        scanCallbackContext?.sendPluginResult(pluginResult)
                        // Schedule the next scan
                        webView.view.removeCallbacks(runnable)
                        webView.view.postDelayed(runnable, 5000)
                    }
                }
            }
        }
        // Registered on the web view context; onDestroy unregisters on that same context.
        webView.context!!.registerReceiver(wifiReceiver, intentFilter)
    }

    private fun isConnected(wifiManager: WifiManager, ssid: String): Boolean {
        // connectionInfo reports the SSID with quotes, so the requested name is quoted before
        // comparing, e.g. Home is compared with "Home".
        return wifiManager.connectionInfo?.ssid == "\"$ssid\""
    }

    private fun isExists(wifiManager: WifiManager, ssid: String): WifiConfiguration? {
        // A null list of saved networks returns null at once; otherwise the first saved entry
        // whose quoted SSID matches is returned.
        for (wifiConfiguration in wifiManager.configuredNetworks ?: return null) if (wifiConfiguration.SSID == "\"$ssid\"") return wifiConfiguration
        return null
    }

    /**
     * Each of the four actions returns true even when it answers with an error; any other action
     * is passed to the base class.
     */
    @Throws(JSONException::class)
    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            ACTION_GET_CONNECTED_WIFI -> if (wifiManager.isWifiEnabled) {
                val wifiInfo = wifiManager.connectionInfo
                if (wifiInfo != null) {
                    val o = JSONObject()
                    // The SSID is passed on exactly as connectionInfo gives it, quotes included.
                    o.put("SSID", wifiInfo.ssid)
                    o.put("BSSID", wifiInfo.bssid)
                    callbackContext?.success(o)
                } else {
                    callbackContext?.error("Can not get wifiInfo")
                }
                return true
            } else {
                callbackContext?.error("Wifi is disable")
                return true
            }
            ACTION_GET_WIFI_LIST -> {
                // Turning Wi-Fi on takes effect later, so a taken request keeps the callback and the
                // scan runs again on WIFI_STATE_ENABLED. A refused one gives ERROR_WIFI_DISABLE.
                val enabling = !wifiManager.isWifiEnabled && wifiManager.setWifiEnabled(true)
                if (wifiManager.isWifiEnabled || enabling) {
                    scanCallbackContext = callbackContext
                    runnable.run()
                } else {
                    // keepCallback is set even on this refusal, so the callback can still receive
                    // later results from the receiver.
                    val pluginResult = PluginResult(PluginResult.Status.ERROR, ERROR_WIFI_DISABLE)
                    pluginResult.keepCallback = true
                    callbackContext?.sendPluginResult(pluginResult)
                }
                return true
            }
            ACTION_APP_WIFI_SETTINGS -> {
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                // The settings screen is started from the Cordova activity; this action never
                // answers the callback.
                cordova.activity.startActivity(intent)
                return true
            }
            ACTION_CONNECT_WIFI -> {
                // Argument 0 is an object with SSID and, for networks not yet saved, password and
                // type.
                val wifiInfo = args?.optJSONObject(0)
                if (wifiInfo != null) {
                    if (!wifiInfo.has("SSID")) {
                        callbackContext?.error("SSID can not be null")
                        return true
                    }
                    val ssid = wifiInfo.optString("SSID")
                    // Already on that network: it answers at once and stores nothing.
                    if (isConnected(wifiManager, ssid)) {
                        callbackContext?.success()
                        return true
                    }
                    // Stored before enableNetwork so that an event caused by the switch finds the
                    // request.
                    connectCallbackContext = callbackContext
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // NetworkCallback compares the next available network with this SSID; it
                        // is never cleared, but with no pending callback it answers nothing.
                        networkCallback.wifiInfo = wifiInfo
                    }
                    // A saved configuration is reused as is, so the password and type sent from JS
                    // are ignored for it.
                    var wifiConfiguration = isExists(wifiManager, ssid)
                    if (wifiConfiguration == null) {
                        val password = wifiInfo.optString("password")
                        // optInt gives 0 when type is missing, which matches no case, so such a
                        // request fails with "Unknown wifi type".
                        wifiConfiguration = createWifiInfo(ssid, password, wifiInfo.optInt("type"))
                        if (wifiConfiguration == null) {
                            callbackContext?.error("Unknown wifi type")
                            // No event will answer this request, so it is cleared here to keep a
                            // later event from failing it.
                            connectCallbackContext = null
                            return true
                        }
                        val netId = wifiManager.addNetwork(wifiConfiguration)
                        wifiManager.enableNetwork(netId, true)
                    } else {
                        wifiManager.enableNetwork(wifiConfiguration.networkId, true)
                    }
                } else {
                    callbackContext?.error("Params can not be null")
                }
                return true
            }
        }
        return super.execute(action, args, callbackContext)
    }

    /**
     * Stops the scan loop, then unregisters the receiver and the network callback; any exception,
     * such as an uninitialized lateinit after a failed start, is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            webView.view.removeCallbacks(runnable)
            webView.context!!.unregisterReceiver(wifiReceiver)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        } catch (e: Throwable) {
            MLog.e(e)
        }
    }

    /**
     * The managers must be set before initWifiReceiver, because the receiver reads wifiManager as
     * soon as it is built.
     */
    override fun pluginInitialize() {
        super.pluginInitialize()
        val wifiService: Any? = cordova.activity.application.getSystemService(Context.WIFI_SERVICE)
        wifiManager = wifiService as WifiManager
        val connectivityService: Any? = cordova.activity.application.getSystemService(Context.CONNECTIVITY_SERVICE)
        connectivityManager = connectivityService as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback = NetworkCallback()
            // The default network callback calls onAvailable whenever a new default network comes
            // up, which is used as the connect result from N up.
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        }
        initWifiReceiver()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {
        var wifiInfo: JSONObject? = null
        override fun onAvailable(network: Network?) {
            // Does nothing until a connectWifi call has stored a target on this instance.
            if (this.wifiInfo != null) {
                val wifiInfo = wifiManager.connectionInfo
                // Any mismatch fails the pending request, e.g. a request for Office while
                // connectionInfo reports "Home" with quotes.
                if (wifiInfo?.ssid == "\"" + this.wifiInfo!!.optString("SSID") + "\"") {
                    connectCallbackContext?.success()
                    connectCallbackContext = null
                } else {
                    connectCallbackContext?.error("Connect failed")
                    connectCallbackContext = null
                }
            }
        }
    }

    companion object {
        /**
         * Action names must match the strings the JS side passes to exec.
         */
        private const val ACTION_APP_WIFI_SETTINGS = "appWifiSettings"
        private const val ACTION_GET_WIFI_LIST = "getWifiList"
        private const val ACTION_GET_CONNECTED_WIFI = "getConnectedWifi"
        private const val ACTION_CONNECT_WIFI = "connectWifi"
        /**
         * Sent as the numeric payload of the error result when Wi-Fi is off or cannot be turned
         * on.
         */
        private const val ERROR_WIFI_DISABLE = 1
        /**
         * Values of the "type" field in connectWifi; createWifiInfo only builds a configuration
         * for 1 to 4.
         */
        private const val TYPE_WIFI_CIPHER_WEP = 1
        private const val TYPE_WIFI_CIPHER_WPA = 2
        private const val TYPE_WIFI_CIPHER_WPA2 = 3
        private const val TYPE_WIFI_CIPHER_NOPASS = 4
        private const val TYPE_WIFI_CIPHER_INVALID = 5
    }
}
