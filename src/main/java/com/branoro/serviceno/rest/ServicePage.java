/*
 * A plain holder for one catalogue page of service accounts and whether a further page exists;
 * both fields stay null or false until their setters are called.
 */
package com.branoro.serviceno.rest;

import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;

/**
 * One page of the service accounts open to subscription.
 */
public class ServicePage {

    private List<ServiceInfo> list;
    /**
     * Starts false, so a page that never gets this flag set looks like the final page to any
     * caller.
     */
    private boolean hasNextPage;

    public List<ServiceInfo> getList() {
        return list;
    }

    public void setList(List<ServiceInfo> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
