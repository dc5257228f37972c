/*
 * Top-level wrappers that forward to the McPreferences companion. Kotlin callers can then reach
 * shared instances, the root directory, initialization and new instances without naming the
 * companion. Java callers reach them as static methods on McPreferencesKt.
 */
@file:JvmName("McPreferencesKt")

package com.drarezo.util

import android.content.Context

fun getPreferences(context: Context): McPreferences {
    return McPreferences.ashmem(context)
}

fun getNamedPreferences(context: Context, name : String): McPreferences {
    return McPreferences.ashmem(context, name)
}

/**
 * Reads McPreferences.default on every access instead of caching it here.
 */
val defaultPreferences : McPreferences
    get() {
        return McPreferences.default
    }

/**
 * 获得根存储目录
 */
fun getRootDir() = McPreferences.rootDir


/**
 * 初始化McPreferences
 */
fun Context.init() = McPreferences.init(this)


/**
 * @param mmapID 实例ID
 * @param mode   操作模式
 */
fun newInstance(mmapID: String?=null,mode: Int= Context.MODE_PRIVATE)=McPreferences.newInstance(mmapID,mode)

/**
 * cryptKey has no default but follows defaulted parameters, so Kotlin callers must pass it by
 * name; the suggested replacement drops the key.
 */
@Deprecated("Custom cryptKey is deprecated",ReplaceWith("McPreferences.newInstance(mmapID, mode)", "com.drarezo.util.McPreferences.Companion"))
fun newEncryptedInstance(mmapID : String?=null,mode: Int=Context.MODE_PRIVATE,cryptKey: String?)=McPreferences.newInstance(mmapID,mode,cryptKey)
