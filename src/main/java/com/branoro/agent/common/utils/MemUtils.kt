/*
 * Builds a memory snapshot of the device and this process on the agent's worker handler and hands
 * it to the listener.
 */
package com.branoro.agent.common.utils

import android.app.ActivityManager
import android.content.Context
import com.branoro.agent.common.ApmEnv
import com.branoro.agent.common.bean.MemInfoRecord
import com.branoro.agent.common.callback.MemInfoListener

/**
 * 异步读取内存信息
 */
object MemUtils {

    /**
     * Takes the snapshot on the agent's worker thread and hands it to the listener there.
     */
    fun getMemInfo(listener: MemInfoListener?) {
        // A null listener returns before anything is posted.
        if (listener == null) {
            return
        }
        ApmHandlerThread.getDefaultHandler().post {
            val record = MemInfoRecord()
            val app = ApmEnv.getApplication()
            val am = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val info = ActivityManager.MemoryInfo()
            // Without the service, info keeps its zero defaults, so totalMem and availMem are
            // reported as 0.
            am?.getMemoryInfo(info)
            record.totalMem = info.totalMem
            record.availMem = info.availMem
            record.processMem = RunTimeInfo.getUseMemoryValue(app)
            val runtime = Runtime.getRuntime()
            // Used heap is what the VM has allocated minus its free part, e.g. 64 MB total and 24
            // MB free give 40 MB.
            record.javaHeapUsed = runtime.totalMemory() - runtime.freeMemory()
            record.javaHeapMax = runtime.maxMemory()
            listener.onMemInfo(record)
        }
    }
}
