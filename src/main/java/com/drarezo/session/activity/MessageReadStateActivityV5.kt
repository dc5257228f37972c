/*
 * Shows who has and has not read one chat message, as two tabs backed by RecyclerViews inside a
 * ViewPager. The message id arrives in the "msgId" extra. loadMessageState looks the message up on
 * the IO scheduler and uses splitId to turn its stored id and appkey strings into entries made of
 * id, delimiter and appkey. It stores the read entries and the unread remainder in mReadList and
 * mUnreadList. Back on the main thread, the adapters receive those lists and the pager is notified
 * so the tab titles show the new counts. A registered MessageListener reruns the load whenever the
 * read status of the same message changes.
 */
package com.drarezo.session.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.brcode.DisplayUtil
import com.branoro.commonui.CommonApplication
import com.branoro.connect.R
import com.branoro.connect.databinding.ActivityMessageStateV5Binding
import com.drarezo.contacts.activity.V5VCardActivity
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.listener.MessageListener
import com.drarezo.im.api.listener.ImListenerLifecycle
import com.drarezo.im.api.manager.MessageManagerAccessor
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.impl.SidManagerImpl
import com.drarezo.log.MLog
import com.drarezo.session.adapter.MessageReadAdapterV5
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Parses a bracketed, comma-separated id string into a list. Quotes and all whitespace are
 * removed, one leading "[" and one trailing "]" are stripped, and empty or literal null entries
 * are dropped. For example, ["u1", "u2",null] becomes u1,u2,null after cleanup and yields u1 and
 * u2. A null input yields an empty list.
 */
fun splitId(str: String?) : List<String> {
    AppMethodBeat.i(49712);
    val list = str?.trim()?.toString()?.replace("\"","")?.replace("\\s".toRegex(), "")?.removePrefix("[")?.removeSuffix("]")?.split(",")?.filter { it.isNotEmpty() && "null" != it } ?: emptyList()
    AppMethodBeat.o(49712);
    return list
}

/**
 * This is the same key that afterView reads as a literal when it pulls the message id from the
 * intent.
 */
const val MSG_ID_EXTRA = "msgId"

class MessageReadStateActivityV5 : McBaseActivity() {

    private lateinit var binding: ActivityMessageStateV5Binding

    lateinit var recyclerViews: List<RecyclerView>
    lateinit var unreadAdapter: MessageReadAdapterV5
    lateinit var readAdapter: MessageReadAdapterV5

    var msgId: String? = null

