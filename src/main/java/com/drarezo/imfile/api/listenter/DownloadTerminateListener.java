/*
 * Reduces the download listener to one callback. Success, cancel and error all call onTerminate(),
 * while start and progress are ignored. A subclass therefore implements only onTerminate() to
 * learn that a download has ended, whatever the outcome.
 */
package com.drarezo.imfile.api.listenter;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;

public abstract class DownloadTerminateListener extends IDownloadListener {
    public DownloadTerminateListener() {
    }

    @Override
    public void onSuccess(String reqId, IMFileRequest request, IMFileTask fileInfo) {
        onTerminate();
    }

    @Override
    public void onCancel(String reqId, IMFileRequest request) {
        onTerminate();
    }

    @Override
    public void onError(String reqId, IMFileRequest request, Throwable reason) {
        onTerminate();
    }

    @Override
    public void onProcess(String reqId, IMFileRequest request, long current, long total) {

    }

    @Override
    public void onStart(String reqId, IMFileRequest request) {

    }

    /**
     * 任务终止回调
     */
    public abstract void onTerminate();
}
