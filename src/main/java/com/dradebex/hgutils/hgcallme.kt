package com.dradebex.hgutils

/**
 * Pass-through wrappers the SDK puts around its code. Each one runs the block it is given and
 * returns its value. The flags choose which of the wrapped blocks run: the extra hook blocks only
 * when `hookEnabled` is set, the real work under `traceEnabled` and `callEnabled`.
 */
@KeepName
object hgcallme {

    @JvmField
    var hookEnabled = false

    @JvmField
    var traceEnabled = true

    @JvmField
    var callEnabled = true

    @JvmField
    var enabled = false

    interface AlwaysCallMe {
        fun run() {}
        fun callMe() = run()
    }

    interface AlwaysCallMeInt {
        fun compute(): Int
    }

    interface AlwaysCallMeT<T> {
        fun get(): T
    }

    fun AlwaysCallMe(block: () -> Unit): AlwaysCallMe = object : AlwaysCallMe {
        override fun run() = block()
    }

    inline operator fun <T> invoke(block: () -> T): T = block()

    @JvmStatic
    fun alwaysCallMe() {}

    inline fun <T> alwaysCallMe(block: () -> T): T = block()

    @JvmStatic
    fun alwaysCallMe(callMe: AlwaysCallMe) = callMe.callMe()

    @JvmStatic
    fun hgCallMe() {}

    inline fun <T> hgCallMe(block: () -> T): T = block()

    inline fun <T> callMeAlways(block: () -> T): T = block()
}

/** Hook objects run by `hgcontext` when `hgcallme.hookEnabled` is set. */
object HgCallMeAlwaysCallMeOne : hgcallme.AlwaysCallMe

object HgCallMeOne

object AlwaysCallMeTwo

class AlwaysCallMeOne {
    operator fun invoke() {}
}

class AlwaysCallMeThree {
    operator fun invoke() {}
}

class AlwaysCallMeNested
