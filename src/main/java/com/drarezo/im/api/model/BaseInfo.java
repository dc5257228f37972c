/*
 * A generic serializable holder that pairs a payload of type T with a sid string, an int sq and a
 * cid string, and only stores and returns them.
 */
package com.drarezo.im.api.model;

import java.io.Serializable;

public class BaseInfo<T> implements Serializable {

    private String sid;
    private int sq;
    /**
     * The caller picks the payload type through T, and nothing here limits it.
     */
    private T data;
    private String cid;

    public String getCid() {
        return cid;
    }

    public T getData() {
        return data;
    }

    public String getSid() {
        return sid;
    }

    public int getSq() {
        return sq;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSq(int sq) {
        this.sq = sq;
    }
}
