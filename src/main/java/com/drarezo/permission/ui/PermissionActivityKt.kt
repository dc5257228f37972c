/*
 * Shared keys for PermissionActivity: the request code, the internal input extras, and the two
 * public result extras a caller reads from the returned intent.
 */
@file:JvmName("PermissionActivityKt")

package com.drarezo.permission.ui

internal const val PERMISSIONS_REQUEST_CODE = 2222
internal const val EXTRA_LIGHT_STATUS_BAR = "com.drarezo.activity.permission.extra.lightStatusBar"
internal const val EXTRA_TITLE = "com.drarezo.activity.permission.extra.permission_title"
internal const val EXTRA_DESC = "com.drarezo.activity.permission.extra.permission_desc"
internal const val EXTRA_REQUEST_PERMISSIONS = "com.drarezo.activity.extra.PERMISSIONS"
const val EXTRA_PERMISSIONS = "com.drarezo.activity.result.extra.PERMISSIONS"
const val EXTRA_PERMISSION_GRANT_RESULTS = "com.drarezo.activity.result.extra.PERMISSION_GRANT_RESULTS"
