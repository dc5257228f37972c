/*
 * Cordova plugin that uploads files as multipart requests and lets the page query or cancel them.
 * An upload call either sends the listed paths at once, or asks for read permission, opens a file
 * picker and uploads what onActivityResult receives. Each file gets an upload id. Three maps tie
 * paths to ids, ids to the latest UploadInfo, and ids to a status string. One lazily built
 * delegate keeps these maps current as the upload service reports progress, errors, completion and
 * cancellation. Per-file errors and completions go to the callback of the most recent upload call,
 * which is kept open so it can receive many results.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.CursorLoader;

import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.web.WebAidlManger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MCFileTransferPlugin extends CordovaPlugin {
    private static final String STATUS_WAITING = "waiting";//等待上传
    private static final String STATUS_UPLOADING = "uploading";//上传中
    private static final String STATUS_CANCELED = "canceled";//已取消
    private static final String STATUS_ERROR = "error";//上传出错
    private static final String STATUS_FINISH = "finish";//上传完成
    /**
     * Kept across calls: upload changes it only when the request has this key, so an omitted flag
     * reuses the previous value.
     */
    private boolean isChoiceLocalFile = false;//是否是用户自己选择文件上传
    /**
     * Like the flag above, this is only replaced when the request carries a url, so later uploads
     * and picker results reuse the last one given.
     */
    private String upLoadUrl;//上传url
    /**
     * Replaced by each upload call, so results from earlier uploads that are still running are
     * sent to the newest caller.
     */
    private CallbackContext uploadCallback;//上传回调
    /**
     * The key is the path as given and the value is the multipart field name, which is always
     * "file" here; it is cleared at each upload call, and picker results are added to it.
     */
    private Map<String, String> upLoadMap = new HashMap<>();//待上传文件map
    private UploadStatusDelegate uploadStatusDelegate;//上传回调代理
    private Map<String,String> pathUploadIdMap = new HashMap<>();//文件路径和uploadId的map
    /**
     * Filled only by delegate callbacks, so an upload that never reported, or a file rejected
     * before starting, has no entry here.
     */
    private Map<String,UploadInfo> uploadIdUploadInfoMap = new HashMap<>();//uploadId和uploadInfo的map
    /**
     * Holds one of the STATUS_ values per id, including the synthetic ids given to missing files.
     */
    private Map<String,String> uploadIdStatusMap = new HashMap<>();//uploadId和上传状态的map

    /**
     * Builds the delegate on first use and returns the same instance afterwards, so every upload
     * writes into the same three maps.
     */
    private UploadStatusDelegate getUploadStatusDelegate() {
        AppMethodBeat.i(129332);
        if (uploadStatusDelegate == null) {
            uploadStatusDelegate = new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                    AppMethodBeat.i(61229);
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(),STATUS_UPLOADING);
                    AppMethodBeat.o(61229);
                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    AppMethodBeat.i(61233);
                    MLog.e("MCFileTransfer onError:" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getProgressPercent() + "%");
                    if (serverResponse != null) {
                        MLog.e("MCFileTransfer onError response:" + serverResponse.getBodyAsString());
                    }
                    if (exception != null) {
                        MLog.e("MCFileTransfer onError Exception:" + exception.getMessage());
                    }
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(),STATUS_ERROR);
                    if (uploadCallback != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("file",getFilePathByUploadId(uploadInfo.getUploadId()));
                            if (serverResponse != null) {
                                obj.put("error", serverResponse.getBodyAsString());
                            }
                            // When both a server body and an exception are present, the exception
                            // message overwrites error, since both use the same key.
                            if (exception != null) {
                                obj.put("error", exception.getMessage());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, obj);
                        // Keeping the callback open lets files that finish later still report
                        // through it after this error.
                        pluginResult.setKeepCallback(true);
                        uploadCallback.sendPluginResult(pluginResult);
                    }
                    AppMethodBeat.o(61233);
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    AppMethodBeat.i(61234);
                    MLog.i("MCFileTransfer onCompleted:" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getElapsedTimeString());
                    MLog.i("MCFileTransfer onCompleted response:" + serverResponse.getBodyAsString());
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(),STATUS_FINISH);
                    if (uploadCallback != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            // file is null when cancel removed the path mapping for this id.
                            obj.put("file",getFilePathByUploadId(uploadInfo.getUploadId()));
                            obj.put("callback", serverResponse.getBodyAsString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, obj);
                        pluginResult.setKeepCallback(true);
                        uploadCallback.sendPluginResult(pluginResult);
                    }
                    AppMethodBeat.o(61234);
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                    // Cancellation is recorded for query but not sent to the page.
                    AppMethodBeat.i(61235);
                    MLog.i("MCFileTransfer onCancelled" + uploadInfo.getUploadId() + "," + uploadInfo.getUploadRateString() + "," + uploadInfo.getElapsedTimeString());
                    uploadIdUploadInfoMap.put(uploadInfo.getUploadId(), uploadInfo);
                    uploadIdStatusMap.put(uploadInfo.getUploadId(),STATUS_CANCELED);
                    AppMethodBeat.o(61235);
                }
            };
        }
        AppMethodBeat.o(129332);
        return this.uploadStatusDelegate;
    }

    //动态申请权限
    private void requestPermissions(final String[] permissions, final RequestPermissionsCallback callback) {
        AppMethodBeat.i(129344);
        // Runs the request on the UI thread and delivers the granted flag on the main thread,
        // using string resources as the dialog's title and message. An error from the request is
        // only logged, so callback is not called in that case.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(33395);
                new RxPermissions(cordova.getActivity())
                        .request2(cordova.getActivity().getString(R.string.read_permission_title),
                                cordova.getActivity().getString(R.string.read_permission_for_file), permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                AppMethodBeat.i(97486);
                                if (callback != null) {
                                    callback.onResult(aBoolean);
                                }
                                AppMethodBeat.o(97486);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(118660);
                                MLog.e(throwable);
                                AppMethodBeat.o(118660);
                            }
                        });
                AppMethodBeat.o(33395);
            }
        });
        AppMethodBeat.o(129344);
    }

    public MCFileTransferPlugin() {
        AppMethodBeat.i(129319);
        AppMethodBeat.o(129319);
    }

    /**
     * Dispatches the upload, query and cancel actions and returns false for any other, which tells
     * Cordova the action is unknown. Each action reports its own exceptions to its callbackContext
     * as an error.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(129329);
        switch (action) {
            //上传
            case "upload":
                try {
                    uploadCallback = callbackContext;
                    // Reads {url, files, isChoiceLocalFile} from the first argument; each files
                    // entry is added with field name "file", and duplicate paths collapse into one
                    // map entry.
                    JSONObject json = args.getJSONObject(0);
                    if (json.has("isChoiceLocalFile")) {
                        isChoiceLocalFile = json.getBoolean("isChoiceLocalFile");
                    }
                    if (json.has("url")) {
                        upLoadUrl = json.optString("url");
                    }
                    upLoadMap.clear();
                    if (json.has("files")) {
                        JSONArray files = json.optJSONArray("files");
                        for (int i = 0; i < files.length(); i++) {
                            upLoadMap.put(files.optString(i), "file");
                        }
                    }
                    if (!isChoiceLocalFile) {//自定义选择文件上传
                        // Uploads straight away with the cached url, even when this call passed
                        // none.
                        uploadMultipart(cordova.getActivity(), upLoadUrl, upLoadMap, getUploadStatusDelegate());
                    } else {//打开文件选择
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new RequestPermissionsCallback() {
                            @Override
                            public void onResult(Boolean granted) {
                                AppMethodBeat.i(107648);
                                if (granted) {
                                    // Request code 1 is what onActivityResult checks to recognise
                                    // the picker's result.
                                    cordova.setActivityResultCallback(MCFileTransferPlugin.this);
                                    cordova.startActivityForResult(MCFileTransferPlugin.this, new Intent(cordova.getActivity(), FilePickerAcitivty.class), 1);
                                } else {
                                    ToastUtils.showShort(cordova.getActivity(), "Access to media permission denied");
                                }
                                AppMethodBeat.o(107648);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                break;
            //查询当前上传状态
            case "query":
                try {
                    // Builds one entry per known id. Ids that have an UploadInfo get process, file
                    // and state, for example "40%", a path and "uploading". Ids that have only a
                    // status, such as rejected missing files or uploads still waiting, get file
                    // and state.
                    JSONArray args1 = new JSONArray();
                    for (String s : uploadIdUploadInfoMap.keySet()) {
                        JSONObject json = new JSONObject();
                        UploadInfo uploadInfo = uploadIdUploadInfoMap.get(s);
                        json.put("process",uploadInfo.getProgressPercent()+"%");
                        json.put("file",getFilePathByUploadId(uploadInfo.getUploadId()));
                        json.put("state",uploadIdStatusMap.get(uploadInfo.getUploadId()));
                        args1.put(json);
                    }
                    for (String s : uploadIdStatusMap.keySet()) {
                        if (!uploadIdUploadInfoMap.keySet().contains(s)) {
                            JSONObject json = new JSONObject();
                            json.put("file",getFilePathByUploadId(s));
                            json.put("state",uploadIdStatusMap.get(s));
                            args1.put(json);
                        }
                    }
                    callbackContext.success(args1);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                break;
            //取消上传
            case "cancel":
                try {
                    // With no arguments every upload is stopped, and this branch leaves the maps
                    // as they are.
                    if (args.length() == 0) {
                        //取消所有上传
                        UploadService.stopAllUploads();
                        callbackContext.success();
                    } else {
                        JSONObject json = args.getJSONObject(0);
                        JSONArray files = json.optJSONArray("files");
                        for (int i = 0; i < files.length(); i++) {
                            // Paths with no recorded id are skipped. Removing the mapping means
                            // later callbacks and query report a null file for that id.
                            String uploadId = pathUploadIdMap.get(files.optString(i));
                            if (!TextUtils.isEmpty(uploadId)) {
                                //取消上传
                                UploadService.stopUpload(uploadId);
                                //删除文件路径和uploadId
                                pathUploadIdMap.remove(files.optString(i));
                            }
                        }
                        callbackContext.success();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                break;
            default:
                AppMethodBeat.o(129329);
                return false;
        }
        AppMethodBeat.o(129329);
        return true;
    }

    /**
     * Looks up the MediaStore DATA column for the URI with a CursorLoader, running the query on
     * the calling thread. A null cursor or a failing read is caught and falls back to
     * uri.getPath(), and any cursor that was opened is closed in both cases.
     */
    public String getAbsoluteImagePath(Context context, Uri uri) {
        AppMethodBeat.i(129341);
        String filePath = null;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, filePathColumn, null,
                null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            filePath = cursor.getString(column_index);
            AppMethodBeat.o(129341);
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        filePath = uri.getPath();
        AppMethodBeat.o(129341);
        return filePath;
    }

    /**
     * Reverse lookup by a linear scan of pathUploadIdMap. It returns null when no path maps to the
     * id, and the first match in hash order if several paths do.
     */
    public String getFilePathByUploadId(String uploadId) {
        AppMethodBeat.i(129339);
        for (String filePath : pathUploadIdMap.keySet()) {
            if (TextUtils.equals(pathUploadIdMap.get(filePath), uploadId)) {
                AppMethodBeat.o(129339);
                return filePath;
            }
        }
        AppMethodBeat.o(129339);
        return null;
    }

    /**
     * Handles only request code 1 with RESULT_OK. The picker's "data" list is added to upLoadMap
     * next to any files from the upload call, and the whole map is uploaded. A
     * MalformedURLException is only logged, so the page gets no result for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(129343);
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<String> list = intent.getStringArrayListExtra("data");
            for (String path : list) {
                upLoadMap.put(path, "file");
            }
            try {
                uploadMultipart(cordova.getActivity(), upLoadUrl, upLoadMap, getUploadStatusDelegate());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(129343);
    }

    public void uploadMultipart(final Context context, String url, Map<String, String> fileMap, UploadStatusDelegate simpleUploadDelegate) throws MalformedURLException {
        AppMethodBeat.i(129338);
        Set<Map.Entry<String, String>> entrySet = fileMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            try {
                String paramName = entry.getValue();
                MultipartUploadRequest request = new MultipartUploadRequest(context, url);
                String path = entry.getKey().replaceFirst("file://", "");
                if (path.startsWith("content:")) {
                    getAbsoluteImagePath(context, Uri.parse(path));
                }
                if (path.contains("?")) {
                    path = path.substring(0, path.lastIndexOf("?"));
                }
                // Only absolute paths are checked here; a content: URI or any other string goes on
                // to the upload request.
                if (!new File(path).exists() && path.startsWith("/")) {
                    // The negated hash of the original key forms a synthetic id, so hash 42 gives
                    // "-42"; for Integer.MIN_VALUE the product overflows back to itself. This id
                    // lets query and getFilePathByUploadId report the failure like a real upload.
                    String uploadId = entry.getKey().hashCode() * -1 + "";
                    pathUploadIdMap.put(entry.getKey(), uploadId);//保存文件路径和uploadId
                    uploadIdStatusMap.put(uploadId,STATUS_ERROR);
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("file", entry.getKey());
                        obj.put("error", "文件不存在!");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, obj);
                    pluginResult.setKeepCallback(true);
                    uploadCallback.sendPluginResult(pluginResult);
                    continue;
                }
                // Each request carries the accessToken header, allows up to 2 retries and reports
                // to the shared delegate.
                String uploadId = request.addFileToUpload(path, paramName)
                        .addHeader("accessToken", WebAidlManger.getInterface().getIApplication().getAccessToken()) //设置accessToken
                        .setMaxRetries(2)
                        .setDelegate(simpleUploadDelegate)
                        .startUpload();
                // A status already recorded for this id is not overwritten with waiting.
                if (!uploadIdStatusMap.containsKey(uploadId)) {
                    uploadIdStatusMap.put(uploadId, STATUS_WAITING);
                }
                // The mapping uses the original key, not the normalised path, so the page sees the
                // same string it sent.
                pathUploadIdMap.put(entry.getKey(), uploadId);//保存文件路径和uploadId
            } catch (Exception exc) {
                if (uploadCallback != null) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("file", entry.getKey());
                        obj.put("error", exc.getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, obj);
                    pluginResult.setKeepCallback(true);
                    uploadCallback.sendPluginResult(pluginResult);
                }
                Log.e("AndroidUploadService", exc.getMessage(), exc);
            }
        }
        AppMethodBeat.o(129338);
    }

    /**
     * Receives the granted flag from requestPermissions.
     */
    interface RequestPermissionsCallback {
        void onResult(Boolean result);
    }
}
