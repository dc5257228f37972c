/*
 * Loads the session list straight from the database off the main thread and delivers it to the
 * builder's SessionLoaderListener on the main thread. load() wraps loadList in a one-shot
 * fromCallable stream and runs it on the builder's scheduler, or on the shared io scheduler if
 * none is set. The first registered SessionUpdateListener then refreshes sessions whose stored
 * locale differs from the current language, and onFinished is called last. The builder is the same
 * object SessionLoader holds, so filter changes made here persist there.
 */
package com.drarezo.im.api.loader

import android.annotation.SuppressLint
import com.j256.ormlite.stmt.PreparedQuery
import com.drarezo.im.api.listener.SessionUpdateListener
import com.drarezo.im.api.manager.AndroidManagerProvider
import com.drarezo.im.api.manager.LogManagerAccessor
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.core.ImListeners
import com.drarezo.im.database.ImSQLiteOpenHelper
import com.drarezo.util.LocaleHelper
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale

open class SessionDirectUpdate(builder: SessionLoader.Builder) : BaseLoader {
    var builder: SessionLoader.Builder = builder
        set(builder) {
            AppMethodBeat.i(19102)
            field = builder
            AppMethodBeat.o(19102)
        }
    var disposable: Disposable? = null

    init {
        AppMethodBeat.i(19103)
        AppMethodBeat.o(19103)
    }

    /**
     * Blocking query built from the builder's current filterType and aidType, so filterType must
     * already be set; each row is decorated in place before the list is returned.
     */
    private fun loadList(): List<IMSession> {
        AppMethodBeat.i(19095)
        val query: PreparedQuery<IMSession> = SessionQuery.createQuery(builder.filterType, builder.aidType)
        val helper = ImSQLiteOpenHelper.getHelper()
        val list = helper.sessionDao.query(query)
        list.forEach { SessionQuery.decorate(it) }

        AppMethodBeat.o(19095)
        return list
    }

    @SuppressLint("CheckResult")
    override fun load() {
        AppMethodBeat.i(19098)

        val observable = Observable.fromCallable {
            AppMethodBeat.i(35137)
            AppMethodBeat.i(35138)
            val loadList = loadList()
            AppMethodBeat.o(35138)
            AppMethodBeat.o(35137)
            loadList
        }

        // Cancels any earlier query still in flight so its result cannot arrive after, and
        // overwrite, the newer load's onFinished call.
        disposable?.dispose()
        disposable = observable.subscribeOn(builder.scheduler ?: AndroidManagerProvider.getAndroidManager().io()).doOnNext { list ->
            AppMethodBeat.i(35093)
            AppMethodBeat.i(35094)
            // Runs on the worker thread; if no SessionUpdateListener is registered, listener is
            // null and the loop below updates nothing.
            val listener = ImListeners.getInstance().getList(SessionUpdateListener::class.java).firstOrNull() as SessionUpdateListener?
            val language = LocaleHelper.getLanguage(builder.context)

            list.forEach {
                // Only sessions whose extra-map entry keyed by the Locale class's simple name
                // differs from the current language, and that have a message, are passed to
                // update.
                if (language != it.extraMap[Locale::class.java.simpleName]) {
                    it.message?.let { msg -> listener?.update(it, msg) }
                }
            }
            AppMethodBeat.o(35094)
            AppMethodBeat.o(35093)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
            AppMethodBeat.i(10955)
            AppMethodBeat.i(10956)
            builder.loaderListener.onFinished(0, list)
            AppMethodBeat.o(10956)
            AppMethodBeat.o(10955)
        }, { e ->
            AppMethodBeat.i(6563)
            AppMethodBeat.i(6564)
            // Errors are only logged at debug level; onFinished is not called, so the listener
            // gets no result for a failed load.
            LogManagerAccessor.getLogManager().d(e.message)
            AppMethodBeat.o(6564)
            AppMethodBeat.o(6563)
        })
        AppMethodBeat.o(19098)
    }

    /**
     * Each load() disposes the previous subscription first, so only the latest one is left here.
     */
    override fun release() {
        AppMethodBeat.i(19100)
        disposable?.dispose()
        AppMethodBeat.o(19100)
    }

    override fun load(filterType: SessionFilterType) {
        AppMethodBeat.i(19099)
        builder.filterType = filterType
        load()
        AppMethodBeat.o(19099)
    }

}
