/*
 * Sends lifecycle calls from this process to AppLifecycleServiceNative over a bound connection,
 * through the one instance made by init. call wraps each request in a closure for post, which runs
 * it at once while the binder is alive and otherwise queues it and rebinds. onServiceConnected
 * stores the new binder and drains the queue. Disconnect and each rebind clear the stored service,
 * so post keeps queueing until the next connect.
 */
package com.drarezo.lifecycle

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import java.util.LinkedList

class AppLifecycleServiceProxy(private val context: Context) : ServiceConnection {

    /**
     * Volatile so a write made on one thread, such as a connection callback, is seen by reads on
     * another.
     */
    @Volatile
    private var _service: AppLifecycleService? = null
    private val service: AppLifecycleService?
        get() = _service

    companion object {
        private const val TAG = "AppLifecycleService"

        @SuppressLint("StaticFieldLeak")
        private var sInstance: AppLifecycleServiceProxy? = null

        fun init(context: Context) {
            AppMethodBeat.i(102433)
            // Only the first init creates the instance, and it keeps the application context
            // rather than the caller's context; later calls change nothing.
            if (sInstance == null) sInstance = AppLifecycleServiceProxy(context.applicationContext)
            AppMethodBeat.o(102433)
        }

        fun getInstance(): AppLifecycleServiceProxy {
            AppMethodBeat.i(102435)
            // Throws if init has not run first.
            val appLifecycleServiceProxy = sInstance!!
            AppMethodBeat.o(102435)
            return appLifecycleServiceProxy
        }
    }

    // Calls queued until the remote service is connected
    private var mCallbackQueue: LinkedList<() -> Unit> = LinkedList<() -> Unit>()

    override fun onServiceConnected(name: ComponentName, service: IBinder?) {
        AppMethodBeat.i(107573)
        MLog.i(TAG, "onServiceConnected")
        _service = AppLifecycleService.Stub.asInterface(service)
        // add appends at the tail and pop takes from the head, so queued calls run oldest first; on
        // a dead binder the failed call goes back to the head, the rest stay queued and a rebind starts.
        while (mCallbackQueue.isNotEmpty()) {
            val provider = mCallbackQueue.pop()
            try {
                provider.invoke()
            } catch (ex: DeadObjectException) {
                MLog.e(TAG, ex)
                mCallbackQueue.push(provider)
                this.bindService()
                break
            } catch (t: Throwable) {
                MLog.e(TAG, t)
            }
        }
        AppMethodBeat.o(107573)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        AppMethodBeat.i(107577)
        MLog.i(TAG, "onServiceDisconnected")
        _service = null
        AppMethodBeat.o(107577)
    }
    
    private fun post(callback: () -> Unit) {
        AppMethodBeat.i(107581)
        // A null service or a dead binder sends the call to the queue without trying it.
        if (service?.asBinder()?.isBinderAlive == true) {
            try {
                callback.invoke()
            } catch (ex: DeadObjectException) {
                MLog.e(TAG, ex)
                // A dead object means the connection dropped during the call, so the call is kept
                // for a retry after the rebind.
                mCallbackQueue.add(callback)
                this.bindService()
            } catch (t: Throwable) {
                MLog.e(TAG, t)
            }
        } else {
            mCallbackQueue.add(callback)
            this.bindService()
        }
        AppMethodBeat.o(107581)
    }

    fun bindService() {
        AppMethodBeat.i(107582)
        MLog.i(TAG, "try to bind remote AppLifecycle service, packageName: %s", context.packageName)
        try {
            // Cleared first so post queues new calls until onServiceConnected sets it again;
            // unbinding a connection that is not bound throws, which is caught and only logged.
            _service = null
            context.unbindService(this)
        } catch (t: Throwable) {
            MLog.e(TAG, t)
        }
        val intent = Intent(context, AppLifecycleServiceNative::class.java)
        // BIND_AUTO_CREATE creates the service if needed; a false return is only logged, and
        // queued calls stay in the queue.
        if (!context.bindService(intent, sInstance!!, Context.BIND_AUTO_CREATE)) {
            MLog.i(TAG, "remote AppLifecycle service bind failed")
        }
        AppMethodBeat.o(107582)
    }

    fun call(method: String, arg: String?, bundle: Bundle?) {
        AppMethodBeat.i(107583)
        this.post {
            AppMethodBeat.i(107897)
            service?.call(method, arg, bundle)
            AppMethodBeat.o(107897)
        }
        AppMethodBeat.o(107583)
    }
}
