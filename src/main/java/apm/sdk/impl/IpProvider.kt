/*
 * Contract for sources that look up the client's IP addresses.
 */
package apm.sdk.impl

interface IpProvider {
    suspend fun fetchIps(): List<String>
}
