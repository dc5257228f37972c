/*
 * Renders a list-style answer: an optional title with a divider, a RecyclerView of the answer's
 * list entries, and a confirm button. The button's background reflects whether the push is read.
 * Any exception while binding is logged instead of propagating.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drarezo.log.MLog
import com.branoro.serviceno.R
import com.branoro.serviceno.adapter.MikaTlbAdapter
import com.branoro.serviceno.databinding.SnChatMikaTlbContentBinding
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach

import org.json.JSONObject

class MikaTLBHolder : ContentHolder() {
    private var _binding: SnChatMikaTlbContentBinding? = null
    fun setBinding(binding: SnChatMikaTlbContentBinding) {
        _binding = binding
        itemView = binding.root
    }

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        try {
            val answerData = push?.serviceMikaInfo?.answerData
            // When there is no answer data, the views keep whatever state they had before.
            if (answerData != null) {
                // If setting the title throws, both the title and the divider are hidden rather
                // than shown.
                try {
                    var title: String? = answerData.optString("text")
                    _binding?.title?.setText(title as String)
                    _binding?.title?.visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.div).visibility = View.VISIBLE
                } catch (e: Exception) {
                    _binding?.title?.visibility = View.GONE
                    itemView.findViewById<View>(R.id.div).visibility = View.GONE
                }

                // A new layout manager and adapter are created on every bind, replacing those from
                // the previous message.
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.content)
                recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                val list = ArrayList<JSONObject>()
                answerData.optJSONArray("list")?.forEach(JSONObject::class.java) {
                    list.add(it)
                }
                val adapter = MikaTlbAdapter(list)
                recyclerView.adapter = adapter

                // The click passes the push with a null param. push is non-null because answerData
                // was read through it.
                itemView.findViewById<Button>(R.id.mika_btn_ok).setOnClickListener { view ->
                    onClick?.invoke(view, push!!, null)
                }

                // Only the background changes with isRead. The click listener above is attached in
                // both cases.
                if (push!!.isRead) {
                    itemView.findViewById<Button>(R.id.mika_btn_ok)
                        .setBackgroundResource(R.drawable.sn_chat_send_btn_unable)
                } else {
                    itemView.findViewById<Button>(R.id.mika_btn_ok)
                        .setBackgroundResource(R.drawable.sn_chat_send_btn)
                }
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
    }
}
