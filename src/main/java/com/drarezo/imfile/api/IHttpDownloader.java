package com.drarezo.imfile.api;

import com.drarezo.imfile.api.request.HttpDownloadRequest;

import java.io.IOException;

/**
 * Downloads a file over the V5 file server's HTTP interface; gives the local path.
 */
public interface IHttpDownloader {

    String download(HttpDownloadRequest httpRequest) throws IOException;

    String getDownloadPath(HttpDownloadRequest httpRequest);
}
