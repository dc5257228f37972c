/*
 * Declares what an SDK implementation provides: setup from an ApmFetcher, quality reports from a
 * builder or a JSON string that each return a Boolean, cache flush and clear, ping reporting and
 * release.
 */
package com.drarezo.apm.internal

import android.content.Context

import androidx.annotation.Keep

import com.drarezo.apm.api.ApmFetcher
import com.drarezo.apm.api.model.QualityMsg

@Keep
interface IApmSdk {

    fun isDebug(): Boolean

    fun getContext(): Context

    /**
     * 初始化
     * @param fetcher Apm配置项
     */
    fun setup(fetcher: ApmFetcher)

    fun flush()

    fun clearCache()

    fun onQualityReport(builder: QualityMsg.Builder): Boolean

    fun onQualityReport(json: String): Boolean

    fun release()

    fun reportNetworkPing(scene: String)

}
