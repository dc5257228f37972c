/*
 * A plain holder for one page of a service account's history: the list and the next-page flag are
 * set separately, and isLastPage is worked out from the flag.
 */
package com.branoro.serviceno.info;

import java.util.List;

/**
 * One page of a service account's past messages, newest first.
 */
public class ServiceHistoryPage {

    private List<ServicePushInfo> list;
    private boolean hasNextPage;

    public List<ServicePushInfo> getList() {
        return list;
    }

    public void setList(List<ServicePushInfo> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Negates hasNextPage, so a page whose flag was never set reads as the last page, because a
     * boolean field starts false.
     */
    public boolean isLastPage() {
        return !hasNextPage;
    }
}
