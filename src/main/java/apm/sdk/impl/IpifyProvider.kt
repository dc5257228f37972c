/*
 * Looks up the client IP from a JSON service whose URL comes from build config, with a default.
 * The OkHttp callback completes a CompletableDeferred, so await() suspends the caller until a
 * result arrives and rethrows any stored failure.
 */
package apm.sdk.impl

import com.branoro.utils.BuildConfigHelper
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.drarezo.apm.api.ApmSdk
import kotlinx.coroutines.CompletableDeferred
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import java.io.IOException

object IpifyProvider : IpProvider {
    override suspend fun fetchIps(): List<String> {
        val request = Request.Builder().url(BuildConfigHelper.string("IPIFY_IP_URL", "https://api.ipify.org?format=json")).build()
        val deferred = CompletableDeferred<JsonElement>()
        ApmSdk.sdkImpl.getReporter().httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deferred.completeExceptionally(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (response.isSuccessful) {
                            deferred.complete(JsonParser().parse(response.body()?.string()))
                        } else {
                            // A non-2xx status becomes an HttpException, which await() below
                            // rethrows and ClientIpRefresher logs before trying the next provider.
                            deferred.completeExceptionally(
                                HttpException(retrofit2.Response.error<Any>(response.code(), response.body()))
                            )
                        }
                    }
                } catch (e: Exception) {
                    deferred.completeExceptionally(e)
                }
            }
        })
        val result = deferred.await()

        // Reads the "ip" field. asJsonObject throws if the reply is not a JSON object, and a
        // missing field gives null, so the result is a one-element list or empty.
        val ip = result.asJsonObject?.get("ip")?.asString
        return if (ip == null) {
            null
        } else {
            listOf(ip)
        } ?: emptyList()
    }

    override fun toString(): String {
        return "Ipify"
    }
}
