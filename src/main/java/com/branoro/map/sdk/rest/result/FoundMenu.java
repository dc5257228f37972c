/*
 * One menu entry of the discovery page. It holds its display names, group, icon and link as
 * strings, plus an ordering number and a count, and every field is read and written through a
 * plain getter and setter pair.
 */
package com.branoro.map.sdk.rest.result;

public class FoundMenu {

    /**
     * findMenuName : 免费停车时间提示
     * findMenuNameEn : 免费停车时间提示
     * findMenuGroup : 菜单分组
     * icon : http://files.example/download?renderId=...
     * hrefContent : http://203.0.113.10:8080/index.html
     * seq : 1
     * taskCountUrl :
     * tastCount : 0
     */

    private String findMenuName;
    private String findMenuNameEn;
    private String findMenuGroup;
    /**
     * icon and hrefContent are kept as URL strings; nothing here fetches or validates them.
     */
    private String icon;
    private String hrefContent;
    /**
     * Ordering number for the entry. This class stores it but does no sorting.
     */
    private int seq;
    /**
     * May be empty, as in the sample above; no default is applied.
     */
    private String taskCountUrl;
    /**
     * Held under the name tastCount, which the getter and setter also use.
     */
    private int tastCount;

    public String getFindMenuName() {
        return findMenuName;
    }

    public void setFindMenuName(String findMenuName) {
        this.findMenuName = findMenuName;
    }

    public String getFindMenuNameEn() {
        return findMenuNameEn;
    }

    public void setFindMenuNameEn(String findMenuNameEn) {
        this.findMenuNameEn = findMenuNameEn;
    }

    public String getFindMenuGroup() {
        return findMenuGroup;
    }

    public void setFindMenuGroup(String findMenuGroup) {
        this.findMenuGroup = findMenuGroup;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHrefContent() {
        return hrefContent;
    }

    public void setHrefContent(String hrefContent) {
        this.hrefContent = hrefContent;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getTaskCountUrl() {
        return taskCountUrl;
    }

    public void setTaskCountUrl(String taskCountUrl) {
        this.taskCountUrl = taskCountUrl;
    }

    public int getTastCount() {
        return tastCount;
    }

    public void setTastCount(int tastCount) {
        this.tastCount = tastCount;
    }
}
