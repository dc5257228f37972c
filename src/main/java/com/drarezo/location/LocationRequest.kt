/*
 * Immutable settings built only through the nested Builder, whose defaults are mode 0, a 2000 ms
 * interval and continuous updates. build reads the current values, so one Builder can produce
 * several requests.
 */
package com.drarezo.location

/**
 * How fixes are wanted: mode 0 high accuracy, 1 battery saving, 2 device sensors; the interval in
 * milliseconds; single shot or continuous.
 */
class LocationRequest private constructor(
    private val mode: Int,
    private val interval: Long,
    private val singleShot: Boolean
) {
    fun getMode(): Int = mode

    fun getInterval(): Long = interval

    fun isSingleShot(): Boolean = singleShot

    companion object {
        /**
         * Declared inside the companion object, so Java code refers to it as
         * LocationRequest.Companion.Builder.
         */
        class Builder {
            private var mode = 0
            private var interval = 2000L
            private var singleShot = false

            /**
             * The value is stored unchecked; nothing here limits it to 0, 1 or 2.
             */
            fun setMode(mode: Int): Builder {
                this.mode = mode
                return this
            }

            fun setInterval(interval: Long): Builder {
                this.interval = interval
                return this
            }

            fun setSingleShot(singleShot: Boolean): Builder {
                this.singleShot = singleShot
                return this
            }

            fun build(): LocationRequest = LocationRequest(mode, interval, singleShot)
        }
    }
}
