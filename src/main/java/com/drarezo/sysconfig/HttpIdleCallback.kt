/*
 * Holds tasks until the shared HTTP dispatcher goes idle. post and cancel edit a concurrent queue,
 * and the dispatcher calls run, which emits on a shared flow in the main scope. The collector
 * started in init then takes the next task and logs anything it throws. The idle callback is
 * registered only when the object is first used.
 */
package com.drarezo.sysconfig

import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.log.MLog

import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object HttpIdleCallback : Runnable {

    private const val TAG = "HttpIdleCallback"

    private val scope by lazy {
        MainScope()
    }

    private val _eventFlow = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = _eventFlow.asSharedFlow()

    private val queue by lazy {
        ConcurrentLinkedQueue<Runnable>()
    }

    init {
        OkHttpClientFactory.dispatcher.setIdleCallback(this)
        // Run one queued task each time the HTTP dispatcher becomes idle
        scope.launch {
            _eventFlow.collect {
                try {
                    queue.poll()?.run()
                } catch (e: Throwable) {
                    MLog.e(TAG, "run error: $e")
                }
            }
        }
    }

    @JvmStatic
    fun post(runnable: Runnable) {
        queue += runnable
    }

    @JvmStatic
    fun cancel(runnable: Runnable) {
        queue -= runnable
    }

    /**
     * Launching in the main scope hands the event to the collector on the main thread, whatever
     * thread the dispatcher calls from.
     */
    override fun run() {
        scope.launch {
            _eventFlow.emit(Unit)
        }
    }
}
