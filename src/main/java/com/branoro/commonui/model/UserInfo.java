/*
 * Mutable bean of user profile strings plus four further strings stored next to them. It declares
 * no constructor, so every field starts null until its setter runs, and each getter returns
 * exactly what was last set. No setter checks, trims or copies its value, so empty strings and
 * null are stored as given. Unlike the other models in this package it is not Serializable and has
 * no toString, so it cannot be written with Java serialization, and printing it shows only the
 * class name and hash.
 */
package com.branoro.commonui.model;

public class UserInfo {
    /**
     * All eleven profile fields are plain strings, numbers included, so any format conversion
     * falls to the caller.
     */
    private String cn;
    private String departmentName;
    private String employeenumber;
    private String gender;
    private String mail;
    private String mobile;
    private String ou;
    private String positionName;
    private String telephonenumber;
    private String uid;
    private String uniqueIdentifier;

    /**
     * These four strings are kept in the same plain fields as the profile data, with no expiry or
     * checks of their own.
     */
    private String cookie;
    private String accessToken;
    private String sessionkey;
    private String userIcon;

    /**
     * Returns null until setAccessToken has been called.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getCn() {
        return cn;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getEmployeenumber() {
        return employeenumber;
    }

    public String getGender() {
        return gender;
    }

    public String getMail() {
        return mail;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOu() {
        return ou;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }

    public String getUid() {
        return uid;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /**
     * Overwrites any previous value without comparing or checking it.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEmployeenumber(String employeenumber) {
        this.employeenumber = employeenumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOu(String ou) {
        this.ou = ou;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
