/*
 * Deserialization model for a service's menu: the service id, a release type, and the top-level
 * buttons, each of which may hold sub-buttons.
 */
package com.branoro.serviceno.info;

import java.util.List;

public class ServiceMenu {
    private String sid;
    private String releaseType;
    private List<ServiceMenuInfo> button_list;

    public List<ServiceMenuInfo> getButton_list() {
        return button_list;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getSid() {
        return sid;
    }

    public void setButton_list(List<ServiceMenuInfo> button_list) {
        this.button_list = button_list;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

}
