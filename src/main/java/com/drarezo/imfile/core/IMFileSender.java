/*
 * Builds and sends the non-V5 IMFile protobuf requests. Uploads send a request with the file's
 * MD5, name and size; downloads send a file-info request, and the file is then pulled block by
 * block. Incoming pull-data requests are answered by reading the requested slice of a local file.
 * Pull requests go out on the receive client, while upload requests and data responses use the
 * main file client. The task overload of filePullDataReq and isDone share one formula: next block
 * = min(fileSize − offset, dataSize), and zero means finished.
 */
package com.drarezo.imfile.core;

import com.google.protobuf.ByteString;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.model.FileTaskInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.imfile.api.request.DownloadRequest;
import com.drarezo.imfile.api.request.UploadRequest;
import com.drarezo.imfile.type.FileCmdType;
import com.drarezo.imfile.utils.FileUtil;
import com.drarezo.imfile.utils.McFileMD5;
import com.drarezo.imfile.utils.MsgUtil;
import com.drarezo.imfile.utils.PBFormat;
import com.drarezo.imfile.utils.ProfileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * IMFile发送消息类
 *
 */
public class IMFileSender {

    /**
     * Grouped integer format for logs, so 1234567 prints as 1,234,567.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###,##0");

    public static void upload(final int sq, UploadRequest request) {
        String filePath = request.getFilePath();
        String toUid = request.getToUid();
        // The boolean thumbnail flag is sent as 1 or 0 in the file-action field.
        int isThum = request.getNeedThum() ? 1 : 0;
        String fileMd5 = McFileMD5.fileMd5(filePath);
        String selfUid = FileSDK.getUsername();
        String taskName = FileUtil.getFileNameWithExt(filePath);
        long fileSize = FileUtil.getFileSize(filePath);
        IMFile.IMSendFileReq.Builder builder = IMFile.IMSendFileReq.newBuilder();
        builder.setAppKey(FileSDK.getAppKey());//appkey
        builder.setFileMd5(fileMd5);//文件md5
        builder.setToUserId(toUid);//被发用户id
        builder.setFileName(taskName);//文件名称包含扩展名
        builder.setFileSize(fileSize);//文件大小
        builder.setTransMode(IMFile.FileType.FILE_TYPE_OFFLINE);//固定为离线
        builder.setFromUserId(selfUid);//发起用户id
        builder.setFromUserToken("");//发起用户token
        builder.setFileAction(isThum);//是否需要缩略图：1需要，0不需要
        IMFile.IMSendFileReq imSendFileReq = builder.build();
        if (FileSDK.isDebug())
            FileLog.i(">>>> send (文件上传请求) cmd(51 0x33):" + PBFormat.format(imSendFileReq));
        byte[] data = MsgUtil.assembleFileRequestBytes(sq, FileCmdType.IMSendFileReq, imSendFileReq);
        FileSDK.getFileClient().sendRequest(data);
    }

    public static void download(final int sq, DownloadRequest request) {
        // A null task id, or one starting with "%", sends nothing.
        if (request.getTaskId() == null || request.getTaskId().startsWith("%")) return;
        IMFile.IMReceiveFileReq.Builder builder = IMFile.IMReceiveFileReq.newBuilder();
        builder.setTaskId(request.getTaskId()); // 任务id
        builder.setRecUserId(FileSDK.getOption().userId);//接收方用户id
        builder.setTransMode(IMFile.FileType.FILE_TYPE_OFFLINE);//固定为离线
        builder.setFileAction(request.isThum()  ? 1:0);
        IMFile.IMReceiveFileReq req = builder.build();
        if (FileSDK.isDebug())
            FileLog.i(">>>> send (文件信息请求) cmd(55 0x37):" + PBFormat.format(req));
        byte[] data = MsgUtil.assembleFileRequestBytes(sq, FileCmdType.IMReceiveFileReq, req);
        FileSDK.getFileClientRec().sendRequest(data);
    }

    public static void filePullDataReq(FileTaskInfo fileTaskInfo) {
        // Example: fileSize 10000, offset 8192, dataSize 8192 gives min(1808, 8192) = 1808. After
        // sending, offset becomes 10000 and dataSize 1808, so the next call gives 0.
        int dataSize = (int) Math.min(fileTaskInfo.getFileSize() - fileTaskInfo.getOffset(), fileTaskInfo.getDataSize());
        if (dataSize != 0) {
            filePullDataReq(fileTaskInfo.getTaskId(), fileTaskInfo.getOffset(), dataSize);
            // Offset and dataSize are advanced as soon as the request is sent, so the task already
            // describes the block that was requested.
            fileTaskInfo.setOffset(fileTaskInfo.getOffset() + dataSize);
            fileTaskInfo.setDataSize(dataSize);
        }
    }


    public static boolean isDone(FileTaskInfo fileTaskInfo) {
        // With the numbers above, an offset of 10000 gives min(0, 1808) = 0, so this returns true.
        int dataSize = (int) Math.min(fileTaskInfo.getFileSize() - fileTaskInfo.getOffset(), fileTaskInfo.getDataSize());
        return dataSize == 0;
    }

    /**
     * 发送数据响应包
     */
    public static void pullDataRsp(IMFile.IMFilePullDataReq req, String filePath) throws IOException {
        // Each outgoing data frame takes a new sequence number from ProfileUtil.
        int sq = ProfileUtil.incrementAndGet7f();
        File file = new File(filePath);
        long fileLength = file.length();
        // Negative values, or an offset past the end, throw IOException before anything is read.
        // An offset equal to the length gives an empty block.
        if (req.getDataSize() < 0 || req.getOffset() < 0 || req.getOffset() > fileLength) {
            throw new IOException("invalid pull data range: offset=" + req.getOffset() + ", dataSize=" + req.getDataSize());
        }
        // Reads are capped at the end of the file: length 5000, offset 4096, dataSize 8192 gives
        // readSize 904.
        int readSize = (int) Math.min(req.getDataSize(), fileLength - req.getOffset());
        FileInputStream fileInputStream = new FileInputStream(file);
        fileInputStream.skip(req.getOffset());
        byte[] fileData = new byte[readSize];
        fileInputStream.read(fileData);
        ByteString byteString = ByteString.copyFrom(fileData);
        try {
            IMFile.IMFilePullDataRsp.Builder builder = IMFile.IMFilePullDataRsp.newBuilder();
            builder.setFileData(byteString);//文件数据内容
            builder.setOffset(req.getOffset());//当前偏移量,跟请求原样带回
            builder.setUserId(req.getUserId());
            builder.setTaskId(req.getTaskId());
            builder.setResultCode(0);//0：成功，其它：错误码
            IMFile.IMFilePullDataRsp imFilePullDataRsp = builder.build();
            byte[] data = MsgUtil.assembleFileRequestBytes(sq, FileCmdType.IMFilePullDataRsp, imFilePullDataRsp);
            FileSDK.getFileClient().sendRequest(data);
            if (FileSDK.isDebug())
                FileLog.i(">>>> send (上传,文件数据响应) cmd(54 0x36): offset:" + decimalFormat.format(imFilePullDataRsp.getOffset()), imFilePullDataRsp.getTaskId());
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is logged and rethrown, so the caller decides how the failure is
            // reported; the finally block still closes the stream.
            throw e;
        } finally {
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void filePullDataReq(String taskId, long offset, int dataSize) {
        int sq = ProfileUtil.incrementAndGet7f();
        IMFile.IMFilePullDataReq.Builder builder = IMFile.IMFilePullDataReq.newBuilder();
        builder.setTaskId(taskId);//任务id
        builder.setUserId(FileSDK.getOption().userId);
        builder.setTransMode(IMFile.FileType.FILE_TYPE_OFFLINE);
        builder.setOffset(offset);//当前偏移量
        builder.setDataSize(dataSize);//当前的区块大小
        IMFile.IMFilePullDataReq imFilePullDataReq = builder.build();


        if (FileSDK.isDebug())
            FileLog.i(">>>> send (下载,文件数据请求) cmd(53 0x35):" + ","
                    + "offset:" + decimalFormat.format(offset) + ","
                    + "dataSize:" + decimalFormat.format(dataSize), taskId);
        byte[] data = MsgUtil.assembleFileRequestBytes(sq, FileCmdType.IMFilePullDataReq, imFilePullDataReq);
        // Pull requests go through the receive client, unlike upload traffic.
        FileSDK.getFileClientRec().sendRequest(data);
    }
}
