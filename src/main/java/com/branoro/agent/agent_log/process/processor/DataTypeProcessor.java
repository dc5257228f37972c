/*
 * Classifies a report by its small type and fills summary fields the caller left unset. The small
 * type selects a category. Then the keys "type", "name" and "stepname" are removed from the params
 * map and used as values, with defaults when they are absent or of an unexpected type. A report
 * without a small type is logged and dropped: the chain stops here and later processors never see
 * it.
 */
package com.branoro.agent.agent_log.process.processor;

import com.branoro.agent.agent_log.model.ReportData;
import com.branoro.agent.agent_log.process.processor.base.BaseProcessor;
import com.branoro.agent.common.data.CATEGORY;
import com.branoro.agent.common.data.EXCEPTION_TYPE;
import com.branoro.agent.common.data.TYPE;
import com.branoro.agent.common.logger.ApmLog;

import java.util.Map;

public class DataTypeProcessor extends BaseProcessor {
    private String TAG = "Apm.agent_log.DataTypeProcessor";

    /**
     * Maps each small type to its category; a type not listed in the switch leaves the category
     * unchanged.
     */
    private static void fillCategory(ReportData data, TYPE smalltype) {
        switch (smalltype) {
            case app_http_performance:
            case app_http_error:
            case app_http_detect:
            case app_http_service:
                data.setCategory(CATEGORY.app_http);
                break;
            case app_disk_use:
            case app_startup:
            case app_warmup:
                data.setCategory(CATEGORY.app_application);
                break;
            case app_usual_block:
            case app_metric_block:
            case app_oom_block:
                data.setCategory(CATEGORY.app_block);
                break;
            case app_usual_crash:
            case app_metric_crash:
            case app_hang_crash:
            case app_oom_crash:
            case app_native_crash:
                data.setCategory(CATEGORY.app_crash);
                break;
            case app_page_performance:
                data.setCategory(CATEGORY.app_page);
                break;
            case app_kv:
            case app_range:
                data.setCategory(CATEGORY.app_custom);
                break;
            case app_agent_self:
                data.setCategory(CATEGORY.app_agent);
                break;
        }
    }

    @Override
    public void process(ReportData data) {
        TYPE smalltype = data.getSmalltype();
        if (smalltype == null) {
            ApmLog.i(TAG, "Type is null , Invalid data ！！");
            // Returning without next() ends processing for this report, so no later processor
            // handles it.
            return;
        }
        fillCategory(data, smalltype);

        // When params is null none of the type, name or stepname defaults are applied, and those
        // fields stay as the caller set them.
        Map<String, Object> params = data.getParams();
        if (params != null) {
            // The key is removed even when the report already has a type, so it never stays in
            // params.
            Object type = params.remove("type");
            if (data.getType() == null) {
                // 自动填充type
                if (type instanceof EXCEPTION_TYPE || type instanceof Integer || type instanceof String) {
                    data.setType(type);
                } else {
                    if (smalltype == TYPE.app_range) {
                        data.setType("200");
                    } else {
                        data.setType(EXCEPTION_TYPE.normal);
                    }
                }
            }

            Object name = params.remove("name");
            // A name already set on the report wins over the params value, which is discarded.
            if (data.getName() == null) {
                if (name instanceof String) {
                    data.setName(((String) name));
                } else {
                    if (smalltype == TYPE.app_range) {
                        data.setName("Range monitor");
                    } else {
                        data.setName("默认摘要");
                    }
                }
            }


            Object stepname = params.remove("stepname");
            if (data.getStepname() == null) {
                if (stepname instanceof String) {
                    data.setStepname(((String) stepname));
                } else {
                    // Falls back to the step name declared on the small type constant.
                    data.setStepname(smalltype.stepName);
                }
            }

        }

        next(data);
    }
}
