/*
 * Builds the workplace screen from module records. handleData reads every module off the main
 * thread, turns them into card views and hands the list to the scaffold. getTaskCount loads
 * favorite modules, or one module by identifier, and requests a count from each module's
 * taskCountUrl with the access token appended. It stores each count as a badge and pushes
 * per-module badges and a summed tab badge to the UI. EventBus events start both paths: a module
 * refresh rebuilds the cards (deferred to onResume when not resumed), a progress event updates one
 * module, and a task-count event recounts one module.
 */
package com.drarezo.app.workplace

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daasuu.bl.R
import com.jakewharton.rxbinding2.view.RxView
import com.drarezo.app.activity.CardEditActivity
import com.drarezo.app.card.AppGridCardView
import com.drarezo.app.card.BannerCardView
import com.drarezo.app.card.CardPagerView
import com.drarezo.app.card.CardView
import com.drarezo.app.card.EmptyCardView
import com.drarezo.base.StatusBarUtil
import com.drarezo.base.annotation.McAspect
import com.drarezo.http.rx.McObserver
import com.drarezo.log.MLog
import com.drarezo.main.MainTabHelper
import com.drarezo.mam.MamSdk
import com.drarezo.muc.api.MucSdk
import com.drarezo.search.V5SearchActivity
import com.drarezo.util.ResUtils
import com.branoro.connect.databinding.PAppFragmentWorkplaceV5Binding
import com.branoro.events.RefreshModuleTaskCountEvent
import com.branoro.fragment.McLazyFragment
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.map.sdk.database.dao.ModuleDao
import com.branoro.map.sdk.event.MdEvent
import com.branoro.map.sdk.event.RefreshModuleProgressEvent
import com.branoro.map.sdk.model.ModuleInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

