/*
 * Shows a list of chat sessions that rows can swipe open, with pull-to-refresh, multi-select
 * editing and taps that open the matching screen for each session type. onViewCreated builds a
 * SessionLoader whose callbacks push each new list into V5SessionAdapter, which a HeaderAdapter
 * wraps to add one tips row on top. Read-state changes go through updateReadState, which does the
 * IM work on a background pool and then calls notifyChanged on the session manager, so the loader
 * delivers a fresh list. Multi-select mode inflates or reuses a header bar and a bottom bar in the
 * host activity, and isMultiMode records it so a back press leaves that mode first.
 */
package com.drarezo.session.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.daimajia.swipe.SwipeLayout
import com.drarezo.base.annotation.McAspect
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.SessionLoaderListener
import com.drarezo.im.api.listener.ImListenerLifecycle
import com.drarezo.im.api.loader.SessionLoader
import com.drarezo.im.api.manager.ChatManagerProvider
import com.drarezo.im.api.manager.SessionManagerAccessor
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.api.type.SidType
import com.drarezo.im.core.ImSessionCore
import com.drarezo.me.events.HeadChangeEvent
import com.drarezo.session.activity.GroupNoticeActivity
import com.drarezo.session.activity.V5AidActivity
import com.drarezo.session.adapter.V5SessionAdapter
import com.drarezo.session.bean.V5SessionBean
import com.drarezo.session.bean.V5SessionOperation
import com.drarezo.session.chat.V5ChatActivity
import com.drarezo.session.events.SessionHasReadEvent
import com.drarezo.session.utils.V5SessionLayoutManager
import com.drarezo.session.widget.SessionRefreshHeader
import com.drarezo.util.NetworkUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.McEmptyLayout
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader
import com.branoro.adapter.HeaderAdapter
import com.branoro.commonui.event.SessionUpdateReadEvent
import com.branoro.connect.R
import com.branoro.datarangers.DataRangers
import com.branoro.events.RecModeChangeEvent
import com.branoro.events.TimeZoneChangeEvent
import com.branoro.fragment.McBaseFragment
import com.branoro.news.R as NewsR
import com.branoro.serviceno.SNSDK
import com.branoro.serviceno.ServiceChatActivity
import com.branoro.utils.AppUtil
import com.branoro.wrap.R as WrapR
import com.branoro.ConnectApplication
import com.drarezo.log.MLog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader

import io.reactivex.Observable
import io.reactivex.internal.functions.Functions

import java.util.HashSet

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so subclasses can replace the refresh header, the list hook and the header adapter while
 * keeping the loader wiring and the tap routing.
 */
open class V5SessionFragment : McBaseFragment() {
    companion object {
        /**
         * Argument key read in onCreate; when it is absent aidType stays 0.
         */
        const val EXTRA_AID_TYPE = "aid_type"
    }

