/*
 * Receives Matrix issues through onReportIssue and passes each one to reportColdStartup. That
 * method turns only cold start-up trace issues into "cold_start_up" quality reports. It takes the
 * application-create cost and scene from the issue's JSON content and sends them through
 * ApmSdk.onQualityReport. All other issues are only logged.
 */
package apm.matrix.report

import android.content.Context
import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.api.config.ApmDataAPI
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.utils.ApmLogger
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.matrix.plugin.DefaultPluginListener
import com.tencent.matrix.report.Issue

class MatrixIssueReporter(context: Context?) : DefaultPluginListener(context) {

    fun reportColdStartup(issue: Issue) {
        AppMethodBeat.i(768)
        // When the APM SDK is disabled, it returns before logging the issue or reading it.
        if (!ApmDataAPI.enable) {
            ApmLogger.d("MatrixTrace", " apm sdk not enable,do not report matrix log")
            AppMethodBeat.o(768)
            return
        }
        try {
            ApmLogger.i("MatrixTrace", "matrix log report:$issue")
            val tag = issue.tag
            if (tag.contains("Trace_StartUp")) {
                val json = issue.content
                // The field defaults to true, so an issue without "is_warm_start_up" counts as
                // warm and is skipped.
                if (!json.optBoolean("is_warm_start_up", true)) {
                    val applicationCost = json.optLong("application_create", -1)
                    // Both bounds are exclusive, and a missing field reads as -1, so it is
                    // dropped. A cost of 9999 is reported, while 10000 or 0 is not.
                    if (applicationCost < 10000 && applicationCost > 0) {
                        val scene = json.optString("application_create_scene", "NULL")
                        val builder = QualityMsg.Builder("cold_start_up")
                            .cost(applicationCost)
                            .scene(scene)
                        ApmSdk.onQualityReport(builder)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable from parsing or reporting is caught and logged here, so it never
            // reaches the Matrix listener callback.
            ApmLogger.e("MatrixTrace", e.localizedMessage, e)
        }
        AppMethodBeat.o(768)
    }

    override fun onReportIssue(issue: Issue) {
        AppMethodBeat.i(767)
        /**
         * 记录冷启时间 start
         */
        reportColdStartup(issue)
        /**
         * 记录冷启时间 end
         */
        AppMethodBeat.o(767)
    }

}
