/*
 * A deprecated process-wide singleton that forwards every typed get and put to one McPreferences
 * store. The store is obtained lazily from McPreferences.ashmem. Each accessor takes a Context,
 * but only the first one to reach getPreferences decides which store is used; later contexts are
 * ignored. The single instance is created once under a synchronized lazy initializer.
 */
package com.drarezo.util

import android.content.Context
import android.os.Parcelable

import kotlin.LazyThreadSafetyMode

/**
 * 基于McPreferences的键值存储，已废弃，请直接使用McPreferences
 * @see McPreferences
 */
@Deprecated("ProcessMemoryCache is deprecated",ReplaceWith("McPreferences"))
class ProcessMemoryCache private constructor() {

  /**
   * Null until the first getPreferences call, then reused for the life of the singleton.
   */
  private var preferences:McPreferences?=null

  fun getPreferences(context: Context): McPreferences {
    if(preferences==null){
      preferences=McPreferences.ashmem(context)
    }
    // The !! holds because the branch above assigns the field whenever it was null.
    return preferences!!
  }

  fun getBoolean(context: Context, key: String, defValue: Boolean = false): Boolean {
    return getPreferences(context).getBoolean(key, defValue)
  }

  fun getInt(context: Context, key: String, defValue: Int = 0): Int {
    return getPreferences(context).getInt(key, defValue)
  }

  fun getLong(context: Context, key: String, defValue: Long = 0): Long {
    return getPreferences(context).getLong(key, defValue)
  }

  fun getFloat(context: Context, key: String, defValue: Float = 0f): Float {
    return getPreferences(context).getFloat(key, defValue)
  }

  /**
   * Here the default is passed through to the store, whereas getParcelable applies its default
   * only after the store returns null.
   */
  fun getString(context: Context, key: String, defValue: String?): String? {
    return getPreferences(context).getString(key, defValue)
  }

  /**
   * Reified T supplies the class object for the lookup; a null result from the store is replaced
   * by defValue.
   */
  inline fun <reified T : Parcelable> getParcelable(context: Context, key: String, defValue: T?): T? {
    return getPreferences(context).getParcelable(key, T::class.java) ?: defValue
  }

  fun putBoolean(context: Context, key: String, value: Boolean) {
    getPreferences(context).putBoolean(key, value)
  }

  fun putInt(context: Context, key: String, value: Int) {
    getPreferences(context).putInt(key, value)
  }

  fun putLong(context: Context, key: String, value: Long) {
    getPreferences(context).putLong(key, value)
  }

  fun putFloat(context: Context, key: String, value: Float) {
    getPreferences(context).putFloat(key, value)
  }

  fun putString(context: Context, key: String, value: String?) {
    getPreferences(context).putString(key, value)
  }

  fun putParcelable(context: Context, key: String, value: Parcelable) {
    getPreferences(context).putParcelable(key, value)
  }

  companion object {
    /**
     * Exposes the property to Java as a static ProcessMemoryCache.getInstance().
     */
    @JvmStatic
    val instance: ProcessMemoryCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      ProcessMemoryCache()
    }
  }
}
