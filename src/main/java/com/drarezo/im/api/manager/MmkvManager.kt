package com.drarezo.im.api.manager

import com.drarezo.im.api.MIMClient
import com.drarezo.util.McPreferences

/**
 * The IM core's key-value stores (MMKV through McPreferences): the SDK's own, the non-trace
 * store, and the import of the old SharedPreferences file.
 */
interface MmkvManager {

    fun importSharedPreferences()

    fun mmkv(): McPreferences

    fun mmkv4NonTrace(): McPreferences

    fun myMmkv(): McPreferences

    companion object {
        fun get(): MmkvManager {
            return MIMClient.getManager(MmkvManager::class.java)
        }
    }
}