    /**
     * Both lists hold entries of the form id, delimiter, appkey. They are written inside the IO
     * map step and read on the main thread by the tab titles and the adapters.
     */
    var mUnreadList: List<String> = listOf()
    var mReadList: List<String> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(121025)
        super.onCreate(savedInstanceState)
        binding = ActivityMessageStateV5Binding.inflate(layoutInflater)
        setContentView(binding.root)
        afterView()
        // Only events for this screen's message trigger a reload, and nothing reloads while msgId
        // is empty.
        val messageListener = object : MessageListener {
            override fun readStatusChange(message: IMMessage?) {
                AppMethodBeat.i(120531)
                if (TextUtils.equals(message?.mid, msgId) && !TextUtils.isEmpty(msgId)) {
                    loadMessageState(msgId!!)
                }
                AppMethodBeat.o(120531)
            }

            override fun remove() {
                ImListenerLifecycle.onDestroy(this)
            }
        }
        MIMClient.registerListener(lifecycle, messageListener)
        AppMethodBeat.o(121025)
    }


    private fun afterView() {
        AppMethodBeat.i(121027)

        initRecyclerViews()

        // There are exactly two pages: index 0 is the unread list and index 1 is the read list,
        // matching the order in recyclerViews and the branches of getReadStateTitle.
        binding.pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return 2
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                AppMethodBeat.i(108294)
                var isPage = view == `object`
                AppMethodBeat.o(108294)
                return isPage
            }

            override fun getPageTitle(position: Int): CharSequence? {
                AppMethodBeat.i(108304)
                val stateTitle = getReadStateTitle(position)
                AppMethodBeat.o(108304)
                return stateTitle
            }

            // The RecyclerView itself serves as the page key, which is why isViewFromObject can
            // compare the view directly with the object.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                AppMethodBeat.i(108311)
                container.addView(recyclerViews[position])
                val page = recyclerViews[position]
                AppMethodBeat.o(108311)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                AppMethodBeat.i(108317)
                container.removeView(recyclerViews[position])
                AppMethodBeat.o(108317)
            }

        }
        // setupWithViewPager builds the tabs from getPageTitle, so the first titles show zero
        // counts until the first load completes.
        binding.tabLayout.setupWithViewPager(binding.pager)

        // This is posted so the margins are changed after the TabLayout has created its tab views.
        binding.tabLayout.post {
            AppMethodBeat.i(44731)
            reduceMarginsInTabs(binding.tabLayout, DisplayUtil.dip2px(this, 50f))
            AppMethodBeat.o(44731)
        }

        // A missing extra becomes an empty string, so msgId is non-null from here on.
        msgId = intent?.extras?.getString("msgId") ?: ""

        if (TextUtils.isEmpty(msgId)) {
            ToastUtils.showShort(this, R.string.msg_exist)
            finish()
        }


        loadMessageState(msgId!!)

        AppMethodBeat.o(121027)
    }

    @SuppressLint("StringFormatInvalid")
    private fun getReadStateTitle(position: Int): String {
        AppMethodBeat.i(121031)
        if (position == 0) {
            val string = CommonApplication.getApp().getString(R.string.unread, mUnreadList.size)
            AppMethodBeat.o(121031)
            return string
        } else if (position == 1) {
            val string: String = CommonApplication.getApp().getString(R.string.readed, mReadList.size)
            AppMethodBeat.o(121031)
            return string
        }
        AppMethodBeat.o(121031)
        return ""
    }

    private fun initRecyclerViews() {
        AppMethodBeat.i(121030)
        //初始化未读列表
        val unreadView = RecyclerView(this)
        unreadAdapter = MessageReadAdapterV5()
        unreadView.adapter = unreadAdapter
        unreadView.layoutManager = LinearLayoutManager(this)
        // The clicked item's first two elements are passed on as uid and appkey.
        unreadAdapter.onItemClick = { position, item ->
            toVCard(item[0], item[1])
        }
        //初始化已读列表
        val readView = RecyclerView(this)
        readAdapter = MessageReadAdapterV5()
        readView.adapter = readAdapter
        readView.layoutManager = LinearLayoutManager(this)
        readAdapter.onItemClick = { position, item ->
            toVCard(item[0], item[1])
        }
        // List order fixes page order: unread first, read second.
        recyclerViews = listOf(unreadView, readView)
        AppMethodBeat.o(121030)
    }

    /**
     * Runs the lookup in a map step on the IO scheduler and applies the result on the main thread.
     * The chain is bound to the activity lifecycle, and errors are logged.
     */
    private fun loadMessageState(msgId: String) {
        AppMethodBeat.i(121033)
        Observable.just(msgId)
                .map {
                    //查询到单条消息
                    AppMethodBeat.i(95347)
                    val message = MessageManagerAccessor.getMessageManager().queryByMid(msgId)
                    if (message != null) {
                        val atIds: List<String> = splitId(message.atIds)
                        val atAppkeys: List<String> = splitId(message.atAppkeys)
                        val readIds: List<String> = splitId(message.readIds)
                        val readAppkeys: List<String> = splitId(message.readAppkeys)

                        //转化成:
                        // 未读列表：

                        val atList = mutableListOf<String>()
                        for ((index, id) in atIds.withIndex()) {
                            // Each id takes the appkey at the same index; if the appkey list is
                            // shorter, MIMClient.getAppKey() fills in. With atIds [a, b] and
                            // atAppkeys [k1], the entries become a+delimiter+k1 and
                            // b+delimiter+the client's own appkey.
                            val key = if (index >= 0 && index <= atAppkeys.lastIndex) atAppkeys[index] else MIMClient.getAppKey()
                            atList.add(id + "${SidManagerImpl.getDifferentAppSidDelimiter()}" + key)
                        }
                        //已读列表：

                        val readList = mutableListOf<String>()
                        for ((index, id) in readIds.withIndex()) {
                            val key = if (index >= 0 && index <= readAppkeys.lastIndex) readAppkeys[index] else MIMClient.getAppKey()
                            readList.add(id + "${SidManagerImpl.getDifferentAppSidDelimiter()}" + key)
                        }
                        this.mReadList = readList
                        // List subtraction removes every entry that also appears in readList. With
                        // mentioned [a, b, c] and read [b], the unread list is [a, c]. Readers who
                        // were not mentioned still appear under read.
                        this.mUnreadList = atList - readList
                    }
                    AppMethodBeat.o(95347)
                    message
                }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    MLog.e(it)
                }
                .subscribe {

                    AppMethodBeat.i(126038)
                    // Bulletin messages get their own toolbar title; every other subtype shares
                    // the generic read-state title.
                    if (it.messageSubType == MessageType.SubType.MESSAGE_CHAT_BULLETIN) {
                        setToolbarTitle(R.string.p_session_title_bulletin_read_state)
                    } else {
                        setToolbarTitle(R.string.p_session_title_read_state)
                    }

                    //TabLayout
                    val adapter = binding.pager.adapter
                    // The TabLayout follows the pager's adapter, so this repopulates the tabs from
                    // getPageTitle with the new counts. That rebuild resets the tab layout, which
                    // is why reduceMarginsInTabs is posted again below.
                    adapter?.notifyDataSetChanged()

                    binding.tabLayout.post({

                        AppMethodBeat.i(66160)
                        reduceMarginsInTabs(binding.tabLayout, SizeUtils.dp2px(this, 50f))
                        AppMethodBeat.o(66160)
                    })

                    //未读列表数据更新
                    unreadAdapter.setData(this.mUnreadList)
                    //已读列表
                    readAdapter.setData(this.mReadList)
                    AppMethodBeat.o(126038)
                }

        AppMethodBeat.o(121033)
    }

    /**
     * Takes the TabLayout's first child, the strip that holds the tab views, clears each tab's
     * padding and sets the same left and right margin on it, then requests a layout. If that child
     * is not a ViewGroup, nothing changes. With a 50 dp offset, the content of adjacent tabs sits
     * 100 dp apart.
     */
    private fun reduceMarginsInTabs(tabLayout: TabLayout, marginOffset: Int) {
        AppMethodBeat.i(121034)
        val tabStrip = tabLayout.getChildAt(0)
        if (tabStrip is ViewGroup) {
            var i = 0
            val len = tabStrip.childCount
            while (i < len) {
                val tabView = tabStrip.getChildAt(i)
                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    // set padding to 0 for wrapping indicator as title
                    tabView.setPadding(0, 0, 0, 0)
                    // setting custom margin between tabs
                    val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = marginOffset
                    (tabView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = marginOffset
                }
                i++
            }
            tabLayout.requestLayout()
        }
        AppMethodBeat.o(121034)
    }

    /**
     * Opens the contact card for one user, passing the id and appkey under the uid and appkey
     * extras.
     */
    private fun toVCard(jid: String, appkey: String) {
        AppMethodBeat.i(121045)
        val intent = Intent(this@MessageReadStateActivityV5.context, V5VCardActivity::class.java)
        intent.putExtra("uid", jid)
        intent.putExtra("appkey", appkey)
        startActivity(intent)
        AppMethodBeat.o(121045)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

}
