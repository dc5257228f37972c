package com.drarezo.imfile.api.model;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;

import java.io.File;

/**
 * A V5 transfer in progress: the request it serves, the file's md5 and size, how far it got
 * (offset) and the size of the chunk asked for next.
 */
public class FileTaskInfoV5 implements IMFileTask {
    private final IMFileRequest request;
    private String md5;
    private long fileSize;
    private long offset;
    private int dataSize;
    private long expiredDay;

    public FileTaskInfoV5(IMFileRequest request) {
        this.request = request;
    }

    /**
     * A new task for this request, asking for chunks of the configured block size. An upload knows
     * its size from its file (a download learns it from the server's file info).
     */
    public static FileTaskInfoV5 parse(IMFileRequest request) {
        FileTaskInfoV5 task = new FileTaskInfoV5(request);
        task.setDataSize(FileSDK.getOption().fileBlockSize);
        if (request instanceof ITcpUploadRequest) {
            task.setFileSize(new File(request.getFilePath()).length());
        }
        return task;
    }

    public IMFileRequest getRequest() {
        return request;
    }

    @Override
    public String getRequestId() {
        return request.getId();
    }

    @Override
    public String getFilePath() {
        return request.getFilePath();
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * Progress as a fraction from 0 to 1 (0 while the size is unknown).
     */
    @Override
    public float getProcess() {
        if (fileSize == 0) {
            return 0;
        }
        return offset * 1f / fileSize;
    }

    @Override
    public long getExpiredDay() {
        return expiredDay;
    }

    public void setExpiredDay(long expiredDay) {
        this.expiredDay = expiredDay;
    }
}
