/*
 * Measures how long an Activity takes from creation to its first focus and reports that as an
 * apm_page_view quality event. onActivityCreated stores a PageRecord keyed by the activity's
 * toString(). onActivityFocused removes that record, so a later focus of the same instance reports
 * nothing.
 */
package app.pageview

import android.app.Activity
import android.os.Bundle
import androidx.collection.LruCache
import com.drarezo.apm.api.ApmActivityLifecycleCallback
import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.utils.ApmLogger

class PageViewReporter : ApmActivityLifecycleCallback() {
    /**
     * 保留最近16个Activity数据
     */
    private val cache = LruCache<String, PageRecord>(16)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val scene = activity::class.java.name
        val startTime = System.currentTimeMillis()
        cache.put(activity.toString(), PageRecord(scene, startTime))
    }

    override fun onActivityFocused(activity: Activity) {
        // Returns early when no record exists, such as after the entry was evicted by 16 newer
        // creations or was already reported.
        val record = cache.remove(activity.toString()) ?: return
        val cost = System.currentTimeMillis() - record.startTime
        val scene = record.scene
        try {
            ApmSdk.onQualityReport(
                QualityMsg.Builder("apm_page_view")
                    .cost(cost)
                    .scene(scene)
            )
        } catch (t: Throwable) {
            ApmLogger.e("PVReporter", t.localizedMessage, t)
        } finally {
            ApmLogger.i("PVReporter", "PV统计埋点:$scene,cost:$cost")
        }
    }
}
