/*
 * Holds a ServiceInfo and a ServicePushInfo together as one event object. Both are set by the
 * constructor and can be replaced through setters; nothing checks them, so either may be null and
 * the event stays mutable after it is created.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;

public class ServiceFavEvent {

    private ServiceInfo serviceInfo;
    private ServicePushInfo servicePushInfo;

    public ServiceFavEvent(ServiceInfo serviceInfo, ServicePushInfo servicePushInfo) {
        this.serviceInfo = serviceInfo;
        this.servicePushInfo = servicePushInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public ServicePushInfo getServicePushInfo() {
        return servicePushInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setServicePushInfo(ServicePushInfo servicePushInfo) {
        this.servicePushInfo = servicePushInfo;
    }
}
