/*
 * Response for opening a lucky-money item, holding one RobResult payload. RobResult is a static
 * nested class whose amounts are floats, whose counts and type are ints, and whose receiver
 * details are a single String rather than the list used in LMSplitRedEnvelopeInfo. Its methods
 * only store and return values.
 */
package com.branoro.luckymoney.model;

/**
 * 拆分红包返回
 */
public class LMSplitResult extends LMBase {

    private RobResult data;

    public RobResult getData() {
        return data;
    }

    public void setData(RobResult data) {
        this.data = data;
    }

    public static class RobResult {
        /**
         * Amounts are floats with about seven significant digits, so 0.1f is held as
         * 0.100000001490116 and large totals lose cents: 123456.78f reads back as 123456.78125.
         */
        private float amount;
        /**
         * duration is a bare long; no unit is recorded here.
         */
        private long duration;
        private String jid;
        private int quantity;
        /**
         * Receiver details arrive as one String, and nothing here parses it into entries.
         */
        private String redEvelopeDtls;
        private int rid;
        private float splitAmount;
        /**
         * The flag is set on its own and is not derived from splitQuantity reaching quantity.
         */
        private boolean splitOver;//是否领完
        private int splitQuantity;
        private float totalAmount;
        private int type;//红包类型

        public float getAmount() {
            return amount;
        }

        public long getDuration() {
            return duration;
        }

        public String getJid() {
            return jid;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getRedEvelopeDtls() {
            return redEvelopeDtls;
        }

        public int getRid() {
            return rid;
        }

        public float getSplitAmount() {
            return splitAmount;
        }

        public int getSplitQuantity() {
            return splitQuantity;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public int getType() {
            return type;
        }

        public boolean isSplitOver() {
            return splitOver;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setRedEvelopeDtls(String redEvelopeDtls) {
            this.redEvelopeDtls = redEvelopeDtls;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setSplitAmount(float splitAmount) {
            this.splitAmount = splitAmount;
        }

        public void setSplitOver(boolean splitOver) {
            this.splitOver = splitOver;
        }

        public void setSplitQuantity(int splitQuantity) {
            this.splitQuantity = splitQuantity;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
