/*
 * Uploads cached quality records from a key-value store in batches on a dedicated background
 * looper thread. Whenever its queue goes idle, it trims an oversized store, then checks count and
 * time thresholds before posting a batch as one JSON array. Keys are deleted only after a success
 * or an API error code of 5000. A bearer token is fetched before the first upload and again on a
 * 401 reply, which is followed by one retry.
 */
package apm.sdk.impl

import android.os.HandlerThread
import android.os.Looper
import android.os.MessageQueue
import android.os.Process
import app.storage.binding.StoreBinding
import apm.sdk.exception.ApiException
import apm.sdk.model.QualityLevel
import apm.sdk.core.impl.ApmSdkImpl
import com.drarezo.apm.api.config.ApmDataAPI
import com.drarezo.apm.api.model.ResponseResult
import com.drarezo.apm.internal.ApmClient
import com.drarezo.apm.utils.ApmLogger
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UploadWorker(val sdk: ApmSdkImpl) : HandlerThread("ApmJobWorker", Process.THREAD_PRIORITY_BACKGROUND),
    MessageQueue.IdleHandler {
    /**
     * Holds "Bearer <token>" once refreshToken succeeds; it is volatile so a value written on one
     * thread is seen by readers on other threads.
     */
    @Volatile
    var token: String? = null
    /**
     * Starts at construction, so the interval counts from worker creation until the first send; it
     * is reset just before each batch is posted, even one that then fails.
     */
    private var lastUploadTime: Long = System.currentTimeMillis()
    private val httpClientLazy = lazy {
        OkHttpClient.Builder().build()
    }
    private val apiClientLazy = lazy {
        Retrofit.Builder()
            .client(httpClient)
            .baseUrl(sdk.host)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApmClient::class.java)
    }
    private val uploadTaskLazy = lazy {
        StoreBinding(QualityLevel.QUALITY, sdk.getQualityStore(), QualityReportClient(this))
    }

    interface ApiService {
        fun postLogs(body: RequestBody): Call<ResponseResult<Any>>
    }

    /**
     * Set to false by scheduleUpload(true) so the next upload bypasses the count and interval
     * thresholds; it goes back to true only after uploadKeys returns without throwing.
     */
    @Volatile
    private var ready = true
    override fun onLooperPrepared() {
        super.onLooperPrepared()
        // Registers the idle handler on this thread's own queue, so queueIdle, and with it
        // trimming and uploading, runs on the worker thread.
        Looper.myQueue().addIdleHandler(this)
    }

    override fun queueIdle(): Boolean {
        trimRecords(uploadTask.store)
        scheduleUpload()
        // Returning true keeps the handler registered, so the check repeats each time the queue
        // runs out of pending messages.
        return true
    }

    @JvmOverloads
    internal fun scheduleUpload(ready: Boolean = false) {
        if (!isAlive) return
        if (ready) this.ready = false
        upload(uploadTask)
    }

    /**
     * 删除已上报缓存
     */
    private fun deleteKeys(store: MMKV, keys: Array<String>) {
        ApmLogger.d("ApmJobWorker", "清理本次上报缓存 ${store.mmapID()}")
        for (key in keys) {
            store.remove(key)
        }
    }

    internal val httpClient: OkHttpClient by httpClientLazy
    val apiClient: ApmClient by apiClientLazy
    private val uploadTask by uploadTaskLazy

    /**
     * 获取token
     */
    fun refreshToken(): Boolean {
        try {
            val json = JSONObject()
            json.put("user", "android_${sdk.getAndroidId()}_${sdk.packageName}")
            val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString())
            val call = apiClient.getToken(requestBody)
            val response = call.execute()
            val body = response.body() ?: return false
            ApmLogger.d(
                "ApmJobWorker",
                """
                        请求token->url:${call.request().url()}
                        request:$json
                        response:$body
                        """.trimIndent()
            )
            val token = body.data
            return if (token?.token.isNullOrEmpty()) {
                false
            } else {
                this.token = "Bearer ${token!!.token}"
                ApmLogger.d("ApmJobWorker", "APM获取token")
                true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Reached after IO or JSON errors; other exceptions propagate to the caller.
        return false
    }

    fun trimRecords(store: MMKV) {
        val recordCount = store.count()
        ApmLogger.d("ApmJobWorker", "检查本地日志数量:$recordCount")
        if (recordCount > ApmDataAPI.maxRecordCount) {
            ApmLogger.i("ApmJobWorker", "缓存中数据超限:$recordCount")
            // At most 100 keys are removed per call, in allKeys order, so a store far over the cap
            // shrinks across several idle passes: with a cap of 1000 and 1250 records, one pass
            // leaves 1150.
            val keys = store.allKeys() ?: return
            val removeKeys = keys.take(100)
            for (key in removeKeys) {
                store.remove(key)
                ApmLogger.d("ApmJobWorker", "删除日志 : $key")
            }
        }
    }

    private fun shouldUpload(task: StoreBinding): Boolean {
        // A forced upload skips every threshold below, including the minimum of six records.
        if (!ready) return true
        val interval = System.currentTimeMillis() - lastUploadTime
        val recordCount = task.store.count()

        if (recordCount <= 5) {
            ApmLogger.d("ApmJobWorker", "少于最小上报数量，不做apm接口上报")
            return false
        }
        // Example: with 20 records, a minUploadCount of 50 and a 60000 ms period, the batch goes
        // out only once 60 s have passed since lastUploadTime.
        if (recordCount >= ApmDataAPI.minUploadCount || interval >= ApmDataAPI.periodIntervalMillis) {
            ApmLogger.i(
                "ApmJobWorker",
                "${task.type.name}上报:距离上次上报时间间隔${interval}ms，配置值=${ApmDataAPI.periodIntervalMillis}ms,日志数量${recordCount}条，配置值=${ApmDataAPI.minUploadCount}条"
            )
        } else {
            ApmLogger.d(
                "ApmJobWorker",
                "上报条件未达到阈值:距离上次上报时间间隔${interval}ms(阈值${ApmDataAPI.periodIntervalMillis}),日志数量${recordCount}条(阈值${ApmDataAPI.minUploadCount})"
            )
            return false
        }
        return true
    }

    private fun upload(task: StoreBinding) {
        // The claim flag stops a second upload of the same task from overlapping; the finally
        // block reaches task.reset() on every path out of the try, including the early returns.
        if (task.claimed.compareAndSet(false, true)) {
            try {
                if (!shouldUpload(task))
                    return
                if (token.isNullOrEmpty()) {
                    if (!refreshToken()) {
                        ApmLogger.i("ApmJobWorker", "token获取失败")
                        return
                    }
                }
                val allKeys = task.store.allKeys()
                if (allKeys.isNullOrEmpty()) {
                    ApmLogger.i("ApmJobWorker", "APM上报无数据")
                    return
                }
                lastUploadTime = System.currentTimeMillis()
                val keys = allKeys.take(ApmDataAPI.minUploadCount)
                uploadKeys(keys.toTypedArray(), task)
                // Not reached when uploadKeys throws, so a forced upload stays forced for the next
                // attempt.
                ready = true
            } catch (e: Exception) {
                ApmLogger.e("ApmJobWorker", e.localizedMessage, e)
            } finally {
                task.reset()
            }
        } else {
            ApmLogger.i("ApmJobWorker", "上次上报未结束")
        }

    }

    private fun uploadKeys(keys: Array<String>, task: StoreBinding) {
        val store = task.store
        val jsonArray = JSONArray()
        for (key in keys) {
            val data = store.getString(key, null)
            // Missing values and strings that do not parse as JSON objects are left out of the
            // array, yet their keys are still deleted with the batch on success.
            if (data != null) {
                try {
                    val jsonObject = JSONObject(data)
                    jsonArray.put(jsonObject)
                } catch (e: JSONException) {
                }
            }
        }
        val json = jsonArray.toString()
        val mediaType = MediaType.parse("application/json;charset=utf-8")
        val body = RequestBody.create(mediaType, json)

        val call = task.caller.postLogs(body)

        val request = call.request()
        ApmLogger.d(
            "ApmJobWorker",
            "监控上报->url:${request.url()}\nauthorization:${request.header("Authorization")?.let { "***" }}"
        )
        var response: Response<ResponseResult<Any>> = call.execute()
        var responseBody = response.body()
        ApmLogger.i("ApmJobWorker", "监控上报返回->code:${response.code()} body:$responseBody")
        // On a 401 the token is refreshed and the same body is posted once more; if the refresh
        // fails, the keys are kept for a later pass.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            var refreshSuccess = refreshToken()
            if (refreshSuccess) {
                response = task.caller.postLogs(body).execute()
                responseBody = response.body()
            } else {
                ApmLogger.i("ApmJobWorker", "token获取失败")
                return
            }
        }
        // A second 401 after the retry falls into the HttpException branch, so those keys also
        // stay in the store.
        val e = when {
            !response.isSuccessful -> HttpException(response)
            responseBody == null -> IllegalArgumentException("response requestBody is null")
            !responseBody.isSuccess -> ApiException(responseBody.code, responseBody.msg)
            else -> null
        }
        if (e != null) {
            ApmLogger.i("ApmJobWorker", "APM上报->失败:${e.message}")
            // Besides success, only an API error code of 5000 discards the batch; every other
            // failure keeps the keys for the next attempt.
            if (e is ApiException && e.code == 5000) {
                deleteKeys(store, keys)
            }
        } else {
            ApmLogger.i("ApmJobWorker", "APM上报->成功")
            deleteKeys(store, keys)
        }
    }

}
