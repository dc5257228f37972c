package com.drarezo.imfile.api.model;

/**
 * A running file transfer as the listeners see it.
 */
public interface IMFileTask {

    String getRequestId();

    String getFilePath();

    float getProcess();

    long getOffset();

    long getFileSize();

    long getExpiredDay();
}
