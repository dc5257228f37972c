package com.branoro.videorecord.util;

import com.branoro.videorecord.model.VideoBean;

/**
 * Result of VideoUtil.encode, on the thread that first used VideoUtil.
 */
public interface VideoEncodeListener {
    void onComplete(VideoBean videoBean);

    void onError();
}
