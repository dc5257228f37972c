/*
 * Persists each report as JSON, choosing between an immediate write and the buffered path. Crash
 * and block reports are written straight to the database and an upload is requested with no delay.
 * Other reports go into the memory cache, with empty JSON skipped. The report is passed on in both
 * cases.
 */
package com.branoro.agent.agent_log.process.processor;

import android.text.TextUtils;

import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.process.processor.base.BaseProcessor;
import com.branoro.agent.agent_log.storage.DataStorage;
import com.branoro.agent.agent_log.storage.JsonDBStorage;
import com.branoro.agent.agent_log.upload.ReportDataManager;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.utils.JsonUtils;

public class DataStorageProcessor extends BaseProcessor {
    private String TAG = "Apm.agent_log.DataStorageProcessor";

    DataStorage<String> storage = JsonDBStorage.getInstance();
    ReportDataManager upload = ReportDataManager.getInstance();

    /**
     * Returns true only when the report had one of the listed crash or block types and was
     * force-stored. A null or any other type returns false, so the caller caches it instead;
     * app_metric_block is not listed and takes the cached path.
     */
    private boolean processException(ReportData data) {
        TYPE type = data.getSmalltype();
        if (type == null) {
            return false;
        }
        switch (type) {
            case app_usual_crash:
            case app_metric_crash:
            case app_oom_crash:
            case app_native_crash:
            case app_hang_crash:
            case app_oom_block:
            case app_usual_block:
                String json = JsonUtils.toJson(data);
                storage.forceStoreData(json);
                // 无延迟上传
                upload.forceUploadDataDelayed(0);
                return true;
        }
        return false;
    }

    @Override
    public void process(ReportData data) {
        // Runs only when the report was not already force-stored, so no report is written twice.
        if (!processException(data)) {
            String json = JsonUtils.toJson(data);
            if (!TextUtils.isEmpty(json)) {
                storage.cacheData(json);
            }
        }
        next(data);
    }
}
