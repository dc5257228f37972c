package app.network.ping

import com.drarezo.apm.api.config.ApmDataAPI

import kotlinx.coroutines.CoroutineScope

// Sets the state to "normal" once a full window of positive timestamps fits in the configured interval.
val windowCheckTask: suspend CoroutineScope.() -> Unit = {
    val currentTimestamp = System.currentTimeMillis()
    PingNetworkMonitor.reqAnalysis.value.let { reqAnalysis ->
        reqAnalysis.addTimestamp(currentTimestamp)
        // All-positive means no reset marker is in the window. With capacity 5 and interval 10000,
        // five checks within 10 s give "normal".
        if (reqAnalysis.isFull() && reqAnalysis.all { it > 0 }) {
            val firstTimestamp = PingNetworkMonitor.reqAnalysis.value.first
            if (currentTimestamp - firstTimestamp <= ApmDataAPI.pingNetworkStateTimeInterval) {
                PingNetworkMonitor.pingStateFlow.value = "normal"
            }
        }
    }
}
