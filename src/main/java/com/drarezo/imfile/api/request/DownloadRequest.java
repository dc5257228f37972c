/*
 * Describes one V4 download, where the task id also serves as the request id. The constructor
 * fixes the listeners and flags, while filePath and doneTimestamp are filled in later through
 * setters. The thumbnail listener is not part of getListeners; createThumRequest derives a second
 * request whose only listener is that thumbnail listener. That derived request is the only kind
 * for which isThumRequest returns true.
 */
package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A download from the legacy file server (V4) by task id, optionally of the thumbnail, with a
 * listener for the file and one for the thumbnail.
 */
public class DownloadRequest implements ITcpDownloadRequest {
    private final String taskId;
    private final boolean thum;
    private final IDownloadListener listener;
    private final IDownloadListener thumListener;
    private final boolean check;
    private final Object tag;
    private String filePath;
    private long doneTimestamp;
    private boolean thumRequest;

    public DownloadRequest(String taskId, boolean thum, IDownloadListener listener, IDownloadListener thumListener, boolean check, Object tag) {
        this.taskId = taskId;
        this.thum = thum;
        this.listener = listener;
        this.thumListener = thumListener;
        this.check = check;
        this.tag = tag;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isThum() {
        return thum;
    }

    public boolean isCheck() {
        return check;
    }

    public IDownloadListener getThumListener() {
        return thumListener;
    }

    @Override
    public List<IDownloadListener> getListeners() {
        // A new list is built on every call, so adding to it registers nothing. A null listener
        // gives an empty list.
        List<IDownloadListener> listeners = new ArrayList<>();
        if (listener != null) {
            listeners.add(listener);
        }
        return listeners;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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
        return thumRequest;
    }

    /**
     * The request for the thumbnail of the file whose original task is originTaskId; it reports
     * to the thumbnail listener.
     */
    public DownloadRequest createThumRequest(String originTaskId) {
        // The thumbnail listener becomes the main listener and no thumbnail listener is passed, so
        // the derived request cannot spawn another thumbnail request. Its thum flag is false.
        DownloadRequest request = new DownloadRequest(originTaskId, false, thumListener, null, check, tag);
        // Copies the path as it is now; a later setFilePath on either request does not reach the
        // other.
        request.setFilePath(filePath);
        // The constructor has no parameter for this flag, so it is set directly here.
        request.thumRequest = true;
        return request;
    }

    @Override
    public String getId() {
        // For a request from createThumRequest, this is the originTaskId it was given.
        return taskId;
    }
}
