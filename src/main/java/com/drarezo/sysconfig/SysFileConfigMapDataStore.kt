/*
 * Routes config codes to per-code SysFileConfigDataStore instances, creating each lazily on first
 * lookup or update. setNewConfig reconciles the map with a list: codes held but no longer listed
 * are cleared, then every listed config is applied. The model list can be persisted as JSON in
 * MMKV under CACHE_KEY and reloaded by updateFromLocal. Listeners are routed to the store matching
 * their getCode().
 */
package com.drarezo.sysconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarezo.log.MLog
import com.drarezo.util.MMKVExtension

class SysFileConfigMapDataStore {

    private val mConfigMap: HashMap<String, SysFileConfigDataStore> = HashMap()
    private val mGson = Gson()

    private var mLocalConfigStorage: List<SysFileConfigModel> = emptyList()

    fun getConfigValue(code: String): SysFileConfigData? {
        return getConfig(code).getValue()
    }

    fun update() {
    }

    /**
     * A null config only clears a store that already exists, while a non-null one creates the
     * store if needed.
     */
    private fun setSingleConfig(code: String, config: SysFileConfigModel?) {
        var store = mConfigMap[code]
        if (config == null) {
            //如果不存在当前配置则不做处理
            store?.updateConfig(config)
        } else {
            if (store == null) {
                store = SysFileConfigDataStore(code)
                mConfigMap[code] = store
            }
            store.updateConfig(config)
        }
    }

    private fun getConfig(code: String): SysFileConfigDataStore {
        var store = mConfigMap[code]
        if (store == null) {
            store = SysFileConfigDataStore(code)
            mConfigMap[code] = store
        }
        return store
    }

    private fun getMLocalConfigStorage(): List<SysFileConfigModel> {
        // When nothing is saved the default "[]" yields an empty list, and unparsable JSON also
        // gives an empty list through the catch.
        val json = MMKVExtension.defaultMMKV().getString(CACHE_KEY, "[]")
        val token = object : TypeToken<List<SysFileConfigModel>>() {}.type
        return try {
            mGson.fromJson(json, token)
        } catch (e: Exception) {
            emptyList()
        }

    }

    private fun setMLocalConfigStorage(value: List<SysFileConfigModel>) {
        val json = mGson.toJson(value)
        MMKVExtension.defaultMMKV().putString(CACHE_KEY, json)
        // Keeps the in-memory list in step with what was just saved.
        mLocalConfigStorage = value
    }

    private fun setNewConfig(data: List<SysFileConfigModel>) {
        MLog.d("SysFileConfigMap", "新文件件配置缓存数据-$data")
        val codeList = data.map { serverConfig -> serverConfig.code }
        val configKeys = mConfigMap.keys
        // For keys {a, b} and new codes [b, c], only a is cleared; b is updated and c is created.
        // Removed stores stay in the map with no value.
        val needDeleteCodes = configKeys.subtract(codeList)
        MLog.d("SysFileConfigMap", "delete配置-$needDeleteCodes")
        for (code in needDeleteCodes) {
            setSingleConfig(code, null)
        }
        MLog.d("SysFileConfigMap", "update配置-$data")
        for (config in data) {
            setSingleConfig(config.code, config)
        }
    }

    private fun updateFromLocal() {
        setNewConfig(getMLocalConfigStorage())
    }

    fun addOnConfigChangeListener(l: OnConfigChangeListener) {
        getConfig(l.getCode()).addOnConfigChangeListener(l)
    }

    fun removeOnConfigChangeListener(l: OnConfigChangeListener) {
        getConfig(l.getCode()).removeOnConfigChangeListener(l)
    }

    fun clear() {
        // Only resets each store without deleting files, so the next update reapplies configs even
        // at the same version.
        for (config in mConfigMap) {
            config.value.reset()
        }
    }

    companion object {
        private const val CACHE_KEY = "FILE_CONFIG_CACHE_KEY"
    }
}
