/*
 * Flat, serializable result model that pairs a result code and message with the full state of one
 * lucky-money item: amounts, counts, times, signing strings, and an embedded CurrSendRecord and
 * RedEnvelopeDtls. Every method is a plain getter or setter, so no field is ever computed from
 * another, and whoever fills the object must keep them consistent. Unset objects and Strings read
 * null, numbers read 0 and booleans read false.
 */
package com.branoro.luckymoney.model;

import java.io.Serializable;

public class LMData implements Serializable{
    /**
     * The result code is a String, so callers need equals rather than == to compare it.
     */
    private String resultCode;
    private String resultMsg;
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Money fields in this class are doubles, unlike the BigDecimal amounts in
     * LMSplitRedEnvelopeInfo.Data. Binary doubles round decimal cents, so 0.1 + 0.2 gives
     * 0.30000000000000004, and sums here can drift by tiny fractions.
     */
    private double balance;
    private String createTime;
    /**
     * Embedded records are plain references that default to null. A getter returns the same object
     * that was stored, so changes made through it are seen by this object.
     */
    private CurrSendRecord currSendRecord;
    /**
     * duration is a bare long; no unit is recorded in this class.
     */
    private long duration;
    private String expiredTime;
    private String jid;
    private String message;
    private String msgDetail;
    private double mySplitAmount;
    private String orderNo;
    /**
     * quantity and receivedCount are independent, and nothing checks that receivedCount stays at
     * or below quantity.
     */
    private int quantity;
    private String randomStr;
    private int receivedCount;
    private RedEnvelopeDtls redEnvelopeDtls;
    private int rid;
    private int sendRecordId;
    private String sendee;
    /**
     * sign and randomStr are only stored here; this class neither builds nor verifies them.
     */
    private String sign;
    private double splitAmount;
    /**
     * splitOver is its own flag and is not derived from the counts, so quantity 5 with
     * receivedCount 5 can still read splitOver false if the flag was never set.
     */
    private boolean splitOver;
    private double totalAmount;
    private int type;
    /**
     * unitAmount is never computed from totalAmount and quantity. With a total of 10.0 and a
     * quantity of 4 it stays 0.0 unless setUnitAmount(2.5) is called.
     */
    private double unitAmount;
    private String updateTime;

    /**
     * 	钱包余额
     */
    public double getBalance() {
        return balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public CurrSendRecord getCurrSendRecord() {
        return currSendRecord;
    }

    /**
     * 	剩余时间
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 	过期时间
     */
    public String getExpiredTime() {
        return expiredTime;
    }

    /**
     * 	用户JID
     */
    public String getJid() {
        return jid;
    }

    /**
     * 	祝福语
     */
    public String getMessage() {
        return message;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    /**
     * 	我的拆分金额
     */
    public double getMySplitAmount() {
        return mySplitAmount;
    }

    /**
     * 	订单编号
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 	发送数量
     */
    public int getQuantity() {
        return quantity;
    }

    public String getRandomStr() {
        return randomStr;
    }

    /**
     * 	领取数量
     */
    public int getReceivedCount() {
        return receivedCount;
    }

    public RedEnvelopeDtls getRedEnvelopeDtls() {
        return redEnvelopeDtls;
    }


    public int getRid() {
        return rid;
    }

    public int getSendRecordId() {
        return sendRecordId;
    }

    /**
     * 	收款人ID
     */
    public String getSendee() {
        return sendee;
    }

    public String getSign() {
        return sign;
    }

    /**
     * 	已领取金额
     */
    public double getSplitAmount() {
        return splitAmount;
    }

    /**
     * 	是否领取完
     */
    public boolean isSplitOver() {
        return splitOver;
    }

    /**
     * 	总金额
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * 	红包类型
     */
    public int getType() {
        return type;
    }

    /**
     * 	单价
     */
    public double getUnitAmount() {
        return unitAmount;
    }

    /**
     * 	更新时间
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrSendRecord(CurrSendRecord currSendRecord) {
        this.currSendRecord = currSendRecord;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgDetail(String msgDetail) {
        this.msgDetail = msgDetail;
    }

    public void setMySplitAmount(double mySplitAmount) {
        this.mySplitAmount = mySplitAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }
    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }

    public void setRedEnvelopeDtls(RedEnvelopeDtls redEnvelopeDtls) {
        this.redEnvelopeDtls = redEnvelopeDtls;
    }


    public void setRid(int rid) {
        this.rid = rid;
    }

    public void setSendRecordId(int sendRecordId) {
        this.sendRecordId = sendRecordId;
    }

    public void setSendee(String sendee) {
        this.sendee = sendee;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSplitAmount(double splitAmount) {
        this.splitAmount = splitAmount;
    }

    public void setSplitOver(boolean splitOver) {
        this.splitOver = splitOver;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitAmount(double unitAmount) {
        this.unitAmount = unitAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
