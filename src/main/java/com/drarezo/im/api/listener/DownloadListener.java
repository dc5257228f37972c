package com.drarezo.im.api.listener;

import com.drarezo.imfile.api.listenter.IDownloadListener;

/**
 * A file-SDK download listener that the IM layer hands to FileSDK for a message's file.
 */
public abstract class DownloadListener extends IDownloadListener {
}
