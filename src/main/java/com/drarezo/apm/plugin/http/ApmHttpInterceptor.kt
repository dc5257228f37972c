/*
 * Times each OkHttp call once ApmSdk is initialised and turns the outcome into a QualityMsg
 * report. intercept seeds the builder with method and URL, then on a response records cost and
 * ground and network context in extra1 and passes to onHttpSuccess, which merges connection info
 * and picks a handler by content type. On an IOException it records cost and, unless the call ran
 * past the summed timeouts, hands off to onHttpException before rethrowing. Each outcome also
 * launches a ping monitor window task, and subclasses tune behaviour through the open hooks and
 * values.
 */
package com.drarezo.apm.plugin.http

import app.network.ping.PingNetworkMonitor
import app.network.ping.windowCheckTask
import app.network.ping.windowResetTask

import androidx.annotation.CallSuper
import androidx.annotation.Keep

import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.api.config.ApmDataAPI
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.utils.ApmLogger
import com.drarezo.apm.utils.ApmUtils
import com.drarezo.util.NetworkUtils

import java.io.IOException
import java.nio.charset.Charset

import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

@Keep
open class ApmHttpInterceptor : Interceptor {

    /**
     * Writes foreground info for the call window, a networkChanged flag and the current ping state
     * into extra1, then sets traceType to apm_network_background when ApmUtils reports a
     * background or ground change during the call.
     */
    private fun addHttpBackgroundTrace(
        msgBuilder: QualityMsg.Builder,
        startTime: Long,
        endTime: Long,
        networkType: NetworkUtils.NetworkType,
    ) {
        // Compares the type sampled before the request with the type now.
        val networkChanged = networkType != NetworkUtils.getNetworkType(ApmSdk.context)
        val jsonObject = ApmUtils.generateForegroundInfo(startTime, endTime)
            .put("networkChanged", networkChanged)
            .put("pingNetworkState", PingNetworkMonitor.pingNetworkState.value)
        msgBuilder.extra1(jsonObject.toString())
        if (ApmUtils.ifBackgroundOrChangedGround(jsonObject)) {
            msgBuilder.traceType("apm_network_background")
        } else {
            msgBuilder.traceType("apm_network")
        }
    }

