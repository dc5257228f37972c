/*
 * Builds a V5 download for a file key in a given module and either starts it or exposes it as an
 * event stream. build fills in a default file name, path and bucket, then hands the request to
 * IMFileCore.download. get starts the download on subscription and passes on only the terminal
 * DOWNLOAD event whose request id matches the file key, or the thumbnail key when a thumbnail
 * level is set. Listeners accumulate, so several callbacks can observe one request.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.impl.FileKeyHelper;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.IMCoreTextUtils;
import com.drarezo.imfile.utils.McFileMD5;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DownloadRequestV5Builder implements RequestBuilder {
    private String filekey;
    private String fileName;
    private Bucket bucket;

    private String filePath;
    private Object tag;
    private List<IDownloadListener> listeners = new ArrayList<>();
    /**
     * Zero means the full file. A positive level selects a thumbnail: it changes the request id
     * through FileKeyHelper and the directory name ("thum2" for level 2).
     */
    private int thum;
    private From from;


    public DownloadRequestV5Builder(From from, String filekey) {
        this.from = from;
        this.filekey = filekey;
    }


    /**
     * Example: with no name and no path, level 2 gives downloadDir/thum2/<MD5 of the file key>.
     * Unlike the V4 builder, no "(n)" suffix is added, so an existing file at that path is not
     * avoided.
     */
    private DownloadRequestV5 build() {
        if(IMCoreTextUtils.isEmpty(fileName)){
            fileName = McFileMD5.getStrMd5(filekey);
        }
        if(IMCoreTextUtils.isEmpty(filePath))
            filePath = FileSDK.getOption().getDownloadPath(from,fileName, thum);
        DownloadRequestV5 v5 = new DownloadRequestV5(from, filekey, fileName, filePath, thum, tag, listeners);
        // Without a bucket of its own, the request uses its module's bucket (FileSDK.init).
        v5.setBucket(bucket != null ? bucket : FileSDK.getBucket(from));
        return v5;
    }

    public DownloadRequestV5Builder bucket(Bucket bucket) {
        this.bucket = bucket;
        return this;
    }

    public DownloadRequestV5Builder fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequestV5Builder filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Disposing the subscription cancels by the request id (filekey, or its thumbnail key) through the V5 manager, which is only set once
     * init has run.
     */
    @Override
    public Observable<IMFileEvent> get() {
        return RxFileBus.getDefault().toObservable().doOnSubscribe(disposable -> {
            if (!disposable.isDisposed())
                start();
        }).doOnDispose(() -> {
            if(filekey != null) {
                FileSDK.getImFileManagerV5().cancel(thum > 0 ? FileKeyHelper.getThumFileKey(filekey, thum) : filekey);
            }
        }).cast(IMFileEvent.class).filter(event -> {
            // The key is rebuilt on every event in the same way as in doOnDispose, so that
            // cancellation and matching use the same id.
            if (event.getMethod() == TranMethod.DOWNLOAD && event.isTerminate()) {
                String key = filekey;
                if(thum > 0 ) {
                    key = FileKeyHelper.getThumFileKey(key, thum);
                }
                // Both ids are logged for every terminal download event, matching or not.
                FileLog.d("relFileKey:"+key);
                FileLog.d("requestId:"+event.getRequest().getId());
                return key != null && key.equals(event.getRequest().getId());
            }
            return false;
        });
    }

    /**
     * Listeners are kept in the order they were added, and adding the same one twice keeps both
     * entries.
     */
    public DownloadRequestV5Builder listener(IDownloadListener listener){
        this.listeners.add(listener);
        return this;
    }

    @Override
    public void start() {
            IMFileCore.getInstance().download(build());
    }
    public DownloadRequestV5Builder tag(Object tag) {
        this.tag = tag;
        return this;
    }
    /**
     * Equivalent to thumbnail level 1.
     */
    public DownloadRequestV5Builder thum(){
        return thum(1);
    }
    public DownloadRequestV5Builder thum(int level){
        this.thum = level;
        return this;
    }

}
