/*
 * Builds a V5 upload request from a source module and file path, with an optional tag map,
 * listeners and bucket. start() builds the request, keeps it in requestV5 and submits it to
 * IMFileCore. get() does the same on subscription and emits only the terminal upload event whose
 * request id matches the kept request. Disposing the Observable cancels that request through the
 * V5 file manager, once start() has produced a request with an id.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.type.TranMethod;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadRequestV5Builder implements RequestBuilder {
    protected From from;
    protected String filePath;
    protected List<IUploadListener> listeners = new ArrayList<>();
    protected Object tag;
    /**
     * Created lazily by tag(), so it stays null unless a tag is added; putting a key again
     * overwrites its earlier value.
     */
    protected Map<String, Object> tagMap;
    protected Bucket bucket;

    /**
     * 请求后生成的
     */
    private UploadRequestV5 requestV5;

    public UploadRequestV5Builder(From from, String filePath) {
        this.from = from;
        this.filePath = filePath;
    }

    public UploadRequestV5Builder(From from, String filePath, Object tag) {
        this.from = from;
        this.filePath = filePath;
        this.tag = tag;
    }

    public UploadRequestV5Builder tag(String tag, Object value) {
        if (tagMap == null) {
            tagMap = new HashMap<>();
        }
        tagMap.put(tag, value);
        return this;
    }

    /**
     * A null array and null items are skipped, so passing only nulls leaves the list unchanged.
     */
    public UploadRequestV5Builder listener(IUploadListener... listener) {
        if (listener != null) {
            for (IUploadListener item : listener) {
                if (item != null) {
                    this.listeners.add(item);
                }
            }
        }
        return this;
    }

    public UploadRequestV5Builder bucket(Bucket bucket) {
        this.bucket = bucket;
        return this;
    }

    @Override
    public void start() {
        requestV5 = build();
        IMFileCore.getInstance().upload(requestV5);
    }

    protected UploadRequestV5 build() {
        UploadRequestV5 request = new UploadRequestV5(from, filePath, tag, tagMap, listeners);
        // Without a bucket of its own, the request uses its module's bucket (FileSDK.init).
        request.setBucket(bucket != null ? bucket : FileSDK.getBucket(from));
        return request;
    }

    @Override
    public Observable<IMFileEvent> get() {
        // doOnSubscribe runs start() before any event reaches the filter, so requestV5 is set by
        // the time matching events arrive; each new subscription rebuilds and replaces it.
        return RxFileBus.getDefault().toObservable()
                .doOnSubscribe(disposable -> {
                    if (!disposable.isDisposed()) {
                        start();
                    }
                })
                .doOnDispose(() -> {
                    if (requestV5 != null && requestV5.getId() != null) {
                        FileSDK.getImFileManagerV5().cancel(requestV5.getId());
                    }
                })
                .cast(IMFileEvent.class)
                .filter(imFileEvent -> imFileEvent.getMethod() == TranMethod.UPLOAD
                        && imFileEvent.isTerminate()
                        && (requestV5 != null && requestV5.getId() != null && requestV5.getId().equals(imFileEvent.getRequest().getId())));
    }
}
