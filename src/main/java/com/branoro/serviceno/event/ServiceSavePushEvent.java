/*
 * Bundles a ServicePushInfo and a ServiceInfo with a separate sid, name and icon into one mutable
 * event. The three plain values are stored independently of serviceInfo, so nothing keeps them
 * consistent with it, and setters may change any field at any time.
 */
package com.branoro.serviceno.event;

import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServicePushInfo;

public class ServiceSavePushEvent {
    private ServicePushInfo pushInfo;
    private ServiceInfo serviceInfo;
    private int sid;
    private String name;
    private String icon;

    /**
     * Leaves sid at 0 and all four references null until the setters are called.
     */
    public ServiceSavePushEvent() {
    }

    /**
     * Stores each argument as given with no null or range checks.
     */
    public ServiceSavePushEvent(ServicePushInfo pushInfo, ServiceInfo serviceInfo, int sid, String name, String icon) {
        this.pushInfo = pushInfo;
        this.serviceInfo = serviceInfo;
        this.sid = sid;
        this.name = name;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public ServicePushInfo getPushInfo() {
        return pushInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public int getSid() {
        return sid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPushInfo(ServicePushInfo pushInfo) {
        this.pushInfo = pushInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
