/*
 * Pairs a ServicePushInfo with a ServiceInfo as a mutable event. The no-argument constructor
 * leaves both fields null until the setters run, so receivers cannot assume either is present, and
 * the two-argument constructor stores whatever it is given without checks.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;

public class ServiceMessageChangeEvent {
    private ServicePushInfo pushInfo;
    private ServiceInfo serviceInfo;

    public ServiceMessageChangeEvent() {
    }

    public ServiceMessageChangeEvent(ServicePushInfo pushInfo, ServiceInfo serviceInfo) {
        this.pushInfo = pushInfo;
        this.serviceInfo = serviceInfo;
    }

    public ServicePushInfo getPushInfo() {
        return pushInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setPushInfo(ServicePushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
