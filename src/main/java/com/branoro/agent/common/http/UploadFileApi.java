/*
 * Sends a file as a multipart POST with the app key and device id, signed through
 * SignatureHeaderUtils. checkFile rejects the file before any network work. uploadFileSync runs on
 * the calling thread and folds the answer into one int code. uploadFile uses BaseRequest's queued
 * path and answers through ResultCallBack, on OkHttp's thread once a request has been sent.
 */
package com.branoro.agent.common.http;

import android.text.TextUtils;

import com.branoro.agent.common.ApmEnv;
import com.branoro.agent.common.bean.http.ResponseData;
import com.branoro.agent.common.http.base.BaseRequest;
import com.branoro.agent.common.utils.SignatureHeaderUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads a dump or crash file to the APM server. Result codes: 0 success, -1 no server or
 * network failure, -2 empty file, -3 file larger than {@link #MAX_FILE_SIZE}; other values are
 * the HTTP or API code of the failure.
 */
public class UploadFileApi extends BaseRequest<ResponseData> {
    /**
     * Appended to ApmEnv's request domain.
     */
    private static final String URL_UPLOAD = "/web-endpoint/app/upload";
    /**
     * 10 × 1024 × 1024 = 10 485 760 bytes.
     */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    public interface ResultCallBack {
        void error(String msg, int code);

        void success(File file);
    }

    /**
     * The checks run in order: with no domain set, even an empty file gives -1. A missing file has
     * length 0 and so gives -2.
     */
    private int checkFile(File file) {
        if (TextUtils.isEmpty(ApmEnv.getRequestDomain())) {
            return -1;
        }
        if (file.length() <= 0) {
            return -2;
        }
        if (file.length() > MAX_FILE_SIZE) {
            return -3;
        }
        return 0;
    }

    private Request buildRequest(File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("appKey", ApmEnv.getAppKey())
                .addFormDataPart("deviceId", ApmEnv.getDeviceId())
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("text/plain"), file))
                .build();
        Request.Builder builder = new Request.Builder()
                .url(ApmEnv.getRequestDomain() + URL_UPLOAD)
                .post(body);
        // Both headers are added to the builder after the URL and body are set.
        SignatureHeaderUtils.addSignatureHeader(builder, ApmEnv.getSecret());
        SignatureHeaderUtils.addAppKeyHeader(builder, ApmEnv.getAppKey());
        return builder.build();
    }

    /**
     * Uploads on this thread and returns the result code.
     */
    public int uploadFileSync(File file) {
        int check = checkFile(file);
        if (check != 0) {
            return check;
        }
        ResponseData response = httpRequestSync(buildRequest(file), ResponseData.class);
        // A null answer covers a non-2xx status, an exception or an unreadable body; an answer
        // with no code is also treated as -1.
        if (response == null || response.getCode() == null) {
            return -1;
        }
        int code = response.getCode();
        // 200 becomes 0; any other code, such as 500, is returned unchanged.
        return code == 200 ? 0 : code;
    }

    public void uploadFile(final File file, final ResultCallBack callBack) {
        int check = checkFile(file);
        if (check != 0) {
            // Here the callback runs at once on the calling thread.
            callBack.error("file can not be uploaded: " + file.getName(), check);
            return;
        }
        httpRequest(buildRequest(file), ResponseData.class, new RequestResult<ResponseData>() {
            @Override
            public void error(int code, String error) {
                callBack.error(error, code);
            }

            @Override
            public void success(ResponseData response) {
                // Reached only after BaseRequest has accepted the answer's code as 0 or 200.
                callBack.success(file);
            }
        });
    }
}
