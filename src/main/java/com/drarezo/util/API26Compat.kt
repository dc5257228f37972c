/*
 * Two reflection helpers for Android O activities. One clears the orientation lock held in an
 * Activity's private ActivityInfo. The other asks the hidden ActivityInfo.isTranslucentOrFloating
 * whether the theme's window attributes are translucent or floating. Both catch every exception
 * and report false.
 */
package com.drarezo.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build

import com.drarezo.log.MLog

@TargetApi(Build.VERSION_CODES.O)
class API26Compat {
    companion object {
        /**
         * 通过反射去掉 Activity 的屏幕方向限制
         */
        @JvmStatic
        fun fixOrientation(activity: Activity): Boolean {
            return try {
                // Changes the ActivityInfo object this activity holds, so only this instance is
                // affected, and accessibility is reset afterwards.
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.isAccessible = true
                val activityInfo = field[activity] as ActivityInfo
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED //去掉方向限制
                field.isAccessible = false
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        fun isTranslucentOrFloating(activity: Activity): Boolean {
            var result = false
            try {
                val styleableClass = Class.forName("com.android.internal.R\$styleable")
                // The field is static, hence the null receiver. The int array lists the Window
                // attributes that obtainStyledAttributes then resolves from the activity theme.
                val windowStyleable = styleableClass.getField("Window")[null] as IntArray
                val typedArray: TypedArray = activity.obtainStyledAttributes(windowStyleable)
                try {
                    val isTranslucentOrFloating = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                    isTranslucentOrFloating.isAccessible = true
                    result = isTranslucentOrFloating.invoke(null, typedArray) as Boolean
                    isTranslucentOrFloating.isAccessible = false
                } finally {
                    // Recycled in finally so the TypedArray is released even when the method
                    // lookup or invoke throws.
                    typedArray.recycle()
                }
            } catch (e: Exception) {
                MLog.e(e)
            }
            return result
        }

    }
}
