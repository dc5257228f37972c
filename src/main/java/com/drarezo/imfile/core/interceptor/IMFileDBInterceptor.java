/*
 * Mirrors transfer progress into stored IMFileStateInfo records reached through
 * FileSDK.getDBHelper(). onPre clears the stored error code and, for V5 uploads, writes the file's
 * key, path, size and md5. onStart does the same for V5 downloads, using the task found in
 * IMFileTaskQueueV5, and onDone stores the expiry day of finished uploads. onError stores an error
 * code. Every database step catches and prints its own exceptions, so a storage failure never
 * reaches the code that raised the event.
 */
package com.drarezo.imfile.core.interceptor;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.DownloadRequestV5;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.api.request.ITcpUploadRequest;
import com.drarezo.imfile.api.request.UploadRequestV5;
import com.drarezo.imfile.core.IMFileTaskQueueV5;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.error.IMFileRemoteException;
import com.drarezo.imfile.type.TranMethod;
import com.drarezo.imfile.utils.FileUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

public class IMFileDBInterceptor implements IMFileTranInterceptor {

    /**
     * Updates only an existing record; when nothing is stored under fileKey, nothing is written.
     */
    private void updateExpiredDay(String fileKey, long expiredDay) {
        AppMethodBeat.i(24039);
        try {
            IMFileStateInfo stateInfo = FileSDK.getDBHelper().queryForId(fileKey);
            if (stateInfo != null) {
                stateInfo.setExpiredDay(expiredDay);
                FileSDK.getDBHelper().save(stateInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(24039);
    }

    @Override
    public void onCancel(IMFileRequest request, TranMethod method) {
    }

    @Override
    public void onDone(IMFileRequest request, TranMethod method, IMFileTask taskInfo) {
        AppMethodBeat.i(24038);

        // Both checks must hold: an upload request whose task is of another type leaves the expiry
        // untouched.
        if (request instanceof ITcpUploadRequest
                && taskInfo instanceof FileTaskInfoV5) {
            //保存过期时间
            updateExpiredDay(taskInfo.getRequestId(), taskInfo.getExpiredDay());
        }

        AppMethodBeat.o(24038);
    }

    @Override
    public void onError(IMFileRequest request, TranMethod method, Throwable tr) {
        AppMethodBeat.i(24040);
        //更新错误信息
        updateError(request.getId(), tr);
        AppMethodBeat.o(24040);
    }

    @Override
    public void onProcess(IMFileRequest request, TranMethod method, IMFileTask taskInfo) {
    }

    @Override
    public boolean onPre(IMFileRequest request, TranMethod method) {
        AppMethodBeat.i(24035);
        // Resets the error code to 0 before a new attempt, but only if a record already exists for
        // this id.
        updateError(request.getId(),null);

        System.out.println("onPre: id:"+request.getId());
        //上传
        if(request instanceof UploadRequestV5){
            UploadRequestV5 uploadRequest=(UploadRequestV5)request;
            String key = uploadRequest.getFilekey();
            String filePath= uploadRequest.getFilePath();

             // The size is read from the file on disk, not taken from the request.
             long fileSize= FileUtil.getFileSize(uploadRequest.getFilePath());
            String md5=uploadRequest.getMd5();
            save(key,filePath,fileSize,md5);
        }

        AppMethodBeat.o(24035);
        // Always returns false, for uploads and downloads alike.
        return false;
    }

    @Override
    public void onStart(IMFileRequest request, TranMethod method) {
        AppMethodBeat.i(24036);
        if (request instanceof DownloadRequestV5) {
            // The record is written only when the queue holds a task for this id; size, md5 and
            // path come from the task rather than from the request.
            FileTaskInfoV5 taskInfo = IMFileTaskQueueV5.getDownloadTask(request.getId());
            if (taskInfo != null) {
                long fileSize = taskInfo.getFileSize();
                String md5 = taskInfo.getMd5();
                String filePath = taskInfo.getFilePath();

                save(taskInfo.getRequestId(),filePath,fileSize,md5);
            }
        }
        AppMethodBeat.o(24036);
    }
    /**
     * Creates the record when none exists under fileKey; otherwise it overwrites md5, path, size
     * and key and keeps fields not set here, such as the error code and the expiry day.
     */
    public void save(String fileKey,String filePath,long fileSize,String md5){
        AppMethodBeat.i(24043);
        try {
            IMFileStateInfo stateInfo = FileSDK.getDBHelper().queryForId(fileKey);
            if (stateInfo == null) {
                stateInfo=new IMFileStateInfo();
            }

            stateInfo.setMd5(md5);
            stateInfo.setFilePath(filePath);
            stateInfo.setFileSize(fileSize);
            stateInfo.setFileKey(fileKey);
            // The stored name is the last path element, so "/data/files/photo.jpg" gives
            // "photo.jpg"; a null path throws inside the try and nothing is saved.
            stateInfo.setFileName(new File(filePath).getName());
            FileSDK.getDBHelper().save(stateInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(24043);
    }

    /**
     * 更新错误
     */
    public void updateError(String fileKey, Throwable throwable) {
        // Error codes: a null throwable writes 0, an IMFileRemoteException writes its own code,
        // and any other throwable writes -1; with no stored record nothing changes.
        AppMethodBeat.i(24044);
        try {
            IMFileStateInfo stateInfo = FileSDK.getDBHelper().queryForId(fileKey);
            if (stateInfo == null) {
                AppMethodBeat.o(24044);
                return;
            }
            if (throwable == null) {
                stateInfo.setErrorCode(0);
                FileSDK.getDBHelper().save(stateInfo);
                AppMethodBeat.o(24044);
                return;
            }

            if (throwable instanceof IMFileRemoteException) {
                int errorCode = ((IMFileRemoteException) throwable).getCode();
                stateInfo.setErrorCode(errorCode);
                FileSDK.getDBHelper().save(stateInfo);
                AppMethodBeat.o(24044);
                return;
            }


            stateInfo.setErrorCode(-1);
            FileSDK.getDBHelper().save(stateInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(24044);
    }
}
