/*
 * Holds a chat row view and hands work to an optional inner content holder: bindData and the two
 * click callbacks are passed on to innerHolder, and when there is no inner holder, binding does
 * nothing.
 */
package com.branoro.serviceno.adapter.helper

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServiceMessageInfo
import com.branoro.serviceno.info.ServicePushInfo

open class SNChatViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {

    /**
     * SNChatViewHolderBuilder sets this for bubble rows and MiKa rows and leaves it null for
     * notice rows.
     */
    var innerHolder: ContentHolder? = null

    var onClick: ((view: View, item: ServicePushInfo?, handlerResult: ServiceMessageInfo?) -> Unit)? =
        null
        set(value) {
            AppMethodBeat.i(71812)
            field = value
            // The callback is passed on only at set time, so an innerHolder assigned afterwards
            // never gets it; assign innerHolder first.
            innerHolder?.onClick = value
            AppMethodBeat.o(71812)
        }

    var onLongClick: ((view: View, item: ServicePushInfo?, handlerResult: ServiceMessageInfo?) -> Unit)? =
        null
        set(value) {
            AppMethodBeat.i(71811)
            field = value
            innerHolder?.onLongClick = value
            AppMethodBeat.o(71811)
        }

    init {
        AppMethodBeat.i(71814)
        AppMethodBeat.o(71814)
    }

    open fun bindData(
        push: ServicePushInfo?,
        serviceInfo: ServiceInfo?,
        isHistory: Boolean
    ) {
        AppMethodBeat.i(71813)
        innerHolder?.bindData(push, serviceInfo, isHistory)
        AppMethodBeat.o(71813)
    }

}
