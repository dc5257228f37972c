/*
 * Serializable data holder for phone-number location details: area code, city, province, postcode
 * and carrier. It has plain accessors only.
 */
package com.branoro.rest.result;

import java.io.Serializable;

public class PhoneInfo implements Serializable {
    /**
     * idx and number are primitive ints, so they read 0 when unset. VCardExtInfo.PhoneAreaBean
     * keeps the same names as strings.
     */
    private int idx;
    private String operator;
    private String areacode;
    /**
     * Typed as Object, so whatever value is assigned is kept unconverted. Callers must check its
     * runtime type before use.
     */
    private Object lastupdated;
    private String postcode;
    private String city;
    private int number;
    private String province;

    public String getAreacode() {
        return areacode;
    }

    public String getCity() {
        return city;
    }

    public int getIdx() {
        return idx;
    }

    public Object getLastupdated() {
        return lastupdated;
    }

    public int getNumber() {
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

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setLastupdated(Object lastupdated) {
        this.lastupdated = lastupdated;
    }

    public void setNumber(int number) {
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
