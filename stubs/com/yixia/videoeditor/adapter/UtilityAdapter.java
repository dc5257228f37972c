// Stand-in for the video engine (com.yixia.videoeditor, a native FFmpeg build that is not
// served): there is no FFmpeg here, so every command fails with -1 and the caller reports an
// encode error.
package com.yixia.videoeditor.adapter;

public final class UtilityAdapter {
    private UtilityAdapter() {
    }

    public static int FFmpegRun(String settings, String command) {
        return -1;
    }
}
