// Flow.collect(FlowCollector) is internal API before kotlinx.coroutines 1.6.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.network.ping

import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.api.config.ApmDataAPI
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.utils.ApmLogger
import com.drarezo.apm.utils.ApmUtils
import com.drarezo.util.ShellUtils

import java.util.concurrent.ConcurrentLinkedDeque
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.sample

/**
 * emitScene queues scene names, and a sampling collector pings one random host per period. A reply
 * with no "time=" marks the state "timeout", and every ping output is reported; the window tasks
 * can set the state to "normal".
 */
object PingNetworkMonitor {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope, and with it the
     * long-running collector.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Has no replay or buffer, so emit suspends until the collector takes the value; this is why
     * emitScene launches a coroutine instead of emitting directly.
     */
    private val pingFlow = MutableSharedFlow<String>()
    internal val pingStateFlow = MutableStateFlow("unknown")
    val pingNetworkState = pingStateFlow.asStateFlow()

    /**
     * Lazy, so the configured capacity is read on first use by a window task, not when the object
     * is initialised.
     */
    internal val reqAnalysis: Lazy<RequestTimeWindow> = lazy { RequestTimeWindow(ApmDataAPI.pingNetworkStateRequestSuccessNum) }

    init {
        scope.launch {
            // Only the latest scene in each 3-second period reaches the collector, so a burst of
            // scenes causes at most one ping per period and the earlier scenes are dropped.
            pingFlow.sample(3000).collect(PingResultCollector())
        }
    }

    private class PingResultCollector : FlowCollector<String> {
        override suspend fun emit(scene: String) {
            "www.baidu.com,www.163.com,www.tencent.com,www.hao123.com".split(",").random()?.let { domain ->
                try {
                    // Sends one packet with a 3-second deadline, and falls back to the error
                    // output when standard output is null or empty.
                    val result = ShellUtils.execCmd("ping -c 1 -w 3 $domain", false).let {
                        if (it.successMsg.isNullOrEmpty()) it.errorMsg else it.successMsg
                    }
                    // A reply without a numeric "time=" value counts as a timeout. This path never
                    // sets "normal"; only the window check does.
                    if (!Pattern.compile("time=(\\d+(\\.\\d+)?)").matcher(result).find()) {
                        pingStateFlow.value = "timeout"
                    }
                    // Sent whether or not a reply time was found, so reports also cover failed
                    // pings.
                    reportPingResult(scene, result)
                } catch (t: Throwable) {
                    ApmLogger.e("PingReporter", "ping error: ", t)
                }
            }
        }
    }

    private fun reportPingResult(scene: String, detail: String) {
        try {
            ApmSdk.onQualityReport(
                QualityMsg.Builder("apm_network_catch")
                    .scene(scene)
                    .detail(detail)
                    .extra1(
                        ApmUtils.getConnectInfo()
                            .apply { put("pingNetworkState", pingNetworkState.value) }
                            .toString()
                    )
            )
        } catch (t: Throwable) {
            ApmLogger.e("PingReporter", t.localizedMessage, t)
        }
    }

    fun emitScene(scene: String) {
        scope.launch { pingFlow.emit(scene) }
    }

    /**
     * Keeps only the newest capacity values: each add appends at the tail, then drops from the
     * head while the size exceeds capacity. With capacity 3 holding [a, b, c], adding d leaves [b,
     * c, d].
     */
    internal class RequestTimeWindow(private val capacity: Int) : ConcurrentLinkedDeque<Long>() {
        fun addTimestamp(element: Long): Boolean {
            super.add(element)
            while (super.size > capacity) {
                super.remove()
            }
            return true
        }

        /**
         * Sends plain add calls through the trimming, so the size bound holds for either entry
         * point.
         */
        override fun add(element: Long) = addTimestamp(element)

        /**
         * True only when the size equals capacity exactly, which needs at least capacity adds
         * since creation.
         */
        fun isFull() = super.size == capacity
    }
}
