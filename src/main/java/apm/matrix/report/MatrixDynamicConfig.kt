/*
 * Supplies configuration values to the Tencent Matrix plugin by answering each typed lookup with a
 * value. The Int and Long lookups replace the caller's default for a few fixed keys, and every
 * other key gets the default back. The Boolean, String and Float lookups always return the
 * default. Every method pairs an AppMethodBeat.i call with an AppMethodBeat.o call that uses the
 * same number, and the o call runs before the return.
 */
package apm.matrix.report

import com.drarezo.apm.utils.ApmLogger
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.mrs.plugin.IDynamicConfig

class MatrixDynamicConfig : IDynamicConfig {

    override fun get(key: String, defValue: Boolean): Boolean {
        AppMethodBeat.i(1875)
        ApmLogger.d("DynamicConfigImpl", "key:$key, defValue:$defValue")
        AppMethodBeat.o(1875)
        return defValue
    }

    override fun get(key: String, defStr: String): String {
        AppMethodBeat.i(1872)
        AppMethodBeat.o(1872)
        return defStr
    }

    /**
     * Fixed keys win over the caller's default. For example,
     * get("clicfg_matrix_trace_fps_time_slice", 5) returns 12000, and an unlisted key with default
     * 5 returns 5.
     */
    override fun get(key: String, defValue: Int): Int {
        AppMethodBeat.i(1873)
        ApmLogger.d("DynamicConfigImpl", "key:$key, defValue:$defValue")
        val result: Int = when {
            "clicfg_matrix_resource_max_detect_times" == key -> {
                val result = 2
                ApmLogger.d("DynamicConfigImpl", "key:$key, before change:$defValue, after change, value:$result")
                result
            }
            "clicfg_matrix_trace_fps_report_threshold" == key -> 10 * 1000
            "clicfg_matrix_trace_fps_time_slice" == key -> 12 * 1000
            "clicfg_matrix_trace_evil_method_threshold" == key -> 10 * 1000
            else -> defValue
        }
        AppMethodBeat.o(1873)
        return result
    }

    /**
     * The FPS report threshold gets the same 10000 here as in the Int lookup. The resource detect
     * interval only has an override in this Long lookup.
     */
    override fun get(key: String, defValue: Long): Long {
        AppMethodBeat.i(1874)
        ApmLogger.d("DynamicConfigImpl", "key:$key, defValue:$defValue")
        val result: Long = when {
            "clicfg_matrix_trace_fps_report_threshold" == key -> 10 * 1000L
            "clicfg_matrix_resource_detect_interval_millis" == key -> {
                val result = 2 * 1000L
                ApmLogger.d("DynamicConfigImpl", "$key, before change:$defValue, after change, value:$result")
                result
            }
            else -> defValue
        }
        AppMethodBeat.o(1874)
        return result
    }

    override fun get(key: String, defValue: Float): Float {
        AppMethodBeat.i(1876)
        ApmLogger.d("DynamicConfigImpl", "key:$key, defValue:$defValue")
        AppMethodBeat.o(1876)
        return defValue
    }
}
