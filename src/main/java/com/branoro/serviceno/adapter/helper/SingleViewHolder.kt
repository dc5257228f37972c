/*
 * Binds a single-message chat row after the base SNChatViewHolder binding. It takes the first
 * message from the push's list for the current locale and fills the title, summary and cover image
 * from it. Empty text hides its view, and an empty big-image URL hides the cover. Taps go to
 * onClick with the push and that message. With no push or an empty list, an error text is shown
 * instead.
 */
package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drarezo.util.StringUtils
import com.branoro.serviceno.R
import com.branoro.serviceno.databinding.SnChatSingleItemBinding
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

class SingleViewHolder(private val _binding: SnChatSingleItemBinding) : SNChatViewHolder(_binding.root) {
    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Only the first entry of the locale's message list is shown. A null push, a null list or
        // an empty iterator all give null and lead to the error branch below.
        val item = push?.getCurrentMsgList(getLocal())?.iterator()?.takeIf { it.hasNext() }?.next()

        if (item != null) {
            _binding.title?.text = item.title
            if (!TextUtils.isEmpty(item.title)) {
                _binding.title?.visibility = View.VISIBLE
            } else {
                _binding.title?.visibility = View.GONE
            }
            _binding.summary?.text = item.summary
            // Links in the summary get one fixed colour whatever the send direction.
            _binding.summary?.setLinkTextColor(Color.parseColor("#3DA5FE"))
            if (!TextUtils.isEmpty(item.summary)) {
                _binding.summary?.visibility = View.VISIBLE
            } else {
                _binding.summary?.visibility = View.GONE
            }

            StringUtils.setTextViewSpannableEllipsizeEnd(_binding.title)
            StringUtils.setTextViewSpannableEllipsizeEnd(_binding.summary)

            _binding.cover?.run {

                if (item.imgurlB.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    Glide.with(context)
                            .load(item.imgurlB)
                            .apply((RequestOptions()).placeholder(R.drawable.sn_placeholder))
                            .addListener(object : RequestListener<Drawable> {
                                // Returning false lets Glide apply its normal failure handling to
                                // the target.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                // Returning true tells Glide the listener has handled the result,
                                // so Glide does not update the target. The drawable must therefore
                                // be set here, and a GIF must be started here to animate.
                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    if (resource is GifDrawable) {
                                        resource.start()
                                    }
                                    setImageDrawable(resource)
                                    return true
                                }
                            }).into(this)
                }
            }
            // The listener captures this bind's push and item; the next bind replaces it.
            itemView.setOnClickListener {
                onClick?.invoke(it, push, item)
            }
        }

        // Error state: every view is set explicitly because a recycled holder may still show a
        // previous message's summary and cover.
        if (item == null) {
            _binding.title?.setText(R.string.sn_chat_error_fotmat)
            _binding.title?.visibility = View.VISIBLE
            _binding.summary?.visibility = View.GONE
            _binding.cover?.visibility = View.GONE
        }
    }
}
