/*
 * Builds a quality report that extends the common MonitorMsg payload with trace, H5, exception and
 * extra fields. Callers create a Builder with a trace type, chain setters that each return the
 * same Builder, then call build, which copies every builder value into a new QualityMsg through
 * the private constructor. The builder carries none of the inherited MonitorMsg fields, so appKey,
 * uid and the device data stay null on a built message until they are set afterwards. A trace time
 * left at 0 is replaced with the current wall-clock time at build.
 */
package com.drarezo.apm.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class QualityMsg : MonitorMsg {
    /**
     * Lets instances be made without a Builder; all fields then keep their defaults, including a
     * traceTime of 0 that is not stamped with the clock.
     */
    constructor() {}

    /**
     * Builder fields have private setters, so they change only through the chained methods. The
     * exception is traceType, which can also be assigned directly and is never null.
     */
    @Keep
    class Builder(traceType: String) {
        var code: String? = null
            private set
        var scene: String? = null
            private set
        var h5Name: String? = null
            private set
        var h5Identifier: String? = null
            private set
        var h5Version: String? = null
            private set

        var exceptionType: String? = null
            private set
        var exceptionSummary: String? = null
            private set
        var detail: String? = null
            private set
        var stack: String? = null
            private set
        var traceUrl: String? = null
            private set
        var traceMethod: String? = null
            private set
        /**
         * Starts from the constructor argument, so a message built without calling traceType still
         * carries the type passed to Builder.
         */
        var traceType: String = traceType
        var cost: Long = 0
            private set

        var vip: Int = 0
            private set
        var extra1: String? = null
            private set
        var extra2: String? = null
            private set
        var extra3: String? = null
            private set

        /**
         * 0 means not set; build replaces it with the current time.
         */
        var traceTime: Long = 0
            private set

        fun code(code: String?): Builder {
            this.code = code
            return this
        }

        /**
         * Stores the number as decimal text, so code(404) yields "404" in the JSON code field.
         */
        fun code(code: Int): Builder {
            this.code = "" + code
            return this
        }

        fun scene(scene: String?): Builder {
            this.scene = scene
            return this
        }

        fun h5Name(h5Name: String?): Builder {
            this.h5Name = h5Name
            return this
        }

        fun h5Identifier(h5Identifier: String?): Builder {
            this.h5Identifier = h5Identifier
            return this
        }

        fun h5Version(h5Version: String?): Builder {
            this.h5Version = h5Version
            return this
        }

        fun exceptionType(exceptionType: String?): Builder {
            this.exceptionType = exceptionType
            return this
        }

        fun exceptionSummary(exceptionSummary: String?): Builder {
            this.exceptionSummary = exceptionSummary
            return this
        }

        fun detail(detail: String?): Builder {
            this.detail = detail
            return this
        }

        fun stack(stack: String?): Builder {
            this.stack = stack
            return this
        }

        fun traceUrl(traceUrl: String?): Builder {
            this.traceUrl = traceUrl
            return this
        }

        fun traceMethod(traceMethod: String?): Builder {
            this.traceMethod = traceMethod
            return this
        }

        fun traceType(traceType: String): Builder {
            this.traceType = traceType
            return this
        }

        fun cost(cost: Long): Builder {
            this.cost = cost
            return this
        }

        fun vip(vip: Int): Builder {
            this.vip = vip
            return this
        }

        fun extra1(extra1: String?): Builder {
            this.extra1 = extra1
            return this
        }

        fun extra2(extra2: String?): Builder {
            this.extra2 = extra2
            return this
        }

        fun extra3(extra3: String?): Builder {
            this.extra3 = extra3
            return this
        }

        fun traceTime(time: Long): Builder {
            traceTime = time
            return this
        }

        /**
         * Each call creates a new message from the builder's current values. One builder can
         * therefore produce several messages, and changes made after build do not affect messages
         * already built.
         */
        fun build(): QualityMsg {
            val msg = QualityMsg(this)
            return msg
        }
    }


    @SerializedName("code")
    var code: String? = null

    /**
     * 记录上报时的时间
     */
    @SerializedName("trace_time")
    var traceTime: Long = 0

    @SerializedName("scene")
    var scene: String? = null

    @SerializedName("h5_name")
    var h5Name: String? = null

    @SerializedName("h5_identifier")
    var h5Identifier: String? = null

    @SerializedName("h5_version")
    var h5Version: String? = null

    @SerializedName("exception_type")
    var exceptionType: String? = null

    @SerializedName("summary")
    var exceptionSummary: String? = null

    @SerializedName("detail")
    var detail: String? = null

    @SerializedName("stack")
    var stack: String? = null

    @SerializedName("trace_url")
    var traceUrl: String? = null

    @SerializedName("trace_method")
    var traceMethod: String? = null

    @SerializedName("trace_type")
    var traceType: String? = null

    @SerializedName("cost")
    var cost: Long = 0

    @SerializedName("vip")
    var vip: Int = 0

    @SerializedName("extra1")
    var extra1: String? = null

    @SerializedName("extra2")
    var extra2: String? = null

    @SerializedName("extra3")
    var extra3: String? = null

    /**
     * Copies fields one by one. A field added to Builder must also be copied here, or it will
     * never reach the message.
     */
    private constructor(builder: Builder) {
        this.code = builder.code
        this.cost = builder.cost
        this.scene = builder.scene
        this.h5Name = builder.h5Name
        this.h5Identifier = builder.h5Identifier
        this.h5Version = builder.h5Version
        this.exceptionType = builder.exceptionType
        this.exceptionSummary = builder.exceptionSummary
        this.detail = builder.detail
        this.stack = builder.stack
        this.traceUrl = builder.traceUrl
        this.traceMethod = builder.traceMethod
        this.traceType = builder.traceType
        this.vip = builder.vip
        this.extra1 = builder.extra1
        this.extra2 = builder.extra2
        this.extra3 = builder.extra3
        // For example, traceTime(1234) keeps 1234. A builder never given a time, or given 0, gets
        // System.currentTimeMillis() at build.
        this.traceTime = if (builder.traceTime == 0L) System.currentTimeMillis() else builder.traceTime
    }

    /**
     * These are values for traceType. The builder accepts any string, so it does not enforce them.
     */
    @Keep
    companion object {
        const val TYPE_CRASH: String = "apm_crash"
        const val TYPE_HTTP: String = "apm_network"
        const val TYPE_EVIL_METHOD: String = "apm_caton"
        const val TYPE_HTTP_BACKGROUND: String = "apm_network_background"
        const val TYPE_ALERT_FILE: String = "alert_file"
        const val TYPE_COLD_START_UP: String = "cold_start_up"
        const val TYPE_PAGE_VIEW: String = "apm_page_view"
    }
}
