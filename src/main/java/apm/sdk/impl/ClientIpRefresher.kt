/*
 * Holds the client IP address and refreshes it on demand. refresh() starts a long-lived collector
 * on the IO scope. Each signal on refreshSignal makes it ask the providers in list order and store
 * the first non-empty address. refresh() must run before any signal is sent, since a signal
 * emitted with no collector is dropped.
 */
package apm.sdk.impl

import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.utils.ApmLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object ClientIpRefresher {

    private const val TAG = "Apm"

    /**
     * Null until a provider succeeds, and keeps its last value when every provider fails.
     */
    var clientIp: String? = null
        private set

    private val providers = listOf(ApmIpProvider, WangsuProvider, IpifyProvider)
    val refreshSignal = MutableSharedFlow<Unit>()

    /**
     * 开始监听刷新请求
     * 每次收到请求后依次向各来源获取IP，取到第一个非空IP即停止
     */
    fun refresh() {
        scope.launch {
            refreshSignal.collect {
                ApmLogger.d(TAG, "start refresh client ip")
                for (provider in providers) {
                    try {
                        val ips = provider.fetchIps()
                        val firstIp = ips.firstOrNull()
                        if (!firstIp.isNullOrEmpty()) {
                            clientIp = firstIp
                            ApmLogger.i(TAG, "current client ip: $firstIp from ${provider}")
                            // Ends only the handling of this signal, and the collector keeps
                            // waiting for the next one.
                            return@collect
                        }
                    } catch (e: Throwable) {
                        ApmLogger.e(TAG, "get client ip error: $e")
                    }
                }
            }
        }
    }

    internal val scope by lazy {
        CoroutineScope(
            SupervisorJob() + Dispatchers.IO
                    + CoroutineExceptionHandler { _, e ->
                ApmSdk.exceptionReporterChain?.report(e)
            }
        )
    }
}
