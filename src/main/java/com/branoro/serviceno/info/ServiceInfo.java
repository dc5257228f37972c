/*
 * ORMLite table entity for one service account, keyed by sid, that can also be passed between
 * components as a Parcelable. getServiceTitle and getServiceSubTitle pick localized text from the
 * stored ServiceText lists and fall back to the plain title or summary. The CREATOR-driven
 * constructor and readFromParcel must read fields in exactly the order writeToParcel writes them;
 * hasSubed is the only field carried in the parcel that is not a database column.
 */
package com.branoro.serviceno.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Locale;

@DatabaseTable
public class ServiceInfo implements Parcelable {


    @DatabaseField
    private String uid;
    @DatabaseField
    private String appKey;
    @DatabaseField
    private String createTime;
    @DatabaseField
    private boolean defaultSub;
    @DatabaseField
    private String icon;
    /**
     * sid is the primary key, so saving a second object with the same sid targets the same row.
     */
    @DatabaseField(id = true)
    private int sid;
    @DatabaseField
    private String summary;
    @DatabaseField
    private String title;
    @DatabaseField
    private String letter;
    @DatabaseField
    private int oldLastId;
    @DatabaseField
    private int isBlock;//若isBlock等于1，则表示在黑名单中
    @DatabaseField
    private int isDeleted;//若isDeleted等于1，则表示已注销
    /**
     * Boxed so "no value" can be stored as null; the parcel code uses writeValue and readValue to
     * keep that null.
     */
    @DatabaseField
    private Integer businessType;
    /**
     * Both lists are stored as serialized blobs, so ServiceText must stay Java-serializable for
     * ORMLite to save and load them.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ServiceText> titleAll;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ServiceText> summaryAll;

    /**
     * This field has no database column, so an object loaded by ORMLite keeps the initializer
     * value true; the value survives only through the parcel.
     */
    private boolean hasSubed = true; // 是否已经订阅，判断该服务号动作是订阅还是取消订阅，默认为已订阅，也就是对该服务号功能为取消订阅

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows.
     */
    public ServiceInfo() {
    }


