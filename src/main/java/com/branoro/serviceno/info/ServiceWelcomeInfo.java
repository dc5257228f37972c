/*
 * Plain data holder for a welcome reply record: creation and update metadata (time, uid,
 * username), identifiers, a message type, a numeric reply type and one String slot per reply
 * content kind (card, image, image article, sound, text, video). The getters and setters only read
 * and write the fields, with no checks or conversion, so a String that was never set stays null
 * and replyType stays 0.
 */
package com.branoro.serviceno.info;

public class ServiceWelcomeInfo {
    /**
     * Times are kept as plain Strings; nothing here parses them or checks their format.
     */
    private String createTime;
    private String createUid;
    private String createUsername;
    private String id;
    /**
     * msgType is a String while replyType is an int; the two are stored separately and nothing
     * here keeps them consistent.
     */
    private String msgType;
    private String replyCard;
    private String replyImg;
    private String replyImgarticle;
    private String replySound;
    private String replyText;
    /**
     * The only primitive field: it is 0 until setReplyType is called, so 0 cannot be told apart
     * from never set.
     */
    private int replyType;
    private String replyVideo;
    private String sid;
    private String updateTime;
    private String updateUid;
    private String updateUsername;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReplyCard() {
        return replyCard;
    }

    public String getReplyImg() {
        return replyImg;
    }

    /**
     * The accessor names keep the field spelling replyImgarticle exactly, with a lower-case a.
     */
    public String getReplyImgarticle() {
        return replyImgarticle;
    }

    public String getReplySound() {
        return replySound;
    }

    public String getReplyText() {
        return replyText;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getReplyVideo() {
        return replyVideo;
    }

    public String getSid() {
        return sid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUid() {
        return updateUid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setReplyCard(String replyCard) {
        this.replyCard = replyCard;
    }

    public void setReplyImg(String replyImg) {
        this.replyImg = replyImg;
    }

    public void setReplyImgarticle(String replyImgarticle) {
        this.replyImgarticle = replyImgarticle;
    }

    public void setReplySound(String replySound) {
        this.replySound = replySound;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    /**
     * Accepts any int; no range or known-value check is made.
     */
    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setReplyVideo(String replyVideo) {
        this.replyVideo = replyVideo;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUid(String updateUid) {
        this.updateUid = updateUid;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}