    @CallSuper
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Without init the request passes straight through and nothing is measured or reported.
        if (!ApmSdk.isInit) {
            return chain.proceed(request)
        }
        val msgBuilder = QualityMsg.Builder("apm_network")
                .traceMethod(request.method())
                .traceUrl(request.url().toString())
        val start = System.currentTimeMillis()
        val networkTypeBeforeRequest = NetworkUtils.getNetworkType(ApmSdk.context)
        try {
            // beforeRequest gets a copy built from the request, while the original request is the
            // one that proceeds.
            beforeRequest(msgBuilder, request.newBuilder().build())
            val resp = try {
                chain.proceed(request)
            } catch (e: IOException) {
                // A transport failure resets the ping window, and the rethrow lands in the outer
                // catch, which does the reporting.
                PingNetworkMonitor.scope.launch(block = windowResetTask)
                throw e
            }
            // Any response, error statuses included, counts as a completed call for the ping
            // window check.
            PingNetworkMonitor.scope.launch(block = windowCheckTask)
            val end = System.currentTimeMillis()
            msgBuilder.cost(end - start)
            addHttpBackgroundTrace(msgBuilder, start, end, networkTypeBeforeRequest)
            // onHttpSuccess sees a rebuilt response, while resp itself is returned to the caller.
            onHttpSuccess(msgBuilder, request, resp.newBuilder().build())
            return resp
        } catch (e: IOException) {
            val end = System.currentTimeMillis()
            msgBuilder.cost(end - start)
            // Example: 10000 ms each for connect, write and read gives 30000; with dropOverTimeout
            // true, a failure after 31000 ms is not reported and one after 5000 ms is.
            val timeoutMillis = chain.connectTimeoutMillis() + chain.writeTimeoutMillis() + chain.readTimeoutMillis()
            if (!dropOverTimeout || msgBuilder.cost <= timeoutMillis) {
                addHttpBackgroundTrace(msgBuilder, start, end, networkTypeBeforeRequest)
                onHttpException(msgBuilder, request, e)
            }
            // The failure is always rethrown, so reporting never hides it from the caller.
            throw e
        }
    }

    /**
     * Cost in milliseconds below which onDefaultResponse, and onJsonResponse for a 200 result,
     * skip reporting.
     */
    open val evilThreshold: Long = EVIL_THRESHOLD

    /**
     * When true, failures whose cost exceeds the summed chain timeouts are not reported.
     */
    open val dropOverTimeout: Boolean = true

    open fun beforeRequest(msgBuilder: QualityMsg.Builder, request: Request) {

    }

    /**
     * The body is read through getResponseString, which leaves it readable, and a body that is not
     * valid JSON keeps the HTTP status as the code.
     */
    open fun onJsonResponse(msgBuilder: QualityMsg.Builder, request: Request, response: Response) {
        var resultCode = response.code()
        var resultMessage: String? = null
        try {
            val bodyString = getResponseString(response.body())
            if (bodyString != null) {
                val json = JSONObject(bodyString)
                resultMessage = json.optString("msg")
                // A missing code defaults to the HTTP status; HTTP 200 with body code 1001 reports
                // 1001, while body code 0, 1 or 200 keeps the HTTP status.
                val code = json.optInt("code", response.code())
                if (code != 0 && code != 1 && code != 200) {
                    resultCode = code
                }
            }
        } catch (ignored: JSONException) {
        }

        // Example with threshold 2000: a 200 result costing 1500 ms returns here, while one
        // costing 2500 ms, or any other code, is reported.
        if (resultCode == 200 && msgBuilder.cost < evilThreshold) {
            return
        }

        msgBuilder.code(resultCode)
                .detail(resultMessage)

        ApmSdk.onQualityReport(msgBuilder)
    }

    open fun onFileUploadResponse(msgBuilder: QualityMsg.Builder,
                                  request: Request, response: Response) {
        // Uploads are reported whatever their cost or status.
        msgBuilder.traceType = "alert_file"
        msgBuilder.code(response.code())
        msgBuilder.scene("upload_http")

        ApmSdk.onQualityReport(msgBuilder)
    }

    open fun onFileDownloadResponse(msgBuilder: QualityMsg.Builder,
                                    request: Request, response: Response) {
        // Downloads are likewise reported whatever their cost or status.
        msgBuilder.traceType = "alert_file"
        msgBuilder.code(response.code())
        msgBuilder.scene("download_http")

        ApmSdk.onQualityReport(msgBuilder)
    }

    open fun onDefaultResponse(msgBuilder: QualityMsg.Builder,
                               request: Request, response: Response) {
        // Only slow calls are reported here; the status code is not checked.
        if (msgBuilder.cost < evilThreshold) {
            return
        }
        msgBuilder.code(response.code())
        ApmSdk.onQualityReport(msgBuilder)
    }

    open fun onHttpSuccess(msgBuilder: QualityMsg.Builder,
                           request: Request, response: Response) {

        if (!ApmSdk.isInit) {
            return
        }

        if (!ApmDataAPI.enable) {
            return
        }

        // Connection info is merged with the extra1 JSON from addHttpBackgroundTrace; an empty or
        // invalid extra1 leaves connection info alone, and a null merge result falls back to it.
        var newJsonObject = ApmUtils.getConnectInfo()
        val jsonObject = try {
            msgBuilder.extra1?.let {
                if (it.isNotEmpty()) {
                    JSONObject(it)
                } else null
            }
        } catch (e: JSONException) {
            null
        }
        if (jsonObject != null) {
            newJsonObject = ApmUtils.mergeJsonObject(jsonObject, newJsonObject) ?: newJsonObject
        }
        msgBuilder.extra1(newJsonObject.toString())
        // Order matters: multipart requests win over JSON responses, and since
        // isFileDownloadContentType returns true by default, onDefaultResponse runs only when a
        // subclass overrides it.
        if (isFileUploadContentType(request, response)) {
            onFileUploadResponse(msgBuilder, request, response)
        } else if (isJsonContentType(request, response)) {
            onJsonResponse(msgBuilder, request, response)
        } else if (isFileDownloadContentType(request, response)) {
            onFileDownloadResponse(msgBuilder, request, response)
        } else {
            onDefaultResponse(msgBuilder, request, response)
        }
    }

    open fun onHttpException(msgBuilder: QualityMsg.Builder,
                             request: Request, e: IOException) {

        if (!ApmSdk.isInit) {
            return
        }

        if (!ApmDataAPI.enable) {
            return
        }

        var newJsonObject = ApmUtils.getConnectInfo()
        val jsonObject = try {
            msgBuilder.extra1?.let {
                if (it.isNotEmpty()) {
                    JSONObject(it)
                } else null
            }
        } catch (ignored: JSONException) {
            null
        }
        if (jsonObject != null) {
            newJsonObject = ApmUtils.mergeJsonObject(jsonObject, newJsonObject) ?: newJsonObject
        }
        // Failures carry code -1 and the exception message as detail.
        msgBuilder.code(-1)
                .detail(e.message)
                .extra1(newJsonObject.toString())


        // No response exists on failure, so upload detection gets null for it.
        if (isFileUploadContentType(request, null)) {
            msgBuilder.traceType = "alert_file"
            msgBuilder.scene("upload_http")
        }
        ApmSdk.onQualityReport(msgBuilder)
    }

    /**
     * 判断是否是file upload类型的请求，用于是否上报文件上传的质量
     * @param response 可以为空
     */
    open fun isFileUploadContentType(request: Request,
                                     response: Response?): Boolean {
        // A request with no body or no content type gives false.
        return request.body()?.contentType()?.toString()?.startsWith("multipart/form-data") == true
    }

    open fun isJsonContentType(request: Request, response: Response): Boolean {
        val subtype = response.body()?.contentType()?.subtype()
        // Only an exact json subtype matches, so application/json does but
        // application/problem+json does not.
        return subtype == "json"
    }

    open fun isFileDownloadContentType(request: Request, response: Response): Boolean {
        return true
    }

    @Deprecated("")
    fun getResponseString(responseBody: ResponseBody?): String? {

        // A missing body yields null, which onJsonResponse treats as no JSON.
        if (responseBody == null) {
            return null
        }

        val source = responseBody.source()
        val buffer: okio.Buffer
        try {
            // Loads the entire body into memory, then reads a copy, so the caller can still read
            // the body.
            source.request(Long.MAX_VALUE)
            buffer = source.buffer.clone()
        } catch (e: IOException) {
            // Failures are logged and give null, so the caller falls back to the HTTP status.
            ApmLogger.e(TAG, "getResponseString error", e)
            return null
        }

        return try {
            buffer.use {
                // Decodes with the platform default charset, whatever charset the response
                // declares.
                it.readString(Charset.defaultCharset())
            }
        } catch (e: IOException) {
            ApmLogger.e(TAG, "getResponseString error", e)
            null
        }

    }


    companion object {
        const val TAG = "ApmHttpInterceptor"
        /**
         * Default evilThreshold, in milliseconds.
         */
        const val EVIL_THRESHOLD = 2000L
    }

}
