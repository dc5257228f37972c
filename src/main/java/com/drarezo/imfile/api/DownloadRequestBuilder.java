/*
 * Builds a download request identified by a task id and either starts it right away or wraps it in
 * an event stream. start hands the built request to IMFileCore.download. get subscribes to the
 * shared bus first and only then starts the download, then emits only terminal DOWNLOAD events
 * whose request id equals the task id.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.IMCoreTextUtils;

import io.reactivex.Observable;

public class DownloadRequestBuilder implements RequestBuilder {
    private String taskId;
    private String filePath;
    private Object tag;
    private IDownloadListener listener;
    private IDownloadListener thumListener;

    private boolean thum = false;
    private boolean check = false;

    public DownloadRequestBuilder(String taskId) {
        this.taskId = taskId;
    }

    public DownloadRequestBuilder(String taskId, Object tag) {
        this.taskId = taskId;
        this.tag = tag;
    }



    /**
     * When no path was set, the path comes from the download directory, or its "thum" subfolder,
     * with the task id as the file name. A counter is added if that file exists: with "abc"
     * present the path becomes "abc(1)". The result is stored in filePath, so a second start
     * reuses it.
     */
    private DownloadRequest build() {
        if(IMCoreTextUtils.isEmpty(filePath))
            filePath = FileSDK.getOption().getDownloadPath(taskId, thum);
        DownloadRequest request = new DownloadRequest(taskId,thum,listener, thumListener, check, tag);
        request.setFilePath(filePath);
        return request;
    }
    public DownloadRequestBuilder checkMD5(){
        this.check = true;
        return this;

    }
    public DownloadRequestBuilder filePath(String filePath){
        this.filePath = filePath;
        return this;
    }

    @Override
    public Observable<IMFileEvent> get() {
        // Subscribing before start matters: the relay does not replay, so a terminal event sent
        // before the subscription would be missed.
        return RxFileBus.getDefault().toObservable().doOnSubscribe(disposable -> {
            if (!disposable.isDisposed())
                start();
        }).doOnDispose(() -> {
        }).cast(IMFileEvent.class).filter(event -> {
            // Progress and other non-terminal events are dropped, so the stream emits at most the
            // final event for this task.
            if (event.getMethod() == TranMethod.DOWNLOAD && event.isTerminate()) {
                return taskId != null && taskId.equals(event.getRequest().getId());
            }
            return false;
        });
    }
    public DownloadRequestBuilder listener(IDownloadListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void start() {
            IMFileCore.getInstance().download(build());
    }

    public DownloadRequestBuilder thum(){
        this.thum = true;
        return this;
    }
    public DownloadRequestBuilder thumListener(IDownloadListener listener){
        this.thumListener = listener;
        return this;
    }

}
