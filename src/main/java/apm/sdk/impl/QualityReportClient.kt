/*
 * Acts as the upload service by passing each log body, along with the worker's token, to the
 * worker client's reportQuality and returning that Call.
 */
package apm.sdk.impl

import com.drarezo.apm.api.model.ResponseResult
import com.branoro.agent.trace.core.AppMethodBeat

import okhttp3.RequestBody

import retrofit2.Call

class QualityReportClient(val api: UploadWorker) : UploadWorker.ApiService {
    override fun postLogs(body: RequestBody): Call<ResponseResult<Any>> {
        AppMethodBeat.i(1967)
        val call = api.apiClient.reportQuality(api.token,body)
        AppMethodBeat.o(1967)
        return call
    }
}
