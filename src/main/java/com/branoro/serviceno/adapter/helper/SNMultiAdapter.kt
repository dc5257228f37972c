/*
 * Shows a list of ServiceMessageInfo entries in a RecyclerView. The first entry uses a header
 * layout and every later entry uses a middle-item layout. Callers fill data and set onClick.
 * getItemViewType picks the layout by position and onCreateViewHolder inflates it.
 * onBindViewHolder fills the title, divider and image, and sends row taps to onClick with the
 * bound item.
 */
package com.branoro.serviceno.adapter.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.branoro.serviceno.R
import com.branoro.serviceno.info.ServiceMessageInfo

class SNMultiAdapter : RecyclerView.Adapter<SNMultiItemViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; only their
     * being distinct matters.
     */
    private val VIEW_TYPE_MULTI_HEADER = 1
    private val VIEW_TYPE_MULTI_ITEM = 2

    /**
     * Read directly by getItemCount and getItem, so after replacing or editing the list the
     * adapter still needs a notify call before rows update.
     */
    var data: MutableList<ServiceMessageInfo> = mutableListOf()
        get() = field

    var onClick: ((view: View, item: ServiceMessageInfo) -> Unit)? = null

    private fun getItem(position: Int): ServiceMessageInfo {
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_MULTI_HEADER else VIEW_TYPE_MULTI_ITEM
    }

    override fun onBindViewHolder(holder: SNMultiItemViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.title)?.text = item.title

        // The divider is reset to hidden first because holders are recycled. It shows only from
        // position 2, so the header (0) and the first middle row (1) have none, while row 2 gets
        // one.
        holder.itemView.findViewById<View>(R.id.div)?.visibility = View.GONE
        if (position > 1){
            holder.itemView.findViewById<View>(R.id.div)?.visibility = View.VISIBLE

        }

        // If the layout has no image view, binding stops here, so such a row also gets no click
        // listener.
        holder.itemView.findViewById<ImageView>(R.id.image)?: return
        Glide.with(holder.itemView.context)
                .load(item.imgurlS)
                .apply((RequestOptions()).placeholder(R.drawable.sn_placeholder).dontAnimate())
                .into(holder.itemView.findViewById<ImageView>(R.id.image))

        holder.itemView.setOnClickListener {
            onClick?.invoke(it, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SNMultiItemViewHolder {
        return if (viewType == VIEW_TYPE_MULTI_HEADER) {
            val headerView = LayoutInflater.from(parent.context).inflate(R.layout.sn_chat_multi_header_item, parent, false)
            SNMultiItemViewHolder(headerView)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.sn_chat_multi_mid_item, parent, false)
            SNMultiItemViewHolder(view)
        }
    }
}
