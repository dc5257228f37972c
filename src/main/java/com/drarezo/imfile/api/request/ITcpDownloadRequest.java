package com.drarezo.imfile.api.request;

import com.drarezo.imfile.api.listenter.IDownloadListener;

import java.util.List;

/**
 * A download over the file server's socket.
 */
public interface ITcpDownloadRequest extends IMFileRequest {

    List<IDownloadListener> getListeners();

    boolean isThumRequest();
}
