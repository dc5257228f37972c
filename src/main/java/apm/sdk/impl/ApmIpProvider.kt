/*
 * Fetches the client IP from the reporter's API as a one-element list, and returns an empty list
 * on any failure, missing token or unsuccessful response.
 */
package apm.sdk.impl

import com.drarezo.apm.api.ApmSdk

internal object ApmIpProvider : IpProvider {
    override suspend fun fetchIps(): List<String> {
        val reporter = ApmSdk.sdkImpl.getReporter()
        val ips = runCatching {
            reporter.let {
                // The token is refreshed only when none is held, and a failed refresh yields null,
                // which becomes the empty list.
                if (it.token.isNullOrEmpty() && !it.refreshToken()) {
                    null
                } else {
                    val body = it.apiClient.getIp(it.token)
                    val ip = if (body?.isSuccess == true)
                        body.data?.asJsonObject?.get("ip")?.asString
                    else null
                    ip?.let { listOf(it) }
                }
            }
        }
        return ips.getOrNull() ?: emptyList()
    }

    override fun toString(): String {
        return "Apm"
    }
}
