/*
 * Adapts an ashmem-backed MMKV instance to the McPreferences interface, opened in multi-process
 * mode with one page of shared memory and an optional crypt key. edit returns the same object, so
 * each put writes straight into MMKV and returns this for chaining. commit only forwards to
 * mmkv.commit. Reads, counts and key listings delegate one to one with no extra state kept here.
 */
package com.drarezo.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable

import com.tencent.mmkv.MMKV

@SuppressLint("ApplySharedPref")
class AshmemPreferences(context: Context, mmapID: String, cryptKey: String?) : McPreferences {
    /**
     * Construction throws NullPointerException if MMKV returns no instance for this mmapID.
     */
    private val mmkv: MMKV =
            MMKV.mmkvWithAshmemID(context, mmapID, MMKV.pageSize(), MMKV.MULTI_PROCESS_MODE, cryptKey)!!

    override fun resetCryptKeyToDefault() {

    }

    /**
     * No separate editor exists, so puts made before commit are already in MMKV.
     */
    override fun edit(): McPreferences = this

    override fun commit(): Boolean {
        val commit = mmkv.commit()
        return commit
    }

    override fun putString(key: String?, value: String?): McPreferences {
        mmkv.putString(key, value)
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): McPreferences {
        mmkv.putBoolean(key, value)
        return this
    }

    override fun size(): Long {
        val count = mmkv.count()
        return count
    }

    override fun contains(key: String?): Boolean {
        val contains = mmkv.contains(key)
        return contains
    }

    /**
     * Decodes the value stored under key into an instance of tClass through MMKV's Parcelable
     * support.
     */
    override fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>): T? {
        val decodeParcelable = mmkv.decodeParcelable<T>(key, tClass)
        return decodeParcelable
    }

    /**
     * Uses encode because the SharedPreferences-style put methods have no Parcelable variant.
     */
    override fun putParcelable(key: String, value: Parcelable): McPreferences {
        mmkv.encode(key, value)
        return this
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        val boolean = mmkv.getBoolean(key, defValue)
        return boolean
    }

    override fun remove(key: String?): McPreferences {
        mmkv.remove(key)
        return this
    }

    override fun putInt(key: String?, value: Int): McPreferences {
        mmkv.putInt(key, value)
        return this
    }

    /**
     * Copies the entries of the given SharedPreferences into this MMKV store.
     */
    override fun importFromSharedPreferences(preferences: SharedPreferences) {
        mmkv.importFromSharedPreferences(preferences)
    }

    override fun putLong(key: String?, value: Long): McPreferences {
        mmkv.putLong(key, value)
        return this
    }

    /**
     * Removes every key in this mmapID store and still returns this for chaining.
     */
    override fun clear(): McPreferences {
        mmkv.clear()
        return this
    }

    override fun getAll(): MutableMap<String, *> {
        val all = mmkv.all
        return all
    }

    override fun cryptKey(): String? {
        val cryptKey = mmkv.cryptKey()
        return cryptKey
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        val float = mmkv.getFloat(key, defValue)
        return float
    }

    override fun getLong(key: String?, defValue: Long): Long {
        val long = mmkv.getLong(key, defValue)
        return long
    }

    override fun getInt(key: String?, defValue: Int): Int {
        val int = mmkv.getInt(key, defValue)
        return int
    }

    /**
     * The nullable result is passed through unchanged from MMKV.
     */
    override fun allKeys(): Array<String>? {
        val keys = mmkv.allKeys()
        return keys
    }

    override fun putFloat(key: String?, value: Float): McPreferences {
        mmkv.putFloat(key, value)
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): McPreferences {
        mmkv.putStringSet(key, values)
        return this
    }

    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? {
        val stringSet = mmkv.getStringSet(key, defValues)
        return stringSet
    }

    override fun getString(key: String?, defValue: String?): String? {
        val string = mmkv.getString(key, defValue)
        return string
    }


}
