package app.network.ping

import kotlinx.coroutines.CoroutineScope

// A negative entry keeps the window from holding only positive timestamps.
val windowResetTask: suspend CoroutineScope.() -> Unit = {
    PingNetworkMonitor.reqAnalysis.value.addTimestamp(-System.currentTimeMillis())
}
