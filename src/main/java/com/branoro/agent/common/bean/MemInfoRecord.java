package com.branoro.agent.common.bean;

import androidx.annotation.Keep;

/**
 * 内存快照（字节）
 */
@Keep
public class MemInfoRecord {
    /** 整机内存 */
    public long totalMem;
    /** 整机可用内存 */
    public long availMem;
    /** 本进程占用（PSS） */
    public long processMem;
    /** Java 堆已用 */
    public long javaHeapUsed;
    /** Java 堆上限 */
    public long javaHeapMax;
}
