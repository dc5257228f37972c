/*
 * Stateless RxJava map step that casts each item to ServicePushInfo, lets
 * ServiceChatActivity.processPushInfo act on it, and returns that same object so the stream
 * carries it on.
 */
package com.branoro.serviceno;

import com.branoro.serviceno.info.ServicePushInfo;

import io.reactivex.functions.Function;

public final class ServicePushPassThroughFunction implements Function {
    public static final ServicePushPassThroughFunction instance = new ServicePushPassThroughFunction();
    
    private ServicePushPassThroughFunction() {
    }
    
    @Override
    public final Object apply(Object o) throws Exception {
        ServicePushInfo result = (ServicePushInfo) o;
        ServiceChatActivity.processPushInfo(result);
        return result;
    }
}
