/*
 * Mutable holder for one split event with seven String fields, each written only by its setter and
 * returned unchanged by its getter. Nothing is validated or derived, so every field reads null
 * until it is set.
 */
package com.branoro.luckymoney.event;

public class LMSplitEvent {

    public String getRid() {
        return rid;
    }

    public String getSendToId() {
        return sendToId;
    }

    public String getSendToName() {
        return sendToName;
    }

    public String getSid() {
        return sid;
    }

    public String getSplitId() {
        return splitId;
    }

    public String getSplitName() {
        return splitName;
    }

    public String getUid() {
        return uid;
    }


    private String rid;
    private String uid;

    /**
     * Each id here sits beside a name field, but the two are set separately, so nothing keeps an
     * id and its name in step.
     */
    private String splitId;
    private String splitName;

    private String sendToId;
    private String sendToName;
    private String sid;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSendToId(String sendToId) {
        this.sendToId = sendToId;
    }

    public void setSendToName(String sendToName) {
        this.sendToName = sendToName;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSplitId(String splitId) {
        this.splitId = splitId;
    }

    public void setSplitName(String splitName) {
        this.splitName = splitName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


}
