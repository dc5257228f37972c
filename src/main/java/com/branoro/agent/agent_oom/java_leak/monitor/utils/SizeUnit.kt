/*
 * Converts a size given in the receiver's unit (BYTE, KB or MB) into bytes, KB or MB as a Float,
 * using a factor of 1024 between neighbouring units. Each singleton implements all six abstract
 * conversions with Int and Long overloads, so the caller picks the source unit by the object and
 * the target unit by the method, e.g. SizeUnit.MB.toKB(3) gives 3072f.
 */
package com.branoro.agent.agent_oom.java_leak.monitor.utils

sealed class SizeUnit {
    /**
     * Source unit is bytes, so results only divide: toKB(1536) gives 1.5f.
     */
    object BYTE : SizeUnit() {
        override fun toByte(value: Long): Float {
            return value.toFloat()
        }

        override fun toByte(value: Int): Float {
            return value.toFloat()
        }

        override fun toKB(value: Long): Float {
            return value.toFloat() / 1024
        }

        override fun toKB(value: Int): Float {
            return value.toFloat() / 1024
        }

        override fun toMB(value: Int): Float {
            // Divides twice by 1024, so 1048576 bytes gives 1.0f. The value becomes a Float before
            // dividing, so results carry Float precision.
            return value.toFloat() / 1024 / 1024
        }

        override fun toMB(value: Long): Float {
            return value.toFloat() / 1024 / 1024
        }
    }

    /**
     * Source unit is KB, so toByte multiplies by 1024 and toMB divides by 1024, e.g. toMB(512)
     * gives 0.5f.
     */
    object KB : SizeUnit() {
        override fun toByte(value: Long): Float {
            return value.toFloat() * 1024
        }

        override fun toByte(value: Int): Float {
            return value.toFloat() * 1024
        }

        override fun toKB(value: Long): Float {
            return value.toFloat()
        }

        override fun toKB(value: Int): Float {
            return value.toFloat()
        }

        override fun toMB(value: Int): Float {
            return value.toFloat() / 1024
        }

        override fun toMB(value: Long): Float {
            return value.toFloat() / 1024
        }
    }

    object MB : SizeUnit() {
        override fun toByte(value: Long): Float {
            // The multiplication runs on a Float, so large inputs don't hit Int or Long overflow.
            // For example, toByte(2L) gives 2097152f.
            return value.toFloat() * 1024 * 1024
        }

        override fun toByte(value: Int): Float {
            return value.toFloat() * 1024 * 1024
        }

        override fun toKB(value: Long): Float {
            return value.toFloat() * 1024
        }

        override fun toKB(value: Int): Float {
            return value.toFloat() * 1024
        }

        override fun toMB(value: Int): Float {
            return value.toFloat()
        }

        override fun toMB(value: Long): Float {
            return value.toFloat()
        }
    }

    abstract fun toByte(value: Long): Float
    abstract fun toByte(value: Int): Float
    abstract fun toKB(value: Long): Float
    abstract fun toKB(value: Int): Float
    abstract fun toMB(value: Int): Float
    abstract fun toMB(value: Long): Float
}
