/*
 * Builds and drives a session list loader tied to an Android Lifecycle. Callers configure a
 * Builder, and build(lifecycle) creates the SessionLoader and registers it as an observer. From
 * then on, ON_START reloads the list, and ON_DESTROY unregisters the loader from ImSessionCore and
 * releases its delegate. The delegate is a SessionCursorLoader when useCursorLoader was called and
 * a SessionDirectUpdate otherwise, and both share this Builder. prepare() can load an initial list
 * ahead of time, which the next loader constructed hands to onPrepare.
 */
package com.drarezo.im.api.loader

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.j256.ormlite.stmt.PreparedQuery
import com.drarezo.im.api.listener.SessionLoaderListener
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.core.ImSessionCore
import com.drarezo.im.database.UserHelperProvider
import com.branoro.agent.trace.core.AppMethodBeat
import io.reactivex.Scheduler

class SessionLoader private constructor(builder: Builder) : LifecycleObserver {

    class Builder internal constructor(context: Context) {
        var context: Context = context
            set(context) {
                AppMethodBeat.i(22870)
                field = context
                AppMethodBeat.o(22870)
            }
        var aidType = 0
        var cursorLoaderMode = false
        /**
         * filterType and loaderListener have no default and must be set before anything reads
         * them; fragment is assigned only by useCursorLoader.
         */
        lateinit var filterType: SessionFilterType
        lateinit var loaderListener: SessionLoaderListener
        lateinit var fragment: Fragment
        var scheduler: Scheduler? = null

        init {
            AppMethodBeat.i(22871)
            AppMethodBeat.o(22871)
        }

        fun scheduler(scheduler: Scheduler?): Builder {
            this.scheduler = scheduler
            return this
        }

        fun aidType(aidType: Int): Builder {
            this.aidType = aidType
            return this
        }

        fun listener(loaderListener: SessionLoaderListener): Builder {
            AppMethodBeat.i(22867)
            this.loaderListener = loaderListener
            AppMethodBeat.o(22867)
            return this
        }

        fun filterType(filterType: SessionFilterType): Builder {
            AppMethodBeat.i(22866)
            this.filterType = filterType
            AppMethodBeat.o(22866)
            return this
        }

        fun useCursorLoader(fragment: Fragment): Builder {
            AppMethodBeat.i(22868)
            this.cursorLoaderMode = true
            this.fragment = fragment
            AppMethodBeat.o(22868)
            return this
        }

        fun build(lifecycle: Lifecycle): SessionLoader {
            AppMethodBeat.i(22869)
            val loader = SessionLoader(this)
            lifecycle.addObserver(loader)
            AppMethodBeat.o(22869)
            return loader
        }
    }

    var builder: Builder = builder
        set(builder) {
            AppMethodBeat.i(20224)
            field = builder
            AppMethodBeat.o(20224)
        }
    private var loader: BaseLoader? = null

    init {
        AppMethodBeat.i(20227)
        // The prepared list is consumed once: the first loader constructed after prepare() gets a
        // mutable copy through onPrepare, and the static field is cleared so later loaders start
        // without it.
        if (preparedList != null) {
            builder.loaderListener.onPrepare(preparedList!!.toMutableList())
            preparedList = null
        }

        loader = if (builder.cursorLoaderMode) {
            SessionCursorLoader(builder)
        } else {
            SessionDirectUpdate(builder)
        }
        AppMethodBeat.o(20227)
    }

    fun load(filterType: SessionFilterType) {
        AppMethodBeat.i(20212)
        loader?.load(filterType)
        AppMethodBeat.o(20212)
    }

    fun onContentChanged() {
        AppMethodBeat.i(20220)
        // Re-runs the delegate with the filter type already in the builder, including one stored
        // by an earlier load(filterType).
        loader?.load()
        AppMethodBeat.o(20220)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        AppMethodBeat.i(20215)
        onContentChanged()
        AppMethodBeat.o(20215)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppMethodBeat.i(20218)
        ImSessionCore.getInstance().removeLoader(this)
        loader?.release()
        AppMethodBeat.o(20218)
    }

    companion object {
        private var preparedList: List<IMSession>? = null

        fun builder(context: Context): Builder {
            AppMethodBeat.i(37396)
            // Stores the application context rather than the one passed in, so the builder does
            // not keep an Activity alive.
            val builder = Builder(context.applicationContext)
            AppMethodBeat.o(37396)
            return builder
        }

        fun prepare() {
            AppMethodBeat.i(37398)
            preparedList = fetchInitList()
            AppMethodBeat.o(37398)
        }

        private fun fetchInitList(): List<IMSession> {
            AppMethodBeat.i(37397)
            // Runs synchronously on the calling thread with the ALL filter and aid type 0, reading
            // through UserHelperProvider rather than the ImSQLiteOpenHelper used by direct loads.
            val query: PreparedQuery<IMSession> = SessionQuery.createQuery(SessionFilterType.ALL, 0)
            val helper = UserHelperProvider.getUserHelper()
            val list = helper.sessionDao.query(query)
            list.forEach { SessionQuery.decorate(it) }

            AppMethodBeat.o(37397)
            return list
        }
    }
}
