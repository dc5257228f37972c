/*
 * Decodes incoming V5 file-protocol frames and routes each, by its command byte, to a handler for
 * upload, download, copy or status traffic. Every handler logs the message and passes its file key
 * to IMFileKeyStack.onReceive. Most handlers then look up the matching task in IMFileTaskQueueV5
 * and report outcomes to IMFileCore. Downloads run as a loop. The info response sizes the task and
 * sends the first pull request. Each data response appends its block to a temp file, then either
 * renames that file to the target or requests the next block. Uploads start on the upload
 * response, and the server's pull-data requests are answered with file blocks.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.pb.IMFileV5;
import com.drarezo.imfile.error.IMFileDownloadStatuException;
import com.drarezo.imfile.error.IMFileRemoteException;
import com.drarezo.imfile.impl.FileKeyHelper;
import com.drarezo.imfile.impl.IMFileCopyEvent;
import com.drarezo.imfile.type.FileCmdV5Type;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.ByteUtil;
import com.drarezo.imfile.utils.PBFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * IMFile响应消息处理
 *
 */
public class IMFileResponseHandlerV5 {


    /**
     * 处理文件拷贝响应
     *
     * @param sq
     * @param copyRsp
     */
    private void handleCopy(final int sq, IMFileV5.FileCopyRsp copyRsp) {
        // The copy result reaches subscribers only through the event bus, and success is exactly a
        // result code of 0.
        FileLog.d("<<<< rec (文件拷贝响应) cmd(60 0x3C):" + PBFormat.format(copyRsp));
        RxFileBus.getDefault().post(new IMFileCopyEvent(sq, copyRsp.getResultCode() == 0));
    }

    /**
     * 处理文件上传推送
     *
     * @param sq
     * @param imFilePullDataReq 文件上传推流
     */
    private void handlePullDataReq(final int sq, IMFileV5.FilePullDataReq imFilePullDataReq) {
        FileLog.d("<<<< rec (上传,文件数据请求) cmd(53 0x35):" + PBFormat.format(imFilePullDataReq));
        final String fileKey = imFilePullDataReq.getFileKey();
        // The key is marked as received before the task lookup, so it is marked even when no
        // upload task exists for it.
        receveStack(fileKey);
        FileTaskInfoV5 task = IMFileTaskQueueV5.fetchUploadTaskById(fileKey);
        if (task != null) {
            try {
                IMFileSenderV5.pullDataRsp(imFilePullDataReq, task.getRequest().getFilePath());
            } catch (IOException e) {
                // A read or send failure is reported as an upload error, and no progress is
                // reported for the task afterwards.
                IMFileCore.getInstance().onUploadError(task.getRequestId(), e);
                e.printStackTrace();
                return;
            }
            // A reported size of 0 leaves the task offset unchanged, while progress is still
            // reported below.
            if (imFilePullDataReq.getCurSize() != 0) {
                task.setOffset(imFilePullDataReq.getCurSize());
            }
            IMFileCore.getInstance().onUploadProcess(task);
        }
    }

    /**
     * 处理取文件信息响应（上传文件信息）
     *
     * @param sq
     * @param imSendFileRsp
     */
    private void handleSendFileRsp(final int sq, final IMFileV5.FileUploadRsp imSendFileRsp) {
        FileLog.d("<<<< rec (上传,获取文件信息) cmd(52 0x34):" + PBFormat.format(imSendFileRsp), imSendFileRsp.getFileKey());
        // Any nonzero result code ends the upload with a remote exception carrying the sequence
        // number, command and code, and the key-stack update is skipped.
        if (imSendFileRsp.getResultCode() != 0) {
            IMFileCore.getInstance().onUploadError(imSendFileRsp.getFileKey(), new IMFileRemoteException(sq, FileCmdV5Type.FILE_UPLOAD_RESPONSE, imSendFileRsp.getResultCode()));
            return;
        }

        IMFileCore.getInstance().onUploadStart(imSendFileRsp.getFileKey());
        receveStack(imSendFileRsp.getFileKey());
    }

