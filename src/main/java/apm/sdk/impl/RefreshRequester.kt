/*
 * Asks ClientIpRefresher to refresh, suspending while its collector still handles an earlier
 * signal.
 */
package apm.sdk.impl

import com.drarezo.apm.utils.ApmLogger

object RefreshRequester {

    private const val TAG = "Apm"

    suspend fun request() {
        ApmLogger.d(TAG, "request refresh client ip")
        ClientIpRefresher.refreshSignal.emit(Unit)
    }
}
