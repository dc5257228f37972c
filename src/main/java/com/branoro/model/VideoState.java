/*
 * Mutable state of one video: a state type, a progress value and a file path, each changed through
 * its setter.
 */
package com.branoro.model;

import com.branoro.type.VideoStateType;

public class VideoState {
    /**
     * Starts as NO_EXIST, while process starts at 0 and videoPath at null until set.
     */
    private VideoStateType stateType = VideoStateType.NO_EXIST;
    private float process;
    private String videoPath;

    public float getProcess() {
        return process;
    }

    public VideoStateType getStateType() {
        return stateType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setProcess(float process) {
        this.process = process;
    }

    public void setStateType(VideoStateType stateType) {
        this.stateType = stateType;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
