/*
 * Runs the session query through a cursor loader registered with the fragment's LoaderManager,
 * turns each result cursor into an IMSession list on a background scheduler, and hands it to
 * builder.loaderListener on the main thread. The class is its own LoaderCallbacks, so
 * onCreateLoader returns this instance. The first result is parsed at once; later results go
 * through loaderObservable, throttled to the last one per 200 ms. parsingCursor lets only one
 * parse run at a time and keeps one pending cursor. The companion prepare() can preload every
 * session for the next instance's listener.
 */
package com.drarezo.im.api.loader

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.j256.ormlite.android.AndroidCipherCompiledStatement
import com.j256.ormlite.android.compat.OrmLiteCipherCursorLoader
import com.j256.ormlite.stmt.StatementBuilder
import com.drarezo.im.api.manager.AndroidManagerProvider
import com.drarezo.im.api.manager.SessionManagerAccessor
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.api.utils.ImTextUtils
import com.drarezo.im.database.IUserHelper
import com.drarezo.im.database.ImSQLiteOpenHelper
import com.branoro.agent.trace.core.AppMethodBeat.i
import com.branoro.agent.trace.core.AppMethodBeat.o
import com.tencent.wcdb.Cursor

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SessionCursorLoader(builder: SessionLoader.Builder) :
    OrmLiteCipherCursorLoader<IMSession>(
        builder.fragment.context,
        ImSQLiteOpenHelper.getHelper().sessionDao,
        null
    ),
    LoaderManager.LoaderCallbacks<Cursor>, BaseLoader {
    private var loaderManager: LoaderManager = builder.fragment.loaderManager
    /**
     * Set in init so the first onLoadFinished parses right away instead of waiting for the
     * throttle.
     */
    private var firstLoad = false
    private var hasRegistered = false
    private lateinit var disposable: CompositeDisposable
    private lateinit var loaderObservable: SessionLoaderObservable
    /**
     * True while a parse chain runs; a cursor that arrives meanwhile is saved in
     * pendingLoader/pendingData, and only the latest one is kept.
     */
    private var parsingCursor = false
    private var pendingLoader: Loader<Cursor>? = null
    private var pendingData: Cursor? = null
    var builder: SessionLoader.Builder = builder

    override fun load() {

    }

    /**
     * The loader id is the filter's value, so the old loader is destroyed before filterType
     * changes; otherwise it would stay registered under the old id.
     */
    override fun load(filterType: SessionFilterType) {
        i(7295)
        loaderManager.destroyLoader(builder.filterType.value)
        builder.filterType = filterType
        setQuery(SessionQuery.createQuery(filterType, builder.aidType))
        loaderManager.initLoader(builder.filterType.value, null, this)
        SessionManagerAccessor.getSessionManager().notifyChanged()
        o(7295)
    }

    override fun release() {
        i(7296)
        loaderManager.destroyLoader(builder.filterType.value)
        // Disposing also stops a queued parse, because doFinally checks isDisposed before it
        // parses pendingLoader.
        disposable.dispose()
        o(7296)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        i(7298)
        o(7298)
        // id and args are ignored, so every id maps to this same loader.
        return this as Loader<Cursor>
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        i(7299)
        if (firstLoad) {
            firstLoad = false
            parse(loader, data)
        } else {
            loaderObservable.notifyChange(loader, data)
        }
        o(7299)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        i(7306)
        // Resets for an id other than the current filter, such as one left over after
        // load(filterType), are not reported.
        if (loader.id == builder.filterType.value) {
            builder.loaderListener.onReset(loader.id)
        }
        o(7306)
    }

    override fun onStartLoading() {
        i(7309)
        checkDaoAvailable()
        super.onStartLoading()
        o(7309)
    }

    override fun onContentChanged() {
        i(7315)
        checkLoaderAvailable()
        checkDaoAvailable()
        super.onContentChanged()
        o(7315)
    }

    /**
     * 检查查询对象是否可用
     */
    private fun checkDaoAvailable() {
        i(7311)
        dao?.run {
            if (connectionSource != null) {
                if (!ImTextUtils.isEmpty(tableName)) {
                    val connection = connectionSource.getReadOnlyConnection(tableName)
                    if (connection.isClosed) {
                        dao = null
                        dao = ImSQLiteOpenHelper.getHelper().getDao(IMSession::class.java)
                    }
                } else {
                    dao = null
                    dao = ImSQLiteOpenHelper.getHelper().getDao(IMSession::class.java)
                }
            } else {
                dao = null
                dao = ImSQLiteOpenHelper.getHelper().getDao(IMSession::class.java)
            }
        } ?: run {
            dao = null
            dao = ImSQLiteOpenHelper.getHelper().getDao(IMSession::class.java)
        }
        o(7311)
    }

    /**
     * 检查缓存数据是否可用
     */
    private fun checkLoaderAvailable() {
        i(7313)
        loaderManager.getLoader<Cursor?>(builder.filterType.value)?.run {
            if (isAbandoned) {
                loaderManager.restartLoader(builder.filterType.value, null, this@SessionCursorLoader)
            }
        } ?: run {
            loaderManager.restartLoader(builder.filterType.value, null, this)
        }
        o(7313)
    }

    /**
     * On a RuntimeException it refreshes the registration and the dao, rebuilds the query,
     * compiles it directly on a read-only connection, and stores and returns that cursor; other
     * exceptions propagate.
     */
    override fun loadInBackground(): android.database.Cursor? {
        i(7307)
        return try {
            super.loadInBackground()
        } catch (e: RuntimeException) {
            checkLoaderAvailable()
            checkDaoAvailable()
            setQuery(SessionQuery.createQuery(builder.filterType, builder.aidType))
            cursor = (query.compile(
                dao.connectionSource.getReadOnlyConnection(
                    dao.tableName
                ), StatementBuilder.StatementType.SELECT
            ) as AndroidCipherCompiledStatement).cursor
            cursor
        }.also { o(7307) }
    }


    //Observable开始
    @SuppressLint("CheckResult")
    private fun parse(loader: Loader<Cursor>, data: Cursor?) {
        i(7303)
        // Becomes true only once map runs, so doFinally clears parsingCursor only for a chain that
        // passed the filter and really parsed.
        var started = false
        disposable.add(Flowable.just(data)
            .filter {
                // Cursors from a loader that no longer matches the current filter, or cursors
                // already closed, are dropped.
                val accept = loader.id == builder.filterType.value && !it!!.isClosed
                // When a parse is already running, this cursor becomes the pending one and the
                // filter drops it for now.
                if (accept && parsingCursor) {
                    pendingLoader = loader
                    pendingData = it
                }
                accept && !parsingCursor
            }
            .map {
                i(27035)
                parsingCursor = true
                started = true
                val datas = ArrayList<IMSession>()
                // An empty cursor gives an empty list, which is still delivered.
                if (it!!.count > 0) {
                    if (it.moveToFirst()) {
                        do {
                            val session = SessionQuery.parseCursor(it)
                            datas.add(session)
                        } while (it.moveToNext())
                    }
                }
                datas.also {
                    o(27035)
                }
            }
            .subscribeOn(if (builder.scheduler != null) builder.scheduler!! else AndroidManagerProvider.getAndroidManager().io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // After a finished parse, the most recent pending cursor is parsed next. For
                // example, if cursors A, B and C arrive during one parse, only C is parsed
                // afterwards.
                if (started) {
                    parsingCursor = false
                    val next = pendingLoader
                    pendingLoader = null
                    if (next != null && !disposable.isDisposed) {
                        parse(next, pendingData)
                    }
                }
            }
            .subscribe({
                if (it != null) {
                    builder.loaderListener.onFinished(loader.id, it)
                }
            }, {
                // A failed parse delivers nothing; it refreshes the dao and loader registration
                // instead.
                checkDaoAvailable()
                checkLoaderAvailable()
            }))
        o(7303)
    }
    //Observable结束

    companion object {
        /**
         * Filled by prepare(), handed to the next instance's listener once, then cleared.
         */
        private var preparedList: List<IMSession>? = null
        private fun fetchInitList(): List<IMSession>{
            i(36271)
            // The ALL filter with aid type 0 loads every session.
            val unPreparedQuery = SessionQuery.createQuery(SessionFilterType.ALL, 0)
            val list: List<IMSession> = IUserHelper.get().sessionDao.query(unPreparedQuery)
            return list.also { o(36271) }
        }
        /**
         * 预加载缓存优化，预先加载的应用内所有Session，保存到缓存列表
         */
        fun prepare() {
            i(36272)
            preparedList = fetchInitList()
            o(36272)
        }
    }


    init {
        i(7318)
        firstLoad = true
        preparedList?.run {
            // toList() passes a copy before the shared field is cleared.
            builder.loaderListener.onPrepare(toList())
            preparedList = null
        }
        if (!hasRegistered) {
            hasRegistered = true
            loaderManager.initLoader(builder.filterType.value, null, this)
        }
        disposable = CompositeDisposable()
        loaderObservable = SessionLoaderObservable()
        // throttleLast passes on only the last change in each 200 ms window. For example, three
        // content changes within one window lead to a single parse of the third cursor.
        disposable.add(
            loaderObservable.throttleLast(200, TimeUnit.MILLISECONDS)
                .doOnNext {
                    i(495)
                    parse(it.loader, it.data)
                    o(495)
                }
                .subscribeOn(if (builder.scheduler != null) builder.scheduler!! else AndroidManagerProvider.getAndroidManager().io())
                .subscribe()
        )
        // Sets the query for the current filter and aid type, which the loader runs in
        // loadInBackground.
        setQuery(SessionQuery.createQuery(builder.filterType, builder.aidType))
        o(7318)
    }
}
