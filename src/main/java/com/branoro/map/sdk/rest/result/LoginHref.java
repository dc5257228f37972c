/*
 * One link entry with a name, type, icon, ordering number, position and URL. hrefContent is still
 * kept but is marked deprecated.
 */
package com.branoro.map.sdk.rest.result;

public class LoginHref {

    /**
     * hrefContent : url
     * hrefName : name
     * hrefType : type
     * icon : icon
     * seq : seq
     */

    @Deprecated
    private String hrefContent;
    private String hrefName;
    /**
     * hrefType and seq are ints, so a missing value reads as 0.
     */
    private int hrefType;
    private String icon;
    private int seq;
    /**
     * position and url are extra to the keys listed above; they stay 0 and null until set.
     */
    private int position;
    private String url;

    /**
     * Only the field is marked deprecated; its getter and setter still read and write it. url is
     * the other string link field.
     */
    public String getHrefContent() {
        return hrefContent;
    }

    public String getHrefName() {
        return hrefName;
    }

    public int getHrefType() {
        return hrefType;
    }

    public String getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }

    public int getSeq() {
        return seq;
    }

    public String getUrl() {
        return url;
    }

    public void setHrefContent(String hrefContent) {
        this.hrefContent = hrefContent;
    }

    public void setHrefName(String hrefName) {
        this.hrefName = hrefName;
    }

    public void setHrefType(int hrefType) {
        this.hrefType = hrefType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
