/*
 * Shows a push message's image, sized from the screen width, and forwards taps and long presses
 * with a null param. setBinding must run before bindData, and subclasses change only where the URL
 * comes from.
 */
package com.branoro.serviceno.adapter.helper

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.util.ScreenUtils
import com.branoro.serviceno.R
import com.branoro.serviceno.databinding.SnChatImageContentBinding
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

open class ImageHolder : ContentHolder() {
    private var _binding: SnChatImageContentBinding? = null
    fun setBinding(binding: SnChatImageContentBinding) {
        _binding = binding
        this.itemView = binding.root
    }

    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)
        // Without a binding or image view nothing is loaded and no listeners are set.
        if (_binding?.image == null) return
        val screenWidth = ScreenUtils.getScreenWidth(itemView.context)
        // push must be non-null here. For a screen width of 1080 the target size is 1080 by 1296,
        // because the height is the width times 1.2 truncated to an Int.
        Glide.with(itemView.context)
            .load(getImgUrl(push!!))
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.chat_image_downloading9)
                    .error(R.drawable.chat_image_download_failed9)
                    .override(screenWidth, (screenWidth * 1.2).toInt())
            ).into(_binding?.image!!)

        _binding?.image!!.setOnClickListener {
            onClick?.invoke(it, push, null)
        }
        // Returning true consumes the long press, so a normal click is not also delivered.
        _binding?.image!!.setOnLongClickListener {
            onLongClick?.invoke(it, push, null)
            true
        }
    }

    /**
     * mika 图文为单独处理url
     */
    open fun getImgUrl(message: ServicePushInfo): String? = message.content
}
