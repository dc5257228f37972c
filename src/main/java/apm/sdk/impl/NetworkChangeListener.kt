/*
 * Reacts when a network's link properties change by refreshing the cached connection info and
 * sending an "apm_network_catch" quality report. The report's detail is the new link properties,
 * and its extra data is the connection info plus the ping monitor's current state. All other
 * callbacks only defer to the base class. A failure while building or sending the report is logged
 * rather than rethrown, so the callback always returns normally.
 */
package apm.sdk.impl

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import app.network.ping.PingNetworkMonitor

import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.utils.ApmLogger
import com.drarezo.apm.utils.ApmUtils
import com.branoro.agent.trace.core.AppMethodBeat

class NetworkChangeListener : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        AppMethodBeat.i(1093)
        super.onAvailable(network)
        AppMethodBeat.o(1093)
    }

    override fun onLost(network: Network) {
        AppMethodBeat.i(1095)
        super.onLost(network)
        AppMethodBeat.o(1095)
    }

    override fun onUnavailable() {
        AppMethodBeat.i(1096)
        super.onUnavailable()
        AppMethodBeat.o(1096)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        AppMethodBeat.i(1098)
        super.onCapabilitiesChanged(network, networkCapabilities)
        AppMethodBeat.o(1098)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        AppMethodBeat.i(1099)
        super.onLinkPropertiesChanged(network, linkProperties)
        try {
            // The refresh runs before getConnectInfo is read below, so the report carries info
            // taken after the change.
            ApmUtils.refreshConnectInfo()
            ApmSdk.onQualityReport(
                QualityMsg.Builder("apm_network_catch")
                    .scene("network_change")
                    .detail(linkProperties.toString())
                    .extra1(
                        ApmUtils.getConnectInfo()
                            .apply {
                                // Stays "unknown" until a ping sets "timeout" or the window check
                                // sets "normal".
                                put("pingNetworkState", PingNetworkMonitor.pingNetworkState.value)
                            }
                            .toString()
                    )
            )
        } catch (t: Throwable) {
            ApmLogger.e("Apm", t.localizedMessage, t)
        }
        AppMethodBeat.o(1099)
    }

}
