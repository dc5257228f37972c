/*
 * Feeds a RecyclerView with a conversation of pushed messages from a subscribed service, kept in
 * data in display order. Rows are typed by SNChatViewTypeHelper, built by SNChatViewHolderBuilder
 * with one shared view pool, and bound by the SNChatViewHolder overload of onBindViewHolder. That
 * overload fills the date line and avatar and installs click handlers before handing content to
 * the holder. Callers fill the list through refreshData and the addData overloads, and taps on
 * rich messages post events and mark the push read off the main thread.
 */
package com.branoro.serviceno.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.commonui.CommonApplication
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.helper.SNChatViewHolder
import com.branoro.serviceno.adapter.helper.SNChatViewHolderBuilder
import com.branoro.serviceno.adapter.helper.SNChatViewTypeHelper
import com.branoro.serviceno.event.ServiceOpenContentEvent
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.SNPopupMenuHelper
import com.branoro.serviceno.util.SNSchedulers
import com.branoro.serviceno.util.TimeUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus

class SNChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Outside click hook checked first on every message tap; returning true consumes the tap,
     * while null or false lets the adapter's own handling by push type run.
     */
    var onClick: ((View?, ServicePushInfo?, ServiceMessageInfo?) -> Boolean)? = null
    /**
     * Created in init and handed to every holder the builder makes.
     */
    var pool: RecyclerView.RecycledViewPool
    /**
     * Messages in display order; refreshData without load-more replaces this reference with the
     * caller's list rather than copying it.
     */
    var data: MutableList<ServicePushInfo> = ArrayList()
    var curSubscribeInfo: ServiceInfo? = null
    /**
     * When true, each row shows a full timestamp and load-more appends at the end instead of
     * prepending.
     */
    var isHistory = false
    private val historyTimeFormat: SimpleDateFormat
    /**
     * Corner radius in pixels for received-message avatars, read from a dimension resource in
     * init.
     */
    var radius: Int
    /**
     * Duplicate test against the adapter's current list; the two-argument overload holds the
     * rules.
     */
    private fun contain(push: ServicePushInfo?): Boolean {
        AppMethodBeat.i(74556)
        val contain = contain(push, data)
        AppMethodBeat.o(74556)
        return contain
    }

    private fun getItem(position: Int): ServicePushInfo {
        AppMethodBeat.i(74547)
        val item = data[position]
        AppMethodBeat.o(74547)
        return item
    }

    /**
     * Keeps the first push for each pushId in input order, and keeps every push with an invalid id
     * because contain never matches those. Example: ids [5, 7, 5] give [5, 7].
     */
    private fun removeDuplicate(data: List<ServicePushInfo>): List<ServicePushInfo> {
        AppMethodBeat.i(74555)
        val removedData: MutableList<ServicePushInfo> = ArrayList(data.size)
        data.forEach { push: ServicePushInfo ->
            if (!contain(push, removedData)) {
                removedData.add(push)
            }
        }
        AppMethodBeat.o(74555)
        return removedData
    }

    private fun showDateView(datetimeView: TextView, position: Int, curMessage: ServicePushInfo) {
        AppMethodBeat.i(74561)
        try {
            // History rows always show the full yyyy-MM-dd HH:mm:ss time.
            if (isHistory) {
                datetimeView.text = historyTimeFormat.format(curMessage.pushTime.time)
                    .also { datetimeView.visibility = View.VISIBLE }
            } else if (position > 0) {
                val previous = getItem(position - 1)
                // A row shows its time only when it is more than a minute from the row above, in
                // either direction. Previous 10:00:00 and current 10:00:45 differ by 45000 ms, so
                // the line is hidden; at 10:01:30 the gap is 90000 ms and it shows.
                if (abs(curMessage.pushTime.time - previous.pushTime.time) > 60000) {
                    datetimeView.visibility = View.VISIBLE
                    datetimeView.text = TimeUtil.transformMessageTime(
                        CommonApplication.getAppContext(),
                        curMessage.pushTime.time
                    )
                } else {
                    datetimeView.visibility = View.GONE
                }
            } else {
                // The first row has nothing to compare with, so it always shows its time.
                datetimeView.visibility = View.VISIBLE
                datetimeView.text = TimeUtil.transformMessageTime(
                    CommonApplication.getAppContext(),
                    curMessage.pushTime.time
                )
            }
        } catch (e: Exception) {
            // A failure is only printed, leaving the date view with whatever text and visibility
            // it already had.
            e.printStackTrace()
        }
        AppMethodBeat.o(74561)
    }

    private fun updatePushReadState(push: ServicePushInfo) {
        AppMethodBeat.i(74563)
        // Already-read pushes need no update or redraw.
        if (push.isRead) {
            AppMethodBeat.o(74563)
            return
        }
        // The read-state update runs on the SNSchedulers scheduler. The row is then redrawn on the
        // main thread, found as the last entry equal to the emitted push, and errors go to MLog.e.
        Observable.just(push).map(PushReadStateMapper)
            .subscribeOn(SNSchedulers.scheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { servicePushInfo: ServicePushInfo ->
                AppMethodBeat.i(84749)
                val index = data.lastIndexOf(servicePushInfo)
                notifyItemChanged(index)
                AppMethodBeat.o(84749)
            }, MLog::e)
        AppMethodBeat.o(74563)
    }

    /**
     * Appends at the end through the positional overload, so null and duplicate pushes are
     * dropped.
     */
    @Synchronized
    fun addData(item: ServicePushInfo?) {
        AppMethodBeat.i(74550)
        addData(data.size, item)
        AppMethodBeat.o(74550)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(74544)
        val count = data.size
        AppMethodBeat.o(74544)
        return count
    }

    override fun getItemViewType(position: Int): Int {
        AppMethodBeat.i(74548)
        val viewType = SNChatViewTypeHelper.getViewType(getItem(position))
        AppMethodBeat.o(74548)
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        AppMethodBeat.i(74546)
        // Every holder comes from onCreateViewHolder_2, which returns SNChatViewHolder, so the
        // cast holds.
        onBindViewHolder(holder as SNChatViewHolder, i)
        AppMethodBeat.o(74546)
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        AppMethodBeat.i(74543)
        val viewHolder = onCreateViewHolder_2(group, i)
        AppMethodBeat.o(74543)
        return viewHolder
    }

    fun refreshData(isLoadMore: Boolean, msgList: MutableList<ServicePushInfo>) {
        AppMethodBeat.i(74549)
        if (isLoadMore) {
            if (isHistory) {
                val size = data.size
                data.addAll(msgList)
                // History pages go after the existing rows, so only the new range is announced.
                notifyItemRangeInserted(size, msgList.size)
            } else {
                // Other pages go before the current rows, which shifts every position and gives
                // the former first row a predecessor that now decides its date line, so the whole
                // list is refreshed.
                data.addAll(0, msgList)
                notifyDataSetChanged()
            }
        } else {
            // No duplicate filtering happens here or in the list overload of addData.
            data = msgList
            notifyDataSetChanged()
        }
        AppMethodBeat.o(74549)
    }

    private fun contain(push: ServicePushInfo?, data: List<ServicePushInfo>): Boolean {
        AppMethodBeat.i(74558)
        // Null counts as already present, so addData never inserts it.
        if (push == null) {
            AppMethodBeat.o(74558)
            return true
        }
        // Pushes with an invalid id match nothing, so they are never treated as duplicates.
        if (push.isInvalidPushId) {
            AppMethodBeat.o(74558)
            return false
        }
        val size = data.size
        // Linear scan by pushId that returns on the first match.
        for (i in 0 until size) {
            val old = data[i]
            if (old.pushId == push.pushId) {
                AppMethodBeat.o(74558)
                return true
            }
        }
        AppMethodBeat.o(74558)
        return false
    }

    open fun onBindViewHolder(holder: SNChatViewHolder, position: Int) {
        AppMethodBeat.i(74545)
        val item = getItem(position)
        // Layouts without a datetime or avatar view skip those steps.
        val datetimeView = holder.itemView.findViewById<TextView>(R.id.datetime)
        if (datetimeView != null && item != null) {
            showDateView(datetimeView, position, item)
        }
        val avatar: ImageView?
        avatar = holder.itemView.findViewById(R.id.avatar)
        if (avatar != null && item != null) {
            // Sent messages show the current user's profile picture; others load the subscription
            // icon, center-cropped and rounded, with a placeholder.
            when (item.isSend) {
                true -> CommonApplication.getAppContext()
                    .loadProfilePicture(avatar, CommonApplication.getAppContext().getLastUid(), null)
                else -> {
                    Glide.with(holder.itemView.context)
                        .load(curSubscribeInfo?.icon)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.wrap_default_profile_icon)
                                .transforms(
                                    CenterCrop(),
                                    RoundedCorners(radius)
                                )
                        )
                        .into(avatar)
                    // Tapping a service avatar opens ServiceDetailActivity by class name in this
                    // app's package, passing the subscription's sid as the "sid" extra.
                    avatar.setOnClickListener { v: View? ->

                        val intent = Intent()
                        intent.putExtra("sid", item?.subscribe?.sid)
                        intent.setClassName(
                            CommonApplication.getAppContext().packageName,
                            "com.branoro.serviceno.ServiceDetailActivity"
                        )
                        holder.itemView.context?.let { it.startActivity(intent) }
                    }
                }
            }
        }
        // Default handling runs only when the external onClick is unset or returns false.
        holder.onClick = { v: View, info: ServicePushInfo?, messageInfo: ServiceMessageInfo? ->
            AppMethodBeat.i(77119)
            val onClick = onClick?.invoke(v, info, messageInfo)
            if (onClick == null || !onClick) {
                when (info?.pushType) {
                    "img" -> {
                        val PIC_REVIEW_ACTIVITY =
                            CommonApplication.getAppContext().packageName + ".PicViewerActivity"
                        // The viewer is started by an action string built from the package name.
                        val picViewerIntent = Intent(PIC_REVIEW_ACTIVITY)
                        val urls: MutableList<String> = ArrayList()
                        val infos: MutableList<ServicePushInfo?> = ArrayList()
                        // Collects every image push in list order and sends the tapped one's index
                        // among them. With data [text, img A, img B], tapping B sends urls [A, B]
                        // and url_pos 1.
                        data.forEach { push: ServicePushInfo ->
                            if (push.pushType == "img") {
                                urls.add(push.content)
                                infos.add(push)
                            }
                        }
                        picViewerIntent.putExtra("urls", urls.toTypedArray<String>())
                        picViewerIntent.putExtra("url_pos", infos.indexOf(info))
                        (v.context)?.startActivity(picViewerIntent)
                    }

                    "imgtext", "h5_imgtext" -> {
                        // A rich message opens only when a message entry was supplied: an event
                        // carrying it and the current subscription is posted, then the push is
                        // marked read.
                        messageInfo?.let {
                            EventBus.getDefault()
                                .post(ServiceOpenContentEvent(it, curSubscribeInfo))

                            // info is non-null here because its pushType matched a string.
                            updatePushReadState(info!!)
                        }
                    }

                    else -> {}
                }
            }
            AppMethodBeat.o(77119)
        }
        // The menu gets the position captured when this row was bound.
        holder.onLongClick = { v, pushInfo, messageInfo ->
            AppMethodBeat.i(84572)
            SNPopupMenuHelper.showMenu(holder, curSubscribeInfo, pushInfo, position)
            AppMethodBeat.o(84572)
        }
        // Content binding comes last, after the date line, avatar and handlers are set.
        holder.bindData(getItem(position), curSubscribeInfo, isHistory)
        AppMethodBeat.o(74545)
    }

    fun onCreateViewHolder_2(parent: ViewGroup, viewType: Int): SNChatViewHolder {
        AppMethodBeat.i(74542)
        // Each holder gets the parent, its view type and the adapter's shared pool.
        val viewHolder = SNChatViewHolderBuilder()
            .parent(parent)
            .viewType(viewType)
            .multiViewPool(pool)
            .build()
        AppMethodBeat.o(74542)
        return viewHolder
    }

    @Synchronized
    fun addData(list: List<ServicePushInfo>) {
        AppMethodBeat.i(74552)
        // Appends the whole list after the current rows without a duplicate check and announces
        // exactly that range.
        val start = data.size
        data.addAll(start, list)
        notifyItemRangeInserted(start, list.size)
        AppMethodBeat.o(74552)
    }

    @Synchronized
    fun addData(location: Int, item: ServicePushInfo?) {
        AppMethodBeat.i(74553)
        // Null and already-present pushes are ignored; location must lie in 0..data.size or add
        // throws.
        if (item == null) {
            AppMethodBeat.o(74553)
            return
        }
        if (contain(item)) {
            AppMethodBeat.o(74553)
            return
        }
        data.add(location, item)
        notifyItemInserted(location)
        AppMethodBeat.o(74553)
    }

    /**
     * Assigns the properties declared without initializers; data already holds an empty list by
     * this point.
     */
    init {
        AppMethodBeat.i(74565)
        radius = CommonApplication.getAppContext().resources
            .getDimensionPixelSize(R.dimen.wrap_profile_rounded_corner_radius)
        pool = RecyclerView.RecycledViewPool()
        historyTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        AppMethodBeat.o(74565)
    }
}
