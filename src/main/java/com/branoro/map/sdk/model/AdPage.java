/*
 * Holds the ad page settings: a display flag plus a list of advertisements, each advertisement
 * holding its own list of media items. All three classes are plain getter/setter holders with no
 * validation, so ranges and time formats are whatever the caller stores.
 */
package com.branoro.map.sdk.model;

import java.util.List;

/**
 * 广告页
 *
 */
public class AdPage {
    /**
     * Initial stayDuration of every new Advertisement until setStayDuration overrides it.
     */
    public static final int DEFAULT_STAY_DURATION = 1;
    private Boolean adDisplay; //广告页是否显示
    private List<Advertisement> adList; //广告列表

    public List<Advertisement> getAdList() {
        return adList;
    }

    /**
     * Returns the boxed Boolean, which is null until setAdDisplay is called; unboxing it in a
     * condition before then throws NullPointerException.
     */
    public Boolean isAdDisplay() {
        return adDisplay;
    }

    public void setAdDisplay(boolean adDisplay) {
        this.adDisplay = adDisplay;
    }

    public void setAdList(List<Advertisement> adList) {
        this.adList = adList;
    }

    /**
     * One advertisement; startTime and endTime are kept as raw strings and are not parsed or
     * compared here.
     */
    public static class Advertisement {
        private int stayDuration = DEFAULT_STAY_DURATION; //停留时间
        private boolean jump; //是否跳过
        private String title; //标题
        private String description; //描述
        private String startTime; //开始时间
        private String endTime; //结束时间
        private List<Media> medias; //广告媒体

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<Media> getMedias() {
            return medias;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStayDuration() {
            return stayDuration;
        }

        public String getTitle() {
            return title;
        }

        /**
         * False unless setJump was called, the Java default for a boolean field.
         */
        public boolean isJump() {
            return jump;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJump(boolean jump) {
            this.jump = jump;
        }

        public void setMedias(List<Media> medias) {
            this.medias = medias;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStayDuration(int stayDuration) {
            this.stayDuration = stayDuration;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 广告媒体
     */
    public static class Media {
        /**
         * Values expected in type; the field is a plain int, so any other number is accepted
         * unchecked, and a fresh Media starts at 0, matching neither constant.
         */
        public static final int TYPE_PIC = 1; //图片
        public static final int TYPE_H5 = 2; //H5

        private String memo; //描述
        private String url;
        private String link; // 链接
        private int type; // 媒体类型

        public String getLink() {
            return link;
        }

        public String getMemo() {
            return memo;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
