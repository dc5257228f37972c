/*
 * An RxJava Observable that emits a bare change signal each time notifyChange is called.
 * Subscribing wraps the observer in a Listener, stores it and hands the same Listener to
 * onSubscribe as the Disposable. notifyChange then forwards to that stored Listener. It needs a
 * subscription first, because the lateinit field throws if read before assignment.
 */
package com.drarezo.im.api.loader

import com.branoro.agent.trace.core.AppMethodBeat

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

class SessionNotifyObservable : Observable<Any>() {
    /**
     * Replaced on every subscription, so only the most recent observer gets notifications.
     */
    private lateinit var listener: Listener
    fun notifyChange() {
        AppMethodBeat.i(26983)
        listener.onAction()
        AppMethodBeat.o(26983)
    }

    override fun subscribeActual(observer: Observer<in Any>?) {
        AppMethodBeat.i(26979)
        val listener = Listener(observer)
        this.listener = listener
        observer?.onSubscribe(listener)
        AppMethodBeat.o(26979)
    }

    /**
     * Disposing only flips the flag checked in onAction; the Listener stays stored in the
     * observable.
     */
    private class Listener : Disposable {
        var observer: Observer<in Any>? = null
        private val unsubscribed: AtomicBoolean

        constructor(observer: Observer<in Any>?) {
            AppMethodBeat.i(36070)
            this.unsubscribed = AtomicBoolean(false)
            this.observer = observer
            AppMethodBeat.o(36070)
        }

        override fun isDisposed(): Boolean {
            AppMethodBeat.i(36067)
            val get = unsubscribed.get()
            AppMethodBeat.o(36067)
            return get
        }

        override fun dispose() {
            AppMethodBeat.i(36068)
            // compareAndSet keeps dispose idempotent: once true, the flag never returns to false.
            unsubscribed.compareAndSet(false, true)
            AppMethodBeat.o(36068)
        }

        fun onAction() {
            AppMethodBeat.i(36069)
            if (!isDisposed) {
                // The Listener itself is the emitted item; subscribers get a signal, not data.
                observer?.onNext(this)
            }
            AppMethodBeat.o(36069)
        }
    }
}
