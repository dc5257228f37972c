/*
 * Bridges Android classic Bluetooth discovery and the adapter's on/off state to Cordova JavaScript
 * callbacks. pluginInitialize fetches the default adapter and registers a broadcast receiver, and
 * execute stores the callback contexts that the receiver and the actions later push repeated
 * results to. A scan first pushes the bonded devices and then starts discovery; each found device
 * with a name is added by address, and the whole list is re-sent only when it grows. If
 * startDiscovery fails, pendingDiscovery retries it when a state-change broadcast reports the
 * adapter enabled, and isBluetoothEnable caches the last reported state so watchers hear only
 * changes.
 */
package com.branoro.web.plugin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.drarezo.log.MLog

import java.util.HashMap

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * 蓝牙模块cordova对应插件
 */
class BluetoothPlugin : CordovaPlugin() {
    companion object {
        //扫描周边可连接蓝牙
        private const val ACTION_SCAN_BLUETOOTH_LIST = "scanBluetoothList"

        //停止蓝牙扫描
        private const val ACTION_STOP_SCAN_BLUETOOTH = "stopScanBluetooth"

        //监听蓝牙开关
        private const val ACTION_WATCH_BLUETOOTH_ENABLE = "watchBluetoothEnable"
    }

    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * 搜索到的可用蓝牙列表
     */
    private val bluetoothList = HashMap<String, String>()
    /**
     * Callback of the latest scan call; onScanResult sends to it with keepCallback, so one call
     * receives many list updates until another scan call replaces it.
     */
    private var scanCallbackContext: CallbackContext? = null
    /**
     * Receives 1 or 0 each time the reported adapter state changes.
     */
    private var watchBluetoothEnableContext: CallbackContext? = null

    /**
     * 停止蓝牙扫描的任务
     */
   private var runnable = Runnable {
        // onDestroy removes this task from the web view's message queue.
        bluetoothAdapter?.cancelDiscovery()
    }

    /**
     * 蓝牙广播接收者
     */
    private lateinit var bluetoothReceiver: BroadcastReceiver

    /**
     * 初始化广播接收者
     */
    private fun initBluetoothReceiver() {
        // The filter also matches bond state changes, but the receiver's when has no branch for
        // them, so they are dropped.
        val intent = IntentFilter()
        intent.addAction(BluetoothDevice.ACTION_FOUND)
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        bluetoothReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        onBluetoothStateChange()
                        // The flag is cleared before the retry, so each pending request restarts
                        // discovery at most once.
                        if (pendingDiscovery && bluetoothAdapter?.isEnabled == true) {
                            pendingDiscovery = false
                            bluetoothAdapter?.startDiscovery()
                        }
                    }
                    BluetoothDevice.ACTION_FOUND -> {
                        //防止频繁触发扫描回调，只有在数据有更新的情况下，通知额外的回调
                        val originSize = bluetoothList.size
                        val bleDevice: BluetoothDevice? =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                        // Devices without a name are never listed.
                        if (bleDevice != null && !TextUtils.isEmpty(bleDevice.name)) {
                            //刷新设备列表
                            bluetoothList[bleDevice.address] = bleDevice.name
                        }
                        if (originSize != bluetoothList.size) {
                            onScanResult()
                        }
                    }
                }

            }
        }
        // Registered on the web view's context; onDestroy unregisters it.
        webView.context.registerReceiver(bluetoothReceiver, intent)
    }


    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            //监听蓝牙开关
            ACTION_WATCH_BLUETOOTH_ENABLE -> {
                watchBluetoothEnableContext = callbackContext
                // Resetting the cache makes the call below report only if the adapter is on; if it
                // is off, the cache already equals false and nothing is sent.
                isBluetoothEnable = false
                onBluetoothStateChange()
                return true
            }
            //扫描蓝牙设备事件
            ACTION_SCAN_BLUETOOTH_LIST -> {
                // With no adapter the block is skipped, yet true is still returned.
                bluetoothAdapter?.run {
                    if (!isEnabled) {
                        // enable() returns before the adapter is on, so startDiscovery below can
                        // fail; pendingDiscovery covers that case.
                        enable()
                    }
                    scanCallbackContext = callbackContext
                    // If discovery is already running, only the callback is swapped; the list is
                    // kept and the new callback hears of the next new device.
                    if(!isDiscovering) {
                        bluetoothList.clear()
                        bondedDevices.forEach {
                            bluetoothList[it.address] = it.name
                        }
                        //首次发起扫描，先推送已连接过的设备，优化体验
                        onScanResult()
                        //蓝牙返回的结果数据不带上次连接过的数据
                        pendingDiscovery = !startDiscovery()
                    }

                }
                return true
            }
            ACTION_STOP_SCAN_BLUETOOTH->{
                // Clearing the flag keeps a later state change from restarting the scan.
                pendingDiscovery = false
                bluetoothAdapter?.cancelDiscovery()
                return true
            }
        }
        // Other actions go to the base class.
        return super.execute(action, args, callbackContext)
    }

    /**
     * 扫描结果
     */
    private fun onScanResult() {

        // The whole map is sent every time as an array of {id: address, name}, in HashMap order.
        val jsonArray = JSONArray()
        bluetoothList.entries.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("id", it.key)
            jsonObject.put("name", it.value)
            jsonArray.put(jsonObject)
        }
        val result = PluginResult(PluginResult.Status.OK, jsonArray)
        result.keepCallback = true
        scanCallbackContext?.sendPluginResult(result)
    }

    /**
     * 蓝牙状态变化回调
     */
    private fun onBluetoothStateChange() {
        val bluetoothIsOpen = bluetoothAdapter?.isEnabled == true

        // Compares against the cached value so repeated broadcasts with the same state send
        // nothing.
        if(isBluetoothEnable!=bluetoothIsOpen){
            isBluetoothEnable = bluetoothIsOpen
            val result =  PluginResult(PluginResult.Status.OK,if (bluetoothAdapter?.isEnabled == true) 1 else 0)
            result.keepCallback = true
            watchBluetoothEnableContext?.sendPluginResult(result)
        }
    }

    private var isBluetoothEnable = false

    private var pendingDiscovery = false


    override fun onDestroy() {
        super.onDestroy()
        // Both calls are wrapped because unregisterReceiver throws if the receiver was never
        // registered.
        runCatching {
            webView.view.removeCallbacks(runnable)
            webView.context.unregisterReceiver(bluetoothReceiver)
        }.onFailure {
            MLog.e(it)
        }
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        //初始化蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        //初始化蓝牙回调
        initBluetoothReceiver()
        bluetoothManager = cordova.activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }
}
