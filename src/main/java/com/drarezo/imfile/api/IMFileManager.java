package com.drarezo.imfile.api;


/**
 * The legacy file server (V4): transfers by task id.
 */
public interface IMFileManager {

    DownloadRequestBuilder download(String url, Object tag);

    UploadRequestBuilder upload(String filepath, String toUserName, Object tag);

    DownloadRequestBuilder download(String url);

    UploadRequestBuilder upload(String filepath, String toUserName);

    void cancel(String id);

    int getErrorCode(String id);
}
