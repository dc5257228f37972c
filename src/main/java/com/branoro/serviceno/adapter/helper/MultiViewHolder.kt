/*
 * Row holder for a push that carries a collection of messages. It shows them in a nested
 * RecyclerView and forwards a tap on any child together with that child's info. A shared view pool
 * can be supplied so nested lists reuse child views.
 */
package com.branoro.serviceno.adapter.helper

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branoro.serviceno.databinding.SnChatMultiItemBinding
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

class MultiViewHolder(itemView: SnChatMultiItemBinding) :
    SNChatViewHolder(itemView.root) {
    private val _binding = itemView
    /**
     * Optional pool shared across nested lists. When null, the nested list uses its own pool.
     */
    var pool: RecyclerView.RecycledViewPool? = null
    constructor(
        itemView: SnChatMultiItemBinding,
        pool: RecyclerView.RecycledViewPool?
    ) : this(itemView) {
        this.pool = pool
    }

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Without msgCollection the nested list is left unchanged.
        if (push?.msgCollection == null) return

        val adapter = SNMultiAdapter()
        // The param is the tapped child's info, unlike single-content holders, which pass null.
        adapter.onClick = { view, info ->
            onClick?.invoke(view, push, info)
        }
        adapter.data = ArrayList(push.msgCollection)

        _binding.multListview.adapter = adapter

        val context: Context = itemView.context
        val manager = LinearLayoutManager(context)
        // recycleChildrenOnDetach returns the children to the shared pool when the nested list is
        // detached, so other rows can reuse them.
        if (pool != null) {
            manager.recycleChildrenOnDetach = true
            _binding.multListview.setRecycledViewPool(pool!!)
        }
        _binding.multListview.layoutManager = manager
    }
}
