package com.drarezo.im.api.events;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;

/**
 * Posted on the EventManager's bus for one file task of a message; see FileEvent.
 */
public class FileTransProcessEvent extends FileEvent {

    public FileTransProcessEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
        super(taskId, fileStateInfo, message);
    }
}
