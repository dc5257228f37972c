/*
 * Mutable carrier for a chat message tied to a lucky-money item, holding receiver, sender, message
 * text and three int fields. Methods only store and return values. Strings start as null and ints
 * as 0, so a 0 cannot be told apart from a field that was never set.
 */
package com.branoro.luckymoney.event;

public class LmChatEvent {

    /**
     * 接收人
     */
    private String receiveId;
    /**
     * uid
     */
    private String receiveUid;

    /**
     * No set of allowed values is defined here; setLmType accepts any int.
     */
    private int lmType;

    private int sendRecordId;

    /**
     * 消息内容
     */
    private String message;

    /**
     * 接收人信息
     */
    private String reveiveIds;

    /**
     * 红包信息id
     */
    private int rid;

    /**
     * 发送人id
     */
    private String sendId;

    public int getLmType() {
        return lmType;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public String getReveiveIds() {
        return reveiveIds;
    }

    /**
     * rid is an int here while LMSplitEvent keeps its rid as a String, so passing a value between
     * the two needs a conversion.
     */
    public int getRid() {
        return rid;
    }

    public String getSendId() {
        return sendId;
    }

    public int getSendRecordId() {
        return sendRecordId;
    }

    public void setLmType(int lmType) {
        this.lmType = lmType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    public void setReveiveIds(String reveiveIds) {
        this.reveiveIds = reveiveIds;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendRecordId(int sendRecordId) {
        this.sendRecordId = sendRecordId;
    }
}
