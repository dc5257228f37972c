package com.drarezo.apm.api

import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import apm.sdk.core.impl.ApmSdkImpl
import com.drarezo.apm.api.config.ApmConfig
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.utils.ApmLogger
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * Entry point of the APM SDK. init() builds the implementation once per process; setup() starts
 * the upload worker in the main process. Reports made before init() are dropped.
 */
@Keep
object ApmSdk {

    lateinit var sdkImpl: ApmSdkImpl
        private set

    @Volatile
    @get:JvmName("isInitialized")
    var isInit = false
        private set

    /**
     * Receives errors that escape the SDK's own coroutines. Null until the host sets one.
     */
    @Volatile
    var exceptionReporterChain: ExceptionReporter? = null

    fun interface ExceptionReporter {
        fun report(e: Throwable)
    }

    @get:JvmName("context")
    val context: Context
        get() = sdkImpl.getContext()

    fun isInit(): Boolean = isInit

    fun getContext(): Context = context

    @Synchronized
    fun init(application: Application, config: ApmConfig) {
        AppMethodBeat.i(280000)
        if (isInit) {
            ApmLogger.i("Apm", "APM已初始化")
            AppMethodBeat.o(280000)
            return
        }
        sdkImpl = ApmSdkImpl(application, config)
        isInit = true
        AppMethodBeat.o(280000)
    }

    /**
     * Starts the upload worker and the network listeners; only the main process gets past the
     * implementation's own check.
     */
    fun setup(fetcher: ApmFetcher) {
        AppMethodBeat.i(280001)
        if (isInit) {
            sdkImpl.setup(fetcher)
            sdkImpl.registerNetworkReceivers()
        }
        AppMethodBeat.o(280001)
    }

    fun onQualityReport(builder: QualityMsg.Builder): Boolean {
        return isInit && sdkImpl.onQualityReport(builder)
    }

    fun onQualityReport(json: String): Boolean {
        return isInit && sdkImpl.onQualityReport(json)
    }

    /**
     * Messages built as JSON in other processes; each is stored on its own.
     */
    fun onQualityReport(jsonList: List<String>?): Boolean {
        var result = isInit
        jsonList?.forEach { result = onQualityReport(it) && result }
        return result
    }
}
