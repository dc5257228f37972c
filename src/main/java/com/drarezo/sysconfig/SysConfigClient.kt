/*
 * Holds the app's server-side configuration as one SysConfigData state, seeded from preferences
 * and refreshed over HTTP. fetchServersConfig and fetchServersConfigSync both run
 * fetchServersScope on a private supervisor scope. A successful response is saved to preferences,
 * pushed into configDataSource and used to switch the mobile app agent on or off. configsLiveData,
 * configsFlow and configs all read that one state.
 */
package com.drarezo.sysconfig

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.DeviceUtils
import com.drarezo.util.McPreferences
import com.branoro.ConnectApplication
import com.branoro.agent.mobile_app_agent.MobileAppAgent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SysConfigClient {
    internal val gson by lazy { Gson() }
    private const val PREF_KEY_SYS_CONFIG = "key_sys_config_data"

    @JvmStatic
    val fileConfigs: SysFileConfigMapDataStore by lazy {
        SysFileConfigMapDataStore()
    }

    /**
     * Seeded from the stored parcelable, or an empty SysConfigData if none exists. It is first
     * read during object initialisation, because configsLiveData and configsFlow are built eagerly
     * from it.
     */
    private val configDataSource: MutableStateFlow<SysConfigData> by lazy {
        MutableStateFlow(McPreferences.default.getParcelable(PREF_KEY_SYS_CONFIG, SysConfigData::class.java) ?: SysConfigData())
    }
    @JvmStatic
    val configsLiveData: LiveData<SysConfigData> = configDataSource.asLiveData()
    @JvmStatic
    val configsFlow: StateFlow<SysConfigData> = configDataSource.asStateFlow()

    private var fetchServersConfigJob: kotlinx.coroutines.Job? = null

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope, so later launches still run.
     */
    private val sysconfScope by lazy {
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
    }

    @JvmStatic
    val client: SysConfigService by lazy {
        HttpClientFactory.Builder()
                .okHttpClientBuilder(
                        OkHttpClientFactory.getBuilder()
                                .addNetworkInterceptor(MucRestInterceptor())
                                .cache(null)
                )
                .url(BuildConfigHelper.baseHost())
                .useCache(false)
                .build(SysConfigService::class.java)
    }

    @JvmStatic
    fun fetchServersConfig() {
        // Cancelling the previous job leaves only the newest fetch active when calls repeat.
        fetchServersConfigJob?.cancel()

        fetchServersConfigJob = sysconfScope.launch {
            fetchServersScope()
        }
    }

    @JvmStatic
    @WorkerThread
    @Throws(InterruptedException::class)
    fun fetchServersConfigSync(): SysConfigData {
        // Blocks the caller until fetchServersScope returns, then returns whatever configsFlow
        // holds at that moment.
        return runBlocking(sysconfScope.coroutineContext) {
            fetchServersScope()
            configsFlow.value
        }
    }

    private suspend fun fetchServersScope(): Boolean {
        // An exception while building or subscribing is logged and yields false; otherwise the
        // result is true whatever the response's isSuccess says.
        return runCatching {
            client.getServersScope("android", BuildConfigHelper.appKey(), getMainVersion(), MucSdk.uid(), DeviceUtils.getAndroidID(ConnectApplication.getInstance()).orEmpty()).subscribe { result ->
                if (result.isSuccess) {
                    // A null data list becomes an empty map, so an empty successful response
                    // clears the stored configuration.
                    val data = SysConfigData(result.data.orEmpty())
                    McPreferences.default.putParcelable(PREF_KEY_SYS_CONFIG, data)
                    configDataSource.value = data
                    handleApmEnable(data)
                } else {
                    MLog.e("getServersScope接口异常:${result.toString()}")
                }
            }
            true
        }.onFailure {
            MLog.e(it)
        }.isSuccess
    }

    @JvmStatic
    val configs: SysConfigData
        get() = configsFlow.value

    private fun getMainVersion(): String {
        return "5.3.6"
    }

    private fun handleApmEnable(configData: SysConfigData) {
        runCatching {
            // A missing code or key gives null, which is not equal to "1", so the agent is
            // disabled; only the exact string "1" enables it.
            val enable = configData.getSysConfigValue("appagent_enable", "out_appagent_enable").equals("1")
            MLog.i("端侧监控是否启用:$enable")
            MobileAppAgent.enable(enable)
        }.onFailure { MLog.e("handleApmEnable:$it") }
    }
}
