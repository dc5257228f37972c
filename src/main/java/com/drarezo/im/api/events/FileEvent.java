/*
 * Holds the three values shared by file transfer events: the task id, the file state info and the
 * IM message. Subclasses fill them either through the three-argument constructor or, starting from
 * the empty constructor, through the setters, as FileErrorEvent.Builder does.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

public class FileEvent {
    private String taskId;
    private FileStateInfo fileStateInfo;
    private IMMessage message;

    public FileStateInfo getFileStateInfo() {
        return fileStateInfo;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setFileStateInfo(FileStateInfo fileStateInfo) {
        this.fileStateInfo = fileStateInfo;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public FileEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
        this.taskId = taskId;
        this.fileStateInfo = fileStateInfo;
        this.message = message;
    }

    public FileEvent() {
    }
}
