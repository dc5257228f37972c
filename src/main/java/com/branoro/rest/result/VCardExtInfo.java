/*
 * Data holder for extra business-card details: the phone number's location info, per-field access
 * flags, an access uid and a vitae access flag with its URL. Unlike the neighbouring result
 * classes, it is not Serializable. Its nested beans are plain static classes with getters and
 * setters only.
 */
package com.branoro.rest.result;

public class VCardExtInfo {
    /**
     * Stored as a PhoneAreaBean, whose fields are all strings. PhoneInfo uses int for idx and
     * number.
     */
    private PhoneAreaBean phoneArea;
    /**
     * A nested bean holding two integer flags. Their meaning is not interpreted in this class.
     */
    private FieldAccessBean fieldAccess;
    private String accessUid;
    /**
     * A primitive, so it reads 0 when unset. It is stored separately from vitaeUrl, and nothing
     * here checks the two against each other.
     */
    private int vitaeAccess;
    private String vitaeUrl;

    public String getAccessUid() {
        return accessUid;
    }

    public FieldAccessBean getFieldAccess() {
        return fieldAccess;
    }

    public PhoneAreaBean getPhoneArea() {
        return phoneArea;
    }

    public int getVitaeAccess() {
        return vitaeAccess;
    }

    public String getVitaeUrl() {
        return vitaeUrl;
    }

    public void setAccessUid(String accessUid) {
        this.accessUid = accessUid;
    }

    public void setFieldAccess(FieldAccessBean fieldAccess) {
        this.fieldAccess = fieldAccess;
    }

    public void setPhoneArea(PhoneAreaBean phoneArea) {
        this.phoneArea = phoneArea;
    }

    public void setVitaeAccess(int vitaeAccess) {
        this.vitaeAccess = vitaeAccess;
    }

    public void setVitaeUrl(String vitaeUrl) {
        this.vitaeUrl = vitaeUrl;
    }

    /**
     * Same field set as PhoneInfo, minus lastupdated, with every value held as text. It is static,
     * so it can be created without a VCardExtInfo instance.
     */
    public static class PhoneAreaBean {
        private String areacode;
        private String city;
        private String idx;
        private String number;
        private String operator;
        private String postcode;
        private String province;

        public String getAreacode() {
            return areacode;
        }

        public String getCity() {
            return city;
        }

        public String getIdx() {
            return idx;
        }

        public String getNumber() {
            return number;
        }

        public String getOperator() {
            return operator;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getProvince() {
            return province;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setIdx(String idx) {
            this.idx = idx;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * The field names keep their FD_ prefix and capitalisation, and the getter and setter names
     * copy that form exactly. Both values are ints that default to 0.
     */
    public static class FieldAccessBean {
        private int FD_Account;
        private int FD_Mobile;

        public int getFD_Account() {
            return FD_Account;
        }

        public int getFD_Mobile() {
            return FD_Mobile;
        }

        public void setFD_Account(int FD_Account) {
            this.FD_Account = FD_Account;
        }

        public void setFD_Mobile(int FD_Mobile) {
            this.FD_Mobile = FD_Mobile;
        }
    }
}