    @BindView(WrapR.id.pull_refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(WrapR.id.recycle_view)
    lateinit var recyclerView: RecyclerView
    lateinit var headerAdapter: HeaderAdapter
    lateinit var adapter: V5SessionAdapter
    lateinit var layoutManager: V5SessionLayoutManager
    /**
     * Set to false in onResume and true in onStop; other code reads it through isStopState.
     */
    var isStop = false
    /**
     * The getter builds a new header on every read, and onViewCreated reads it once. A subclass
     * that returns a SessionRefreshHeader takes over finishing the refresh, because the listener
     * below only ends it after 300 ms for other header types.
     */
    open val refreshHeader: RefreshHeader
        get() = McPullRefreshHeader(context)
    lateinit var mcPullRelease: String
    /**
     * 0 is the main list. createHeaderAdapter maps 1 and 2 to tip texts, onItemClick turns any
     * non-zero value into rollback 2, and filter rejects sessions whose own aidType differs.
     */
    var aidType = 0
    lateinit var sessionLoader: SessionLoader
    /**
     * Set at the end of handleMultiCheck and cleared in multiDone; onBackPressed uses it to close
     * multi-select before leaving.
     */
    var isMultiMode = false

    private val layoutRes: Int
        get() = R.layout.fragment_session

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mcPullRelease = resources.getString(R.string.mc_pull_release)
        if (arguments != null) {
            aidType = arguments!!.getInt(EXTRA_AID_TYPE, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(layoutRes, container, false)
        ButterKnife.bind(this, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before createHeaderAdapter runs, because that method sets its
        // header count and wraps it.
        adapter = V5SessionAdapter(aidType)
        layoutManager = V5SessionLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableOverScrollDrag(false)
        refreshLayout.setRefreshHeader(refreshHeader)
        headerAdapter = createHeaderAdapter()
        recyclerView.adapter = headerAdapter
        // A pull only asks the session manager to reload; the new list comes back through the
        // loader listener below.
        refreshLayout.setOnRefreshListener {
            DataRangers.pullDownListMessage()
            SessionManagerAccessor.getSessionManager().notifyChanged()
            if (refreshLayout.getRefreshHeader() !is SessionRefreshHeader) {
                refreshLayout.finishRefresh(300)
            }
        }

        adapter.getV5Operation().setOnItemClickListener(object : V5SessionOperation.OnItemClickListener {
            override fun onItemClick(session: IMSession, position: Int) {
                // A tap opens the session only when no swipe row is open, or when openItems holds
                // -1. Otherwise the tap just closes every open row, so a row that is swiped open
                // cannot be entered by accident.
                if (adapter.openItems.isEmpty() || adapter.openItems.contains(-1)) {
                    this@V5SessionFragment.onItemClick(session)
                } else {
                    for (item in adapter.openLayouts) {
                        item.close(true)
                    }
                }
            }
        })
        // Clearing unread from a row checks the network first, unlike a tap on the row, which
        // passes false.
        adapter.getV5Operation().setClearUnReadListener(object : V5SessionOperation.ClearUnReadListener {
            override fun onClearUnRead(session: IMSession) {
                updateReadState(true, session)
            }
        })
        // A swipe option starts multi-select, and the tapped session is kept for the
        // service-number report in the delete handler.
        adapter.getV5Operation().setOnOptionClickListener(object : V5SessionOperation.OnOptionClickListener {
            override fun onOptionClick(swipeLayout: SwipeLayout, optionItem: View, item: IMSession, position: Int) {
                handleMultiCheck(item)
                DataRangers.clickButtonMultiselect()
            }

        })
        val emptyLayout = McEmptyLayout.bindTarget(recyclerView)
        emptyLayout
                .bindAdapter(adapter)
                .padding(0, SizeUtils.dp2px(requireContext(), 40f), 0, 0)
                .requestShowTargetView()
                .setStateAppearance(0, R.string.p_session_no_session_tip, R.drawable.mc_ic_empty_layout_no_session)
        // The loader is tied to this fragment's lifecycle and runs on the session pool. onPrepare
        // and onFinished both run the subclass hook, then the welcome hook, then submitList, so
        // the first list and later lists get the same treatment.
        sessionLoader = SessionLoader.builder(view.context)
                .aidType(aidType)
                .filterType(SessionFilterType.ALL)
                .scheduler(AppUtil.sessionPool())
                .listener(object : SessionLoaderListener {
                    override fun onPrepare(sessions: List<IMSession>) {
                        handleListBeforeNotify(sessions)
                        initWelcomeMessage(sessions)
                        adapter.submitList(sessions)

                    }

                    override fun onFinished(count: Int, sessions: List<IMSession>) {
                        handleListBeforeNotify(sessions)
                        initWelcomeMessage(sessions)
                        adapter.submitList(sessions)
                    }

                    override fun onReset(count: Int) {}
                    // Unregisters this listener through ImListenerLifecycle when the loader drops
                    // it.
                    override fun remove() {
                        ImListenerLifecycle.onDestroy(this)
                    }
                }).build(lifecycle)
        MIMClient.registerSessionLoader(sessionLoader)
        // Asks the core for a fresh unread count right after the loader is registered.
        ImSessionCore.getInstance().notifyUnread()
    }

    /**
     * Hook that subclasses override to inspect or change the list before the adapter receives it;
     * it runs on each loader delivery.
     */
    open fun handleListBeforeNotify(sessions: List<IMSession>) {
        //do nothing
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isInitialized check is needed because this can be called before onViewCreated
        // creates the adapter. Hiding the fragment closes any swiped rows.
        if (!isVisibleToUser && ::adapter.isInitialized) {
            adapter.closeAllItems()
        }
    }

    /**
     * Enters multi-select and uses the activity's main frame and title layout. The tips header is
     * hidden and checking is turned off while the bars are wired, then checking is turned on at
     * the end.
     */
    private fun handleMultiCheck(item: IMSession) {
        headerAdapter.setVisible(false)
        adapter.getV5Operation().setEnableCheck(false)
        //view
        val main: FrameLayout? = activity?.findViewById(R.id.main)
        val container: ViewGroup? = activity?.findViewById(WrapR.id.title_layout)
        var view = container?.findViewById<View>(R.id.session_action_more_header)
        var body = main?.findViewById<View>(R.id.session_action_mode_bottom)
        // The first entry inflates the bottom bar and pins it to the bottom of main; later entries
        // reuse it and only show it again. main!! throws if the activity has no main frame.
        if (body == null) {
            body = layoutInflater.inflate(R.layout.p_session_session_action_bottom_bar, main, false)!!
            val lp = body.layoutParams as FrameLayout.LayoutParams
            lp.gravity = Gravity.BOTTOM
            main!!.addView(body, lp)
        } else {
            body.visibility = View.VISIBLE
        }

        val cancel = View.OnClickListener {
            multiDone()
            DataRangers.clickButtonFinish()
        }

        // With attachToRoot set to true, inflate returns the container, so the cancel button is
        // looked up inside the title layout. The listener is only set on first inflation, and
        // later entries just show the existing header.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.p_session_session_action_header, container, true)!!
            val cancelV = view.findViewById<View>(NewsR.id.action_cancel)
            cancelV.setOnClickListener(cancel)
        } else {
            view.visibility = View.VISIBLE
        }

        val selectCb = body.findViewById<CheckBox>(NewsR.id.action_select)
        // Selects all when nothing or only some rows are checked, and clears all when every row is
        // checked. For example, 3 of 5 checked leads to selectAll(true), and 5 of 5 leads to
        // selectAll(false).
        selectCb.setOnClickListener {
            val checkList = adapter.getV5Operation().checkList
            adapter.getV5Operation().selectAll(checkList.isEmpty() || checkList.size < adapter.itemCount)
            DataRangers.clickButtonAllChoose()
        }

        val markBtn = body.findViewById<Button>(R.id.action_remark)
        markBtn.setOnClickListener {
            DataRangers.clickButtonMarkRead()
            // Acts only when the multi-check listener has marked the button selected. It marks the
            // checked sessions read without a network check, then clears the selection.
            if (it.isSelected) {
                updateReadState(false, *adapter.getV5Operation().checkList.toTypedArray())
                adapter.getV5Operation().selectAll(false)
            }
        }

        val delBtn = body.findViewById<Button>(R.id.action_delete)
        delBtn.setOnClickListener {
            DataRangers.clickButtonDelete()
            if (it.isSelected) {
                adapter.removeChecked()
            }

            // The service-number report uses item, the session whose swipe option opened
            // multi-select, and not the checked set.
            val domainAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(item.sid)
            val type = SidManagerAccessor.getSidManager().getType(item.sid, domainAppKey, MIMClient.getAppKey())
            if (type == SidType.SERVICE_NO) {
                DataRangers.clickButtonDelete(item.name, item.sid)
            }
        }

        // Controls are reset on every entry because the bars are reused across entries.
        selectCb.setText(R.string.p_session_select_all)
        selectCb.isChecked = false
        markBtn.setSelected(false)
        delBtn.setSelected(false)
        // Delete is enabled whenever the set is non-empty. Mark-read is turned on only when unread
        // > 0 and is turned off only when the set becomes empty. The select box shows "unselect
        // all" only when the set size equals adapter.itemCount.
        adapter.getV5Operation().setMultiCheckListener(object : V5SessionOperation.MultiCheckListener {
            override fun onChange(set: HashSet<IMSession>, unread: Int) {
                if (!set.isEmpty()) {
                    delBtn.isSelected = true
                } else {
                    markBtn.isSelected = false
                    delBtn.isSelected = false
                }

                if (unread > 0) {
                    markBtn.isSelected = true
                }

                if (set.size == adapter.itemCount) {
                    selectCb.isChecked = true
                    selectCb.setText(R.string.p_session_unselect_all)
                } else {
                    selectCb.isChecked = false
                    selectCb.setText(R.string.p_session_select_all)
                }
            }
        })
        isMultiMode = true
        adapter.getV5Operation().enableCheck(true)
    }

    /**
     * Undoes handleMultiCheck: hides both bars, unchecks the select box, shows the tips header,
     * turns off checking and turns refresh back on. It assumes both bars already exist in main,
     * and it is reached only from the cancel button or from onBackPressed while isMultiMode is
     * set.
     */
    private fun multiDone() {
        val main: FrameLayout = requireActivity().findViewById(R.id.main)
        val header = main.findViewById<View>(R.id.session_action_more_header)
        header.visibility = View.GONE
        val body = main.findViewById<View>(R.id.session_action_mode_bottom)
        body.visibility = View.GONE
        val select = body.findViewById<CheckBox>(NewsR.id.action_select)
        select.isChecked = false
        headerAdapter.setVisible(true)
        adapter.getV5Operation().enableCheck(false)
        refreshLayout.setEnableRefresh(true)
        isMultiMode = false
    }

    /**
     * The session type comes from the sid together with its cross-domain app key and the client
     * app key. A null or unmatched type shows a toast instead of opening anything.
     */
    private fun onItemClick(sessionFunc: IMSession) {
        val domainAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sessionFunc.sid)
        val type = SidManagerAccessor.getSidManager().getType(sessionFunc.sid, domainAppKey, MIMClient.getAppKey())
        if (type == null) {
            ToastUtils.showShort(requireContext(), R.string.mc_chat_unknown_type)
        } else {
            when (type) {
                SidType.CONTACT, SidType.GROUPCHAT, SidType.FILE_TRANSFER -> {
                    // A chat opened from inside an aid list passes rollback 2, and one opened from
                    // the main list passes 0.
                    val rollback = if (aidType == 0) 0 else 2
                    // sessionUnread is the total unread count without this session's share, e.g.
                    // 12 total and 5 here give 7.
                    V5ChatActivity.intent(activity)
                            .sid(sessionFunc.sid)
                            .rollback(rollback)
                            .name(sessionFunc.name)
                            .lastUnread(sessionFunc.unread)
                            .sessionUnread(V5SessionBean.getInstance().unReads - sessionFunc.unread)
                            .uid(sessionFunc.uid)
                            .start()

                    if (type == SidType.FILE_TRANSFER) {
                        DataRangers.clickButtonFiletransfer()
                    }
                }
                SidType.SN_AID -> {
                    val intent = Intent(activity, V5AidActivity::class.java)
                    // The extra is 2 for the service-number aid and 1 for the group aid, the same
                    // values createHeaderAdapter uses to choose the tip text.
                    intent.putExtra("type", 2)
                    startActivity(intent)
                    DataRangers.clickButtonSubscription()
                }
                SidType.GROUP_AID -> {
                    val intent = Intent(activity, V5AidActivity::class.java)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                    DataRangers.clickButtonGroupAide()
                }
                SidType.SERVICE_NO -> {
                    DataRangers.clickListSubscription(sessionFunc.name, sessionFunc.sid)
                    DataRangers.clickListSubscriptionInfo(sessionFunc.name, sessionFunc.sid)
                    DataRangers.clickListSubscriptionContent("", sessionFunc.name)
                    // The service chat is started with the service id derived from the sid, not
                    // with the sid itself.
                    val serviceId = SNSDK.getServiceId(sessionFunc.sid)
                    val intent = Intent(activity, ServiceChatActivity::class.java)
                    intent.putExtra("sid", serviceId)
                    startActivity(intent)
                }
                SidType.GROUP_NOTICE -> {
                    GroupNoticeActivity.intent(activity)
                            .sid(sessionFunc.sid)
                            .sessionUnreads(V5SessionBean.getInstance().unReads - sessionFunc.unread)
                            .start()
                    DataRangers.clickButtonGroupNotice()
                }
                else -> ToastUtils.showShort(requireContext(), R.string.mc_chat_unknown_type)
            }
        }
        // Every type except the two aid entries, including unknown and null types, is marked read
        // without a network check once the click is handled.
        if (type != SidType.SN_AID && type != SidType.GROUP_AID) {
            updateReadState(false, sessionFunc)
        }
    }

    fun isStopState(): Boolean {
        return isStop
    }

    override fun onResume() {
        super.onResume()
        isStop = false
    }

    override fun onStop() {
        super.onStop()
        isStop = true
    }

    /**
     * Runs on an EventBus background thread; hasMineRead runs on the session pool, and
     * notifyChanged runs only after it succeeds, while errors are logged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: SessionUpdateReadEvent) {
        @Suppress("ReactiveStreamsUnusedPublisher")
        Observable.just(event.sid)
                .doOnNext { ChatManagerProvider.getChatManager().hasMineRead(it, ConnectApplication.getInstance().lastName, false) }
                .subscribeOn(AppUtil.sessionPool())
                .subscribe({ SessionManagerAccessor.getSessionManager().notifyChanged() }, { e -> MLog.e(e) })
    }

    /**
     * Time zone and HeadChangeEvent changes only redraw rows from the current list;
     * RecModeChangeEvent instead reloads it through notifyChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TimeZoneChangeEvent) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: RecModeChangeEvent) {
        SessionManagerAccessor.getSessionManager().notifyChanged()
    }

    /**
     * An event without a session clears unread for all sessions, and an event with a session marks
     * only that one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SessionHasReadEvent) {
        if (event.session == null) {
            updateReadState(event.isCheckNetwork)
        } else {
            updateReadState(event.isCheckNetwork, event.session)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HeadChangeEvent) {
        adapter.notifyDataSetChanged()
    }

    /**
     * When the check is requested and the device is offline, it shows a tip and reloads without
     * changing anything. With sessions, each sid is marked read one after another on the session
     * pool, and the reload in doFinally runs on success, error or dispose. With no sessions, all
     * unread is cleared on the app pool.
     */
    private fun updateReadState(checkNetwork: Boolean, vararg sessionFuncs: IMSession) {
        if (checkNetwork && !NetworkUtils.isConnected(context!!)) {
            showTips(3, getString(R.string.p_session_session_read_no_network_tip))
            SessionManagerAccessor.getSessionManager().notifyChanged()
            return
        }
        if (sessionFuncs.isNotEmpty()) {
            @Suppress("ReactiveStreamsUnusedPublisher")
            Observable
                    .fromIterable(sessionFuncs.toList())
                    .subscribeOn(AppUtil.sessionPool())
                    .concatMap {
                        Observable.fromCallable(ChatManagerProvider.getChatManager().hasMineRead(it.sid, ConnectApplication.getInstance().lastName))
                    }
                    .toList()
                    .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                    .doOnDispose { MLog.v("on dispose") }
                    .doFinally { SessionManagerAccessor.getSessionManager().notifyChanged() }
                    .subscribe(Functions.emptyConsumer(), { e -> MLog.e(e) })
        } else {
            Observable
                    .fromCallable {
                        V5SessionBean.getInstance().clearUnread()
                        SessionManagerAccessor.getSessionManager().notifyChanged()
                    }
                    .subscribeOn(AppUtil.appPool())
                    .compose(bindToLifecycle())
                    .subscribe(Functions.emptyConsumer(), { e -> MLog.e(e) })
        }
    }

    /**
     * Needs adapter already assigned, since it sets a header count of 1 to match the single tips
     * row. aidType 1 and 2 get their own tip texts, and any other value keeps the layout's own
     * text.
     */
    open fun createHeaderAdapter(): HeaderAdapter {
        val inflater = LayoutInflater.from(context)
        val topView: TextView = inflater.inflate(R.layout.mc_aid_tips_top, recyclerView, false) as TextView
        if (aidType == 1) {
            topView.setText(R.string.session_group_aid_tips)
        } else if (aidType == 2) {
            topView.setText(R.string.session_sn_aid_tips)
        }
        adapter.setHeaderCount(1)
        return HeaderAdapter(topView, adapter)
    }

    /**
     * Returns true when a session should be left out. For example, with filter UNREAD a session
     * with unread 0 is left out, and in a fragment with aidType 0 any session whose aidType is 1
     * is left out, whatever the filter type.
     */
    protected fun filter(session: IMSession): Boolean {
        val domainAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(session.sid)
        val type = SidManagerAccessor.getSidManager().getType(session.sid, domainAppKey, MIMClient.getAppKey())
        val sessionFilterType = sessionLoader.builder.filterType
        var filterInternal = false
        when (sessionFilterType) {
            SessionFilterType.UNREAD -> filterInternal = session.unread <= 0
            SessionFilterType.SERVICE_NO -> filterInternal = type != SidType.SERVICE_NO
            SessionFilterType.GROUP -> filterInternal = type != SidType.GROUPCHAT
            else -> {
            }
        }
        return filterInternal || session.aidType != aidType
    }

    /**
     * Returns true to consume the back press when it only closes multi-select.
     */
    override fun onBackPressed(): Boolean {
        if (isMultiMode) {
            multiDone()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * The body is empty here; it is called with each delivered list after handleListBeforeNotify
     * and before submitList.
     */
    @McAspect
    private fun initWelcomeMessage(sessions: List<IMSession>) {
    }


}
