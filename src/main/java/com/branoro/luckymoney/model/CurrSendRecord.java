/*
 * Serializable record of one send of a lucky-money item, with a creation time, ids and a receiver
 * type; it has getters and setters only and no checks.
 */
package com.branoro.luckymoney.model;

import java.io.Serializable;

public class CurrSendRecord implements Serializable{
    /**
     * The time is kept as a raw String with no parsing or format check, so any text, including
     * null, is accepted.
     */
    private String createTime;
    private int id;
    private String receivedId;
    private int receivedType;
    private int rid;

    /**
     * 	红包发送时间
     */
    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    /**
     * 	接收人的id
     */
    public String getReceivedId() {
        return receivedId;
    }

    /**
     * 	接收人类型
     */
    public int getReceivedType() {
        return receivedType;
    }

    public int getRid() {
        return rid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReceivedId(String receivedId) {
        this.receivedId = receivedId;
    }

    public void setReceivedType(int receivedType) {
        this.receivedType = receivedType;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

}
