/*
 * Checks with the server whether this user's logs should be uploaded and, if so, uploads them.
 * ifUploadXlog asks for the upload status. A successful reply starts uploadXlog, which zips the
 * MLog folder into the cache directory and posts it with metadata as a multipart request. It then
 * deletes the zip. Both chains run on the io scheduler, and their results and errors are only
 * written to MLog.
 */
package com.drarezo.dev

import android.content.Context
import com.google.gson.Gson
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.AppUtils
import com.drarezo.util.DeviceUtils
import com.drarezo.util.ZipUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class UploadXlogUtils {
    companion object {
        val TAG = UploadXlogUtils::class.java.simpleName

        /**
         * Sends appKey, a fixed "android" platform and the uid (under the key userMip) to the
         * status endpoint, and only starts an upload when the reply reports success.
         */
        fun ifUploadXlog(context: Context, appKey: String, uid:String) {
            // Only the application context is captured by the background chain, not the context
            // passed in.
            val applicationContext = context.applicationContext
            val params = HashMap<String, String>()
            params["appKey"] = appKey
            params["platform"] = "android"
            params["userMip"] = uid
            UploadXlogClient.getUploadXlogClient(applicationContext).getLogUploadStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    MLog.i("$TAG,result ${Gson().toJson(it)}")
                    if (it?.isSuccess == true) {
                        // The reply's data becomes the log id, and reportType 1 marks this upload
                        // as server-requested; a null or unsuccessful reply ends with just the log
                        // line.
                        uploadXlog(applicationContext, it?.getData(), 1)
                    }

                }, {
                    // Failures are only logged; nothing retries.
                    MLog.i("$TAG,error ${it.message}")
                })
        }


        /**
         * Zips the log folder, then uploads the archive together with the given logId, reportType
         * and app and device details.
         */
        private fun uploadXlog(context: Context, logId: String?, reportType: Int) {
            val applicationContext = context.applicationContext
            // fromCallable defers the zipping until subscription, so it runs on the io thread.
            Observable.fromCallable {
                //先压缩
                val logFolderPath = MLog.getLogFolderPath(applicationContext);
                val file = File(logFolderPath);
                // The name joins a fixed prefix, MucSdk.uid() and a month_day_hour_minute_second
                // timestamp, so two uploads started in the same second produce the same file name
                // in cacheDir.
                val zipName =
                    "示例应用_" + MucSdk.uid() + "_" + SimpleDateFormat("MM_dd_HH_mm_ss").format(Date()) + ".zip"
                val destFile = File(applicationContext.cacheDir, zipName)
                ZipUtils.zipFile(file, destFile);
                return@fromCallable destFile
            }.subscribeOn(Schedulers.io())
                .concatMap {
                    // Every form field is wrapped as its own multipart body. A null logId, version
                    // name or Android ID is sent as an empty string rather than failing.
                    val body = RequestBody.create(MediaType.get("multipart/form-data"), it)
                    val file = MultipartBody.Part.createFormData("file", it.name, body)
                    // This local shadows the logId parameter from here on.
                    val logId = RequestBody.create(MediaType.get("multipart/form-data"), logId?:"")
                    val appVersion = RequestBody.create(MediaType.get("multipart/form-data"), AppUtils.getVersionName(applicationContext)?:"")
                    val appKey = RequestBody.create(MediaType.get("multipart/form-data"), applicationContext.packageName)
                    // Shadows the Int parameter with its decimal text, e.g. 1 becomes "1".
                    val reportType =
                        RequestBody.create(MediaType.get("multipart/form-data"), "" + reportType)
                    val reportId = RequestBody.create(MediaType.get("multipart/form-data"), "")
                    val adId = RequestBody.create(MediaType.get("multipart/form-data"), "xlog");
                    val deviceId = RequestBody.create(MediaType.get("multipart/form-data"), DeviceUtils.getAndroidID(context)?:"");

                    // In the doFinally after this call, it is concatMap's zip File, because
                    // doFinally's action takes no argument, so the archive is deleted once the
                    // upload completes, fails or is disposed.
                    UploadXlogClient.getUploadXlogClient(context.applicationContext)
                        .uploadLog(
                            logId,
                            appVersion,
                            appKey,
                            reportType,
                            reportId,
                            adId,
                            deviceId,
                            file
                        )
                        .doFinally { it.delete() }
                }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // The response is serialized with Gson only for logging.
                    MLog.i("$TAG,result ${Gson().toJson(it)}")
                }, {
                    MLog.i("$TAG,error ${it.message}")
                })
        }
    }
}
