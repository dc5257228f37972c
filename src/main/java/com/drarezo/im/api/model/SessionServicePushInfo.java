/*
 * Models a session service push: app key, raw data, icon, message type, push id, service id and
 * localized titles. getSubTitle picks a title by locale, and when no title is set it reads a
 * content field from the JSON held in data. The nested ServiceInfo holds ServiceTitleInfo pairs of
 * text and locale value. getServiceTitle selects one of those pairs by exact locale match, with
 * fixed fallbacks.
 */
package com.drarezo.im.api.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.JsonAdapter;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.AllToStringJsonDeserializer;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class SessionServicePushInfo implements Serializable {

    private String appKey;
    /**
     * data and pushId are read through AllToStringJsonDeserializer rather than Gson's default
     * string handling. getSubTitle later parses data as JSON text.
     */
    @JsonAdapter(AllToStringJsonDeserializer.class)
    private String data;
    private String icon;
    private String msgType;
    @JsonAdapter(AllToStringJsonDeserializer.class)
    private String pushId;
    private int sid;
    private ServiceInfo sid_info;
    private String title;
    private String title_en;
    private String title_jp;

    public String getAppKey() {
        return appKey;
    }

    public String getData() {
        return data;
    }

    public String getIcon() {
        return icon;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPushId() {
        return pushId;
    }

    public int getSid() {
        return sid;
    }

    public ServiceInfo getSid_info() {
        return sid_info;
    }

    @NonNull
    public String getSubTitle(@NonNull String locale) {
        String subTitle = title;
        if (ImTextUtils.equals(locale, Locale.JAPAN.toString()) && !ImTextUtils.isEmpty(title_jp)) {
            subTitle = title_jp;
        } else if ((ImTextUtils.equals(locale, Locale.JAPAN.toString()) || ImTextUtils.equals(locale, Locale.US.toString())) && !ImTextUtils.isEmpty(title_en)) {
            subTitle = title_en;
        }
        if (!ImTextUtils.isEmpty(subTitle)) {

            return subTitle;
        } else {

            // This runs only when the chosen title is empty. If data parses to a JSON value that
            // is not an object, the method returns "" without logging. An exception, such as a
            // missing content key, is logged and also gives "". The method never returns null.
            try {
                JsonParser parser = new JsonParser();
                JsonElement ele = parser.parse(data);
                if (ele != null && ele.isJsonObject()) {
                    JsonObject jsonObject = ele.getAsJsonObject();
                    return jsonObject.get("content").getAsString();
                }
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
            }
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSid_info(ServiceInfo sid_info) {
        this.sid_info = sid_info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ServiceInfo implements Serializable {
        /**
         * Each entry pairs a display text with a locale string in value, compared against strings
         * such as "en_US".
         */
        private List<ServiceTitleInfo> titleAll;

        @Nullable
        public String getServiceTitle(@NonNull String locale) {
            String jpTitle = null;
            String enTitle = null;
            String tmp = null;
            if (titleAll == null || titleAll.isEmpty()) {
                return null;
            }
            for (ServiceTitleInfo info : titleAll) {
                if (ImTextUtils.isEmpty(info.text)) {
                    continue;
                }
                if (ImTextUtils.equals(locale, info.value)) {
                    tmp = info.text;
                    break;
                }

                if (ImTextUtils.equals(info.value, Locale.US.toString())) {
                    enTitle = info.text;
                } else if (ImTextUtils.equals(info.value, Locale.SIMPLIFIED_CHINESE.toString())) {
                    jpTitle = info.text;
                }
            }
            if (TextUtils.isEmpty(tmp)) {
                tmp = enTitle;
            }
            if (TextUtils.isEmpty(tmp)) {
                tmp = jpTitle;
            }

            return tmp;

        }

        public List<ServiceTitleInfo> getTitleAll() {
            return titleAll;
        }

        public void setTitleAll(List<ServiceTitleInfo> titleAll) {
            this.titleAll = titleAll;
        }
    }

    public static class ServiceTitleInfo implements Serializable {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
