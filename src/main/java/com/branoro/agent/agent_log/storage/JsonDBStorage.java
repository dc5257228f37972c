/*
 * Persists report JSON into SQLite through a handler on a background thread, batching entries from
 * the shared memory cache. Each cached entry posts a queue task, which writes batches of up to 50
 * once at least 30 entries wait. It also schedules a forced drain 30 s later if none is pending.
 * flush, triggered when the app becomes inactive or on a crash, cancels pending tasks and drains
 * the whole cache. Before each batch the row count is checked, and half the maximum is deleted
 * when the store is full; forced single entries are written on the caller's thread.
 */
package com.branoro.agent.agent_log.storage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.branoro.agent.agent_log.db.SqliteHelper;
import com.branoro.agent.common.AppActiveDelegate;
import com.branoro.agent.common.callback.CrashCallback;
import com.branoro.agent.common.logger.ApmLog;

import java.util.Map;

public class JsonDBStorage extends DataStorage<String> {
    /**
     * Message codes handled by StorageTask; flush replaces all pending codes with one TASK_FORCE.
     */
    private final int TASK_QUEUE = 1;
    private final int TASK_FORCE = 2;


    /**
     * 缓存数据达到阀值批量写入数据库
     */
    private static final int STORAGE_THRESHOLD = 30;

    /**
     * 单次最多写入数据库的数量
     */
    private static final int BATCH_SIZE = 50;

    /**
     * 强制存储延时时间
     */
    private static final int STORAGE_DELAY_TIME = 30 * 1000;

    private String TAG = "Apm.JsonDBStorage";
    // 缓存数据库中的记录数量，-1表示无效数据
    private int dataSize = -1;
    // 缓存写入数据库工作线程
    private final StorageTask task;
    // 数据库操作类
    private final SqliteHelper sqliteHelper;

    /**
     * Reused one-element array for forced writes, which run on the caller's thread, not the
     * handler's.
     */
    private final String[] forceData = new String[1];

    private JsonDBStorage() {
        //HandlerThread避免是阻塞的
        HandlerThread handlerThread = new HandlerThread("data_storage");
        handlerThread.start();
        // Binds the handler to the new thread, so queue and forced drains run one at a time off
        // the caller's thread.
        task = new StorageTask(handlerThread.getLooper());
        sqliteHelper = SqliteHelper.getInstance();
        // 在切后台时触发
        AppActiveDelegate.INSTANCE.addListener(isActive -> {
            // Only the change to inactive flushes; becoming active does nothing.
            if (!isActive) {
                flush();
            }
        });
        // 在发生崩溃时进行存储
        CrashCallback.addCrashCallbackListener(type -> flush());
    }

    private static volatile JsonDBStorage instance;

    /**
     * Double-checked locking on the volatile field, so the thread is started and the listeners are
     * registered once.
     */
    public static JsonDBStorage getInstance() {
        if (instance == null) {
            synchronized (JsonDBStorage.class) {
                if (instance == null) {
                    instance = new JsonDBStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Only forces creation, so the thread and listeners exist before the first report.
     */
    public static void init() {
        getInstance();
    }

    private boolean checkCount() {
        // Trusts the cached dataSize when valid; if it is -1 or at the maximum, queries the
        // database, which also refreshes dataSize. For example 480 returns true without a query,
        // while 500 triggers count().
        return (dataSize >= 0 && dataSize < DATA_MAX_SIZE) || (dataCount() < DATA_MAX_SIZE);
    }

    @Override
    protected int clean(int count) {
        int limit = sqliteHelper.deleteCount(count);
        ApmLog.printErrAndReport(TAG, null, "Data storage has reached MAX, Delete [" + limit + "] data");
        // Adjusts the cached size by the requested count; the next count() call replaces it with
        // the database's value.
        dataSize -= count;
        return limit;
    }

    @Override
    public int dataCount() {
        // Refreshes the cached size from the database on every call.
        dataSize = sqliteHelper.count();
        return dataSize;
    }

    @Override
    public void flush() {
        // Removes pending queue messages and the delayed forced drain before posting one immediate
        // drain, so only a single drain stays queued.
        task.removeCallbacksAndMessages(null);
        task.sendEmptyMessage(TASK_FORCE);
    }

    @Override
    public Map<String, String> getStorageData(int limit) {
        return sqliteHelper.queryData(limit);
    }

    @Override
    public int removeStorageData(String[] ids) {
        int count = sqliteHelper.deleteByIds(ids);
        // Keeps the cached row count in step with deletions by id.
        dataSize -= count;
        return count;
    }

    @Override
    protected void storageData(String data, boolean force) {
        if (force) {
            // An empty string is ignored, so nothing is written for it.
            if(!TextUtils.isEmpty(data)){
                ApmLog.i(TAG, "force Data Storage.");
                forceData[0] = data;
                sqliteHelper.saveDataArray(forceData);
            }
        } else {
            // One queue message per cached entry; each writes only when the threshold is reached.
            task.sendEmptyMessage(TASK_QUEUE);
            // Keeps one delayed forced drain pending, so fewer than 30 leftover entries are still
            // written when it fires.
            if (!task.hasMessages(TASK_FORCE)) {
                task.sendEmptyMessageDelayed(TASK_FORCE, STORAGE_DELAY_TIME);
            }
        }
    }

    private class StorageTask extends Handler {

        /**
         * Batch buffer reused for each write and cleared before each fill, so slots past the
         * entries taken are null.
         */
        private final String[] data = new String[BATCH_SIZE];

        public StorageTask(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TASK_QUEUE:
                    // 如果满足阈值，则执行
                    queueStorage();
                    break;
                case TASK_FORCE:
                    // The do-while runs storage() at least once, logging when empty, and keeps
                    // draining until the cache is empty, even if entries arrive meanwhile.
                    do {
                        storage();
                    } while (!CACHE.isEmpty());
                    break;
            }
        }

        private void queueStorage() {
            while (true) {
                // 缓存数量达到阈值，则执行写入
                if (CACHE.isEmpty() || CACHE.size() < STORAGE_THRESHOLD) {
                    break;
                }
                storage();
            }
        }

        private void storage() {
            ApmLog.i(TAG, "Caching Data Storage." + CACHE.size());
            // When the database holds DATA_MAX_SIZE rows or more, half of that, 250 rows, is
            // deleted before the new batch is written.
            if (!checkCount()) {
                clean(DATA_MAX_SIZE / 2);
            }
            for (int i = 0; i < BATCH_SIZE; i++) {
                data[i] = null;
            }
            int size = 0;
            while (size < BATCH_SIZE) {
                String json = CACHE.pollFirst();
                if (json == null) {
                    break;
                }
                data[size] = json;
                size++;
            }
            if (size > 0) {
                // checkCount has just made dataSize valid, so adding the batch size keeps the
                // cached count current.
                dataSize += size;
                // The whole 50-slot array is passed, with null in the slots after size.
                sqliteHelper.saveDataArray(data);
            } else {
                ApmLog.i(TAG, "CACHE is empty");
            }
        }
    }

}
