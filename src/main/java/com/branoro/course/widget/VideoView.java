package com.branoro.course.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The course player's video surface: Android's VideoView driven by the course MediaController,
 * and remembering where playback last stood when paused.
 */
public class VideoView extends android.widget.VideoView {
    private int lastDuration;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaController(MediaController controller) {
        if (controller != null) {
            controller.setVideoView(this);
        }
    }

    @Override
    public void pause() {
        lastDuration = getCurrentPosition();
        super.pause();
    }

    /** Position (ms) where playback stood when last paused, or the current one while it plays. */
    public int getLastDuration() {
        return isPlaying() ? getCurrentPosition() : lastDuration;
    }
}
