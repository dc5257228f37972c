/*
 * Serializable response for opening a lucky-money item and listing who received it. The Data
 * payload carries the item's amounts as BigDecimal, its counts and flags, and a list of
 * per-receiver RedEnvelopeDtlsList entries. Data and the entry type are both non-static inner
 * classes, so each instance keeps a reference to an enclosing LMSplitRedEnvelopeInfo and must be
 * created through one. Apart from the Data constructor, which sets three amounts to zero, every
 * method only stores or returns a value.
 */
package com.branoro.luckymoney.model;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 红包拆分 & 领取详情
 */
public class LMSplitRedEnvelopeInfo extends LMBase implements Serializable {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This inner type shares its simple name with the top-level model class RedEnvelopeDtlsList,
     * and inside this file the name means the inner one. It has a BigDecimal amount, no
     * openTimeFormat, and no equals or hashCode override, so its instances compare by identity.
     */
    public class RedEnvelopeDtlsList implements Serializable{
        /**
         * amount is a BigDecimal, so equals also compares scale: 1.0 and 1.00 are not equal, while
         * compareTo returns 0 for them.
         */
        private BigDecimal amount;
        private int id;
        private boolean isAccountedFor;
        private boolean isBestLuck;
        private boolean isOpen;
        private String jid;
        private String message;
        private String openTime;
        /**
         * rid and sendRecordId are plain ints that start at 0 and are never checked against the
         * enclosing Data.
         */
        private int rid;
        private String robTime;
        private int sendRecordId;


        public BigDecimal getAmount() {
            return amount;
        }

        public int getId() {
            return id;
        }

        public boolean isAccountedFor() {
            return isAccountedFor;
        }

        public boolean isBestLuck() {
            return isBestLuck;
        }

        /**
         * 	是否拆开
         */
        public boolean isOpen() {
            return isOpen;
        }

        /**
         * 	领取人JID
         */
        public String getJid() {
            return jid;
        }

        /**
         * 	留言
         */
        public String getMessage() {
            return message;
        }

        /**
         * 	拆开时间
         */
        public String getOpenTime() {
            return openTime;
        }

        public int getRid() {
            return rid;
        }

        /**
         * 	领取时间
         */
        public String getRobTime() {
            return robTime;
        }

        public int getSendRecordId() {
            return sendRecordId;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setId(int id) {
            this.id = id;
        }


        public void setIsAccountedFor(boolean isAccountedFor) {
            this.isAccountedFor = isAccountedFor;
        }

        public void setIsBestLuck(boolean isBestLuck) {
            this.isBestLuck = isBestLuck;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public void setSendRecordId(int sendRecordId) {
            this.sendRecordId = sendRecordId;
        }

    }

    public class Data implements Serializable {

        private BigDecimal amount;

        private long duration;

        private String jid;

        private String message;

        /**
         * quantity, splitQuantity and splitOver are each set separately and none is derived from
         * the others, so quantity 3 with splitQuantity 3 can still report splitOver false.
         */
        private int quantity;

        /**
         * This public field also has a setter and a getter. It is not initialized, so it stays
         * null until set, and the getter hands back the stored list itself, so changes to that
         * list change this Data.
         */
        public List<RedEnvelopeDtlsList> redEnvelopeDtls;

        private int rid;

        private int sendRecordId;

        private BigDecimal splitAmount;

        private boolean splitOver;

        private int splitQuantity;

        private BigDecimal totalAmount;

        private int type;

        /**
         * Starting the three amounts at zero means a fresh Data returns BigDecimal zero rather
         * than null from getAmount, getTotalAmount and getSplitAmount. A setter can still store
         * null afterwards.
         */
        public Data(){
            // The i and o calls take the same argument and bracket the whole body, so any new
            // statement belongs between them.
            AppMethodBeat.i(74220);
            // new BigDecimal(0) has scale 0, so it equals BigDecimal.ZERO but not a value parsed
            // from 0.00. Compare amounts with compareTo when their scale may differ.
            amount = new BigDecimal(0);
            totalAmount = new BigDecimal(0);
            splitAmount = new BigDecimal(0);
            AppMethodBeat.o(74220);
        }
        public BigDecimal getAmount(){
            return amount;
        }

        /**
         * 	剩余时间
         */
        public long getDuration() {
            return duration;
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

        /**
         * 	发送数量
         */
        public int getQuantity() {
            return quantity;
        }

        public List<RedEnvelopeDtlsList> getRedEnvelopeDtls(){
            return redEnvelopeDtls;
        }

        /**
         * 	红包主键ID
         */
        public int getRid() {
            return rid;
        }

        public int getSendRecordId() {
            return sendRecordId;
        }

        public BigDecimal getSplitAmount(){
            return splitAmount;
        }

        /**
         * 	领取数量
         */
        public int getSplitQuantity() {
            return splitQuantity;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        /**
         * 	红包类型
         */
        public int getType() {
            return type;
        }

        public boolean isSplitOver() {
            return splitOver;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRedEnvelopeDtls(List<RedEnvelopeDtlsList> redEnvelopeDtls) {
            this.redEnvelopeDtls = redEnvelopeDtls;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setSendRecordId(int sendRecordId) {
            this.sendRecordId = sendRecordId;
        }

        /**
         * splitAmount is not kept within totalAmount; any value, including null, is stored as
         * given.
         */
        public void setSplitAmount(BigDecimal splitAmount) {
            this.splitAmount = splitAmount;
        }


        public void setSplitOver(boolean splitOver) {
            this.splitOver = splitOver;
        }

        public void setSplitQuantity(int splitQuantity) {
            this.splitQuantity = splitQuantity;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
