/*
 * Zips the app's local log folder and posts it as a multipart form to the developer server, then
 * logs the reply or shows a toast on failure. go runs uploadLog five seconds later through a
 * Handler. uploadLog zips on an io thread and uploads in the same chain with a JSON tag from
 * logTag. It deletes the zip once the HTTP call returns or throws.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ZipUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.dev.DeveloperBean;
import com.branoro.commonui.CommonApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UpLoadLocalLogUtil {


    public static void go(final Activity activity) {
        AppMethodBeat.i(107833);
        // The no-argument Handler binds to the calling thread's Looper, so go must be called from
        // a thread that has one.
        new Handler().postDelayed(() -> {
            AppMethodBeat.i(107836);
            uploadLog(activity);
            AppMethodBeat.o(107836);
        }, 5000);
        AppMethodBeat.o(107833);
    }

    public static String logTag() {
        AppMethodBeat.i(107830);
        Map<String, String> map = new HashMap<>();
        // Yields a two-key JSON object, username and applicationId; key order is not fixed because
        // a HashMap is used.
        map.put("username", MIMClient.getUsername());
        map.put("applicationId", CommonApplication.getApp().getPackageName());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        AppMethodBeat.o(107830);
        return json;
    }

    public static void uploadLog(final Activity activity) {
        AppMethodBeat.i(107828);
        Observable.fromCallable(() -> {
            AppMethodBeat.i(107852);
            File dir = new File(MLog.getLogFolderPath(activity));
            // The name is built from a string resource looked up by the name "connect", the uid
            // and a month_day_hour_minute_second stamp with no year and no extension. If the
            // resource is missing, getString throws and the error reaches the toast.
            String zipName = activity.getString(activity.getResources().getIdentifier("connect", "string", activity.getPackageName()))+ "_"+MucSdk.uid()+"_"+new SimpleDateFormat("MM_dd_HH_mm_ss").format(new Date());
            File zipFile = new File(activity.getCacheDir(), zipName);
            ZipUtils.zipFile(dir, zipFile);
            AppMethodBeat.o(107852);
            return zipFile;
        }).subscribeOn(Schedulers.io())
                .map(file -> {
                    AppMethodBeat.i(107848);
                    // With no observeOn, this map also runs on the io thread, and execute blocks
                    // there for up to 60 seconds per phase.
                    OkHttpClient okHttpClient = OkHttpClientFactory.getBuilder()
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .build();
                    String IMAGE_TYPE = "image/png";
                    RequestBody fileBody = RequestBody.create(MediaType.parse(IMAGE_TYPE), file);
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("uploadfile", file.getName(), fileBody)
                            .addFormDataPart("tag", logTag())
                            .build();
                    Request request = new Request.Builder()
                            .post(requestBody)
                            .url(DeveloperBean.devServer() + "packService/log/uploadLog")
                            .build();
                    Response response;
                    try {
                        response = okHttpClient.newCall(request).execute();
                    } finally {
                        file.delete();
                    }
                    // The body is closed before returning, so downstream code may read only status
                    // fields such as message.
                    response.close();
                    AppMethodBeat.o(107848);
                    return response;
                })
                .doOnError(throwable -> {
                    AppMethodBeat.i(107842);
                    // Catches failures from resource lookup, zipping or the network call. A
                    // non-2xx status is not an error here and goes on to the success consumer.
                    ToastUtils.showShort(CommonApplication.getApp(), throwable.getMessage());
                    AppMethodBeat.o(107842);
                })
                .subscribe(response -> {
                    AppMethodBeat.i(107838);
                    // Logs the HTTP reason phrase, which covers error statuses as well.
                    MLog.e("UpLoadLocalLogUtil=" + response.message());
                    AppMethodBeat.o(107838);
                }, throwable -> {
                    // already reported in doOnError
                });
        AppMethodBeat.o(107828);
    }

}
