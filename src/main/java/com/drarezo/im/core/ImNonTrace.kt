/*
 * Keeps local timing records for non-trace messages, backing the 30-second countdown that
 * getRemainingTime reports, and relays notices that such messages were read. record stores the
 * first mid of a message body, together with the message timestamp, in the non-trace MMKV store.
 * getRemainingTime reads that record back by mid to compute the seconds left.
 * handleRecNonTraceResponse looks up local messages for the mids in an incoming notice and tells
 * each NonTraceMessageListener subscriber which one was read.
 */
package com.drarezo.im.core

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarezo.im.api.listener.NonTraceMessageListener
import com.drarezo.im.api.manager.IMTime
import com.drarezo.im.api.manager.LogManagerAccessor
import com.drarezo.im.api.manager.MessageManagerAccessor
import com.drarezo.im.api.manager.MmkvManager
import com.drarezo.im.api.model.IMMessage
import org.json.JSONObject

class ImNonTrace {

    companion object {

        /**
         * @return -2：表示已过期 -1：表示还没记录送达消息 >=0：表示30s倒计时剩余的秒数
         */
        fun getRemainingTime(mid: String): Int {
            val json = MmkvManager.get().mmkv4NonTrace().getString(mid, null)
            if (json != null) {
                val nonTraceEntity = Gson().fromJson<NonTraceEntity>(
                    json,
                    object : TypeToken<NonTraceEntity?>() {}.type
                )
                // The record counts only if its stored mid matches the lookup key; otherwise the
                // method falls through to -2.
                if (nonTraceEntity.mid == mid) {
                    val remainingTime: Long = IMTime.currentTimeMillis() - nonTraceEntity.time
                    // A negative elapsed time (timestamp ahead of the clock) or more than 30000 ms
                    // counts as expired. Example: 12500 ms elapsed gives (30000 - 12500) / 1000 =
                    // 17 seconds, rounded down.
                    if (remainingTime in 0..30000) {
                        return ((30000 - remainingTime) / 1000).toInt()
                    }
                }
                return -2
            }
            return -1
        }


        fun handleRecNonTraceResponse(notice: IMMessage) {
            val bodyElement = notice.bodyElement
            val midArray = bodyElement?.asJsonObject?.getAsJsonArray("mids")
            // Notices without a non-empty mids array are ignored.
            if (midArray != null && midArray.size() > 0) {
                val mids =
                    Gson().fromJson(
                        midArray,
                        Array<String>::class.java
                    )
                // Only mids that the message manager finds locally produce a read callback and a
                // log line.
                MessageManagerAccessor.getMessageManager().queryByMid(*mids)
                    ?.forEach { message ->
                        ImListeners.builder().flowable(NonTraceMessageListener::class.java)
                            .ui().subscribe { l -> l.read(message) }
                        LogManagerAccessor.getLogManager()
                            .i("无痕消息被阅读 : mid:${message.mid}")
                    }
            }
        }


        fun removeInvalid() {
            // do nothing
        }

        fun record(message: IMMessage?) {
            message?.apply {
                val time = timestamp
                val body = JSONObject(body)
                val midArr = body.optJSONArray("mids")
                midArr?.apply {
                    // Only the first mid is recorded. It is also the storage key, and it is stored
                    // with the message's own timestamp rather than the current time.
                    val mid = optString(0)
                    mid?.apply {
                        // The stored JSON uses the NonTraceEntity field names, which
                        // getRemainingTime parses back.
                        val nonTraceEntity = Gson().toJson(NonTraceEntity(this, time))
                        MmkvManager.get().mmkv4NonTrace().putString(this, nonTraceEntity)
                    }
                }
            }
        }

    }

    /**
     * 本地记录的无痕消息：mid 及其时间戳
     */
    private data class NonTraceEntity(
        var mid: String,
        var time: Long
    )


}
