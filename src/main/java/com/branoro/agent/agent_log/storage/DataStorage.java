/*
 * Buffers serialized reports in a bounded in-memory deque and leaves persistence to subclasses.
 * cacheData appends to the deque and notifies the subclass, which drains the deque into its store;
 * forceStoreData skips the deque. When the deque is over capacity, new data is dropped and a drop
 * count is logged at most once per 10 s.
 */
package com.branoro.agent.agent_log.storage;

import android.os.SystemClock;

import com.branoro.agent.common.logger.ApmLog;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * desc: 存储对象。
 */
public abstract class DataStorage<DATA> {
    private String TAG = "Apm.DataStorage";
    /**
     * 内存缓存最大数量，超过最大值，丢弃数据
     */
    protected static final int CACHE_MAX_SIZE = 200;
    /**
     * 数据库存储个数，达到峰值之后，删除数据
     */
    protected static final int DATA_MAX_SIZE = 500;
    /**
     * 内存缓存器
     */
    protected final ConcurrentLinkedDeque<DATA> CACHE = new ConcurrentLinkedDeque<>();

    /**
     * Uptime in milliseconds of the last full-cache log; -1 until the first one.
     */
    private long lastTime = -1;
    /**
     * Drops since the last log; reset after each log, so the logged number covers one window.
     */
    private int ignoreDataCount = 0;

    /**
     * 存储区域达到峰值之后。
     * 打印存储区达到峰值日志，10s内只打印一次，并记录丢弃数据数量。
     */
    private void cacheFull() {
        ignoreDataCount++;
        long currentTime = SystemClock.uptimeMillis();
        // Example: after a log at 1,000 ms, a drop at 5,000 ms only increments the count, and a
        // drop at 12,000 ms logs 2 and resets it.
        if (currentTime - lastTime > 10000) {
            lastTime = currentTime;
            ApmLog.printErrAndReport(TAG, null, "Memory Cache data is full, ignore Data Count :" + ignoreDataCount);
            ignoreDataCount = 0;
        }
    }

    /**
     * 查询 存储池中数据数量
     */
    public abstract int dataCount();

    /**
     * 查询 存储池中数据，按 Limit 限制取出数据
     */
    public abstract Map<String, DATA> getStorageData(int limit);

    /**
     * 根据 ids 删除存储池中数据
     */
    public abstract int removeStorageData(String[] ids);

    /**
     * 清理 前 count 条数据
     */
    protected abstract int clean(int count);

    /**
     * 存储数据到 存储器
     */
    protected abstract void storageData(DATA data, boolean force);

    /**
     * 判断并缓存数据，达到峰值存储到数据库。
     */
    public void cacheData(DATA data) {
        // The size is checked before adding, so the deque can hold CACHE_MAX_SIZE + 1 = 201
        // entries before data is refused.
        if (CACHE.size() > CACHE_MAX_SIZE) {
            cacheFull();
            return;
        }
        CACHE.addLast(data);
        // Called with force false, so the subclass only schedules a write; the entry already sits
        // in CACHE.
        storageData(data, false);
    }

    /**
     * 强制 存储数据，不经过缓存
     */
    public void forceStoreData(DATA json) {
        storageData(json, true);
    }

    /**
     * 冲刷缓存至存储器中
     */
    public abstract void flush();
}
