/*
 * Adapts the file SDK's upload callbacks for a two-part video upload. Each callback is tagged as
 * cover or video from the request's tag map and forwarded to the matching abstract part-aware
 * method. Success results are kept per part, and onDone() fires after a success once the video has
 * succeeded and, if a cover upload was started, the cover too. The fields are never reset, so this
 * state spans every upload the instance sees.
 */
package com.drarezo.im.api.listener;

import com.drarezo.imfile.api.UploadRequestVideoV5Builder;
import com.drarezo.imfile.api.listenter.IUploadListener;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;

/**
 * Upload listener for a video sent as two requests, cover and video (see
 * UploadRequestVideoV5Builder). Each callback says which part it is for; onDone comes once both
 * parts have succeeded.
 */
public abstract class UploadVideoListener extends IUploadListener {

    private IMFileTask coverTask;
    private IMFileTask videoTask;
    /**
     * Set when a cover upload starts, so onDone also waits for the cover's result; a video with no
     * cover finishes on the video alone.
     */
    private boolean hasCover;

    public abstract void onStart(boolean isCover, String from, IMFileRequest fileRequest);

    public abstract void onProcess(boolean isCover, String from, IMFileRequest fileRequest, long position, long count);

    public abstract void onSuccess(boolean isCover, String from, IMFileRequest fileRequest, IMFileTask fileTaskInfo);

    public abstract void onCancel(boolean isCover, String from, IMFileRequest fileRequest);

    public abstract void onError(boolean isCover, String from, IMFileRequest fileRequest, Throwable t);

    public abstract void onDone(IMFileRequest fileRequest, IMFileTask coverFile, IMFileTask videoFile);

    private static boolean isCover(IMFileRequest request) {
        Object part = null;
        if (request instanceof UploadRequestV5 && ((UploadRequestV5) request).getTagMap() != null) {
            part = ((UploadRequestV5) request).getTagMap().get(UploadRequestVideoV5Builder.TAG_VIDEO_PART_KEY);
        }
        // Requests that aren't UploadRequestV5, or that lack the tag, count as the video part.
        return part != null && part.equals(UploadRequestVideoV5Builder.TAG_VIDEO_COVER);
    }

    @Override
    public void onStart(String reqId, IMFileRequest request) {
        boolean cover = isCover(request);
        if (cover) {
            hasCover = true;
        }
        onStart(cover, reqId, request);
    }

    @Override
    public void onProcess(String reqId, IMFileRequest request, long current, long total) {
        onProcess(isCover(request), reqId, request, current, total);
    }

    @Override
    public void onSuccess(String reqId, IMFileRequest request, IMFileTask fileInfo) {
        boolean cover = isCover(request);
        if (cover) {
            coverTask = fileInfo;
        } else {
            videoTask = fileInfo;
        }
        onSuccess(cover, reqId, request, fileInfo);
        // Suppose both parts have started. If the video succeeds first, coverTask is still null
        // and nothing fires until the cover succeeds. If the cover hasn't started when the video
        // succeeds, hasCover is false and onDone fires at once, without the cover.
        if (videoTask != null && (!hasCover || coverTask != null)) {
            // Passes the request of whichever part succeeded last.
            onDone(request, coverTask, videoTask);
        }
    }

    @Override
    public void onCancel(String reqId, IMFileRequest request) {
        onCancel(isCover(request), reqId, request);
    }

    @Override
    public void onError(String reqId, IMFileRequest request, Throwable reason) {
        onError(isCover(request), reqId, request, reason);
    }
}
