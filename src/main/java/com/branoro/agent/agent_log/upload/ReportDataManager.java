package com.branoro.agent.agent_log.upload;

import android.os.Handler;

import com.branoro.agent.agent_log.model.ReportHeader;
import com.branoro.agent.agent_log.storage.DataStorage;
import com.branoro.agent.agent_log.storage.JsonDBStorage;
import com.branoro.agent.common.http.ReportDataApi;
import com.branoro.agent.common.logger.ApmLog;
import com.branoro.agent.common.utils.ApmHandlerThread;

import java.util.Map;

/**
 * 上报存储的数据。
 * <p>
 * Records wait in {@link JsonDBStorage}; an upload sends up to {@link #BATCH_SIZE} of them in one
 * request and removes them once the server took them. A normal upload waits
 * {@link #UPLOAD_DELAY} and only one is pending at a time; a forced one replaces it. While a
 * request is in flight no other starts.
 */
public class ReportDataManager {
    private static final String TAG = "Apm.ReportDataManager";
    private static final int BATCH_SIZE = 50;
    private static final long UPLOAD_DELAY = 30 * 1000L;

    private static volatile ReportDataManager instance;

    private final Handler handler = ApmHandlerThread.getDefaultHandler();
    private final DataStorage<String> storage = JsonDBStorage.getInstance();
    private final ReportDataApi api = new ReportDataApi();
    private final Runnable uploadTask = this::upload;
    private volatile boolean uploading;
    private boolean pending;

    private ReportDataManager() {
    }

    public static ReportDataManager getInstance() {
        if (instance == null) {
            synchronized (ReportDataManager.class) {
                if (instance == null) {
                    instance = new ReportDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Schedules an upload unless one is already waiting.
     */
    public synchronized void uploadDataDelayed() {
        if (pending) {
            return;
        }
        pending = true;
        handler.postDelayed(uploadTask, UPLOAD_DELAY);
    }

    /**
     * Schedules an upload after delayMillis, replacing one that waits.
     */
    public synchronized void forceUploadDataDelayed(long delayMillis) {
        handler.removeCallbacks(uploadTask);
        pending = true;
        handler.postDelayed(uploadTask, delayMillis);
    }

    private void upload() {
        synchronized (this) {
            pending = false;
        }
        if (uploading) {
            return;
        }
        Map<String, String> data = storage.getStorageData(BATCH_SIZE);
        if (data == null || data.isEmpty()) {
            return;
        }
        uploading = true;
        final String[] ids = data.keySet().toArray(new String[0]);
        String body = ReportHeader.getInstance().toJsonByString(data.values());
        api.reportData(body, ids, new ReportDataApi.ResultCallBack() {
            @Override
            public void success(String[] locks) {
                int count = storage.removeStorageData(locks);
                ApmLog.i(TAG, "upload success, removed " + count);
                uploading = false;
                // more may be waiting
                if (count >= BATCH_SIZE) {
                    uploadDataDelayed();
                }
            }

            @Override
            public void error(String error, int code) {
                ApmLog.i(TAG, "upload failed: " + code + " " + error);
                uploading = false;
            }
        });
    }
}
