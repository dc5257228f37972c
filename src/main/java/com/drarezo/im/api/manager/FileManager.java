/*
 * Declares the legacy file-transfer operations on messages: sending a file, downloading it or its
 * thumbnail under a task id, pausing and resuming that task, and reading its FileStateInfo back by
 * task id.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;
import java.io.FileNotFoundException;
import java.sql.SQLException;

/**
 * Transfers the files of messages (legacy file server) and keeps their transfer state.
 */
public interface FileManager {

    void clearFileCache();

    void downloadFile(IMMessage msg, String taskId);

    void downloadThum(IMMessage msg, String taskId);

    FileStateInfo fetchFileInfoByTaskId(String taskId);

    void pause(final String _taskId, final IMMessage msg);

    void resume(final String _taskId, final IMMessage msg);

    void sendFileReq(String toID, String filePath, IMFile.FileType transMode, IMMessage msg) throws FileNotFoundException, SQLException;

    /**
     * Same as the shorter overload, with needThum given as an int. Both report a missing local
     * file or a failed database write as checked exceptions.
     */
    void sendFileReq(String toID, String filePath, IMFile.FileType transMode, int needThum, IMMessage msg) throws FileNotFoundException, SQLException;
}
