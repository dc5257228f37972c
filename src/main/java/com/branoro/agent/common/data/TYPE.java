/*
 * Event types that each carry a display step name taken from the TracerFieldName constants, read
 * through the public stepName field.
 */
package com.branoro.agent.common.data;

public enum TYPE {
    app_http_performance(TracerFieldName.APP_HTTP_PERFORMANCE_STEP_NAME),
    app_http_error(TracerFieldName.APP_HTTP_ERROR_STEP_NAME),
    app_http_service(TracerFieldName.APP_HTTP_SERVICE_STEP_NAME),
    app_http_detect(TracerFieldName.APP_HTTP_DETECT_STEP_NAME),
    app_page_performance(TracerFieldName.APP_PAGE_PERFORMANCE_STEP_NAME),
    app_startup(TracerFieldName.APP_STARTUP_STEP_NAME),
    app_warmup(TracerFieldName.APP_WARMUP_STEP_NAME),
    app_disk_use(TracerFieldName.APP_DISK_USE_STEP_NAME),
    app_usual_block(TracerFieldName.APP_USUAL_BLOCK_STEP_NAME),
    app_metric_block(TracerFieldName.APP_METRIC_BLOCK_STEP_NAME),
    app_usual_crash(TracerFieldName.APP_USUAL_CRASH_STEP_NAME),
    app_native_crash(TracerFieldName.APP_NATIVE_CRASH_STEP_NAME),
    app_metric_crash(TracerFieldName.APP_METRIC_CRASH_STEP_NAME),
    app_hang_crash(TracerFieldName.APP_HANG_CRASH_STEP_NAME),
    app_oom_crash(TracerFieldName.APP_OOM_CRASH_STEP_NAME),
    app_oom_block(TracerFieldName.APP_OOM_BLOCK_STEP_NAME),
    app_range(TracerFieldName.APP_RANGE_STEP_NAME),
    app_kv(TracerFieldName.APP_KV_STEP_NAME),
    app_agent_self(TracerFieldName.APP_AGENT_SELF_STEP_NAME);

    /**
     * Separate from name(): app_kv.name() returns the identifier app_kv, while app_kv.stepName is
     * the TracerFieldName.APP_KV_STEP_NAME label.
     */
    public final String stepName;

    /**
     * Each constant passes its label once here and the field is final, so it cannot change
     * afterwards; reordering the constants changes their ordinal() values.
     */
    TYPE(String stepName) {
        this.stepName = stepName;
    }
}
