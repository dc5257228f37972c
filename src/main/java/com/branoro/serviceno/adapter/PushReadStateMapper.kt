/*
 * An RxJava mapping step that marks a pushed message as read through ServiceBean.updateReadState,
 * then passes the same object on so later stages receive it.
 */
package com.branoro.serviceno.adapter

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.serviceno.bean.ServiceBean
import com.branoro.serviceno.info.ServicePushInfo

import io.reactivex.functions.Function

internal object PushReadStateMapper : Function<ServicePushInfo, ServicePushInfo> {
    @Throws(Exception::class)
    override fun apply(servicePushInfo: ServicePushInfo): ServicePushInfo {
        AppMethodBeat.i(71944)
        // 标记已读
        ServiceBean.updateReadState(servicePushInfo, true)
        AppMethodBeat.o(71944)
        return servicePushInfo
    }
}
