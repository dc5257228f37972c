package com.dradebex.hgutils

import android.util.Log
import java.util.Locale

/**
 * The SDK's log: one tag, the calling method and line in front of each message. A first String
 * holding "%" formats the values after it, otherwise the values are listed (see hgutils.toString).
 * Debug lines are written only while debug logging is on; errors always are.
 */
@KeepName
object hglog {

    @JvmField
    val tag = "hgutils"

    /**
     * Frames of these classes are the log itself; the first frame after them is the caller.
     */
    @JvmField
    val mExcludedClassNames = hashSetOf(
        hglog::class.java.name,
        hgtoast::class.java.name,
        hgcallme::class.java.name
    )

    @Volatile
    private var mEnableD = Log.isLoggable(tag, Log.DEBUG)

    @JvmStatic
    fun getTag(): String = tag

    @JvmStatic
    fun isEnableD(): Boolean = mEnableD

    @JvmStatic
    fun setEnableD(enableD: Boolean) {
        mEnableD = enableD
    }

    /**
     * Reads again whether debug lines are wanted, from the log level set for the tag.
     */
    @JvmStatic
    fun autoCheckEnable() {
        mEnableD = Log.isLoggable(tag, Log.DEBUG)
    }

    @JvmStatic
    fun d(vararg args: Any?) {
        if (!mEnableD) return
        Log.d(tag, caller() + message(args))
    }

    @JvmStatic
    fun e(vararg args: Any?) {
        val t = args.firstOrNull { it is Throwable } as Throwable?
        Log.e(tag, caller() + message(args), t)
    }

    @JvmStatic
    fun wtf(vararg args: Any?) {
        Log.w(tag, caller() + message(args))
    }

    /**
     * Logs the message with the chain of methods that led to the caller.
     */
    @JvmStatic
    fun callers(vararg args: Any?) {
        if (!mEnableD) return
        val trace = Thread.currentThread().stackTrace
        val builder = StringBuilder(caller()).append(message(args))
        var index = callerIndex(trace) + 1
        var depth = 0
        while (index < trace.size && depth < 8) {
            builder.append("\n    at ").append(trace[index])
            index++
            depth++
        }
        Log.d(tag, builder.toString())
    }

    /**
     * `hglog { t }`: logs the throwable the block gives and throws it on.
     */
    inline operator fun invoke(block: () -> Throwable): Nothing {
        val t = block()
        e(t)
        throw t
    }

    private fun message(args: Array<out Any?>): String {
        if (args.isEmpty()) return ""
        if (args.size == 1) {
            val arg = args[0]
            // hgutils.toString logs an empty line itself: a plain text is the message as it is.
            return if (arg is Throwable) Log.getStackTraceString(arg) else if (arg is String) arg else hgutils.toString(arg)
        }
        return try {
            hgutils.toString(args[0], *args.copyOfRange(1, args.size))
        } catch (t: Throwable) {
            hgutils.toString(args)
        }
    }

    private fun callerIndex(trace: Array<StackTraceElement>): Int {
        var index = 0
        while (index < trace.size && !mExcludedClassNames.contains(trace[index].className)) index++
        while (index < trace.size && mExcludedClassNames.contains(trace[index].className)) index++
        return Math.min(index, trace.size - 1)
    }

    private fun caller(): String {
        val trace = Thread.currentThread().stackTrace
        val frame = trace[callerIndex(trace)]
        return String.format(Locale.CHINA, "%s(%s:%d) ", frame.methodName, frame.fileName, frame.lineNumber)
    }
}
