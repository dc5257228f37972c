/*
 * Recycles the record with data.recycle() and then hands the same object to next(), so any later
 * step gets it already recycled.
 */
package com.branoro.agent.agent_log.process.processor;

import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.process.processor.base.BaseProcessor;

/**
 * 处理链的最后一步：数据已存储，回收 ReportData 及挂在它上面的对象
 */
public class RecycleDataProcessor extends BaseProcessor {

    @Override
    public void process(ReportData data) {
        data.recycle();
        next(data);
    }
}
