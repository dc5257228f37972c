/*
 * A Cordova plugin with one action, requestPermission, which turns a permission group and an
 * optional permission name from JavaScript into Android runtime permissions. execute routes to
 * requestPermission. That method validates the names against permissionMap, picks the array for
 * the group and hands it to checkPermission. If every permission is already granted, the callback
 * succeeds with 0 at once. Otherwise the callback id is stored and PermissionActivity is started
 * for a result. onActivityResult rebuilds the callback from that id and answers 0 or -1. The
 * single mCallbackId field holds one pending request, so a second request before the result
 * overwrites it.
 */
package com.drarezo.plugin.cordova

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.drarezo.permission.ui.EXTRA_PERMISSIONS
import com.drarezo.permission.ui.EXTRA_PERMISSION_GRANT_RESULTS
import com.drarezo.permission.ui.PermissionActivity

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject

class PermissionPlugin : CordovaPlugin() {

    /**
     * Maps a group to the permission names JavaScript may pass and the Android permission each one
     * stands for. Only LOCATION and STORAGE have entries, so every other group accepts only an
     * empty permission. LOCATION_BACKGROUND is listed only on API 29 (Q) and above. The map is
     * built lazily on first use.
     */
    private val permissionMap: Map<String, Map<String, String>> by lazy {
        hashMapOf(
            "LOCATION" to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hashMapOf(
                    "LOCATION_FOREGROUND" to Manifest.permission.ACCESS_FINE_LOCATION,
                    "LOCATION_BACKGROUND" to Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            } else {
                hashMapOf(
                    "LOCATION_FOREGROUND" to Manifest.permission.ACCESS_FINE_LOCATION,
                )
            },
            "STORAGE" to hashMapOf(
                "READ_STORAGE" to Manifest.permission.READ_EXTERNAL_STORAGE,
                "WRITE_STORAGE" to Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }

    /**
     * Callback id of the request waiting on PermissionActivity; it is set in checkPermission and
     * read and cleared in onActivityResult.
     */
    private var mCallbackId: String? = null

    private fun callPermissionActivity(title: String, content: String, permissions: Array<String>) {
        // These literal keys and request code 2222 must match EXTRA_TITLE, EXTRA_DESC,
        // EXTRA_REQUEST_PERMISSIONS and PERMISSIONS_REQUEST_CODE, which PermissionActivity reads.
        val intent = Intent(cordova.activity, PermissionActivity::class.java).apply {
            putExtra("com.drarezo.activity.permission.extra.permission_title", title)
            putExtra("com.drarezo.activity.permission.extra.permission_desc", content)
            putExtra("com.drarezo.activity.extra.PERMISSIONS", permissions)
        }
        // Starting the activity through cordova routes its result back to this plugin's
        // onActivityResult.
        cordova.startActivityForResult(this, intent, 2222)
        cordova.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun checkPermission(
        title: String,
        content: String,
        permissions: Array<String>,
        callbackContext: CallbackContext
    ) {
        var granted = true
        var showRationale = false
        permissions.forEach {
            // A single ungranted permission is enough to launch the request screen for the whole
            // array.
            if (ContextCompat.checkSelfPermission(cordova.activity, it) != PackageManager.PERMISSION_GRANTED) {
                granted = false
            }
            if (!showRationale) {
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(cordova.activity, it)
            }
        }
        if (granted) {
            // 0 is the same value that onActivityResult sends when nothing was denied.
            callbackContext.success(0)
        } else {
            mCallbackId = callbackContext.callbackId
            callPermissionActivity(title = title, content = content, permissions =  permissions)
        }
    }

    private fun requestPermission(args: JSONArray, callbackContext: CallbackContext) {
        // optJSONObject returns null when the first argument is missing or is not an object.
        val arg = args.optJSONObject(0) ?: run {
            callbackContext.error("invalid args")
            return
        }
        // optString yields an empty string for a missing key, so an absent permission reads as
        // empty.
        val group = arg.optString("permissionGroup")
        val permission = arg.optString("permission")
        val title = arg.optString("title")
        val content = arg.optString("content")

        //检查权限是否有效
        val isValidPermission = if (permission.isNotEmpty()) permissionMap[group]?.contains(permission) == true else true

        if (!isValidPermission) {
            callbackContext.error(JSONObject().apply {
                put("code", -2)
                put("msg", "invalid permission")
            })
        } else {
            // This is null when the permission is empty, and each branch then falls back to its
            // group's full list.
            val permissionInfo = permissionMap[group]?.get(permission)
            when (group) {
                "INSTALL" -> {
                    // INSTALL has no permissionMap entry, so this branch is reached only with an
                    // empty permission, and the fallback is always used.
                    val permissions = if (permissionInfo != null) {
                        arrayOf(permissionInfo)
                    } else {
                        arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                "LOCATION" -> {
                    val permissions = if (permissionInfo != null) {
                        // Coarse location is always added, so "LOCATION_FOREGROUND" gives
                        // [ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION].
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, permissionInfo)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                            )
                        } else {
                            arrayOf(
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            )
                        }
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                "STORAGE" -> {
                    val permissions = if (permissionInfo != null) {
                        arrayOf(permissionInfo)
                    } else {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                "PHONE" -> {
                    val permissions = if (permissionInfo != null) {
                        arrayOf(permissionInfo)
                    } else {
                        arrayOf(Manifest.permission.READ_PHONE_STATE)
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                "CONTACTS" -> {
                    val permissions = if (permissionInfo != null) {
                        arrayOf(permissionInfo)
                    } else {
                        arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                "CALENDAR" -> {
                    val permissions = if (permissionInfo != null) {
                        arrayOf(permissionInfo)
                    } else {
                        arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                "RECORD_AUDIO" -> {
                    val permissions = if (permissionInfo != null) {
                        arrayOf(permissionInfo)
                    } else {
                        arrayOf(Manifest.permission.RECORD_AUDIO)
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                "CAMERA" -> {
                    val permissions = if (permissionInfo != null) {
                        arrayOf(permissionInfo)
                    } else {
                        arrayOf(Manifest.permission.CAMERA)
                    }
                    checkPermission(title, content, permissions, callbackContext)
                }
                else -> {
                    // This is reached only by an unknown group with an empty permission; an
                    // unknown group with a non-empty permission has already failed with -2.
                    callbackContext.error(JSONObject().apply {
                        put("code", -1)
                        put("msg", "invalid permission group")
                    })
                }
            }
        }
    }

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        // Returning true tells Cordova the action was handled; any other action goes to the base
        // class.
        if (action == "requestPermission") {
            requestPermission(args, callbackContext)
            return true
        }
        return super.execute(action, args, callbackContext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results for other request codes, or results that arrive with no request pending, are
        // ignored.
        if (2222 == requestCode && mCallbackId != null) {
            val permissions = intent?.getStringArrayExtra(EXTRA_PERMISSIONS)
            val grantResults = intent?.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
            // The original CallbackContext is not kept, so it is rebuilt from the stored id and
            // the plugin's webView.
            val callbackContext = CallbackContext(mCallbackId, webView)
            // A missing intent or grant array gives -1; otherwise the answer is 0 only if no entry
            // is PERMISSION_DENIED. Both outcomes go through success, so JavaScript tells them
            // apart by the number.
            if (grantResults != null && !grantResults.contains(PackageManager.PERMISSION_DENIED)) {
                callbackContext.success(0)
            } else {
                callbackContext.success(-1)
            }
            // Clearing the id means a later result with code 2222 is ignored instead of answering
            // a callback that was already used.
            mCallbackId = null
        }
    }
}
