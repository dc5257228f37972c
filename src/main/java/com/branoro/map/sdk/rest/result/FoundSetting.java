/*
 * Discovery page settings: a layout style string, the owning app key and name, and the list of
 * FoundMenu entries to show.
 */
package com.branoro.map.sdk.rest.result;

import java.util.List;

/**
 * 发现页数据
 */
public class FoundSetting {

    /**
     * findStyle : LEFT_RIGH
     * findMenuList : [FoundMenu]
     * appKey : appkey
     * appName : 应用名称
     */

    private String findStyle;
    private String appKey;
    private String appName;
    /**
     * Null until set. The getter hands back this same list, so a caller's changes to it show up
     * here.
     */
    private List<FoundMenu> findMenuList;

    /**
     * findStyle holds the style text as given, for example LEFT_RIGH in the sample; it is not
     * mapped to an enum.
     */
    public String getFindStyle() {
        return findStyle;
    }

    public void setFindStyle(String findStyle) {
        this.findStyle = findStyle;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public List<FoundMenu> getFindMenuList() {
        return findMenuList;
    }

    public void setFindMenuList(List<FoundMenu> findMenuList) {
        this.findMenuList = findMenuList;
    }

}
