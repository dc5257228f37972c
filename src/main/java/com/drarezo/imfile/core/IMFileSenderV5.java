/*
 * Builds protobuf requests for the V5 file protocol and sends them as framed message bodies
 * through the FileSDK clients. Each method fills a builder with the bucket id and role, an access
 * time and the access key derived from it, plus the file key and user. It then wraps the message
 * with MsgUtil.assembleFileRequestBytes under a command type and sends it. Uploads, copies and
 * pull-data responses go through getFileClient; info requests, pull-data requests and cancels go
 * through getFileClientRec. Download chunking keeps its progress in the FileTaskInfoV5 offset and
 * data size, and the upload, info, pull-data request and pull-data response sends also report
 * their file key to IMFileKeyStack.
 */
package com.drarezo.imfile.core;

import com.google.protobuf.ByteString;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.pb.IMFileV5;
import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.type.FileCmdV5Type;
import com.drarezo.imfile.utils.AccessKeyHelper;
import com.drarezo.imfile.utils.FileUtil;
import com.drarezo.imfile.utils.MsgUtil;
import com.drarezo.imfile.utils.PBFormat;
import com.drarezo.imfile.utils.ProfileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class IMFileSenderV5 {
    /**
     * Used only in debug logs to group digits, so an offset of 1234567 prints as "1,234,567".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###,##0");


    /**
     * Sends a CLIENT_FILE_CANCEL status update for a task that has already started; a request
     * still waiting in IMFileTaskQueueV5 returns here and nothing is sent.
     */
    public static void cancel(IMFileRequest curRequest) {
        if (IMFileTaskQueueV5.isWaiting(curRequest.getId())) {
            return;
        }
        int sq = ProfileUtil.incrementAndGet7f();
        IMFileV5.FileUpdateStatusReq.Builder builder = IMFileV5.FileUpdateStatusReq.newBuilder();
        // The access time is read once so that the accessTime field and the access key derived
        // from it always match.
        int access = IMFileCore.getAccessTime();
        IMFileV5.FileUpdateStatusReq cancelReq = null;
        if (curRequest instanceof UploadRequestV5) {
            UploadRequestV5 ur = (UploadRequestV5) curRequest;
            builder.setBucketId(Integer.parseInt(ur.getBucket().id));
            builder.setBucketRole(Integer.parseInt(ur.getBucket().getRole()));
            builder.setAccessTime(access);
            builder.setAccessKey(ur.getAccessKey(access));
            builder.setFileKey(ur.getFilekey());
            builder.setFileMd5(ur.getMd5());
            builder.setStatus(IMFileV5.ClientFileState.CLIENT_FILE_CANCEL);
            cancelReq = builder.build();
        }
        if (curRequest instanceof DownloadRequestV5) {
            DownloadRequestV5 downloadRequestV5 = (DownloadRequestV5) curRequest;
            // For downloads the md5 comes from the task info rather than the request, so a
            // download without a task produces no cancel message.
            FileTaskInfoV5 task = IMFileTaskQueueV5.getDownloadTask(downloadRequestV5.getId());
            if (task != null) {
                builder.setBucketId(Integer.parseInt(downloadRequestV5.getBucket().id));
                builder.setBucketRole(Integer.parseInt(downloadRequestV5.getBucket().getRole()));
                builder.setAccessTime(access);
                builder.setAccessKey(downloadRequestV5.getAccessKey(access));
                builder.setFileKey(downloadRequestV5.getFilekey());
                builder.setFileMd5(task.getMd5());
                builder.setStatus(IMFileV5.ClientFileState.CLIENT_FILE_CANCEL);
                cancelReq = builder.build();
            }
        }
        // cancelReq stays null when the request is neither an upload nor a download, or when a
        // download has no task; then nothing is sent.
        if (cancelReq != null) {
            if (FileSDK.isDebug()) {
                FileLog.i("<<<< send 修改状态 cmd(37 0x39):" + PBFormat.format(cancelReq), cancelReq.getFileKey());
            }
            byte[] msgBody = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_UPDATESTATUS_REQUEST, cancelReq);
            FileSDK.getFileClientRec().sendRequest(msgBody);
        }
    }

    /**
     * Sends one copy request for all given keys and buckets using the IM bucket. The first entry
     * of fileKeys is the primary key and signs the access key, so an empty list throws at get(0).
     * Returns false on every path.
     */
    public static boolean copy(int sq, List<Integer> buckets, List<String> fileKeys, List<String> newFileKeys) {
        Bucket bucket = FileSDK.getBucket(From.IM);
        int access = IMFileCore.getAccessTime();
        IMFileV5.FileCopyReq.Builder builder = IMFileV5.FileCopyReq.newBuilder();
        String fileKey = fileKeys.get(0);
        builder.setBucketId(Integer.parseInt(bucket.getId()));
        builder.setBucketRole(Integer.parseInt(bucket.getRole()));
        builder.setFileKey(fileKey);
        builder.setAccessTime(access);
        builder.setAccessKey(AccessKeyHelper.getAccessKey(bucket, fileKey, access));
        builder.addAllOriginFileKey(fileKeys);
        builder.addAllNewFileKey(newFileKeys);
        builder.addAllBuckets(buckets);
        builder.setFromUser(FileSDK.getUsername());
        IMFileV5.FileCopyReq copyReq = builder.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件拷贝请求) cmd(59 0x3B):" + PBFormat.format(copyReq));
        }
        byte[] msgBody = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_COPY_REQUEST, copyReq);
        FileSDK.getFileClient().sendRequest(msgBody);
        return false;
    }

    /**
     * Starts a download by asking for the file's info rather than its data; a request without an
     * id is skipped and nothing is sent.
     */
    public static void download(int sq, DownloadRequestV5 requestV5) {
        if (requestV5.getId() == null) {
            return;
        }
        String username = FileSDK.getUsername();
        int access = IMFileCore.getAccessTime();
        String filekey = requestV5.getFilekey();
        IMFileV5.FileGetInfoReq.Builder builder = IMFileV5.FileGetInfoReq.newBuilder();
        builder.setBucketId(Integer.parseInt(requestV5.getBucket().getId()));
        builder.setBucketRole(Integer.parseInt(requestV5.getBucket().getRole()));
        builder.setAccessTime(access);
        builder.setAccessKey(requestV5.getAccessKey(access));
        builder.setFileKey(filekey);
        builder.setFromUser(username);
        IMFileV5.FileGetInfoReq infoReq = builder.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件信息请求) cmd(55 0x37):" + PBFormat.format(infoReq), requestV5.getId());
        }

        byte[] msgBody = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_GETINFO_REQUEST, infoReq);
        FileSDK.getFileClientRec().sendRequest(msgBody);
        sendStack(filekey);
    }

    /**
     * Requests the next chunk and advances the task. With fileSize 10000, offset 8192 and dataSize
     * 4096, it requests min(1808, 4096) = 1808 bytes at 8192. The offset becomes 10000 and
     * dataSize becomes 1808, so the next call computes 0 and returns without sending.
     */
    public static void filePullDataReq(FileTaskInfoV5 fileTaskInfo) {
        int dataSize = (int) Math.min(fileTaskInfo.getFileSize() - fileTaskInfo.getOffset(), fileTaskInfo.getDataSize());
        if (dataSize == 0) return;
        filePullDataReq(fileTaskInfo, fileTaskInfo.getOffset(), dataSize);
        // The offset moves forward when the request is sent, so it marks the end of the requested
        // range, not of the received data.
        fileTaskInfo.setOffset(fileTaskInfo.getOffset() + dataSize);
        fileTaskInfo.setDataSize(dataSize);
    }

    /**
     * Uses the same expression as filePullDataReq, so it is true exactly when that method would
     * send nothing: the offset has reached the file size or the stored chunk size is zero.
     */
    public static boolean isDone(FileTaskInfoV5 fileTaskInfo) {
        int dataSize = (int) Math.min(fileTaskInfo.getFileSize() - fileTaskInfo.getOffset(), fileTaskInfo.getDataSize());
        return dataSize == 0;
    }

    /**
     * Answers a server pull during upload by reading the requested range from the local file and
     * sending it back with result code 0.
     */
    public static void pullDataRsp(IMFileV5.FilePullDataReq req, String absolutePath) throws IOException {
        int sq = ProfileUtil.incrementAndGet7f();
        File file = new File(absolutePath);
        long dataOffset = req.getDataOffset();
        long requestedSize = req.getDataSize();
        long remaining = file.length() - dataOffset;
        // Rejects a negative offset or size, and an offset past the end of the file (remaining <
        // 0).
        if (dataOffset < 0 || remaining < 0 || requestedSize < 0) {
            throw new IOException("Invalid data range: offset=" + dataOffset + ", size=" + requestedSize);
        }
        // Clamps the read to the bytes left in the file. For a 5000-byte file, offset 4000 and
        // request 4096, readSize is 1000. An offset equal to the file length gives 0 bytes.
        int readSize = (int) Math.min(Math.min(requestedSize, remaining), Integer.MAX_VALUE);
        FileInputStream fileInputStream = new FileInputStream(file);
        fileInputStream.skip(dataOffset);
        byte[] bytes = new byte[readSize];
        fileInputStream.read(bytes);
        ByteString byteString = ByteString.copyFrom(bytes);
        // The finally block closes the stream once the response has been built and sent, even if
        // building or sending throws.
        try {
            IMFileV5.FilePullDataRsp.Builder builder = IMFileV5.FilePullDataRsp.newBuilder();
            builder.setFileData(byteString);
            builder.setDataOffset(req.getDataOffset());
            builder.setFileMd5(req.getFileMd5());
            builder.setFileKey(req.getFileKey());
            builder.setResultCode(0);
            IMFileV5.FilePullDataRsp rsp = builder.build();
            byte[] msgBody = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_PULLDATA_RESPONSE, rsp);
            FileSDK.getFileClient().sendRequest(msgBody);
            if (FileSDK.isDebug()) {
                FileLog.i(">>>> send (上传,文件数据响应) cmd(54 0x36): offset:" + decimalFormat.format(rsp.getDataOffset()), rsp.getFileKey());
            }
            sendStack(req.getFileKey());
        } finally {
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void sendStack(String filekey) {
        IMFileKeyStack.onSend(filekey);
    }

    /**
     * Opens an upload by declaring the file's size, md5, path and name. The device model from the
     * Android manager is sent as the hostname.
     */
    public static void upload(int sq, UploadRequestV5 uploadRequestV5) {
        String filePath = uploadRequestV5.getFilePath();
        boolean needThum = uploadRequestV5.getNeedThum();
        String fromUser = FileSDK.getUsername();
        long size = FileUtil.getFileSize(filePath);
        int access = IMFileCore.getAccessTime();

        String filekey = uploadRequestV5.getFilekey();

        IMFileV5.FileUploadReq.Builder builder = IMFileV5.FileUploadReq.newBuilder();
        builder.setBucketId(Integer.parseInt(uploadRequestV5.getBucket().getId()));
        builder.setBucketRole(Integer.parseInt(uploadRequestV5.getBucket().getRole()));
        builder.setFileKey(filekey);
        builder.setAccessTime(access);
        builder.setAccessKey(uploadRequestV5.getAccessKey(access));
        builder.setFileMd5(uploadRequestV5.getMd5());
        builder.setFileSize(size);
        builder.setFromUser(fromUser);

        builder.setHostname(AndroidManagerProvider.getAndroidManager().roProductModel());
        // The directory is sent with a trailing separator, separately from the file name.
        builder.setFilePath(FileUtil.getParentPath(uploadRequestV5.getFilePath()) + File.separator);
        builder.setFileName(FileUtil.getFileName(uploadRequestV5.getFilePath()));
        // The action string is set only when thumbnails are requested; otherwise the field is left
        // unset.
        if (needThum) {
            builder.setAction("tn1,tn5");
        }
        IMFileV5.FileUploadReq uploadReq = builder.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (文件上传请求) cmd(51 0x33):" + PBFormat.format(uploadReq), uploadRequestV5.getId());
        }
        byte[] msgBody = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_UPLOAD_REQUEST, uploadReq);
        FileSDK.getFileClient().sendRequest(msgBody);
        sendStack(filekey);
    }

    /**
     * Builds a single pull request for an explicit range. The md5 comes from the task info, and
     * curSize is always sent as 0.
     */
    public static void filePullDataReq(FileTaskInfoV5 fileTaskInfo, long offset, int dataSize) {
        int sq = ProfileUtil.incrementAndGet7f();
        DownloadRequestV5 downloadRequestV5 = (DownloadRequestV5) fileTaskInfo.getRequest();
        String fromUser = FileSDK.getUsername();
        int access = IMFileCore.getAccessTime();

        IMFileV5.FilePullDataReq.Builder builder = IMFileV5.FilePullDataReq.newBuilder();
        builder.setBucketId(Integer.parseInt(downloadRequestV5.getBucket().getId()));
        builder.setBucketRole(Integer.parseInt(downloadRequestV5.getBucket().getRole()));
        builder.setAccessTime(access);
        builder.setAccessKey(downloadRequestV5.getAccessKey(access));
        builder.setFileKey(downloadRequestV5.getFilekey());
        builder.setFileMd5(fileTaskInfo.getMd5());
        builder.setDataOffset(offset);
        builder.setDataSize(dataSize);
        builder.setFromUser(fromUser);
        builder.setCurSize(0);

        IMFileV5.FilePullDataReq pullDataReq = builder.build();
        if (FileSDK.isDebug()) {
            FileLog.i(">>>> send (下载,文件数据请求) cmd(53 0x35):,offset/fileSize:" + decimalFormat.format(offset) + "/" + decimalFormat.format(fileTaskInfo.getFileSize()) + ",dataSize:" + decimalFormat.format(dataSize), fileTaskInfo.getRequestId());
        }
        byte[] msgBody = MsgUtil.assembleFileRequestBytes(sq, FileCmdV5Type.FILE_PULLDATA_REQUEST, pullDataReq);
        FileSDK.getFileClientRec().sendRequest(msgBody);
        // The key reported to IMFileKeyStack is the one read back from the built message, which
        // equals the request's file key.
        sendStack(pullDataReq.getFileKey());
    }
}
