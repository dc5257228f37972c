/*
 * Mirrors SessionDirectObservable but carries cursor results. subscribeActual stores the
 * subscriber in a Listener that it returns as the Disposable. notifyChange forwards each
 * Loader<Cursor> and its possibly null Cursor as a LoaderInfo. Each subscription replaces the
 * listener, so only the latest subscriber receives events, and no completion or error is ever
 * emitted.
 */
package com.drarezo.im.api.loader

import androidx.loader.content.Loader
import com.branoro.agent.trace.core.AppMethodBeat
import com.tencent.wcdb.Cursor
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

internal class SessionLoaderObservable : Observable<SessionLoaderObservable.LoaderInfo>() {

    private class Listener(var observer: Observer<in LoaderInfo>?) : Disposable {
        private val unsubscribed: AtomicBoolean = AtomicBoolean(false)

        override fun dispose() {
            AppMethodBeat.i(24519)
            unsubscribed.compareAndSet(false, true)
            AppMethodBeat.o(24519)
        }

        override fun isDisposed(): Boolean {
            AppMethodBeat.i(24518)
            val disposed = unsubscribed.get()
            AppMethodBeat.o(24518)
            return disposed
        }

        fun onAction(loaderInfo: LoaderInfo) {
            AppMethodBeat.i(24522)
            if (!isDisposed) {
                observer?.onNext(loaderInfo)
            }
            AppMethodBeat.o(24522)
        }

    }

    /**
     * data stays null when the loader delivered no cursor; the Cursor is passed along as given and
     * is not closed here.
     */
    class LoaderInfo(loader: Loader<Cursor>, data: Cursor?) {
        var loader: Loader<Cursor> = loader
            set(loader) {
                AppMethodBeat.i(23684)
                field = loader
                AppMethodBeat.o(23684)
            }
        var data: Cursor? = data

        init {
            AppMethodBeat.i(23687)
            this.data = data
            AppMethodBeat.o(23687)
        }
    }

    /**
     * Assigned in subscribeActual; notifyChange must follow a subscription, or this lateinit
     * access throws.
     */
    private lateinit var listener: Listener

    fun notifyChange(loader: Loader<Cursor>, data: Cursor?) {
        AppMethodBeat.i(33706)
        listener.onAction(LoaderInfo(loader, data))
        AppMethodBeat.o(33706)
    }

    override fun subscribeActual(observer: Observer<in LoaderInfo>?) {
        AppMethodBeat.i(33705)
        listener = Listener(observer)
        observer?.onSubscribe(listener)
        AppMethodBeat.o(33705)
    }
}
