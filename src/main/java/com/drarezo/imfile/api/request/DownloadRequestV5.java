/*
 * Describes one V5 download, identified by the file key combined with a thumbnail level. The
 * bucket is not a constructor argument. It must be set through setBucket before getAccessKey is
 * called, because the key is computed from it. filePath and doneTimestamp are also filled in after
 * construction. The listener list is stored and returned as passed in.
 */
package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IDownloadListener;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.impl.FileKeyHelper;
import com.drarezo.imfile.utils.AccessKeyHelper;

import java.util.List;

/**
 * A download from the V5 file server by file key (a thumbnail level when thum > 0).
 */
public class DownloadRequestV5 implements ITcpDownloadRequest {
    private final From from;
    private final String filekey;
    private final String fileName;
    private String filePath;
    private final int thum;
    private final Object tag;
    private final List<IDownloadListener> listeners;
    /**
     * Stays null until setBucket is called, and getAccessKey passes it on as it is.
     */
    private Bucket bucket;
    private long doneTimestamp;

    public DownloadRequestV5(From from, String filekey, String fileName, String filePath, int thum, Object tag, List<IDownloadListener> listeners) {
        this.from = from;
        this.filekey = filekey;
        this.fileName = fileName;
        this.filePath = filePath;
        this.thum = thum;
        this.tag = tag;
        this.listeners = listeners;
    }

    public From getFrom() {
        return from;
    }

    public String getFilekey() {
        return filekey;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getThum() {
        return thum;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public List<IDownloadListener> getListeners() {
        // Returns the list given to the constructor, not a copy, so it is null if the constructor
        // received null.
        return listeners;
    }

    public Bucket getBucket() {
        return bucket;
    }

    public void setBucket(Bucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public long getDoneTimestamp() {
        return doneTimestamp;
    }

    @Override
    public void setDoneTimestamp(long doneTimestamp) {
        this.doneTimestamp = doneTimestamp;
    }

    @Override
    public boolean isThumRequest() {
        // Level 0 means the original file (ThumLevel.ORIGINAL), so any positive level counts as a
        // thumbnail request.
        return thum > 0;
    }

    /**
     * The key is computed from getId(), not from the plain filekey. A thumbnail download is
     * therefore signed with the thumbnail's own file key.
     */
    public String getAccessKey(int accessTime) {
        return AccessKeyHelper.getAccessKey(bucket, getId(), accessTime);
    }

    /**
     * The file key of what is downloaded: the thumbnail's key for a thumbnail level.
     */
    @Override
    public String getId() {
        return FileKeyHelper.getThumFileKey(filekey, thum);
    }
}
