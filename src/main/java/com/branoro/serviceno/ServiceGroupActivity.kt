/*
 * Shows the user's subscribed service accounts in a list with sticky, collapsible group headers,
 * plus a search header and a footer that shows the count. onCreate binds views and strings, then
 * calls init to build the adapter and header toggling, then calls afterViews to build the search
 * box, the footer and pull-to-refresh, and to start the first loads. handleDataLocal reads
 * subscribed rows from ServiceDao and sorts them on an io thread, then hands them to refreshView
 * on the main thread, which also ends any refresh animation. EventBus events do three things:
 * subscribe changes rerun the local load, a refresh failure stops the animation, and a disabled
 * service is removed from the adapter by sid.
 */
package com.branoro.serviceno

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.drarezo.base.BaseActivity
import com.drarezo.datatrace.TraceReport
import com.drarezo.log.MLog
import com.drarezo.sticker.emojicon.Emojix
import com.drarezo.util.SizeUtils
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader
import com.branoro.common.sdk.util.SystemUtil
import com.branoro.commonui.CommonApplication
import com.branoro.serviceno.adapter.ServiceGroupAdapter
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.dao.ServiceDao
import com.branoro.serviceno.event.ServiceDisableEvent
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent
import com.branoro.serviceno.event.SubscribeRefreshFailEvent
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.util.SNCateHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * The nullable view fields are dereferenced with !!, so the private helpers are only callable
 * after afterViews has assigned headerView, et_search, ll_search and footer_tv.
 */
class ServiceGroupActivity : BaseActivity<CommonApplication>() {
    private var headerView: View? = null


    private var et_search: EditText? = null

    private var footer_tv: TextView? = null
    lateinit var stickyListHeadersListView: ExpandableStickyListHeadersListView
    internal lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var adapter: ServiceGroupAdapter
    private var ll_search: View? = null
    private var serviceBean: ServiceBean? = null
    internal var empty_layout: View? = null
    internal var dialog_tv: TextView? = null
    lateinit var inflater: LayoutInflater

    /**
     * Format string read in onCreate; refreshFooter fills it with adapter.count through
     * String.format, so it must carry exactly one integer placeholder.
     */
    internal var service_group_footer: String? = null
    internal var service_list: String? = null



    /**
     * Resets search completely: hides the keyboard, drops focus, hides and empties the box, then
     * filters with an empty key so the list and footer are recomputed for no key.
     */
    private fun closeSearch() {
        SystemUtil.hideSoftInput(this)
        headerView!!.clearFocus()
        et_search!!.visibility = View.GONE
        et_search!!.setText("")
        filterServiceNo("")
    }

    /**
     * The footer is refreshed after every filter because its visibility depends on both
     * adapter.isFilterMode and adapter.count.
     */
    private fun filterServiceNo(key: String) {
        adapter.filter(key)
        refreshFooter()
    }

