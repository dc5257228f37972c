package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IUploadListener;

import java.util.List;

/**
 * An upload over the file server's socket.
 */
public interface ITcpUploadRequest extends IMFileRequest {

    List<IUploadListener> getListeners();

    void setNeedThum(boolean needThum);
}
