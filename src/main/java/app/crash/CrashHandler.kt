/*
 * Handles uncaught exceptions for the whole process after install() registers this object as the
 * default handler. install() keeps the handler that was there before. On a crash, it builds an
 * "apm_crash" quality report from the exception's canonical class name, its message and its full
 * stack trace text. It then hands the same thread and exception to the previous handler.
 */
package app.crash

import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.utils.ApmLogger
import com.branoro.agent.trace.core.AppMethodBeat
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 全局未捕获异常处理器，上报崩溃信息后交给之前的默认处理器
 */
object CrashHandler: Thread.UncaughtExceptionHandler {

    //把系统默认的异常捕获类的引用保存起来
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * 当程序出现未捕获异常时，会执行此方法，e抛出的异常
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        AppMethodBeat.i(1464)
        ApmLogger.e("CrashHandler", "捕捉到崩溃信息", e)
        var pw: PrintWriter? = null
        try {
            //将传过来的异常信息保存起来
            val sw = StringWriter()
            pw = PrintWriter(sw)
            var cause: Throwable? = e
            while (cause != null) {
                // printStackTrace writes the whole chain, including its "Caused by" sections, so
                // printing e alone captures every cause.
                if (cause === e) e.printStackTrace(pw)
                cause = cause.cause
            }
            // canonicalName is null for anonymous and local classes, so the exception type can be
            // null.
            val exceptionType = e.javaClass.canonicalName
            val exceptionMsg = e.message
            ApmSdk.onQualityReport(QualityMsg.Builder("apm_crash")
                .exceptionType(exceptionType)
                .exceptionSummary(exceptionMsg)
                .stack(sw.toString()))
        } catch (e1: Exception) {
            // A failure while building or sending the report is only printed, so the previous
            // handler still runs.
            e1.printStackTrace()
        }finally {
            if (pw != null) {
                pw.close()
            }
        }
        //交给之前的默认异常捕获类处理
        if (previousHandler != null) {
            // Delegation happens after reporting, so the report is sent before the earlier handler
            // takes over.
            previousHandler?.uncaughtException(t, e)
        }
        AppMethodBeat.o(1464)
    }

    fun install() {
        AppMethodBeat.i(1459)
        ApmLogger.i("CrashHandler", "CrashHandler初始化")
        // The current default is read before it is replaced, because otherwise the earlier handler
        // would be lost.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        AppMethodBeat.o(1459)
    }
}
