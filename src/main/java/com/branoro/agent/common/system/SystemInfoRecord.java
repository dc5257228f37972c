/*
 * Samples process CPU time on the shared APM handler thread and reports usage rates, and forwards
 * memory queries to MemUtils. firstCpuInfo holds a baseline sample, set by recodeCpuInfo or by the
 * first successful async query, and gives the longer-span rate. Each getCpuInfoAsync call also
 * measures its own 500 ms window. Both tasks are posted to the same handler, so their reads and
 * writes of the baseline run one after another.
 */
package com.branoro.agent.common.system;

import com.branoro.agent.common.bean.CpuInfoRecord;
import com.branoro.agent.common.callback.CpuInfoListener;
import com.branoro.agent.common.callback.MemInfoListener;
import com.branoro.agent.common.utils.ApmHandlerThread;
import com.branoro.agent.common.utils.CpuUtils;
import com.branoro.agent.common.utils.MemUtils;

/**
 * 记录系统状态信息
 */
public class SystemInfoRecord {

    private static SystemInfoRecord instance;

    private SystemInfoRecord() {
    }

    public static SystemInfoRecord getInstance() {
        if (instance == null) {
            instance = new SystemInfoRecord();
        }
        return instance;
    }

    // 第一份数据
    CpuInfoRecord firstCpuInfo = null;

    /**
     * 异步获取cpu信息
     */
    public void getCpuInfoAsync(final CpuInfoListener listener) {

        // With no listener there is nothing to report, so no sampling task is posted.
        if (listener == null) {
            return;
        }
        ApmHandlerThread.getDefaultHandler().post(new Runnable() {

            @Override
            public void run() {
                // 记录一份cpu信息
                CpuInfoRecord cpu1 = CpuUtils.getProcessCpuTime();
                // Sets the baseline only if none exists yet; recodeCpuInfo is the path that
                // replaces it.
                if (firstCpuInfo == null && cpu1 != null) {
                    firstCpuInfo = cpu1;
                }
                // 睡眠一点时间
                try {
                    // Sleeps on the handler thread itself, so other tasks posted to that handler
                    // wait about 500 ms.
                    Thread.sleep(500);
                } catch (Throwable throwable) {

                }
                // 记录第二份cpu信息
                CpuInfoRecord cpu2 = CpuUtils.getProcessCpuTime();
                float processCpuRate = 0;
                float totalCpuRate = 0;
                // If either sample failed, both rates stay 0. When cpu1 is non-null, firstCpuInfo
                // was set just above if it had been null, so it is non-null here.
                if (cpu1 != null && cpu2 != null) {
                    totalCpuRate = firstCpuInfo.getRate(cpu2);
                    // Each rate is then scaled by 100 and kept to two decimals, e.g. 0.12345
                    // becomes Math.round(1234.5) = 1235, then 12.35.
                    processCpuRate = cpu1.getRate(cpu2);
                }
                // 回调接口告知外面调用者CPU状态信息
                listener.onCpuInfo(
                        (float) Math.round(processCpuRate * 10000) / 100,
                        (float) Math.round(totalCpuRate * 10000) / 100);
            }
        });
    }


    /**
     * 获取内存信息 异步。
     * @param listener 信息监听者
     */
    public void getMemInfoAsync(final MemInfoListener listener) {
        // Passes the listener straight to MemUtils, with no null check here.
        MemUtils.INSTANCE.getMemInfo(listener);
    }

    /**
     * 记录一份CPU信息。
     */
    public void recodeCpuInfo() {
        // Replaces the baseline with every successful sample, restarting the span that
        // totalCpuRate measures from.
        ApmHandlerThread.getDefaultHandler().post(new Runnable() {

            @Override
            public void run() {
                CpuInfoRecord cpu1 = CpuUtils.getProcessCpuTime();
                if (cpu1 != null) {
                    firstCpuInfo = cpu1;
                }
            }
        });
    }
}
