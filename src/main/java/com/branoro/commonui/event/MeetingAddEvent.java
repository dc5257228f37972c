/*
 * Mutable holder for a meeting to be added. It stores a subject, extra JSON text, sid, host, a
 * temporary flag and a list of uids, each with a plain getter and setter and no validation. The
 * uids list is kept by reference, so later changes by the caller show through.
 */
package com.branoro.commonui.event;

import java.util.List;

public class MeetingAddEvent {
    private String subject;
    private String extraJson;
    private String sid;
    private String host;
    private boolean isTemp;
    private List<String> uids;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public List<String> getUids() {
        return uids;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