    /**
     * Can be reached from a background EventBus thread, so closing any open swipe row is posted to
     * the UI thread first. Observable.just("") only starts the chain: the DAO query and sort run
     * in map on an io thread, and the sorted list is delivered on the main thread. The chain is
     * composed with bindToLifecycle, and failures are logged only.
     */
    private fun handleDataLocal() {
        runOnUiThread { adapter.closeSwipe() }
        Observable.just("").observeOn(Schedulers.io()).compose(this.bindToLifecycle<String>()).map {
            val lists = ServiceDao(this@ServiceGroupActivity).querySubed()
            // Sort by business type first, then by letter ignoring case
            lists.sortWith(Comparator { lhs, rhs ->
                if (lhs.businessType != rhs.businessType) {
                    // Groups come out in ascending businessType, e.g. type 1 sorts before type 2
                    // because 1 - 2 is negative.
                    lhs.businessType - rhs.businessType
                } else if (lhs.letter != null && rhs.letter != null) {
                    // Within a type, letters compare case-insensitively, so "a" and "A" tie and
                    // "b" follows both.
                    lhs.letter.compareTo(rhs.letter, ignoreCase = true)
                } else if (lhs.letter != null || rhs.letter != null) {
                    // Rows missing a letter come after rows with one in the same type.
                    if (lhs.letter == null) 1 else -1
                } else {
                    // Rows both missing a letter count as equal; sortWith is stable, so they keep
                    // the order querySubed returned.
                    0
                }
            })
            lists
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lists -> refreshView(lists) }) { throwable -> MLog.e(throwable) }
    }

    /**
     * Only asks the ServiceBean singleton to load; nothing here reads its result, and the list is
     * rebuilt through handleDataLocal.
     */
    private fun handlerData() {
        serviceBean!!.loadService()
    }

    /**
     * Must run after stickyListHeadersListView is bound and before afterViews, which uses
     * inflater, adapter and serviceBean.
     */
    private fun init() {
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        adapter = ServiceGroupAdapter()
        adapter.setAction(object : ServiceGroupAdapter.ServiceAction {
            override fun onClick(info: ServiceInfo?) {
                // The tracking bundle is built and reported before the null check, so a click
                // carrying a null info is still reported even though nothing opens.
                val params = Bundle().apply {
                    putString("module_name1", "通讯录")
                    putString("module_name2", "已关注服务号")
                    putString("module_name3", "全部服务号")
                    putString("page_name", "全部服务号")
                    putString("unique_id", "20000053")
                    putString("ext_info", getString(SNCateHelper.getCateName(info?.businessType)))
                    putString("object_type", "subscription")
                    putString("object_name", info?.title)
                    putString("page_eng_name", "page_follow_subscription")
                    putString("element_id", "click_list_subscription_content")
                    putString("element_content", "服务号列表内容")
                }
                TraceReport.report("user_behavior_event", params)
                if (info == null) return
                val intent =
                    Intent(this@ServiceGroupActivity, ServiceChatActivity::class.java)
                // The chat screen is opened with the service's sid as its only extra.
                intent.putExtra("sid", info.sid)
                startActivity(intent)
            }

            override fun onDel(info: ServiceInfo?) {
                if (info == null) return
                // Unsubscribing goes through a dialog fragment; the list updates later through the
                // subscribe-change event, not here.
                UnSubscribeFragment.newInstance().setCurSubscribeInfo(info).show(activity)
            }

            override fun isHeaderCollapsed(headerId: Long?): Boolean {
                // The adapter must pass a non-null header id, because it is unwrapped with !!.
                return stickyListHeadersListView.isHeaderCollapsed(headerId!!)
            }
        })
        serviceBean = ServiceBean.getInstance()
        stickyListHeadersListView.setOnHeaderClickListener(object :
            StickyListHeadersListView.OnHeaderClickListener {
            override fun onHeaderClick(
                list: StickyListHeadersListView?,
                header: View?,
                position: Int,
                headerId: Long,
                currentlySticky: Boolean
            ) {
                // Toggles the group, then swaps the arrow to match the new state: an expanded
                // group shows the collapse arrow and a collapsed one shows the open arrow.
                if (stickyListHeadersListView.isHeaderCollapsed(headerId)) {
                    stickyListHeadersListView.expand(headerId)
                    header?.findViewById<ImageView>(R.id.arrow)
                        ?.setImageResource(R.drawable.p_contacts_arrow_collapse)
                } else {
                    stickyListHeadersListView.collapse(headerId)
                    header?.findViewById<ImageView>(R.id.arrow)
                        ?.setImageResource(R.drawable.p_contacts_arrow_open)
                }
            }

            fun onHeaderLongClick(
                parent: StickyListHeadersListView?,
                view: View?,
                position: Int,
                id: Long,
                currentlySticky: Boolean
            ): Boolean {
                return false
            }
        })
    }

    /**
     * The text is always updated, but the footer is shown only when not filtering and the list is
     * non-empty. For example, 12 rows and no filter show the count 12, while a filter or 0 rows
     * hide it.
     */
    private fun refreshFooter() {
        footer_tv!!.text = String.format(service_group_footer!!, adapter.count)
        if (!adapter.isFilterMode && adapter.count != 0) {
            footer_tv?.visibility = View.VISIBLE
        } else {
            footer_tv?.visibility = View.GONE
        }
    }

    /**
     * hideTipsDialog comes first so a pending pull-to-refresh is finished even when the list is
     * empty. From handleDataLocal this already runs on the main thread, so runOnUiThread executes
     * the block at once.
     */
    private fun refreshView(lists: Collection<ServiceInfo>) {
        hideTipsDialog()
        runOnUiThread {
            adapter.setData(lists)
            adapter.notifyDataSetChanged()
            refreshFooter()
            if (adapter.count > 0) {
                empty_layout!!.visibility = View.GONE
            } else {
                empty_layout!!.visibility = View.VISIBLE
            }
        }
    }

    private fun toAddServiceNoPage() {
        val intent = Intent(this, ServiceAddActivity::class.java)
        startActivity(intent)
    }

    override fun afterCreateView(view: View?) {
        Emojix.wrapView(view)
    }

    /**
     * The header is sized to 56dp and added, together with the footer, before setAdapter is
     * called.
     */
    internal fun afterViews() {
        setToolbarTitle(service_list)
        disableToolbarElevation()

        headerView = inflater.inflate(R.layout.sn_view_search, null)
        val params = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(this, 56f)
        )
        et_search = headerView!!.findViewById<View>(R.id.et_search) as EditText
        ll_search = headerView!!.findViewById(R.id.ll_search)
        headerView!!.layoutParams = params
        // Tapping the header reveals the search box, focuses it and forces the soft keyboard up.
        headerView!!.setOnClickListener {
            et_search!!.visibility = View.VISIBLE
            et_search!!.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED)
        }

        et_search!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The clear icon is shown only while the box holds text.
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    findViewById<ImageView>(R.id.clear).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.clear).visibility = View.GONE
                }
            }
        })

        // Filtering happens only on the keyboard's search action, not on each keystroke.
        et_search?.setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                filterServiceNo(view.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }

        // Back inside the box is consumed: it hides and empties the box, moves focus to ll_search
        // and restores the unfiltered list, instead of leaving the screen.
        et_search!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                et_search!!.visibility = View.GONE
                et_search!!.setText("")
                ll_search!!.requestFocus()
                filterServiceNo("")
                return@setOnKeyListener true
            }
            false
        }


        // Clear only empties the text; the list keeps its last filter until search or back runs
        // filterServiceNo again.
        headerView?.findViewById<ImageView?>(R.id.clear)?.setOnClickListener {
            et_search?.setText("")
        }

        val footer_view = inflater.inflate(R.layout.view_service_group_footer, null)
        footer_tv = footer_view.findViewById(R.id.footer_tv)
        stickyListHeadersListView.addHeaderView(headerView)
        stickyListHeadersListView.addFooterView(footer_view)
        stickyListHeadersListView.setAdapter(adapter)

        // Overscroll bounce and drag are off, so only a real pull-to-refresh moves the layout.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setRefreshHeader(McPullRefreshHeader(getContext()))
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The search is closed first so the reloaded list is not shown under a stale
                // filter.
                closeSearch()
                serviceBean!!.loadService()
            }
        })
        // A load is requested from ServiceBean while the locally stored subscriptions are shown
        // straight away.
        handlerData()
        handleDataLocal()
    }

    /**
     * Finishes both refresh and load-more with a 500 ms delay; this runs after a successful local
     * load and on SubscribeRefreshFailEvent.
     */
    override fun hideTipsDialog() {
        super.hideTipsDialog()
        refreshLayout.finishRefresh(500)
        refreshLayout.finishLoadMore(500)
    }

    /**
     * Views and strings must be bound before init and afterViews, which dereference them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_group)
        refreshLayout = findViewById(R.id.pull_refresh_layout)
        stickyListHeadersListView = findViewById(R.id.list_view)
        empty_layout = findViewById(R.id.empty_layout)
        dialog_tv = findViewById(R.id.dialog_tv)
        service_group_footer = getString(R.string.service_group_footer)
        service_list = getString(R.string.service_list)
        init()
        afterViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The add button is shown unless the caller passed false; launching without the extra
        // counts as true.
        if (intent.getBooleanExtra(EXTRA_ENABLE_SUBSCRIPT, true)) {
            menuInflater.inflate(R.menu.service_add, menu)
        }
        return true
    }

    /**
     * Delivered on a background thread; handleDataLocal does its own thread switching. A null
     * action or any action other than ADD, DELETE or REFRESH is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ServiceSubscribeChangeEvent) {
        val action = event.action ?: return
        when (action) {
            ServiceSubscribeChangeEvent.Action.ADD, ServiceSubscribeChangeEvent.Action.DELETE, ServiceSubscribeChangeEvent.Action.REFRESH -> handleDataLocal()
            else -> {
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            toAddServiceNoPage()
            val params = Bundle().apply {
                putString("module_name1", "通讯录")
                putString("module_name2", "已关注服务号")
                putString("page_name", "已关注服务号")
                putString("element_id", "click_button_add")
                putString("element_content", "加号")
                putString("unique_id", "20000055")
                putString("page_eng_name", "page_follow_subscription")
            }
            TraceReport.report("user_behavior_event", params)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        SystemUtil.hideSoftInput(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SubscribeRefreshFailEvent) {
        hideTipsDialog()
    }

    /**
     * Finds the first row whose sid matches the disabled service and removes it. If no row
     * matches, deleteIndex stays -1 and that value is passed to removeData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ServiceDisableEvent) {
        var deleteIndex = -1
        val datas = adapter.datas
        val size = datas.size
        val serviceInfo = event.serviceInfo
        val sid = serviceInfo.sid
        for (i in 0 until size) {
            // Every row in adapter.datas is cast to ServiceInfo.
            val temp = datas[i] as ServiceInfo
            if (sid == temp.sid) {
                deleteIndex = i
                break
            }
        }
        adapter.removeData(deleteIndex)
        adapter.notifyDataSetChanged()
    }

    companion object {
        private const val EXTRA_ENABLE_SUBSCRIPT = "enableSubscript"

        /**
         * Entry point for other screens; enableSubscript decides whether the add menu item is
         * inflated.
         */
        fun start(context: Context, enableSubscript: Boolean) {
            val intent = Intent(context, ServiceGroupActivity::class.java)
            intent.putExtra(EXTRA_ENABLE_SUBSCRIPT, enableSubscript)
            context.startActivity(intent)
        }
    }
}
