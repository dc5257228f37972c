/*
 * Asks the shared upload manager to schedule a delayed upload for each report that reaches it,
 * then passes the report on.
 */
package com.branoro.agent.agent_log.process.processor;

import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.process.processor.base.BaseProcessor;
import com.branoro.agent.agent_log.upload.ReportDataManager;

public class UploadProcessor extends BaseProcessor {
    ReportDataManager upLoadTask = ReportDataManager.getInstance();

    @Override
    public void process(ReportData data) {
        upLoadTask.uploadDataDelayed();
        next(data);
    }
}
