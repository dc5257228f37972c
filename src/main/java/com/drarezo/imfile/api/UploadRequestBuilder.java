/*
 * Builds an upload request for one file path and target uid. start() submits it at once to the
 * IMFileCore singleton. get() instead wraps the submission in an Observable on the shared
 * RxFileBus: it starts the upload on subscription and passes on only terminal upload events whose
 * request id equals the builder's file path.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.request.UploadRequest;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.type.TranMethod;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class UploadRequestBuilder implements RequestBuilder {
    private String toUid;
    private String filePath;
    private List<IUploadListener> listeners = new ArrayList<>();
    private Object tag;

    public UploadRequestBuilder(String path, String toUid) {
        this.filePath = path;
        this.toUid = toUid;
    }

    public UploadRequestBuilder(String path, String toUid, Object tag) {
        this.filePath = path;
        this.toUid = toUid;
        this.tag = tag;
    }

    public UploadRequestBuilder listener(IUploadListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public void start() {
        // A new request is built on each call, so calling start() twice submits two uploads.
        UploadRequest request = build();
        IMFileCore.getInstance().upload(request);
    }

    private UploadRequest build() {
        return new UploadRequest(filePath, toUid, tag, listeners);
    }

    @Override
    public Observable<IMFileEvent> get() {
        // Subscribing calls start(), so every subscriber launches its own upload and receives only
        // the final upload event for this path.
        return RxFileBus.getDefault().toObservable().cast(IMFileEvent.class)
                .doOnSubscribe(disposable -> {
                    if (!disposable.isDisposed()) {
                        start();
                    }
                })
                .doOnDispose(() -> {

                })
                .filter(imFileEvent -> imFileEvent.getMethod() == TranMethod.UPLOAD
                        && imFileEvent.isTerminate()
                        && (filePath != null && filePath.equals(imFileEvent.getRequest().getId())));
    }
}
