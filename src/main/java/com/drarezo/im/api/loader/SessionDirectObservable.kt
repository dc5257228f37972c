/*
 * Acts as a hot, single-subscriber RxJava source. subscribeActual wraps the incoming observer in a
 * Listener and hands that Listener back as its Disposable. notifyChange then pushes a LoaderInfo
 * carrying a filter type and aid type through it. Each subscription replaces the stored listener,
 * so only the most recent subscriber receives events, and the stream itself never completes or
 * errors.
 */
package com.drarezo.im.api.loader

import com.drarezo.im.api.type.SessionFilterType
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

internal class SessionDirectObservable : Observable<SessionDirectObservable.LoaderInfo>() {

    /**
     * Disposing only flips the flag: the observer reference is kept, but onAction stops forwarding
     * to it.
     */
    private class Listener(var observer: Observer<in LoaderInfo>?) : Disposable {
        private val unsubscribed: AtomicBoolean = AtomicBoolean(false)

        override fun dispose() {
            AppMethodBeat.i(19225)
            // compareAndSet makes every dispose call after the first a no-op.
            unsubscribed.compareAndSet(false, true)
            AppMethodBeat.o(19225)
        }

        override fun isDisposed(): Boolean {
            AppMethodBeat.i(19224)
            val disposed = unsubscribed.get()
            AppMethodBeat.o(19224)
            return disposed
        }

        fun onAction(loaderInfo: LoaderInfo) {
            AppMethodBeat.i(19226)
            if (!isDisposed) {
                observer?.onNext(loaderInfo)
            }
            AppMethodBeat.o(19226)
        }

    }

    class LoaderInfo(filterType: SessionFilterType, aidType: Int) {
        var filterType: SessionFilterType = filterType
            set(filterType) {
                AppMethodBeat.i(1317)
                field = filterType
                AppMethodBeat.o(1317)
            }
        var aidType: Int = 0

        init {
            AppMethodBeat.i(1318)
            this.aidType = aidType
            AppMethodBeat.o(1318)
        }
    }

    /**
     * Assigned by subscribeActual; calling notifyChange before any subscription makes this
     * lateinit access throw UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    fun notifyChange(filterType: SessionFilterType, aidType: Int) {
        AppMethodBeat.i(27805)
        listener.onAction(LoaderInfo(filterType, aidType))
        AppMethodBeat.o(27805)
    }

    override fun subscribeActual(observer: Observer<in LoaderInfo>?) {
        AppMethodBeat.i(27804)
        listener = Listener(observer)
        observer?.onSubscribe(listener)
        AppMethodBeat.o(27804)
    }
}
