/*
 * Lists the readers of a message as contact rows, one per sid string. Each sid is split on the
 * delimiter from SidManagerImpl: the first part is used as positionId, and the second part, if
 * present, is the owner app key. Without a second part, the client's own app key is used. A row
 * first shows the raw positionId with an empty description and a generated head. An async contact
 * load then fills in the name and position name. Clicks report the position and the split parts.
 */
package com.drarezo.session.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.transition.Transition
import com.drarezo.im.api.MIMClient
import com.drarezo.im.impl.SidManagerImpl
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.glide.GlideUtil
import com.branoro.glide.target.UserTarget
import com.branoro.model.OrganizationUser

/**
 * Description : 已读列表
 */
class MessageReadAdapterV5: RecyclerView.Adapter<MessageReadAdapterV5.ViewHolder>() {
    private var data: List<String> = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AppMethodBeat.i(115908)
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_contact_item_v5, parent, false)
        val holder = ViewHolder(view)
        AppMethodBeat.o(115908)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppMethodBeat.i(115910)
        val sid = data[position]
        // split always returns at least one element, so split[0] exists. A sid with no delimiter
        // gives a one-element list, lastIndex 0, and the MIMClient app key fallback.
        val split = sid.split(SidManagerImpl.getDifferentAppSidDelimiter())
        val positionId = split[0]
        val ownerAppKey =
            if (split.lastIndex >= 1) split[1] else MIMClient.getAppKey()
        holder.nickname.text = positionId
        // Cleared so a recycled holder doesn't show the previous contact's position until the load
        // completes.
        holder.description.text = ""
        GlideUtil.createContactHead(holder.icon, positionId, ownerAppKey)
        // The callback only updates the text fields. The avatar comes from createContactHead and
        // from UserTarget's handling of holder.icon.
        GlideUtil.loadContactInfo(object : UserTarget<ImageView>(holder.icon) {
            override fun onResourceReady(
                resource: OrganizationUser,
                transition: Transition<in OrganizationUser>?
            ) {
                AppMethodBeat.i(99522)
                holder.nickname.text = resource.name
                holder.description.text = resource.positionname
                AppMethodBeat.o(99522)
            }
        }, null, positionId, ownerAppKey)

        holder.itemView.setOnClickListener {
            AppMethodBeat.i(126642)
            // The second argument is this sid's split parts (positionId, then app key if present),
            // not the adapter's data list.
            onItemClick?.invoke(position, split)
            AppMethodBeat.o(126642)
        }
        AppMethodBeat.o(115910)
    }

    fun setData(list: List<String>) {
        AppMethodBeat.i(115914)
        data = list
        notifyDataSetChanged()
        AppMethodBeat.o(115914)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.i(115912)
        val size = data.size
        AppMethodBeat.o(115912)
        return size
    }

    /**
     * Null by default, so row clicks do nothing until it is assigned.
     */
    var onItemClick: ((position: Int, list: List<String>) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(com.branoro.wrap.R.id.avatar)

        var nickname: TextView = itemView.findViewById(R.id.name)

        var description: TextView = itemView.findViewById(com.branoro.wrap.R.id.description)
        init {
            AppMethodBeat.i(119837)
            AppMethodBeat.o(119837)
        }
    }
}
