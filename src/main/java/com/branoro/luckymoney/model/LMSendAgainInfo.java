/*
 * Serializable response for sending again, whose payload is one Data object carrying the same
 * fields as CurrSendRecord plus sendRecordId. Data is a separate type, so moving values to or from
 * CurrSendRecord means copying them field by field.
 */
package com.branoro.luckymoney.model;

import java.io.Serializable;

public class LMSendAgainInfo  extends LMBase implements Serializable {
    /**
     * Data is a non-static inner class, so each instance holds a hidden reference to an
     * LMSendAgainInfo. It can only be created through an outer instance, as outer.new Data(), and
     * serializing a Data also serializes that outer object.
     */
    public class Data implements Serializable {

        private String createTime;
        private int id;
        private String receivedId;
        private int receivedType;
        private int rid;
        private int sendRecordId;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getReceivedId() {
            return receivedId;
        }

        public int getReceivedType() {
            return receivedType;
        }

        public int getRid() {
            return rid;
        }

        public int getSendRecordId() {
            return sendRecordId;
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

        public void setSendRecordId(int sendRecordId) {
            this.sendRecordId = sendRecordId;
        }

    }

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
