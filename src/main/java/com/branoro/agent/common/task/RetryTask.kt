/*
 * Repeats a step supplied by a subclass on that subclass's Handler until the step returns
 * Terminate or stopTask clears the running flag. startTask sets the flag and zeroes runCount
 * before posting. Each run checks the flag first, so a run already queued when stopTask is called
 * does nothing.
 */
package com.branoro.agent.common.task

import android.os.Handler
import kotlin.jvm.JvmOverloads
import java.util.concurrent.atomic.AtomicBoolean

abstract class RetryTask {

    var delayMillis = 0L

    var runCount = 0

    var running = AtomicBoolean(false)

    private val mLoopRunnable = object : Runnable {

        override fun run() {
            if (!running.get()) {
                return
            }
            val state = call()
            runCount++
            if (state == LoopState.Terminate) {
                running.set(false)
                return
            }
            // Drops any other pending copy so that at most one run stays queued.
            handler.removeCallbacks(this)
            handler.postDelayed(this, delayMillis)
        }
    }

    @JvmOverloads
    fun startTask(delay: Long = 0) {
        running.set(true)
        runCount = 0
        handler.removeCallbacks(mLoopRunnable)
        if (delay > 0) {
            handler.postDelayed(mLoopRunnable, delay)
        } else {
            handler.post(mLoopRunnable)
        }
    }

    fun stopTask() {
        running.set(false)
        handler.removeCallbacks(mLoopRunnable)
    }

    abstract val handler: Handler

    abstract val call: () -> LoopState

    sealed class LoopState {
        object Continue : LoopState()
        object Terminate : LoopState()
    }

}
