/*
 * Broadcast receiver that triggers a client IP refresh when it is created, and on each broadcast
 * with a network available launches a refresh request once the SDK is initialised.
 */
package apm.sdk.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.drarezo.apm.api.ApmSdk
import com.drarezo.util.NetworkUtils
import kotlinx.coroutines.launch

class NetworkChangeReceiver() : BroadcastReceiver() {
    init {
        ClientIpRefresher.refresh()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val networkType = NetworkUtils.getNetworkType(context)
        if (networkType == NetworkUtils.NetworkType.NETWORK_NO) {
            return
        }
        if (ApmSdk.isInit()) {
            ClientIpRefresher.scope.launch { RefreshRequester.request() }
        }
    }
}