    /**
     * 处理文件数据请求响应
     *
     * @param sq
     * @param imFilePullDataRsp
     */
    private void handlerPullDataRsp(final int sq, IMFileV5.FilePullDataRsp imFilePullDataRsp) {
        FileLog.d("<<<< rec (下载,文件数据响应) cmd(54 0x36):" + PBFormat.format(imFilePullDataRsp));
        final String fileKey = imFilePullDataRsp.getFileKey();
        // The key is marked before the result code is checked, so failed responses are marked too.
        receveStack(fileKey);
        if (imFilePullDataRsp.getResultCode() != 0) {
            IMFileCore.getInstance().onDownloadError(fileKey, new IMFileRemoteException(sq, FileCmdV5Type.FILE_PULLDATA_RESPONSE, imFilePullDataRsp.getResultCode()));
            return;
        }
        final FileTaskInfoV5 downloadTask = IMFileTaskQueueV5.getDownloadTask(fileKey);

        FileOutputStream fileOutputStream = null;
        try {
            // The temp file is opened in append mode, so blocks accumulate in the order their
            // responses arrive; each response adds exactly its data bytes.
            fileOutputStream = new FileOutputStream(FileSDK.getOption().getDownloadTempPath(downloadTask), true);
            imFilePullDataRsp.getFileData().writeTo(fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            IMFileCore.getInstance().onDownloadError(fileKey, e);
            return;
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // When the sender reports no bytes remain, the temp file becomes the final file; otherwise
        // progress is reported and the next block is requested, which continues the request and
        // response loop.
        if (IMFileSenderV5.isDone(downloadTask)) {
            File tmpFile = new File(FileSDK.getOption().getDownloadTempPath(downloadTask));
            File target = new File(downloadTask.getFilePath());
            // A failed rename is reported as a download error naming the target path, and onDone
            // is not called.
            if (!tmpFile.renameTo(target)) {
                IMFileCore.getInstance().onDownloadError(fileKey, new IOException("rename failed: " + target.getPath()));
                return;
            }
            IMFileCore.getInstance().onDone(fileKey, TranMethod.DOWNLOAD);
        } else {
            IMFileCore.getInstance().onDownloadProcess(downloadTask);
            IMFileSenderV5.filePullDataReq(downloadTask);
        }
    }

    /**
     * 处理下载取文件信息响应
     *
     * @param sq
     * @param imReceiveFileRsp
     */
    private void handlerRecFileRsp(final int sq, IMFileV5.FileGetInfoRsp imReceiveFileRsp) {
        FileLog.d("<<<< rec (文件信息响应) cmd(56 0x38):" + PBFormat.format(imReceiveFileRsp));
        String fileKey = imReceiveFileRsp.getFileKey();
        receveStack(fileKey);
        if (imReceiveFileRsp.getResultCode() != 0) {
            IMFileCore.getInstance().onDownloadError(fileKey, new IMFileRemoteException(sq, FileCmdV5Type.FILE_GETINFO_RESPONSE, imReceiveFileRsp.getResultCode()));
            return;
        }
        // A successful result is not enough; the file status must also equal 2, otherwise the
        // error carries the actual status value.
        if (imReceiveFileRsp.getStatus() != 2) {
            IMFileCore.getInstance().onDownloadError(fileKey, new IMFileDownloadStatuException(FileCmdV5Type.FILE_GETINFO_RESPONSE, imReceiveFileRsp.getStatus()));
            return;
        }

        final FileTaskInfoV5 downloadTask = IMFileTaskQueueV5.getDownloadTask(fileKey);
        // With no task for this key, the response may still belong to a thumbnail task that was
        // resolved to this key.
        if (downloadTask == null) {
            //当前key没有下载任务时，判断它是否为某个缩略图任务对应的原图key
            //是的话，对该缩略图任务报错
            String thumFileKey = FileKeyHelper.getThumFileKey(fileKey, 5);
            FileTaskInfoV5 downloadTaskNext = IMFileTaskQueueV5.getDownloadTask(thumFileKey);

            if (downloadTaskNext == null) {
                thumFileKey = FileKeyHelper.getThumFileKey(fileKey, 1);
                downloadTaskNext = IMFileTaskQueueV5.getDownloadTask(thumFileKey);
            }
            if (downloadTaskNext != null) {
                FileLog.e("缩略图不存在，请用原图下载");
                IMFileCore.getInstance().onDownloadError(thumFileKey, new IMFileRemoteException(sq, FileCmdV5Type.FILE_GETINFO_RESPONSE, -18018));
            }

            return;
        }

        // Size and MD5 come from the server. The offset restarts at 0 and the block size comes
        // from the SDK options before the first pull request.
        downloadTask.setFileSize(imReceiveFileRsp.getFileSize());
        downloadTask.setOffset(0);
        downloadTask.setDataSize(FileSDK.getOption().fileBlockSize);
        downloadTask.setMd5(imReceiveFileRsp.getFileMd5());

        IMFileCore.getInstance().onDownloadStart(fileKey);
        try {
            // The start check can block the first pull request. Anything thrown by the check or
            // the send, including a Throwable, becomes a download error.
            if (IMFileCore.getInstance().onDownloadStartCheck(downloadTask)) {
                IMFileSenderV5.filePullDataReq(downloadTask);
            }
        } catch (Throwable e) {
            IMFileCore.getInstance().onDownloadError(fileKey, e);
        }
    }

    private void receveStack(String fileKey) {
        IMFileKeyStack.onReceive(fileKey);
    }

    /**
     * 处理上传完成状态通知
     *
     * @param sq
     * @param updateStatusReq
     */
    public void handleDone(final int sq, final IMFileV5.FileUpdateStatusReq updateStatusReq) {
        // Only the DONE state is handled; any other status is ignored without touching the key
        // stack or the task.
        if (updateStatusReq.getStatus() == IMFileV5.ClientFileState.CLIENT_FILE_DONE) {
            FileTaskInfoV5 uploadTask = IMFileTaskQueueV5.getUploadTask(updateStatusReq.getFileKey());
            receveStack(updateStatusReq.getFileKey());
            if (uploadTask != null) {
                // The expiry day is stored on the task before onDone fires, so completion
                // listeners can read it.
                uploadTask.setExpiredDay(updateStatusReq.getExpiredDay());
            }
            if (FileSDK.isDebug()) {
                FileLog.i("<<<< rec (成功) cmd(58 0x3A):" + PBFormat.format(updateStatusReq), updateStatusReq.getFileKey());
            }
            IMFileCore.getInstance().onDone(updateStatusReq.getFileKey(), TranMethod.UPLOAD);
        }
    }

    public void handlerMsg(final byte[] data) {
        // If decoding fails before the sequence is read, the error log shows -1.
        int sq = -1;
        FileCmdV5Type cmd;

        try {
            // Frame layout is two sequence bytes, one command byte, then the protobuf body. A
            // 10-byte frame gives a 7-byte body, bytes 3 to 9.
            sq = ByteUtil.byteArrayToInt(Arrays.copyOfRange(data, 0, 2));
            cmd = FileCmdV5Type.valueOf(data[2]);
            // An unknown command byte yields null and the frame is dropped silently.
            if (cmd != null) {

                handlerMsg(sq, cmd, Arrays.copyOfRange(data, 3, data.length));
            }
        } catch (Exception e) {
            FileLog.e("handlerMsg: data : # sq:" + sq, e);
            e.printStackTrace();
        }
    }

    /**
     * Each case parses the body as its matching protobuf type. A parse failure, or any exception a
     * handler throws, is logged here and not reported to IMFileCore.
     */
    private void handlerMsg(final int sq, final FileCmdV5Type cmd, byte[] dataPB) {
        try {
            switch (cmd) {
                case FILE_UPLOAD_RESPONSE://0x34
                    handleSendFileRsp(sq, IMFileV5.FileUploadRsp.parseFrom(dataPB));
                    break;
                case FILE_PULLDATA_REQUEST://0x35
                    handlePullDataReq(sq, IMFileV5.FilePullDataReq.parseFrom(dataPB));
                    break;
                case FILE_GETINFO_RESPONSE://0x38
                    handlerRecFileRsp(sq, IMFileV5.FileGetInfoRsp.parseFrom(dataPB));
                    break;

                case FILE_PULLDATA_RESPONSE://0x36
                    handlerPullDataRsp(sq, IMFileV5.FilePullDataRsp.parseFrom(dataPB));
                    break;
                case FILE_UPDATESTATUS_REQUEST://0x3A
                    handleDone(sq, IMFileV5.FileUpdateStatusReq.parseFrom(dataPB));
                    break;

                case FILE_COPY_RESPONE://0x3C

                    handleCopy(sq, IMFileV5.FileCopyRsp.parseFrom(dataPB));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            FileLog.e("rec catch a exception! ", e);
        }
    }
}
