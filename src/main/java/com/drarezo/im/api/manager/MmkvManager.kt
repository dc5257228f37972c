package com.drarezo.im.api.manager

import com.drarezo.im.api.MIMClient
import com.drarezo.util.McPreferences
import com.branoro.agent.trace.core.AppMethodBeat

interface MmkvManager {
    fun mmkv(): McPreferences

    fun mmkv4NonTrace(): McPreferences

    fun myMmkv(): McPreferences

    fun importSharedPreferences()

    companion object {
        init {
            AppMethodBeat.i(12318)
            AppMethodBeat.o(12318)
        }

        // Resolves the implementation registered with MIMClient. The cast throws if the registered
        // object is not a MmkvManager.
        fun get(): MmkvManager {
            AppMethodBeat.i(12306)
            val it = MIMClient.getManager(MmkvManager::class.java)
            AppMethodBeat.o(12306)
            return it as MmkvManager
        }

    }
}
