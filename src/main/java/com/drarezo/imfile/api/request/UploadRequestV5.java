package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.impl.FileKeyHelper;
import com.drarezo.imfile.utils.AccessKeyHelper;
import com.drarezo.imfile.utils.McFileMD5;

import java.util.List;
import java.util.Map;

/**
 * An upload to the V5 file server. Its id is the file key, made from the file's md5 when the
 * request is built.
 */
public class UploadRequestV5 implements ITcpUploadRequest {
    private final From from;
    private final String filePath;
    private final Object tag;
    private final Map<String, Object> tagMap;
    private final List<IUploadListener> listeners;
    private Bucket bucket;
    private boolean needThum;
    private long doneTimestamp;
    private String md5;
    private String filekey;

    public UploadRequestV5(From from, String filePath, Object tag, Map<String, Object> tagMap, List<IUploadListener> listeners) {
        this.from = from;
        this.filePath = filePath;
        this.tag = tag;
        this.tagMap = tagMap;
        this.listeners = listeners;
    }

    public From getFrom() {
        return from;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public Map<String, Object> getTagMap() {
        return tagMap;
    }

    @Override
    public List<IUploadListener> getListeners() {
        return listeners;
    }

    public Bucket getBucket() {
        return bucket;
    }

    public void setBucket(Bucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public void setNeedThum(boolean needThum) {
        this.needThum = needThum;
    }

    @Override
    public long getDoneTimestamp() {
        return doneTimestamp;
    }

    @Override
    public void setDoneTimestamp(long doneTimestamp) {
        this.doneTimestamp = doneTimestamp;
    }

    public boolean getNeedThum() {
        return needThum;
    }

    /**
     * The md5 of the file, worked out once.
     */
    public synchronized String getMd5() {
        if (md5 == null) {
            md5 = McFileMD5.fileMd5(filePath);
        }
        return md5;
    }

    /**
     * The file key of this upload, made once from the user, the time, the file name and the md5.
     */
    public synchronized String getFilekey() {
        if (filekey == null) {
            filekey = FileKeyHelper.getFileKey(filePath, getMd5());
        }
        return filekey;
    }

    public String getAccessKey(int accessTime) {
        return AccessKeyHelper.getAccessKey(bucket, getFilekey(), accessTime);
    }

    @Override
    public String getId() {
        return getFilekey();
    }
}
