/*
 * Uploads crash report files and deletes them once they are handled. uploadCrashFile deletes the
 * file outright when CrashPlugin is not started; otherwise it filters the file by type and passes
 * it to UploadFileApi. The callback deletes the file on success or on a length error (codes -2 and
 * -3), and on any other error schedules a retry two minutes later. The retry goes through a lazily
 * created Handler and re-enters uploadCrashFile, so every attempt re-checks the plugin state and
 * the file, and each further failure schedules another attempt.
 */
package com.branoro.agent.monitor_crash.upload;

import android.os.Handler;
import android.os.Message;

import com.branoro.agent.common.http.UploadFileApi;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.monitor_crash.CrashPlugin;

import java.io.File;

public class UploadFile {
    private String TAG = "Apm.crash.UploadFile";
    UploadFileApi fileApi;
    /**
     * 60 * 2 * 1000 = 120000 ms, which matches the 120 seconds in the failure log.
     */
    private final int RETRY_DELAY = 60 * 2 * 1000; //（毫秒）
    /**
     * Created on the first retry inside the posted runnable, so the Handler binds to the looper of
     * the thread behind getDefaultMainHandler, and the null check and the assignment both run on
     * that thread.
     */
    ReTryTask tryTask = null;

    public UploadFile() {
        fileApi = new UploadFileApi();
    }

    public void uploadCrashFile(final File file) {
        // When the plugin is stopped, the report is discarded rather than kept for later,
        // including files that come back from a retry.
        if (!CrashPlugin.getInstance().isPluginStarted()) {
            try {
                file.delete();
            } catch (Exception ignored) {
            }

            return;
        }

        if (checkFileState(file)) {
            doUpload(file);
        } else {
            ApmLog.i(TAG, "Invalid file, unable to upload");
        }
    }

    private static boolean checkFileState(File file) {
        boolean enable = false;
        if (file != null && file.exists() && file.isFile()) {
            String fileName = file.getName();
            // Only names ending in one of the four report suffixes are uploaded; for example,
            // tombstone_123_java.txt passes and tombstone_123.log does not.
            if (fileName.endsWith("java.txt") || fileName.endsWith("native.txt") || fileName.endsWith("anr.txt") || fileName.endsWith("trace.txt")) {
                enable = true;
            }
        }
        return enable;
    }


    private void doUpload(final File file) {
        fileApi.uploadFile(file, new UploadFileApi.ResultCallBack() {

            @Override
            public void error(final String msg, final int code) {

                // A file with a bad length would fail again on retry, so it is removed instead of
                // rescheduled.
                if (-2 == code || -3 == code) { //文件长度异常
                    ApmLog.e(TAG, "File length is abnormal, deleting the file:" + file.getName());
                    try {
                        file.delete();
                    } catch (Exception ignored) {

                    }
                } else {

                    ApmLog.e(TAG, "File upload failed, retry in 120 seconds：\n" + msg);

                    ApmHandlerThread.getDefaultMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (tryTask == null) {
                                tryTask = new ReTryTask();
                            }

                            Message task = Message.obtain();
                            // The file travels in Message.obj, and ReTryTask ignores messages
                            // whose obj is not a File.
                            task.obj = file;
                            tryTask.sendMessageDelayed(task, RETRY_DELAY);
                        }
                    });

                }

            }

            @Override
            public void success(File file) {
                try {
                    file.delete();
                } catch (Exception e) {
                    ApmLog.printErrAndReport(TAG, e, "Delete File Failed");
                }
            }
        });
    }

    private class ReTryTask extends Handler {


        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof File) {
                File tryFile = (File) msg.obj;
                uploadCrashFile(tryFile);
            }
        }
    }
}
