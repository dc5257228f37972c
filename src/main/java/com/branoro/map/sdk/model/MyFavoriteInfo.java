/*
 * Holds one favorite record and passes it between Android components as a Parcelable. The body can
 * arrive as any object or as a JSON string: getBody turns it into JSON text, and serialize parses
 * that text into a typed element that is then cached. writeToParcel and the Parcel constructor
 * must use the same field order. Because the body is parcelled as JSON text, an unparcelled copy
 * holds its body as a String and has no cached element.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class MyFavoriteInfo implements Parcelable {


    /**
     * sId 收藏id
     * fId 原始消息id
     * fName 原始消息id 对应的名称
     * type 天机消息类型
     * subType 天机消息子类型
     * body 消息体
     * setting 通知设置
     * push 推送后的内容
     * mid 收藏人加密串
     * scene 收藏应用标识
     * timestamp 收藏时间戳
     * toId
     * remoteExt 扩展字段
     */
    private String sId, fId, fName, toId, setting, push, mid, scene, remoteExt;

    private int type,subType;

    /**
     * Either a String, used as JSON as it stands, or any other object. getBody replaces a
     * non-String with its Gson JSON, so after the first call this field holds a String.
     */
    private Object body;

    private long timestamp;

    /**
     * Parsed form of body, filled on the first serialize call. It is transient, so Gson skips it,
     * and it is never parcelled.
     */
    private transient Object element;

    /**
     * 获取body实体数据
     *
     * @param clz body 对应的 class 对象
     */
    public Object serialize(Class clz) {
        // The first successful parse wins: a later call with another class returns the element
        // built for the earlier one. If the body is JSON null, Gson yields null, the cache stays
        // empty and each call parses again.
        if (element == null) {
            setElement(new Gson().fromJson(getBody(), clz));
        }
        return element;
    }

    /**
     * Uses the same caching as serialize(Class) and suits generic types such as a list of beans.
     * Both overloads share one cache, so whichever runs first decides the element.
     */
    public Object serialize(Type type) {
        if (element == null) {
            setElement(new Gson().fromJson(getBody(), type));
        }
        return element;
    }

    public String getBody() {
        // A null body also takes this branch: Gson writes it as the text null, which is stored and
        // returned. For example, a map of a to 1 becomes {"a":1} and replaces the map in the
        // field.
        if (!(body instanceof String)) {
            body = new Gson().toJson(body);
        }
        return body.toString();
    }

    public Object getElement() {
        return element;
    }

    public String getFId() {
        return fId;
    }

    public String getFName() {
        return fName;
    }

    public String getMid() {
        return mid;
    }

    public String getPush() {
        return push;
    }

    public String getRemoteExt() {
        return remoteExt;
    }

    public String getSId() {
        return sId;
    }

    public String getScene() {
        return scene;
    }

    public String getSetting() {
        return setting;
    }

    public int getSubType() {
        return subType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToId() {
        return toId;
    }

    public int getType() {
        return type;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setElement(Object element) {
        this.element = element;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public void setRemoteExt(String remoteExt) {
        this.remoteExt = remoteExt;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sId);
        dest.writeString(this.scene);
        dest.writeString(this.fId);
        dest.writeString(this.fName);
        dest.writeString(this.toId);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        // The body goes out as JSON text through getBody, which may replace the field with that
        // JSON as a side effect.
        dest.writeString(getBody());
        dest.writeString(this.setting);
        dest.writeString(this.push);
        dest.writeString(this.mid);
        dest.writeLong(this.timestamp);
        dest.writeString(this.remoteExt);
    }

    public MyFavoriteInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Changing one side alone shifts
     * every later value.
     */
    public MyFavoriteInfo(Parcel in) {
        this.sId = in.readString();
        this.scene = in.readString();
        this.fId = in.readString();
        this.fName = in.readString();
        this.toId = in.readString();
        this.type = in.readInt();
        this.subType=in.readInt();
        this.body = in.readString();
        this.setting = in.readString();
        this.push = in.readString();
        this.mid = in.readString();
        this.timestamp = in.readLong();
        this.remoteExt = in.readString();
    }

    public static final Parcelable.Creator<MyFavoriteInfo> CREATOR = new Parcelable.Creator<MyFavoriteInfo>() {
        @Override
        public MyFavoriteInfo createFromParcel(Parcel source) {
            return new MyFavoriteInfo(source);
        }

        @Override
        public MyFavoriteInfo[] newArray(int size) {
            return new MyFavoriteInfo[size];
        }
    };
}
