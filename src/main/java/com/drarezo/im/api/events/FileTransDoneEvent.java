/*
 * Marks a completed file transfer by adding an IMFileState to the base event fields. It also
 * offers isThum, which compares the event's own task id with the task id stored in its
 * FileStateInfo.
 */
package com.drarezo.im.api.events;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.imfile.api.logger.FileLog;
import com.branoro.agent.trace.core.AppMethodBeat;

public class FileTransDoneEvent extends FileEvent {
    private IMFile.IMFileState imFileState;

    /**
     * When debug is on, the constructor logs the task id and file path, so fileStateInfo must be
     * non-null in that case.
     */
    public FileTransDoneEvent(String taskId, FileStateInfo fileStateInfo, IMMessage message) {
       super(taskId,fileStateInfo,message);
        AppMethodBeat.i(34267);
        if(MIMClient.isDebug()){
            FileLog.i("FileBean =================DONE===================="
                    +"," + taskId
                    +"," + fileStateInfo.getFilePath());
        }
        AppMethodBeat.o(34267);
    }

    public IMFile.IMFileState getImFileState() {
        return imFileState;
    }

    public void setImFileState(IMFile.IMFileState imFileState) {
        this.imFileState = imFileState;
    }

    /**
     * True only when both task ids are non-empty and differ, e.g. event id "a" with file state id
     * "b". An empty event id returns false without reading fileStateInfo; otherwise fileStateInfo
     * must be non-null.
     */
    public boolean isThum(){
        AppMethodBeat.i(34278);
        boolean thum = !ImTextUtils.isEmpty(this.getTaskId())
                && !ImTextUtils.isEmpty(this.getFileStateInfo().getTaskId())
                && ! ImTextUtils.equals(this.getTaskId(),this.getFileStateInfo().getTaskId());
        AppMethodBeat.o(34278);
        return thum;
    }

}
