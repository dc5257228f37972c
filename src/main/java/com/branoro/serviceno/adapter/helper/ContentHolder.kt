/*
 * Base for message content holders: a subclass fills itemView through bind or its own binding
 * setter, then bindData draws a push message into it. Taps are forwarded through the onClick and
 * onLongClick callbacks.
 */
package com.branoro.serviceno.adapter.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

open class ContentHolder {
    lateinit var itemView: View
    var onClick: ((view: View, info: ServicePushInfo, param: ServiceMessageInfo?) -> Unit)? =
        null
    var onLongClick: ((view: View, info: ServicePushInfo, param: ServiceMessageInfo?) -> Unit)? =
        null

    internal open fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {}

    /**
     * Because attachToRoot is true, inflate returns parent rather than the inflated layout, so
     * itemView becomes the parent.
     */
    fun bind(parent: ViewGroup, @LayoutRes layout: Int): ContentHolder {
        itemView = LayoutInflater.from(parent.context).inflate(layout, parent, true)
        return this
    }
}
