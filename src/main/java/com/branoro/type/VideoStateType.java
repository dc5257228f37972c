/*
 * The local state of a video message's file: not downloaded, downloading, or stored locally.
 */
package com.branoro.type;

/**
 * 视频消息的本地状态：未下载、下载中、已在本地
 */
public enum VideoStateType {
    NO_EXIST,
    DOWNLOAD,
    EXIST
}
