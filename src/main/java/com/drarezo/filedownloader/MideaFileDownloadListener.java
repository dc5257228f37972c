package com.drarezo.filedownloader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * A download listener that needs only completed(): the other events do nothing unless
 * overridden.
 */
public abstract class MideaFileDownloadListener extends FileDownloadListener {

    /** The file's length taken from the response header when the reported total is unusable; -1 until known. */
    protected long realTotalBytes = -1;

    /**
     * Whether the total reported with a progress event is unusable: unknown (chunked answer, -1),
     * or past int range, or smaller than what has already arrived.
     */
    protected boolean isInvalidBytes(int soFarBytes, int totalBytes) {
        return totalBytes <= 0 || totalBytes < soFarBytes;
    }

    @Override
    protected void completed(BaseDownloadTask task) {
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
