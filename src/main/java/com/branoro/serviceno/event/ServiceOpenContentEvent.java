/*
 * Carries a ServiceMessageInfo together with a ServiceInfo in one mutable event. There is only a
 * two-argument constructor, but both values are stored unchecked and either can later be replaced
 * through its setter.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;

public class ServiceOpenContentEvent {
    private ServiceMessageInfo info;
    private ServiceInfo serviceInfo;

    public ServiceOpenContentEvent(ServiceMessageInfo info,ServiceInfo serviceInfo) {
        this.info = info;
        this.serviceInfo=serviceInfo;
    }

    public ServiceMessageInfo getInfo() {
        return info;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setInfo(ServiceMessageInfo info) {
        this.info = info;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
