package com.drarezo.imfile.api;

import com.drarezo.imfile.api.request.HttpUploadRequest;

import java.io.IOException;

/**
 * Uploads a file over the V5 file server's HTTP interface; gives the server's answer.
 */
public interface IHttpUploader {

    String upload(HttpUploadRequest httpRequest) throws IOException;
}
