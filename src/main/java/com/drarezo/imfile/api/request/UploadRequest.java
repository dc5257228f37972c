/*
 * Carries one legacy upload from creation to completion: the path, recipient, tag and listener
 * list are fixed by the constructor, while the thumbnail flag, the task id and the finish time are
 * set later by whoever runs the transfer.
 */
package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IUploadListener;

import java.util.List;

/**
 * An upload to the legacy file server (V4), addressed to a user. Its id is the task id the
 * server gives it.
 */
public class UploadRequest implements ITcpUploadRequest {
    private final String filePath;
    private final String toUid;
    private final Object tag;
    /**
     * Stored as given, so getListeners returns the caller's own list and changes made to it
     * afterwards are seen here.
     */
    private final List<IUploadListener> listeners;
    private boolean needThum;
    /**
     * Stays null until setTaskId is called, and getId returns it unchanged, so the request has no
     * id before then.
     */
    private String taskId;
    private long doneTimestamp;

    public UploadRequest(String filePath, String toUid, Object tag, List<IUploadListener> listeners) {
        this.filePath = filePath;
        this.toUid = toUid;
        this.tag = tag;
        this.listeners = listeners;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public String getToUid() {
        return toUid;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public List<IUploadListener> getListeners() {
        return listeners;
    }

    public boolean getNeedThum() {
        return needThum;
    }

    @Override
    public void setNeedThum(boolean needThum) {
        this.needThum = needThum;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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
    public String getId() {
        return taskId;
    }
}
