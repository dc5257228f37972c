/*
 * Plain data holder for one conference record: creator, host details, id and join links, several
 * title and description texts, times, length, status and notify values, plus billing, user,
 * location and two pcode strings. Every field is private with a matching getter and setter and no
 * checks, so any value, including null, is stored as given. It is Serializable with no declared
 * serialVersionUID, so the JVM computes one from the class shape, and adding or removing members
 * changes it.
 */
package com.branoro.model;

import java.io.Serializable;

public class Conference implements Serializable {

    private String action;
    private String creatorAccount;
    private String creatorName;
    private String from;
    /**
     * host, hostname, hostMobile and hostConferenceUrl are separate fields, and setting one never
     * updates another.
     */
    private String host;
    private String hostConferenceUrl;
    private String hostMobile;
    private String hostname;
    private String conferenceId;
    private String attendeeJoinUrl;
    private String conferenceTitle;
    /**
     * The three times are kept as strings. Nothing here parses or compares them, so their format
     * is whatever the caller stores.
     */
    private String startTime;
    private String endTime;
    private String currentTime;
    /**
     * length, informType and status are ints that read as 0 when never set. No range is enforced
     * on them.
     */
    private int length;
    private int informType;
    private String desc;
    private String title;
    /**
     * dTitle, title and conferenceTitle are stored separately, and none falls back to another when
     * null.
     */
    private String dTitle;
    private int status;
    /**
     * email_notify is a String, not a boolean, and its accessors keep the underscore as
     * getEmail_notify and setEmail_notify.
     */
    private String email_notify;

    private String billingcode;
    private String userId;
    private String location;
    /**
     * pcode1 and pcode2 are independent strings with no relation enforced between them.
     */
    private String pcode1;

    private String pcode2;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCreatorAccount() {
        return creatorAccount;
    }

    public void setCreatorAccount(String creatorAccount) {
        this.creatorAccount = creatorAccount;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostConferenceUrl() {
        return hostConferenceUrl;
    }

    public void setHostConferenceUrl(String hostConferenceUrl) {
        this.hostConferenceUrl = hostConferenceUrl;
    }

    public String getHostMobile() {
        return hostMobile;
    }

    public void setHostMobile(String hostMobile) {
        this.hostMobile = hostMobile;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getAttendeeJoinUrl() {
        return attendeeJoinUrl;
    }

    public void setAttendeeJoinUrl(String attendeeJoinUrl) {
        this.attendeeJoinUrl = attendeeJoinUrl;
    }

    public String getConferenceTitle() {
        return conferenceTitle;
    }

    public void setConferenceTitle(String conferenceTitle) {
        this.conferenceTitle = conferenceTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getInformType() {
        return informType;
    }

    public void setInformType(int informType) {
        this.informType = informType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The accessor keeps the field's lower-case d, so JavaBeans-style introspection derives the
     * property name dTitle from getdTitle and setdTitle.
     */
    public String getdTitle() {
        return dTitle;
    }

    public void setdTitle(String dTitle) {
        this.dTitle = dTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEmail_notify() {
        return email_notify;
    }

    public void setEmail_notify(String email_notify) {
        this.email_notify = email_notify;
    }

    public String getBillingcode() {
        return billingcode;
    }

    public void setBillingcode(String billingcode) {
        this.billingcode = billingcode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPcode1() {
        return pcode1;
    }

    public void setPcode1(String pcode1) {
        this.pcode1 = pcode1;
    }

    public String getPcode2() {
        return pcode2;
    }

    public void setPcode2(String pcode2) {
        this.pcode2 = pcode2;
    }
}
