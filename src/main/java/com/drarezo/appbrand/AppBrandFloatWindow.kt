/*
 * Defines the Bundle and intent keys shared by the slot activities, the float button and the
 * provider, and maps a slot id to the slot activity class.
 */
package com.drarezo.appbrand

const val APP_BRAND_ID = "appBrandId"
const val URL = "appBrandUrl"
const val NAME = "appBrandName"
const val ICON = "appBrandIcon"
const val TASK_ID = "taskId"
const val TASK_STATE = "taskState"
const val FORCE_HIDE = "forceHide"
const val FLOAT_BUTTON_X = "locationX"
const val FLOAT_BUTTON_Y = "locationY"
const val FROM_FLOAT_BUTTON = "fromFloatButton"
const val EMP_ID = "empId"
const val RECENT_TASK_NAME = "recentTaskName"
const val APP_BRAND_TAG = "AppBrandUI"

/**
 * Tests for the digits 1 to 4 in that order, so the first digit found in that order picks the
 * class. An id with none of them maps to `AppBrandUI5`.
 */
fun getAppBrandClass(appBrandId: String): Class<*> {
    return when {
        appBrandId.contains('1',ignoreCase = true) -> AppBrandUI1::class.java
        appBrandId.contains('2',ignoreCase = true) -> AppBrandUI2::class.java
        appBrandId.contains('3',ignoreCase = true) -> AppBrandUI3::class.java
        appBrandId.contains('4',ignoreCase = true) -> AppBrandUI4::class.java
        else -> AppBrandUI5::class.java
    }

}
