/*
 * Drives file transfer for messages. It checks whether a remote file can still be downloaded,
 * keeping a persistent set of file ids already found missing on the server. It checks stored
 * transfer state before a download and resets it where needed. It also builds protobuf requests
 * for upload, file info, chunked pulls and answers to pull requests. downloadCheck decides from
 * the stored state whether a file is already complete or must restart, and downloadFile reads the
 * offset and data size from that state and queues one chunk request of at most 50000 bytes. Cmd's
 * request senders, except the pull response, run on a shared cached thread pool and tag their
 * packets with sequence numbers.
 */
package com.drarezo.im.api.manager;

import com.google.protobuf.ByteString;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMFile;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileCmdType;
import com.drarezo.im.api.type.PullFileDataResultCode;
import com.drarezo.im.api.utils.FileUtil;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImCallBack;
import com.drarezo.im.core.ImCallBackMap;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.impl.FileManagerImpl;
import com.drarezo.im.network.file.FileHelper;
import com.drarezo.im.network.file.FileSocketClient;
import com.drarezo.im.utils.McFileMD5;
import com.drarezo.im.utils.PBFormat;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.logger.FileLog;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class FileBean {
    /**
     * Shared cached pool on which Cmd's upload, file info and chunk requests hash, build and send
     * their packets, so callers return at once.
     */
    private static final Executor threads = Executors.newCachedThreadPool();
    /**
     * MMKV key of the string set holding ids of files found missing on the server; read by the
     * cache check and extended by the update method.
     */
    private static final String FILE_NOT_FOUND_KEY_LIST = "fileNotExistCacheList";

    /**
     * 检查远端文件是否可下载，不可下载时记入本地缓存
     */
    public static Observable<Boolean> checkFileCanDown(IMMessage msg) {
        // Bridges the callback to a single emission; the disposed check drops an answer that
        // arrives after the subscriber has gone, such as after the 15-second timeout. A null or
        // '%'-prefixed task id throws inside create, which RxJava delivers as an error.
        return Observable.create(emitter -> checkFileCanDownP(msg, success -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(success);
                emitter.onComplete();
            }
        })).subscribeOn(AndroidManagerProvider.getAndroidManager().io())
                .timeout(15, TimeUnit.SECONDS)
                .map(new ManagerMessageFunction(msg));
    }

    private static boolean checkGroupFileCanDownP(IMMessage msg) throws Exception {
        if (ImMessageFileHelper.isWithV5File(msg)) {
            return true;
        }
        String taskId = ImMessageFileHelper.id(msg);
        if (taskId == null || taskId.startsWith("%")) {
            throw new RuntimeException("task is null!");
        }
        String sId = msg.getSId();
        if (isFileNotExistCacheP(msg)) {
            return false;
        }
        return GroupManagerAccessor.getGroupManager().checkFileExist(sId, taskId);
    }

    /**
     * 仅根据本地缓存判断远端文件是否已不存在
     */
    public static Observable<Boolean> checkFileRemoteDelByCache(IMMessage msg) {
        return Observable.<Boolean>create(emitter -> {
            // Reads only the local set and never contacts the server; V5 files always report
            // false.
            emitter.onNext(isFileNotExistCacheP(msg));
            emitter.onComplete();
        }).subscribeOn(AndroidManagerProvider.getAndroidManager().io());
    }


    private static void checkFileCanDownP(final IMMessage msg, final ImCallBack<Boolean> callBack) {
        // V5 文件无需向服务端查询
        boolean withV5File = ImMessageFileHelper.isWithV5File(msg);
        if (withV5File) {
            callBack.callback(true);
        } else {
            String taskId = ImMessageFileHelper.id(msg);
            // Ids that are null or begin with '%' are rejected before any cache or network lookup.
            if (taskId == null || taskId.startsWith("%")) {
                throw new RuntimeException("task is null!");
            }
            // A cached miss answers false without a network round trip, so a file once marked
            // missing is not queried again by this method.
            if (isFileNotExistCacheP(msg)) {
                callBack.callback(false);
                return;
            }
            // Sends a file-info request for the offline file with file action 0 under a fresh
            // sequence number, handing over the callback; whatever it receives becomes the emitted
            // value that the map step then records.
            Cmd.receiveFileReq(MIMClient.getManager(SqManager.class).generateSq(), MIMClient.getUsername(), taskId, IMFile.FileType.FILE_TYPE_OFFLINE, 0, callBack);
        }
    }

    /**
     * Passes the response through unchanged, recording a false one in the missing-file cache
     * first; a null response would throw on unboxing.
     */
    static Boolean onCheckFileCanDown(IMMessage msg, Boolean response) throws Exception {
        if (!response) {
            // 缓存不存在的文件列表
            updateFileNotExistP(msg);
        }
        return response;
    }

    /**
     * V5 files bypass the cache; for the others the result is true only when the stored set exists
     * and contains the message's file id.
     */
    private static boolean isFileNotExistCacheP(IMMessage msg) {
        if (ImMessageFileHelper.isWithV5File(msg)) {
            return false;
        }
        Set<String> fileNotExistList = MmkvManager.Companion.get().mmkv().getStringSet(FILE_NOT_FOUND_KEY_LIST, null);
        // 如果在文件不存在列表中
        return fileNotExistList != null && fileNotExistList.contains(ImMessageFileHelper.id(msg));
    }

    private static void updateFileNotExistP(IMMessage msg) {
        if (ImMessageFileHelper.isWithV5File(msg)) {
            return;
        }
        Set<String> fileNotExistList = MmkvManager.Companion.get().mmkv().getStringSet(FILE_NOT_FOUND_KEY_LIST, null);
        if (fileNotExistList == null) {
            // No set is stored yet, so the first missing id starts a new one.
            fileNotExistList = new HashSet<>();
        } else {
            // An id already present returns early and skips a redundant store.
            if (fileNotExistList.contains(ImMessageFileHelper.id(msg))) {
                return;
            }
        }
        fileNotExistList.add(ImMessageFileHelper.id(msg));
        // The whole set is written back under the same key each time an id is added.
        MmkvManager.Companion.get().mmkv().putStringSet(FILE_NOT_FOUND_KEY_LIST, fileNotExistList);
    }

    /**
     * 下载之前检查文件状态：
     * 1. 已下载完毕且本地文件存在、大小一致时直接完成
     * 2. 否则按状态重置，以便重新下载
     */
    public static boolean downloadCheck(String taskId) {
        // Passes no message, so a file found complete is handed to the completion handler without
        // message context.
        return downloadCheck(taskId, null);
    }

    /**
     * Returns true only when the stored state is DONE and the local file exists with the recorded
     * size; every other path returns false, possibly after resetting state so downloadFile starts
     * over. Example: DONE with a 1000-byte record but 400 bytes on disk resets offset and data
     * size to 0 and the state to PREPARATION.
     */
    public static boolean downloadCheck(final String fileId, IMMessage msg) {
        // The original task id goes only to the completion handler, while the state row is looked
        // up by the id passed in.
        final String taskId = getOrgTaskId(fileId);

        try {
            FileStateInfo stateInfo = FileManagerProvider.getFileManager().fetchFileInfoByTaskId(fileId);
            // No stored state means there is nothing to check or resume.
            if (stateInfo == null) {
                return false;
            }

            if (stateInfo.getTransState() == FileStateInfo.TRANS_STATE.DONE) {
                File file = new File(stateInfo.getFilePath());
                boolean exist = file.exists();
                long fileLength = FileUtil.getFileSize(stateInfo.getFilePath());
                boolean lengthEq = fileLength == stateInfo.getFileSize();

                // A missing file or a size mismatch leaves the state as PREPARATION, which none of
                // the later branches changes, so the method returns false.
                if (!exist || !lengthEq) {
                    FileLog.e("#文件检查 文件已被删除 正在重新下载", fileId);
                    stateInfo.setDataSize(0);
                    stateInfo.setOffset(0);
                    stateInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
                    UserHelperProvider.getUserHelper().getFileDao().update(stateInfo);
                } else {
                    FileLog.i("#文件检查 本地已存在对应文件", fileId);
                    FileManagerImpl.handlerDone(taskId, stateInfo, null, msg);
                    return true;
                }
            }

            // A transfer that is already running is left alone.
            if (stateInfo.getTransState() == FileStateInfo.TRANS_STATE.TRANSING) {
                FileLog.e("#文件检查 文件正在下载中", fileId);
                return false;
            }

            // A paused transfer is marked TRANSING and falls through to return false; offset and
            // data size are kept, so the next chunk continues from where it stopped.
            if (stateInfo.getTransState() == FileStateInfo.TRANS_STATE.PAUSE) {
                FileLog.e("#文件检查 文件暂停下载", fileId);
                stateInfo.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
                UserHelperProvider.getUserHelper().getFileDao().update(stateInfo);
            }

            // An errored transfer restarts from zero: the state row is reset first, then the
            // partial local file is deleted.
            if (stateInfo.getTransState() == FileStateInfo.TRANS_STATE.ERROR) {
                FileLog.e("#文件检查 文件出错,正在重新下载", fileId);
                stateInfo.setOffset(0);
                stateInfo.setDataSize(0);
                stateInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
                UserHelperProvider.getUserHelper().getFileDao().update(stateInfo);
                FileUtil.deleteFile(stateInfo.getFilePath());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 返回 0 成功，1 已下载完毕，
     * 其他为字符串资源 id，对应错误信息
     */
    public static int downloadFile(String taskId, IMFile.FileType transMode) {
        // The shared download directory is created on demand; the target file's own parent
        // directories are created separately below, because its path comes from the stored state.
        String downloadPath = FileSDK.getOption().downloadDir;
        File downloadDir = new File(downloadPath);

        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        int result = 0;
        try {
            FileStateInfo fileInfo = FileManagerProvider.getFileManager().fetchFileInfoByTaskId(taskId);

            File localFile = new File(fileInfo.getFilePath());
            if (!localFile.exists()) {
                try {
                    File parent = localFile.getParentFile();
                    parent.mkdirs();
                    localFile.createNewFile();
                } catch (IOException e) {
                    FileLog.e("下载文件 创建文件失败", taskId, e);
                    return AndroidManagerProvider.getAndroidManager().stringId("file_err_io_exception");
                }
            }

            long fileSize = fileInfo.getFileSize();
            long available = AndroidManagerProvider.getAndroidManager().availableSize(downloadPath);
            // Free space must cover only the bytes still to fetch. Example: size 120000, offset
            // 50000 and data size 50000 need at least 20000 free bytes.
            if (available < fileSize - fileInfo.getOffset() - fileInfo.getDataSize()) {
                return AndroidManagerProvider.getAndroidManager().stringId("file_err_not_enough_space");
            }

            // The next byte to request is the offset plus the data already received, and each
            // request asks for at most 50000 bytes. Example: size 120000, offset 50000 and data
            // size 50000 give offset 100000, remain 20000 and a 20000-byte request.
            long offset = fileInfo.getOffset() + fileInfo.getDataSize();
            long remain = fileInfo.getFileSize() - offset;
            int downloadLength = remain > 50000 ? 50000 : (int) remain;
            if (remain <= 0) {
                // 已无剩余数据 设置为下载完毕
                UserHelperProvider.getUserHelper().getFileDao().updateReceiveFileState(taskId, IMFile.ClientFileState.CLIENT_FILE_DONE);
                return 1;
            } else {
                // Queues a single chunk request and returns 0; fetching further chunks takes
                // another call with the updated state.
                FileBean.Cmd.filePullDataReq(taskId, MIMClient.getUsername(), transMode, offset, downloadLength);
            }

        } catch (SQLException e) {
            FileLog.e("下载文件 数据库操作失败", taskId, e);
            // SQL failures return the resource id of the database error message instead of 0.
            result = AndroidManagerProvider.getAndroidManager().stringId("file_err_sql_exception");
        }

        return result;
    }

    /**
     * Maps a task id to its original id through the file table; on a database error the input id
     * is returned unchanged.
     */
    public static String getOrgTaskId(String taskId) {
        try {
            return UserHelperProvider.getUserHelper().getFileDao().getOrgTaskId(taskId);
        } catch (SQLException e) {
            e.printStackTrace();
            return taskId;
        }
    }

    public static class Cmd {
        /**
         * On the shared pool, hashes the file, builds the upload request, stores the upload state
         * under its sequence number and then sends it on the file socket client. Failures while
         * building, storing or sending are logged and passed to the upload error handler with the
         * file path.
         */
        public static void sendFileReq(final String toID, final String filePath, final IMFile.FileType transMode, final int fileAction) {
            threads.execute(() -> {
                int sq = SqManagerAccessor.getSqManager().generateSq();

                long start = System.currentTimeMillis();
                String fileMD5 = McFileMD5.md5(new File(filePath));
                FileLog.i("md5 cost : " + (System.currentTimeMillis() - start) + "ms");
                String fromId = MIMClient.getUsername();
                String fileName = FileUtil.getFileNameWithExt(filePath);
                long fileSize = FileUtil.getFileSize(filePath);
                if (MIMClient.isDebug()) {
                    FileLog.d("sendFileReq sq:" + sq + "," + filePath);
                }
                try {
                    IMFile.IMSendFileReq.Builder req = IMFile.IMSendFileReq.newBuilder();
                    req.setAppKey(MIMClient.getAppKey());
                    req.setFileMd5(fileMD5);
                    req.setToUserId(toID);
                    req.setFileName(fileName);
                    req.setFileSize(fileSize);
                    req.setTransMode(transMode);
                    req.setFromUserId(fromId);
                    req.setFromUserToken("");
                    req.setFileAction(fileAction);
                    IMFile.IMSendFileReq sendFileReq = req.build();
                    UserHelperProvider.getUserHelper().getFileDao().saveUploadFileState(sq, filePath, sendFileReq);
                    if (MIMClient.isDebug()) {
                        FileLog.i("fileTran send 3.2.1 上传文件信息 :" + PBFormat.format(sendFileReq));
                    }
                    byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMSendFileReq, sendFileReq);
                    FileHelper.getFileClient().sendRequest(bytes);
                } catch (Exception e) {
                    FileLog.e("3.2.1 上传文件信息", e);
                    FileManagerImpl.handlerUploadError(filePath, e);
                }
            });
        }

        /**
         * An empty username is replaced by the literal text null; needThum becomes file action 1,
         * otherwise 0, and no callback is registered.
         */
        public static void receiveFileReq(final int sq, final String taskId, final boolean needThum) {
            String fromId = MIMClient.getUsername();
            if (ImTextUtils.isEmpty(fromId)) {
                fromId = "null";
            }
            receiveFileReq(sq, fromId, taskId, IMFile.FileType.FILE_TYPE_OFFLINE, needThum ? 1 : 0, null);
        }

        /**
         * On the pool, drops ids that are null or start with '%', puts any callback into the
         * shared callback map under sq before the request is built, and sends only when a
         * receiving socket client exists.
         */
        private static void receiveFileReq(final int sq, final String fromId, final String taskId, final IMFile.FileType transMode, final int fileAction, final ImCallBack callBack) {
            threads.execute(() -> {
                if (taskId == null || taskId.startsWith("%")) {
                    return;
                }
                if (callBack != null) {
                    ImCallBackMap.put(sq, callBack);
                }

                IMFile.IMReceiveFileReq.Builder req = IMFile.IMReceiveFileReq.newBuilder();
                req.setTaskId(taskId);
                req.setRecUserId(fromId);
                req.setTransMode(transMode);
                req.setFileAction(fileAction);

                IMFile.IMReceiveFileReq rxFileReq = req.build();
                if (MIMClient.isDebug()) {
                    FileLog.i("fileTran send 3.2.3 获取文件信息(下载) :" + PBFormat.format(rxFileReq));
                }

                byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMReceiveFileReq, rxFileReq);
                FileSocketClient fileSocketClientRec = FileHelper.getFileClientRec();
                if (fileSocketClientRec != null) {
                    fileSocketClientRec.sendRequest(bytes);
                }
            });
        }

        // 请求下载文件 3.2.5
        private static void filePullDataReq(final String taskId, final String uid, final IMFile.FileType transMode, final long offset, final int downloadLength) {
            // Each chunk request gets its own fresh sequence number and no callback, and is sent
            // only when a receiving socket client exists.
            threads.execute(() -> {
                int sq = SqManagerAccessor.getSqManager().generateSq();
                IMFile.IMFilePullDataReq.Builder req = IMFile.IMFilePullDataReq.newBuilder();
                req.setTaskId(taskId);
                req.setUserId(uid);
                req.setTransMode(transMode);
                req.setOffset(offset);
                req.setDataSize(downloadLength);

                IMFile.IMFilePullDataReq pullFileReq = req.build();
                if (MIMClient.isDebug()) {
                    FileLog.i("fileTran send 3.2.5 下载请求 :" + ",offset:" + offset + ",dataSize:" + downloadLength, taskId);
                }
                byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMFilePullDataReq, pullFileReq);
                FileSocketClient fileSocketClientRec = FileHelper.getFileClientRec();
                if (fileSocketClientRec != null) {
                    fileSocketClientRec.sendRequest(bytes);
                }
            });
        }

        // 文件数据请求的响应 3.2.6
        public static void filePullDataRsp(IMFile.IMFilePullDataReq pullFileDataReq, String filePath) {
            int resultCode = PullFileDataResultCode.SUCCESS;

            File file;
            FileInputStream inputStream = null;
            int sq = SqManagerAccessor.getSqManager().generateSq();
            try {
                file = new File(filePath);

                long requestOffset = pullFileDataReq.getOffset();
                long requestSize = pullFileDataReq.getDataSize();
                long fileLength = file.length();
                // A negative offset or size, or an offset past the end of the file, is logged and
                // gets no reply.
                if (requestOffset < 0 || requestSize < 0 || requestOffset > fileLength) {
                    FileLog.e("3.2.6.文件数据请求的响应 请求范围越界 offset:" + requestOffset + ",dataSize:" + requestSize, pullFileDataReq.getTaskId());
                    return;
                }
                // Clips the read to the bytes left. Example: length 120000, offset 100000 and size
                // 50000 read 20000 bytes; an offset equal to the length reads 0.
                int readLength = (int) Math.min(requestSize, fileLength - requestOffset);

                inputStream = new FileInputStream(file);
                inputStream.skip(requestOffset);

                byte[] rxbuffer = new byte[readLength];
                inputStream.read(rxbuffer);
                ByteString byteString = ByteString.copyFrom(rxbuffer);

                IMFile.IMFilePullDataRsp.Builder rsp = IMFile.IMFilePullDataRsp.newBuilder();
                rsp.setFileData(byteString);
                rsp.setOffset(pullFileDataReq.getOffset());
                rsp.setUserId(pullFileDataReq.getUserId());
                rsp.setTaskId(pullFileDataReq.getTaskId());
                rsp.setResultCode(resultCode);

                IMFile.IMFilePullDataRsp data = rsp.build();

                byte[] bytes = RequestBytesWrapper.assembleFileRequestBytes(sq, FileCmdType.IMFilePullDataRsp, data);
                FileHelper.getFileClient().sendRequest(bytes);
                if (MIMClient.isDebug()) {
                    FileLog.i("3.2.6.文件数据请求的响应 offset:" + data.getOffset(), data.getTaskId());
                }

            } catch (FileNotFoundException e) {
                FileLog.e("3.2.6.文件数据请求的响应 FileNotFoundException offset:" + pullFileDataReq.getOffset(), pullFileDataReq.getTaskId(), e);
            } catch (IOException e) {
                FileLog.e("3.2.6.文件数据请求的响应 IOException offset:" + pullFileDataReq.getOffset(), pullFileDataReq.getTaskId(), e);
            } finally {
                // The stream is closed on every path; it is still null after the early return for
                // a bad range.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