    public String getAppKey() {
        return appKey;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getLetter() {
        return letter;
    }

    public int getOldLastId() {
        return oldLastId;
    }

    /**
     * Returns the first non-empty entry whose value equals language exactly; otherwise it prefers
     * the last en_US entry, then the last zh_CN entry, then summary. Example: language "ja_JP"
     * with entries en_US "A" and zh_CN "B" returns "A"; with only zh_CN "B" it returns "B".
     */
    public String getServiceSubTitle(@NonNull String language) {
        if (summaryAll == null || summaryAll.isEmpty()) {
            return getSummary();
        }
        String enSubTitle = null;
        String zhSubTitle = null;
        for (ServiceText item : summaryAll) {
            // Entries with empty text are skipped before matching, so an empty exact match falls
            // through to the fallbacks.
            if (TextUtils.isEmpty(item.getText())) {
                continue;
            }
            if (TextUtils.equals(language, item.getValue())) {
                return item.getText();
            }
            if (TextUtils.equals(item.getValue(), Locale.US.toString())) {
                enSubTitle = item.getText();
            } else if (TextUtils.equals(item.getValue(), Locale.SIMPLIFIED_CHINESE.toString())) {
                zhSubTitle = item.getText();
            }
        }
        // The zh_CN text is used only when no non-empty en_US text was found.
        if (TextUtils.isEmpty(enSubTitle)) {
            enSubTitle = zhSubTitle;
        }
        if (TextUtils.isEmpty(enSubTitle)) {
            return getSummary();
        }
        return enSubTitle;
    }

    /**
     * Uses the same matching and fallback order as getServiceSubTitle, applied to titleAll, and
     * ends with title.
     */
    public String getServiceTitle(@NonNull String language) {
        if (titleAll == null || titleAll.isEmpty()) {
            return getTitle();
        }
        String enTitle = null;
        String zhTitle = null;
        for (ServiceText item : titleAll) {
            if (TextUtils.isEmpty(item.getText())) {
                continue;
            }
            if (TextUtils.equals(language, item.getValue())) {
                return item.getText();
            }
            if (TextUtils.equals(item.getValue(), Locale.US.toString())) {
                enTitle = item.getText();
            } else if (TextUtils.equals(item.getValue(), Locale.SIMPLIFIED_CHINESE.toString())) {
                zhTitle = item.getText();
            }
        }
        if (TextUtils.isEmpty(enTitle)) {
            enTitle = zhTitle;
        }
        if (TextUtils.isEmpty(enTitle)) {
            return getTitle();
        }
        return enTitle;
    }

    public int getSid() {
        return sid;
    }

    public String getSummary() {
        return summary;
    }

    public ArrayList<ServiceText> getSummaryAll() {
        return summaryAll;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ServiceText> getTitleAll() {
        return titleAll;
    }

    public String getUid() {
        return uid;
    }

    /**
     * True when the account is blacklisted or deregistered, meaning when either flag is exactly 1.
     */
    public boolean isD() {
        return isBlock == 1 || isDeleted == 1;
    }

    public boolean isDefaultSub() {
        return defaultSub;
    }

    public boolean isHasSubed() {
        return hasSubed;
    }

    /**
     * Refills an existing object and must follow the same field order as writeToParcel and the
     * Parcel constructor; any field added there has to be added here too.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readString();
        appKey = in.readString();
        createTime = in.readString();
        defaultSub = in.readByte() != 0;
        icon = in.readString();
        sid = in.readInt();
        summary = in.readString();
        title = in.readString();
        letter = in.readString();
        oldLastId = in.readInt();
        isBlock = in.readInt();
        isDeleted = in.readInt();
        businessType = (Integer) in.readValue(Integer.class.getClassLoader());
        titleAll = in.createTypedArrayList(ServiceText.CREATOR);
        summaryAll = in.createTypedArrayList(ServiceText.CREATOR);
        hasSubed = in.readByte() != 0;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultSub(boolean defaultSub) {
        this.defaultSub = defaultSub;
    }

    public void setHasSubed(boolean hasSubed) {
        this.hasSubed = hasSubed;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setOldLastId(int oldLastId) {
        this.oldLastId = oldLastId;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static final Parcelable.Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {

        @Override
        public ServiceInfo createFromParcel(Parcel source) {
            return new ServiceInfo(source);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as single bytes and the lists with writeTypedList, which writes a null
     * list as -1 so createTypedArrayList reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(appKey);
        dest.writeString(createTime);
        dest.writeByte(defaultSub ? (byte) 1 : (byte) 0);
        dest.writeString(icon);
        dest.writeInt(sid);
        dest.writeString(summary);
        dest.writeString(title);
        dest.writeString(letter);
        dest.writeInt(oldLastId);
        dest.writeInt(isBlock);
        dest.writeInt(isDeleted);
        dest.writeValue(businessType);
        dest.writeTypedList(titleAll);
        dest.writeTypedList(summaryAll);
        dest.writeByte(hasSubed ? (byte) 1 : (byte) 0);
    }

    protected ServiceInfo(Parcel in) {
        uid = in.readString();
        appKey = in.readString();
        createTime = in.readString();
        defaultSub = in.readByte() != 0;
        icon = in.readString();
        sid = in.readInt();
        summary = in.readString();
        title = in.readString();
        letter = in.readString();
        oldLastId = in.readInt();
        isBlock = in.readInt();
        isDeleted = in.readInt();
        businessType = (Integer) in.readValue(Integer.class.getClassLoader());
        titleAll = in.createTypedArrayList(ServiceText.CREATOR);
        summaryAll = in.createTypedArrayList(ServiceText.CREATOR);
        hasSubed = in.readByte() != 0;
    }


}