class WorkplaceFragmentV5 : McLazyFragment() {
    /**
     * Set when a module refresh event arrives while the fragment is not resumed, so onResume
     * rebuilds the cards later.
     */
    private var mShouldDoRefreshData = false
    /**
     * Starts true so ModuleBean.fixState runs on the first handleData call of this fragment
     * instance and not on later ones.
     */
    private var fixState = true
    /**
     * Stays null until createView runs, and every later access uses a safe call, so callbacks that
     * arrive without a view do nothing.
     */
    private var _binding: PAppFragmentWorkplaceV5Binding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PAppFragmentWorkplaceV5Binding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun doOnViewCreated(view: View, savedInstanceState: Bundle?) {
        super.doOnViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A status bar view is inserted at index 0: grey on API 21–22, white on KitKat and API
            // 23+, and none below KitKat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                (view as ViewGroup?)!!.addView(StatusBarUtil.createStatusBarView(activity, Color.rgb(0xbd, 0xbd, 0xbd)), 0)
            } else {
                (view as ViewGroup).addView(StatusBarUtil.createStatusBarView(activity, Color.WHITE), 0)
            }
        }
        _binding?.refreshLayout?.setColorSchemeColors(ResUtils.getAttrColor(view.context, R.attr.colorPrimary))
        _binding?.refreshLayout?.setOnRefreshListener {
            fetchData()
        }
        _binding?.btnMore?.let {
            // throttleFirst drops further taps within one second, so a quick double tap opens the
            // search screen only once.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                V5SearchActivity.IntentBuilder(context)
                        .tabPosition(6)
                        .start()
            }
        }
        // Task counts load as soon as the view exists, before any card list has been built.
        getTaskCount()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Counts refresh each time the page becomes visible while isFirstLoad is false, in
        // addition to the load in doOnViewCreated.
        if (isVisibleToUser && !isFirstLoad) {
            getTaskCount()
        }
        _binding?.scaffold?.setUserVisibleHint(isVisibleToUser)
    }

    override fun fetchData() {
        ModuleBean.getInstance(context).getWidgetsWithCardInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MdEvent.RefreshModuleEvent) {
        if (isResumed) {
            handleData()
        } else {
            mShouldDoRefreshData = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (mShouldDoRefreshData) {
            handleData()
        }
    }

    private fun handleData() {
        Observable.fromCallable {
            if (fixState) {
                ModuleBean.getInstance(context!!).fixState()
                fixState = false
            }
            // Runs on the io scheduler set below, so both the one-time fixState and the full query
            // stay off the main thread.
            ModuleDao.getInstance(context!!).queryAll()
        }
                .map { modules: List<ModuleInfo> ->
                    val list = ArrayList<CardView>()
                    // The last "native.app" module becomes the grid card. The module list collects
                    // favorites for that grid, and cards collects fav-card modules for the pager.
                    var appGridCardView: AppGridCardView? = null
                    val module = ArrayList<ModuleInfo>()
                    val cards = ArrayList<ModuleInfo>()
                    modules.forEach {
                        if (it.identifier == "com.drarezo.native.ad") {
                            list.add(BannerCardView(this, it))
                        } else if (it.identifier == "com.drarezo.native.app") {
                            appGridCardView = AppGridCardView(this, it)
                            list.add(appGridCardView!!)
                        } else {
                            // Fav-card modules go to both the grid and the pager, favorite-only
                            // modules go only to the grid, and the rest are dropped.
                            if (it.isFavCard) {
                                cards.add(it)
                                module.add(it)
                            } else if (it.isFavorite) {
                                module.add(it)
                            }
                        }
                    }
                    appGridCardView?.let {
                        if (module.size > 1) {
                            // Sorted by seq in descending order, so seqs 1, 3, 2 become 3, 2, 1.
                            // Without an app module the list is never used.
                            module.sortWith { o1, o2 -> compareValues(o2.seq, o1.seq) }
                        }
                        it.setData(module)
                    }
                    // The pager is added even when cards is empty, and the empty-state card then
                    // follows it.
                    val pagerView = CardPagerView(this, cards)
                    pagerView.setOnAddButtonClickListener {
                        val intent = Intent(activity, CardEditActivity::class.java)
                        startActivity(intent)
                    }
                    list.add(pagerView)

                    if (cards.isEmpty()) {
                        list.add(EmptyCardView(this))
                    }
                    // Reversing puts later cards on top, so modules [ad, app] give [Banner, Grid,
                    // Pager, Empty] and then [Empty, Pager, Grid, Banner].
                    list.reverse()
                    return@map list
                }
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : McObserver<ArrayList<CardView>>(requireContext()) {
                    override fun onFailed(e: Throwable) {
                        MLog.e(e)
                    }

                    override fun onSuccess(result: ArrayList<CardView>) {
                        _binding?.scaffold?.setData(result)
                        // Counts are refetched after the new card list is set, so the badges reach
                        // the fresh views.
                        getTaskCount()
                    }

                    override fun onFinal() {
                        _binding?.refreshLayout?.isRefreshing = false
                    }
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshModuleProgressEvent) {
        // Only progress events with state 3 update the shown module.
        if (event.state == 3) {
            _binding?.scaffold?.updateModule(event.moduleInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshModuleTaskCountEvent) {
        getTaskCount(event.identifier)
    }

    private fun getTaskCount(identify: String? = null) {
        Observable.fromCallable {
            (identify.takeIf {
                !it.isNullOrEmpty()
            }?.let {
                listOf(ModuleDao.getInstance(context!!).queryForIdentifier(it))
            } ?: let {
                ModuleDao.getInstance(context!!).queryForFavorite()
            })
        }
                .subscribeOn(Schedulers.io())
                .concatMap { Observable.fromIterable(it) }
                .compose(GetTaskCount())
                .doOnNext {
                    // The fetched count is written to the database before the UI is updated.
                    ModuleDao.getInstance(context!!).updateBadgeCount(it.getIdentifier(), it.getTaskCount())
                }
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe({
                    var taskCountSum = 0
                    val taskCounts: MutableMap<String, Int> = HashMap()
                    it.forEach { moduleInfo ->
                        taskCountSum += moduleInfo.getTaskCount()
                        // If an identifier appears twice, the later count replaces the earlier one
                        // in the map but both still add to the sum.
                        taskCounts[moduleInfo.getIdentifier()] = moduleInfo.getTaskCount()
                    }

                    _binding?.scaffold?.updateBadge(taskCounts)
                    // The tab badge shows the sum: counts 2 and 5 give 7.
                    MainTabHelper.getBadge(this)?.badgeNumber = taskCountSum
                }, {
                    MLog.e(it)
                })

    }

    inner class GetTaskCount : ObservableTransformer<ModuleInfo, ModuleInfo> {
        override fun apply(upstream: Observable<ModuleInfo>): ObservableSource<ModuleInfo> {
            // Modules without a taskCountUrl are skipped and get no badge entry.
            return upstream.filter { moduleInfo: ModuleInfo ->
                !TextUtils.isEmpty(moduleInfo.taskCountUrl)
            }.flatMap { moduleInfo: ModuleInfo ->
                val link = if (moduleInfo.taskCountUrl.contains("?")) {
                    "&"
                } else {
                    "?"
                }
                // The separator depends on an existing query: "/count" becomes
                // "/count?accessToken=…" and "/count?a=1" becomes "/count?a=1&accessToken=…".
                val taskCountUrl = getTaskCountUrl(moduleInfo.taskCountUrl, link)
                MamSdk.restClient()
                        .getFromUrl(taskCountUrl)
                        .filter {
                            MLog.i("GetTaskCount:$it")
                            // A response passes only if isSuccess is true or its code is 1 or 0.
                            // Other responses emit nothing, and the module keeps its old count.
                            it.isSuccess || it.code == 1 || it.code == 0
                        }
                        .map {
                            // The count is read from "count" when present, otherwise from "data"
                            val data = JSONObject(it.toString()).getJSONObject("data")
                            // The response text is parsed again as JSON. A missing "data" object
                            // throws and ends the stream, and optInt returns 0 for a non-numeric
                            // value.
                            moduleInfo.taskCount = if (data.has("count")) {
                                data.optInt("count")
                            } else {
                                data.optInt("data")
                            }
                            // The same ModuleInfo instance from upstream is mutated and passed on.
                            moduleInfo
                        }
            }
        }
    }

    @McAspect
    private fun getTaskCountUrl(taskCountUrl: String, link: String): String {
        // The current access token is added as the last query parameter.
        return taskCountUrl + link + "accessToken=" + MucSdk.accessToken()
    }
}
