/*
 * Stand-in for Android Upload Service 3.x (net.gotev:uploadservice, not on Maven Central): a
 * multipart upload runs on its own thread through OkHttp and reports to its delegate on the main
 * thread.
 */
package net.gotev.uploadservice;

import android.content.Context;

public interface UploadStatusDelegate {
    void onProgress(Context context, UploadInfo uploadInfo);

    void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception);

    void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onCancelled(Context context, UploadInfo uploadInfo);
}
