/*
 * Holds the data of one shared card and moves it between three forms: a JSON object read by parse,
 * a string map built by getMap, and an Android Parcel written by writeToParcel and read back
 * through CREATOR. The Parcel write and the Parcel constructor must keep the same field order. The
 * JSON keys that parse reads equal the ExtraMapKeyName values that getMap writes, so each field
 * has the same name in the map and in JSON.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareInfo implements Parcelable {

    private String title;

    private String subTitle;
    //卡片跳转协议
    private String action;

    private String widgetId;

    private String widgetExtra;

    //第三方跳转url
    private String url;

    private String imageUrl;

    private int actionType;

    private String sendJid;

    private int shareRange;

    /**
     * Neither constructor takes this field, so it stays null until setSharePageTitle is called;
     * parse and the Parcel constructor are the paths that fill it.
     */
    private String sharePageTitle;

    private String sid;

    /**
     * Stores each argument as given, with no null or range checks.
     */
    public ShareInfo(String title, String subTitle, String action, String widgetId,
                     String widgetExtra, String url, String imageUrl, int actionType,
                     String sendJid, int shareRange, String sid) {
        this.title = title;
        this.subTitle = subTitle;
        this.action = action;
        this.widgetId = widgetId;
        this.widgetExtra = widgetExtra;
        this.url = url;
        this.imageUrl = imageUrl;
        this.actionType = actionType;
        this.sendJid = sendJid;
        this.shareRange = shareRange;
        this.sid = sid;
    }

    /**
     * Shorthand for a share without a sender or range: passes an empty sendJid and shareRange 0 to
     * the full constructor.
     */
    public ShareInfo(String title, String subTitle, String action, String widgetId,
                     String widgetExtra, String url, String imageUrl, int actionType, String sid) {
        this(title, subTitle, action, widgetId, widgetExtra, url, imageUrl, actionType, "", 0, sid);
    }

    public String getAction() {
        return action;
    }

    public int getActionType() {
        return actionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Builds a new HashMap on each call, with all twelve fields under the ExtraMapKeyName keys.
     * The two int fields become decimal strings, so actionType 3 gives "3". Null string fields are
     * kept as null values, which HashMap allows. Edits to the returned map do not change this
     * object.
     */
    public Map<String, String> getMap() {
        AppMethodBeat.i(29836);
        Map<String, String> map = new HashMap<>();
        map.put(ExtraMapKeyName.ACTION_TYPE, String.valueOf(actionType));
        map.put(ExtraMapKeyName.TITLE, title);
        map.put(ExtraMapKeyName.SUB_TITLE, subTitle);
        map.put(ExtraMapKeyName.ACTION, action);
        map.put(ExtraMapKeyName.WIDGET_ID, widgetId);
        map.put(ExtraMapKeyName.WIDGET_EXTRA, widgetExtra);
        map.put(ExtraMapKeyName.URL, url);
        map.put(ExtraMapKeyName.IMAGE_URL, imageUrl);
        map.put(ExtraMapKeyName.SEND_JID, sendJid);
        map.put(ExtraMapKeyName.SHARERANGE, String.valueOf(shareRange));
        map.put(ExtraMapKeyName.SHARE_PAGE_TITLE, sharePageTitle);
        map.put(ExtraMapKeyName.SID, sid);
        AppMethodBeat.o(29836);
        return map;
    }

    public String getSendJid() {
        return sendJid;
    }

    public String getSharePageTitle() {
        return sharePageTitle;
    }

    public int getShareRange() {
        return shareRange;
    }

    public String getSid() {
        return sid;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWidgetExtra() {
        return widgetExtra;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSendJid(String sendJid) {
        this.sendJid = sendJid;
    }

    public void setSharePageTitle(String sharePageTitle) {
        this.sharePageTitle = sharePageTitle;
    }

    public void setShareRange(int shareRange) {
        this.shareRange = shareRange;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidgetExtra(String widgetExtra) {
        this.widgetExtra = widgetExtra;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * Returns 0 since no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings, then actionType, sendJid, shareRange, sharePageTitle and sid, in that
     * order. The Parcel constructor reads in exactly this order, so a field added or moved here
     * must change there at the same position, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(29833);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.action);
        dest.writeString(this.widgetId);
        dest.writeString(this.widgetExtra);
        dest.writeString(this.url);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.actionType);
        dest.writeString(this.sendJid);
        dest.writeInt(this.shareRange);
        dest.writeString(this.sharePageTitle);
        dest.writeString(this.sid);
        AppMethodBeat.o(29833);
    }

    /**
     * Reads back what writeToParcel wrote, field for field in the same order; a string written as
     * null comes back as null.
     */
    protected ShareInfo(Parcel in) {
        AppMethodBeat.i(29834);
        this.title = in.readString();
        this.subTitle = in.readString();
        this.action = in.readString();
        this.widgetId = in.readString();
        this.widgetExtra = in.readString();
        this.url = in.readString();
        this.imageUrl = in.readString();
        this.actionType = in.readInt();
        this.sendJid = in.readString();
        this.shareRange = in.readInt();
        this.sharePageTitle = in.readString();
        this.sid = in.readString();
        AppMethodBeat.o(29834);
    }

    /**
     * Required by Parcelable to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(22201);
            ShareInfo share = new ShareInfo(source);
            AppMethodBeat.o(22201);
            return share;
        }

        @Override
        public ShareInfo[] newArray(int size) {
            AppMethodBeat.i(22199);
            ShareInfo[] shares = new ShareInfo[size];
            AppMethodBeat.o(22199);
            return shares;
        }
    };

    /**
     * Key names used by getMap. Each value equals the JSON key that parse reads for the same
     * field, so renaming a constant must be matched by the literal in parse.
     */
    public static class ExtraMapKeyName {
        public static final String ACTION_TYPE = "actionType";
        public static final String ACTION = "action";
        public static final String SID = "sid";
        public static final String TITLE = "title";
        public static final String SUB_TITLE = "subTitle";
        public static final String WIDGET_ID = "widgetId";
        public static final String WIDGET_EXTRA = "widgetExtra";
        public static final String URL = "url";
        public static final String IMAGE_URL = "imageUrl";
        public static final String SEND_JID = "sendJid";//是谁发的
        public static final String SHARERANGE = "shareRange";
        public static final String SHARE_PAGE_TITLE = "sharePageTitle";

    }

    /**
     * Reads each key with optString or optInt, so a missing key yields an empty string or 0
     * instead of an exception, and no string field of the result is null. sharePageTitle is set
     * after construction because no constructor takes it. A null jsonObject throws
     * NullPointerException.
     */
    public static ShareInfo parse(JSONObject jsonObject) {
        AppMethodBeat.i(29821);
        String title = jsonObject.optString("title");
        String subTitle = jsonObject.optString("subTitle");
        String action = jsonObject.optString("action");
        String widgetId = jsonObject.optString("widgetId");
        String widgetExtra = jsonObject.optString("widgetExtra");
        String url = jsonObject.optString("url");
        String imageUrl = jsonObject.optString("imageUrl");
        int actionType = jsonObject.optInt("actionType");
        String sendJid = jsonObject.optString("sendJid");
        int shareRange = jsonObject.optInt("shareRange");
        String sharePageTitle = jsonObject.optString("sharePageTitle");
        String sid = jsonObject.optString("sid");
        ShareInfo share = new ShareInfo(title, subTitle, action, widgetId, widgetExtra, url, imageUrl, actionType, sendJid, shareRange, sid);
        share.setSharePageTitle(sharePageTitle);
        AppMethodBeat.o(29821);
        return share;
    }
}
