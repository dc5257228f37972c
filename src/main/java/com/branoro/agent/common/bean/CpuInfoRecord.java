package com.branoro.agent.common.bean;

/**
 * CPU 时间快照（单位：jiffies）：本进程用掉的时间和整机的时间
 */
public class CpuInfoRecord {
    /**
     * 本进程 utime + stime
     */
    public final long processTime;
    /**
     * 整机所有状态的时间之和
     */
    public final long totalTime;
    /**
     * 整机空闲时间
     */
    public final long idleTime;

    public CpuInfoRecord(long processTime, long totalTime, long idleTime) {
        this.processTime = processTime;
        this.totalTime = totalTime;
        this.idleTime = idleTime;
    }

    /**
     * Share (0..1) of all CPU time between this record and the later one that this process
     * used; 0 when no time passed.
     */
    public float getRate(CpuInfoRecord later) {
        long total = later.totalTime - totalTime;
        if (total <= 0) {
            return 0;
        }
        return (float) (later.processTime - processTime) / total;
    }
}
