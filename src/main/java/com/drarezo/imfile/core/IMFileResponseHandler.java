/*
 * Decodes inbound file-transfer frames and moves the upload and download flows forward, reporting
 * every outcome to the IMFileCore singleton. Each frame is a two-byte sequence number, one command
 * byte and a protobuf body. A download starts when a receive-file response binds the task and
 * empties the local file; each pull-data response then appends a chunk and requests the next one
 * until IMFileSender.isDone. An upload starts when a send-file response binds the server task to
 * the file path. The server then pulls chunks with pull-data requests and confirms completion with
 * an IMFileState frame.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.ITcpDownloadRequest;
import com.drarezo.imfile.core.dispatcher.IMFileRequestDispatcher;
import com.drarezo.imfile.error.IMFileRemoteException;
import com.drarezo.imfile.type.FileCmdType;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.ByteUtil;
import com.drarezo.imfile.utils.IMCoreTextUtils;
import com.drarezo.imfile.utils.PBFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class IMFileResponseHandler {

    public void handlerMsg(final byte[] data) {
        int sq = -1;
        try {
            sq = ByteUtil.byteArrayToInt(Arrays.copyOfRange(data, 0, 2));
            // A null result means an unknown command byte, so the frame is dropped. A frame under
            // three bytes fails at data[2] and is logged with whatever sq was read, or -1.
            FileCmdType commandType = FileCmdType.valueOf(data[2]);
            if (commandType == null) return;
            handlerMsg(sq, commandType, Arrays.copyOfRange(data, 3, data.length));
        } catch (Exception e) {
            FileLog.e("handlerMsg: data : # sq:" + sq, e);
            e.printStackTrace();
        }
    }

    private void handlerMsg(int sq, FileCmdType commandType, byte[] data) {
        try {
            // Command types not listed are ignored; protobuf parse failures land in the catch and
            // are only logged.
            switch (commandType) {
                case IMSendFileRsp:
                    handleSendFileRsp(sq, IMFile.IMSendFileRsp.parseFrom(data));
                    break;
                case IMFilePullDataReq:
                    handlePullDataReq(sq, IMFile.IMFilePullDataReq.parseFrom(data));
                    break;
                case IMReceiveFileRsp:
                    handlerRecFileRsp(sq, IMFile.IMReceiveFileRsp.parseFrom(data));
                    break;
                case IMFilePullDataRsp:
                    handlerPullDataRsp(sq, IMFile.IMFilePullDataRsp.parseFrom(data));
                    break;
                case IMFileState:
                    handleDone(sq, IMFile.IMFileState.parseFrom(data));
                    break;
            }
        } catch (Exception e) {
            FileLog.e("rec catch a exception! ", e);
        }
    }

    private void handleSendFileRsp(int sq, IMFile.IMSendFileRsp imSendFileRsp) {
        FileLog.d("<<<< rec (上传,获取文件信息) cmd(52 0x34):" + PBFormat.format(imSendFileRsp));
        // The file path of the original send request is recovered through the sequence number.
        // Upload errors and tasks are keyed by this path, while downloads are keyed by taskId.
        String filePath = IMFileTaskQueue.fetchBySq(sq);
        if (imSendFileRsp.getResultCode() != 0) {
            IMFileCore.getInstance().onUploadError(filePath, new IMFileRemoteException(sq, FileCmdType.IMSendFileRsp, imSendFileRsp.getResultCode()));
            return;
        }
        String downloadTaskId = imSendFileRsp.getTaskId();
        FileTaskInfo downloadTask = new FileTaskInfo();
        downloadTask.setFilePath(filePath);
        downloadTask.setFileSize(imSendFileRsp.getFileSize());
        downloadTask.setTaskId(downloadTaskId);
        downloadTask.setMd5(imSendFileRsp.getFileMd5());
        IMFileTaskQueue.bindUploadTask(filePath, downloadTask);
        IMFileCore.getInstance().onUploadStart(filePath);
    }

    /**
     * 文件信息响应,绑定下载任务并开始拉取文件数据
     */
    private void handlerRecFileRsp(int sq, IMFile.IMReceiveFileRsp imReceiveFileRsp) {
        FileLog.d("<<<< rec (文件信息响应) cmd(56 0x38):" + PBFormat.format(imReceiveFileRsp));
        String taskId = imReceiveFileRsp.getTaskId();
        if (imReceiveFileRsp.getResultCode() != 0) {
            IMFileCore.getInstance().onDownloadError(taskId, new IMFileRemoteException(sq, FileCmdType.IMReceiveFileRsp, imReceiveFileRsp.getResultCode()));
            return;
        }
        // getName keeps only the last path segment of the server-supplied name, so "a/b/c.jpg"
        // becomes "c.jpg" before it is joined to the configured download path.
        String fileName = new File(imReceiveFileRsp.getFileName()).getName();
        String filePath = FileSDK.getOption().getDownloadPath(fileName, IMFileTaskQueue.isThumTask(taskId));
        FileTaskInfo downloadTask = new FileTaskInfo();
        // The configured block size is stored on the task, which is then passed to IMFileSender
        // for the pull requests.
        downloadTask.setDataSize(FileSDK.getOption().fileBlockSize);
        downloadTask.setFilePath(filePath);
        downloadTask.setFileSize(imReceiveFileRsp.getFileSize());
        downloadTask.setTaskId(taskId);
        IMFileTaskQueue.bindDownloadTask(taskId, downloadTask);
        IMFileCore.getInstance().onDownloadStart(taskId);
        boolean thumHandle = false;
        final String originTaskId = imReceiveFileRsp.getRelateTaskId();
        // With a related task id, each waiting thumbnail DownloadRequest is reissued through
        // createThumRequest. Data is pulled only if at least one non-thumbnail DownloadRequest is
        // waiting. With no such request, including an empty request list, nothing is pulled for
        // this task.
        if (IMCoreTextUtils.isEmpty(originTaskId) == false) {
            // 查看是否有缩略图下载任务; 只要还有非缩略图的下载请求,就继续拉取数据
            thumHandle = true;
            for (ITcpDownloadRequest request : IMFileRequestDispatcher.getDownloadRequest(taskId)) {
                if (request instanceof DownloadRequest) {
                    DownloadRequest downloadRequest = (DownloadRequest) request;
                    if (downloadRequest.isThum() && IMCoreTextUtils.isEmpty(originTaskId) == false) {
                        IMFileCore.getInstance().download(downloadRequest.createThumRequest(originTaskId));
                        continue;
                    }
                    thumHandle = false;
                }
            }
        }
        if (thumHandle == false) {
            try {
                File file = new File(filePath);
                file.getParentFile().mkdirs();
                if (file.exists() == false) {
                    file.createNewFile();
                } else {
                    // Opening without append truncates an existing file to zero bytes, so the
                    // chunks appended later start from an empty file.
                    new FileOutputStream(file).close();
                }
                // Only the first chunk is requested here; every later request is chained from
                // handlerPullDataRsp.
                IMFileSender.filePullDataReq(downloadTask);
            } catch (Throwable throwable) {
                IMFileCore.getInstance().onDownloadError(taskId, throwable);
                throwable.printStackTrace();
            }
        }
    }


    /**
     * 拉取文件数据响应,如果文件没有拉取完成，继续请求拉取数据; 如果当前文件拉取完成，通知下载完成
     */
    private void handlerPullDataRsp(int sq, IMFile.IMFilePullDataRsp imFilePullDataRsp) {
        FileLog.d("<<<< rec (下载,文件数据响应) cmd(54 0x36):" + PBFormat.format(imFilePullDataRsp));
        String taskId = imFilePullDataRsp.getTaskId();
        if (imFilePullDataRsp.getResultCode() != 0) {
            IMFileCore.getInstance().onDownloadError(taskId, new IMFileRemoteException(sq, FileCmdType.IMFilePullDataRsp, imFilePullDataRsp.getResultCode()));
            return;
        }
        // This is the task bound in handlerRecFileRsp under the same taskId.
        FileTaskInfo downloadTask = IMFileTaskQueue.getDownloadTask(taskId);
        FileOutputStream fileOutputStream = null;
        try {
            // Append mode: chunks must arrive in order, after the file was emptied when the
            // download started.
            fileOutputStream = new FileOutputStream(downloadTask.getFilePath(), true);
            imFilePullDataRsp.getFileData().writeTo(fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            IMFileCore.getInstance().onDownloadError(taskId, e);
            e.printStackTrace();
            return;
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each next chunk is requested only after the previous one has been written, so a download
        // has one pull in flight at a time.
        if (IMFileSender.isDone(downloadTask)) {
            IMFileCore.getInstance().onDone(taskId, TranMethod.DOWNLOAD);
        } else {
            IMFileCore.getInstance().onDownloadProcess(downloadTask);
            IMFileSender.filePullDataReq(downloadTask);
        }
    }

    /**
     * 拉取文件数据请求
     */
    private void handlePullDataReq(int sq, IMFile.IMFilePullDataReq imFilePullDataReq) {
        FileLog.d("<<<< rec (上传,文件数据请求) cmd(53 0x35):" + PBFormat.format(imFilePullDataReq));
        String taskId = imFilePullDataReq.getTaskId();
        FileTaskInfo uploadTask = IMFileTaskQueue.fetchUploadTaskByTaskId(taskId);
        // A request for an unknown upload task is ignored without a reply or an error.
        if (uploadTask == null) return;
        try {
            // IMFileSender reads the requested chunk from the file at this path and answers the
            // request. An IOException fails the upload under the file-path key.
            IMFileSender.pullDataRsp(imFilePullDataReq, uploadTask.getFilePath());
        } catch (IOException e) {
            IMFileCore.getInstance().onUploadError(uploadTask.getFilePath(), e);
            e.printStackTrace();
            return;
        }
        // Progress is reported once per chunk served.
        IMFileCore.getInstance().onUploadProcess(uploadTask);
    }

    /**
     * 上传完成
     */
    private void handleDone(int sq, IMFile.IMFileState fileState) {
        FileLog.d("<<<< rec (成功) cmd(58 0x3A):" + PBFormat.format(fileState));
        String taskId = fileState.getTaskId();
        // Only the taskId of the state frame is used, and it is always treated as upload
        // completion.
        IMFileCore.getInstance().onDone(taskId, TranMethod.UPLOAD);
    }

}
