/*
 * Hands out McPreferencesImpl wrappers and caches them in a static LRU map, so repeated calls with
 * the same key reuse one wrapper. The key is the mode number followed by the mmapID, or the mode
 * alone for the default file. Requesting any mode other than single process first evicts the
 * single-process entry for the same ID. A later single-process request then builds a fresh wrapper
 * instead of reusing the old one. memoryKV only returns the process-wide ProcessMemoryCache
 * instance.
 */
package com.drarezo.util

import androidx.collection.LruCache
import com.branoro.agent.trace.core.AppMethodBeat
import kotlin.ReplaceWith

/**
 * MMKV 扩展
 * 说明：
 *      1. default mmkv为单进程、加密模式
 *      2. 自定义mmkv为多进程、加密模式
 */
@Deprecated("MMKVExtension is deprecated", ReplaceWith("McPreferences"))
class MMKVExtension {
    companion object{

        /**
         * Holds at most 8 wrappers and drops the least recently used beyond that. A dropped key
         * simply gets a new wrapper on its next lookup.
         */
        private val map = LruCache<String,McPreferences>(8);

        /**
         * 内存缓存kv
         */
        @JvmStatic
        fun memoryKV(): ProcessMemoryCache{
            AppMethodBeat.i(102795)
            val cache = ProcessMemoryCache.instance
            AppMethodBeat.o(102795)
            return cache
        }

        /**
         * 自定义加密MMKV，默认为多进程加密模式
         * @param mmapID 保存文件名>不推荐使用中文
         */
        @JvmStatic
        fun mmkvWithIDcrypt(mmapID:String): McPreferences {
            AppMethodBeat.i(102790)
            // Example: mmapID "cfg" gives key "2cfg", the same key the two-argument overload
            // builds for mode 2, so both share one wrapper. Unlike that overload, this one never
            // evicts the single-process entry.
            var cacheKey = McPreferences.MULTI_PROCESS_MODE.toString()+mmapID;
            var mmkv = map.get(cacheKey);
            if (mmkv == null){
                mmkv = McPreferencesImpl(mmapID, McPreferences.MULTI_PROCESS_MODE)
                map.put(cacheKey, mmkv);
            }
            AppMethodBeat.o(102790)
            return mmkv;
        }

        /**
         * 自定义加密MMKV
         * @param mmapID 保存文件名>不推荐使用中文
         * @param mode 单/多进程模式
         */
        @JvmStatic
        fun mmkvWithIDcrypt(mmapID:String, mode:Int): McPreferences {
            AppMethodBeat.i(102791)
            // Only the cache entry is removed; the underlying file is left untouched.
            if (mode != McPreferences.SINGLE_PROCESS_MODE) {
                map.remove(McPreferences.SINGLE_PROCESS_MODE.toString()+mmapID);
            }
            val cacheKey = mode.toString()+mmapID;
            var mmkv = map.get(cacheKey);
            if (mmkv == null){
                mmkv = McPreferencesImpl(mmapID, mode)
                map.put(cacheKey, mmkv);
            }
            AppMethodBeat.o(102791)
            return mmkv;
        }

        /**
         * 默认加密MMKV，默认为单进程加密模式
         */
        @JvmStatic
        fun defaultMMKV(): McPreferences {
            AppMethodBeat.i(102792)
            //优先读取旧的默认多进程MMKV
            var mmkv = map.get(McPreferences.MULTI_PROCESS_MODE.toString());
            if (mmkv == null){
                //获取单进程MMKV
                mmkv = map.get(McPreferences.SINGLE_PROCESS_MODE.toString());
            }
            if (mmkv == null) {
                mmkv = McPreferencesImpl(null,McPreferences.SINGLE_PROCESS_MODE)
                map.put(McPreferences.SINGLE_PROCESS_MODE.toString(), mmkv);
            }
            AppMethodBeat.o(102792)
            return mmkv;
        }

        /**
         * 默认MMKV
         */
        @JvmStatic
        fun defaultMMKV(mode:Int): McPreferences {
            AppMethodBeat.i(102793)
            // Example: defaultMMKV(2) evicts key "1" and then looks up or stores key "2", which
            // defaultMMKV() will prefer from then on.
            if (mode != McPreferences.SINGLE_PROCESS_MODE) {
                map.remove(McPreferences.SINGLE_PROCESS_MODE.toString());
            }
            var mmkv = map.get(mode.toString());
            if (mmkv == null){
                mmkv = McPreferencesImpl(null, mode)
                map.put(mode.toString(), mmkv);
            }
            AppMethodBeat.o(102793)
            return mmkv;
        }
    }
}
