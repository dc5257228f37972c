/*
 * Decodes incoming file-transfer frames and moves uploads and downloads forward from them. The
 * public handlerMsg splits each frame into a sequence number from bytes 0–1, a command from byte 2
 * and a protobuf payload from byte 3 onward. IMFilePullDataReq and IMFilePullDataRsp frames are
 * queued on a single-thread executor, while every other command is handled on the caller's thread.
 * The private handlerMsg parses the payload for its command, updates the file DAO, then reports
 * prepare, progress, done or error through FileManagerImpl. Received data chunks go through
 * writeFile, which appends them to the local file.
 */
package com.drarezo.im.network.file;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.FileBean;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImCallBack;
import com.drarezo.im.core.ImCallBackMap;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.im.utils.ByteUtil;
import com.drarezo.im.utils.PBFormat;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileResponseHandler {

    /**
     * A single worker thread, so queued pull-data frames are processed one after another in the
     * order they were queued.
     */
    private ExecutorService executor;

    public FileResponseHandler() {
        AppMethodBeat.i(123);
        this.executor = Executors.newSingleThreadExecutor();
        AppMethodBeat.o(123);
    }

    public void handlerMsg(byte[] data) {
        AppMethodBeat.i(124);
        int sq = -1;
        try {
            // A frame shorter than three bytes fails at the data[2] read, and the exception is
            // logged by the catch below; sq keeps -1 in that log if the failure comes before this
            // assignment completes.
            sq = ByteUtil.byteArrayToInt(Arrays.copyOfRange(data, 0, 2));
            FileCmdType cmd = FileCmdType.valueOf(data[2]);
            byte[] pb = Arrays.copyOfRange(data, 3, data.length);
            switch (cmd) {
                case IMFilePullDataReq:
                case IMFilePullDataRsp:
                    // data transfer commands run serially on the background executor
                    final int finalSq = sq;
                    executor.execute(() -> {
                        AppMethodBeat.i(132);
                        handlerMsg(finalSq, cmd, pb);
                        AppMethodBeat.o(132);
                    });
                    break;
                default:
                    // Non-transfer commands run synchronously here, so they can be handled before
                    // pull-data frames still waiting in the executor queue.
                    handlerMsg(sq, cmd, pb);
            }
        } catch (Exception e) {
            FileLog.e("handlerMsg: data : #" + data + ",sq:" + sq, e);
            e.printStackTrace();
        }
        AppMethodBeat.o(124);
    }

    /**
     * Dispatches one parsed frame by command; tempTId is set once a task id is known so the catch
     * at the end can report the failure against that task.
     */
    private void handlerMsg(int sq, FileCmdType cmd, byte[] pb) {
        AppMethodBeat.i(126);
        if (MIMClient.isDebug()) {
            FileLog.d("handlerMsg curThread" + Thread.currentThread().getName());
        }
        String tempTId = null;
        try {
            switch (cmd) {
                case IMSendFileRsp:
                    IMFile.IMSendFileRsp sendFileRsp = IMFile.IMSendFileRsp.parseFrom(pb);
                    FileLog.d("fileTran Rec Handler 3.2.2 :", PBFormat.format(sendFileRsp));
                    tempTId = sendFileRsp.getTaskId();
                    // The upload response carries no file path, so the pending upload record is
                    // found by the sequence number of the request it answers.
                    FileStateInfo uploadFileInfo = UserHelperProvider.getUserHelper().getFileDao().getUploadFileStateBySq(sq);
                    if (uploadFileInfo == null) {
                        FileLog.e("FileBean uploadFileInfo 为空!");
                        break;
                    }
                    if (sendFileRsp.getResultCode() != 0) {
                        FileLog.e("Handler 3.2.2 上传请求响应(%s)--- 后台错误码 " + sendFileRsp.getResultCode() + "  , sq:" + sq, tempTId);
                        FileManagerImpl.handlerUploadError(uploadFileInfo.getFilePath(), sendFileRsp.getResultCode());
                        break;
                    }
                    if (ImTextUtils.isEmpty(tempTId)) {
                        FileManagerImpl.handlerUploadError(uploadFileInfo.getFilePath(), new RuntimeException("上传文件信息获取 TaskId 失败 唉"));
                        break;
                    }

                    // Messages waiting under the file path are moved to a queue keyed by the new
                    // task id before the DB row is updated, so later lookups by task id find them.
                    FileTaskHelper.addUploadFileQueue(tempTId, FileTaskHelper.popUploadMessagesByFilepath(uploadFileInfo.getFilePath()));

                    UserHelperProvider.getUserHelper().getFileDao().updateUploadFileState(sq, sendFileRsp, uploadFileInfo);

                    // Reads the row back by task id after the update, so handlerPrepare receives
                    // the state that now includes the server's response.
                    FileStateInfo fileStateInfoSend = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(tempTId);
                    FileManagerImpl.handlerPrepare(tempTId, fileStateInfoSend);
                    if (MIMClient.isDebug()) {
                        FileLog.d("Handler 3.2.2 上传请求响应(%s) filePath:" + fileStateInfoSend.getFilePath(), tempTId);
                    }
                    break;
                case IMReceiveFileRsp:
                    IMFile.IMReceiveFileRsp receiveFileRsp = IMFile.IMReceiveFileRsp.parseFrom(pb);
                    FileLog.d("fileTran Rec Handler 3.2.4 :", PBFormat.format(receiveFileRsp));
                    try {
                        // When a callback is registered for this sq, it consumes the response and
                        // gets false only for result code 18008; the break then skips all download
                        // handling. With no callback, or if the pop or the callback throws
                        // (logged), normal processing continues.
                        ImCallBack imCallBack = ImCallBackMap.pop(sq);
                        if (imCallBack != null) {
                            imCallBack.callback(receiveFileRsp == null || receiveFileRsp.getResultCode() != 18008);
                            break;
                        }
                    } catch (Exception e) {
                        LogManagerAccessor.getLogManager().e(e);
                    }
                    tempTId = receiveFileRsp.getTaskId();
                    // A task id whose original id differs from itself is treated as a thumbnail
                    // task; the same comparison sets isthumb below.
                    String orgTaskId = FileBean.getOrgTaskId(tempTId);
                    if (receiveFileRsp.getResultCode() != 0) {
                        FileLog.e("Handler 3.2.4 获取文件信息(%s)--- 服务返回错误码 " + receiveFileRsp.getResultCode() + "  , sq:" + sq, tempTId);
                        // A failed thumbnail falls back to requesting the original under a fresh
                        // sequence number, and no error is reported; only a failure of the
                        // original marks the DB row and notifies an error.
                        if (!ImTextUtils.equals(orgTaskId, tempTId)) {
                            FileLog.e("Handler 3.2.4 获取文件信息--- 下载缩略图失败-- 正在下载原图");
                            FileBean.Cmd.receiveFileReq(SqManagerAccessor.getSqManager().generateSq(), orgTaskId, false);
                        } else {
                            UserHelperProvider.getUserHelper().getFileDao().updateFileError(tempTId, receiveFileRsp.getResultCode());
                            FileManagerImpl.handlerError(orgTaskId, receiveFileRsp.getResultCode());
                        }
                        break;
                    }
                    boolean isthumb = !orgTaskId.equals(tempTId);
                    UserHelperProvider.getUserHelper().getFileDao().updateRecFileState(receiveFileRsp, FileSDK.getOption().downloadDir, isthumb);

                    // With a related task id, this response only starts or completes that related
                    // task: it is requested if downloadCheck fails, otherwise reported done. The
                    // break means this task's own download is not started here.
                    if (!ImTextUtils.isEmpty(receiveFileRsp.getRelateTaskId())) {
                        if (!FileBean.downloadCheck(receiveFileRsp.getRelateTaskId())) {
                            FileBean.Cmd.receiveFileReq(SqManagerAccessor.getSqManager().generateSq(), receiveFileRsp.getRelateTaskId(), false);
                        } else {
                            FileStateInfo job = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(receiveFileRsp.getRelateTaskId());
                            FileManagerImpl.handlerDone(receiveFileRsp.getRelateTaskId(), job);
                        }
                        break;
                    }

                    // Outcome codes: 1 means the download is complete, 0 means it is still in
                    // progress, and any other value is an error code also used to look up its
                    // message string.
                    int code = FileBean.downloadFile(receiveFileRsp.getTaskId(), receiveFileRsp.getTransMode());
                    if (code == 1) {
                        FileStateInfo job = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(tempTId);
                        FileLog.i("Handler 3.2.4 获取文件信息(%s):download :" + job.getProcess(), tempTId);
                        FileManagerImpl.handlerDone(orgTaskId, job);

                    } else if (code != 0) {
                        FileStateInfo job = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(tempTId);
                        FileLog.e("Handler 3.2.4 获取文件信息(%s):" + AndroidManagerProvider.getAndroidManager().string(code) + "download :" + job.getProcess(), tempTId);
                        FileManagerImpl.handlerError(orgTaskId, code);
                    } else {
                        FileStateInfo job = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(receiveFileRsp.getTaskId());
                        FileLog.i("Handler 3.2.4 获取文件信息(%s):download :" + job.getProcess(), tempTId);
                        FileManagerImpl.handlerProcess(orgTaskId, job);
                    }
                    break;
                case IMFilePullDataReq:
                    IMFile.IMFilePullDataReq pullDataCmd = IMFile.IMFilePullDataReq.parseFrom(pb);
                    tempTId = pullDataCmd.getTaskId();
                    FileLog.d("fileTran Rec Handler 3.2.5 :", PBFormat.format(pullDataCmd));

                    FileStateInfo taskState = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(tempTId);
                    // A pull request for a task with no local record cannot be served, so the task
                    // is failed with the not-in-db string id.
                    if (taskState == null) {
                        FileLog.e("Handler 3.2.5 上传请求(%s):本地找不到该 taskId 记录", tempTId);
                        FileManagerImpl.handlerError(tempTId, AndroidManagerProvider.getAndroidManager().stringId("file_err_not_in_db"));
                        break;
                    }
                    // Paused uploads answer nothing and record no progress; the request is simply
                    // dropped.
                    if (taskState.getTransState() != FileStateInfo.TRANS_STATE.PAUSE) {

                        String filePath = taskState.getFilePath();
                        if (MIMClient.isDebug()) {
                            FileLog.d("Handler 3.2.5 上传请求(%s):offset:" + pullDataCmd.getOffset() + ",dataSize:" + pullDataCmd.getDataSize() + ",uploaded :" + taskState.getProcess(), tempTId);
                        }
                        // Sends the requested range (offset and dataSize) read from the local
                        // file, then records progress and re-reads the row so handlerProcess sees
                        // the updated count.
                        FileBean.Cmd.filePullDataRsp(pullDataCmd, filePath);
                        UserHelperProvider.getUserHelper().getFileDao().updateUploadFileState(pullDataCmd);
                        FileManagerImpl.handlerProcess(tempTId, UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(taskState.getTaskId()));
                        break;
                    }
                    break;
                case IMFilePullDataRsp:
                    // Data chunks are written under writeFile's lock, on the executor thread
                    // because this command is always queued.
                    writeFile(sq, pb);
                    break;
                case IMFileState:
                    IMFile.IMFileState imFileState = IMFile.IMFileState.parseFrom(pb);
                    FileLog.d("fileTran Rec Handler 3.2.7 :", PBFormat.format(imFileState));
                    // The DB is updated from the state message before the row is re-read, so
                    // handlerDone receives both the refreshed row and the raw message.
                    UserHelperProvider.getUserHelper().getFileDao().updateUploadFileState(imFileState);
                    tempTId = imFileState.getTaskId();
                    String orgTaskIdRead = FileBean.getOrgTaskId(tempTId);
                    FileStateInfo job = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(imFileState.getTaskId());
                    FileManagerImpl.handlerDone(orgTaskIdRead, job, imFileState);
                    break;
            }
        } catch (Exception e) {
            // Failures before a task id was parsed are only logged, since there is no task to
            // notify.
            if (!ImTextUtils.isEmpty(tempTId)) {
                FileManagerImpl.handlerError(FileBean.getOrgTaskId(tempTId), e);
            }
            FileLog.e("rec catch a exception! ", e);
        }
        AppMethodBeat.o(126);
    }

    /**
     * Appends one downloaded chunk and reports the task's outcome; synchronized so two chunks can
     * never be appended at the same time.
     */
    private synchronized void writeFile(int sq, byte[] pb) throws Exception {
        AppMethodBeat.i(130);
        String tempTId = null;
        FileOutputStream fileOutputStream = null;
        try {
            IMFile.IMFilePullDataRsp dataRsp = IMFile.IMFilePullDataRsp.parseFrom(pb);
            tempTId = dataRsp.getTaskId();
            String orgTaskId = FileBean.getOrgTaskId(tempTId);
            if (dataRsp.getResultCode() == 0) {
                FileStateInfo fileState = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(dataRsp.getTaskId());
                // A paused download discards this chunk without writing it; the finally block
                // still runs.
                if (fileState.getTransState() == FileStateInfo.TRANS_STATE.PAUSE) {
                    return;
                }
                String filePath = fileState.getFilePath();
                // Opened in append mode, so each chunk extends the file and the file content
                // follows the order in which chunks are written.
                fileOutputStream = new FileOutputStream(filePath, true);
                dataRsp.getFileData().writeTo(fileOutputStream);
                fileOutputStream.flush();
                // Progress is recorded before downloadFile is asked for the outcome, so the check
                // runs against the row that already counts this chunk.
                UserHelperProvider.getUserHelper().getFileDao().updateRecFileState(dataRsp);
                int code = FileBean.downloadFile(tempTId, fileState.getFileType());
                // The row is re-read after the update so the listener and the log get the current
                // progress.
                FileStateInfo job = UserHelperProvider.getUserHelper().getFileDao().getFileStateByTaskId(tempTId);

                if (code == 1) {
                    FileManagerImpl.handlerDone(orgTaskId, job);
                } else if (code == 0) {
                    if (MIMClient.isDebug()) {
                        FileLog.d("Handler 3.2.6 下载文件数据 ,download : " + job.getProcess(), orgTaskId);
                    }
                    FileManagerImpl.handlerProcess(orgTaskId, job);
                } else {
                    FileLog.e("Handler 3.2.6 下载文件数据(%s):" + AndroidManagerProvider.getAndroidManager().string(code) + " :download :" + job.getProcess(), tempTId);
                    FileManagerImpl.handlerError(orgTaskId, code);
                }
            } else {
                // A server-side error code marks the DB row and ends the task with that code;
                // nothing is written.
                FileLog.e("Handler 3.2.6 下载文件数据: 服务返回错误码 " + dataRsp.getResultCode() + "  , sq:" + sq, orgTaskId);
                UserHelperProvider.getUserHelper().getFileDao().updateFileError(tempTId, dataRsp.getResultCode());
                FileManagerImpl.handlerError(orgTaskId, dataRsp.getResultCode());
            }
        } catch (Exception e) {
            // Parse and write failures both end up here and are reported with the io-exception
            // string id, after which the DB row is marked as failed.
            e.printStackTrace();
            FileLog.e("Handler 3.2.6 下载文件数据(%s):写入数据出错", tempTId);
            FileManagerImpl.handlerError(FileBean.getOrgTaskId(tempTId), AndroidManagerProvider.getAndroidManager().stringId("file_err_io_exception"));
            UserHelperProvider.getUserHelper().getFileDao().updateFileError(tempTId);
        } finally {
            // Closes the stream on every path, including the pause return and exceptions; a
            // failure while closing is only printed and does not change the outcome already
            // reported.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(130);
        }
    }
}
