/*
 * A stored, parcelable record for one module: its name, identifier, version and build numbers,
 * display and card settings, and several URLs. ORMLite stores the annotated fields in one table
 * keyed by identifier. Gson fills fields from JSON, and the "widgetCard" key lands in cardStr as a
 * string. Parcel transfer copies a fixed, ordered list of fields through writeToParcel and the
 * Parcel constructor. Some values are derived rather than stored: cardSerial parses the card
 * fields out of cardStr, getExtras parses extras lazily into a cached JSONObject, and the boolean
 * queries are computed from displayType, widgetType, state and the build numbers.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.util.AllToStringTypeAdapter;
import com.branoro.map.sdk.MapSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ORMLite maps each DatabaseField below to a column of ModuleTable. BaseDaoEnabled lets an
 * instance run its own create, update or delete once a DAO has been attached to it.
 */
@DatabaseTable(tableName = "ModuleTable")
public class ModuleInfo extends BaseDaoEnabled<ModuleInfo, Integer> implements Parcelable {

    /**
     * Of these, only PLATFORM_ANDROID is read in this class, by isNative.
     */
    public static final int PLATFORM_IOS = 1;
    public static final int PLATFORM_ANDROID = 2;
    public static final int PLATFORM_H5 = 3;

    /**
     * Module kinds. isUpdatable requires MODTYPE_LOCAL, and it checks widgetType rather than the
     * deprecated modType.
     */
    public static final int MODTYPE_LOCAL = 0;
    public static final int MODTYPE_FOREIGN_URL = 1;
    public static final int MODTYPE_FOREIGN_APP = 2;
    public static final int MODTYPE_ACTION = 3;

    /**
     * Values of displayType. isDeletable treats anything other than FIXED as removable, isFavorite
     * accepts anything below HIDDEN, and setDisplayType marks FIXED modules as favorite.
     */
    public static final int DISPLAY_TYPE_FIXED = 1;
    public static final int DISPLAY_TYPE_DELETABLE = 2;
    public static final int DISPLAY_TYPE_HIDDEN = 3;

    /**
     * Builds instances through the protected Parcel constructor, which reads fields in exactly the
     * order writeToParcel wrote them.
     */
    public static final Creator<ModuleInfo> CREATOR = new Creator<ModuleInfo>() {
        @Override
        public ModuleInfo createFromParcel(Parcel in) {
            return new ModuleInfo(in);
        }

        @Override
        public ModuleInfo[] newArray(int size) {
            return new ModuleInfo[size];
        }
    };
    /**
     * Raw JSON text of the card block. It has no database column and is not parceled, so only
     * cardSerial turns it into the stored showCard, cardSeq and cardStatus values.
     */
    @SerializedName("widgetCard")
    @JsonAdapter(AllToStringTypeAdapter.class)
    public String cardStr;
    /**
     * Cache of the parsed extras string. It is filled on the first successful getExtras call and
     * cleared by setExtras. Transient keeps it out of Java serialization, and it is also absent
     * from the parcel and the table.
     */
    private transient JSONObject extrasJson;
    /**
     * Caller-attached object with no column and no parcel slot, so it is lost when the record is
     * reloaded or passed through a Parcel.
     */
    private Object tag;
    /**
     * 应用名称
     */
    @DatabaseField(columnName = "name")
    private String name;
    /**
     * 应用别名
     */
    @DatabaseField(columnName = "alias")
    private String alias;
    /**
     * 应用标识
     */
    @DatabaseField(id = true, columnName = "identifier")
    private String identifier;
    /**
     * 应用平台
     */
    @DatabaseField(columnName = "platform")
    @Deprecated
    private int platform;
    /**
     * 应用图标
     */
    @DatabaseField(columnName = "icon")
    private String icon;
    /**
     * 构建编号
     */
    @DatabaseField(columnName = "buildNo")
    private String buildNo;
    /**
     * 应用版本
     */
    @DatabaseField(columnName = "version")
    private String version;
    /**
     * 版本更新日志
     */
    @DatabaseField(columnName = "releaseNote")
    private String releaseNote;
    /**
     * 版本更新时间
     */
    @DatabaseField(columnName = "modifiedTime")
    private String modifiedTime;
    /**
     * 应用大小
     */
    @DatabaseField(columnName = "size")
    private int size;
    /**
     * 应用bundle地址
     */
    @DatabaseField(columnName = "bundle")
    private String bundle;
    /**
     * 分类内应用展示序号
     */
    @DatabaseField(columnName = "seq")
    private int seq;
    /**
     * 自动下载
     */
    @DatabaseField(columnName = "autoDownload")
    @Deprecated
    private boolean autoDownload;
    /**
     * 自动更新
     */
    @DatabaseField(columnName = "autoUpdate")
    private boolean autoUpdate;
    /**
     * 是否隐藏
     */
    @DatabaseField(columnName = "hidden")
    private boolean hidden;

    /**
     * Holds one of the DISPLAY_TYPE constants. The default 0 matches none of them; isDeletable
     * treats 0 as deletable and isFavorite treats it as addable.
     */
    @DatabaseField(columnName = "displayType")
    private int displayType;

    /*分类名称*/
    @DatabaseField(columnName = "categoryName")
    private String categoryName;

    /**
     * 升级前的buildNo
     */
    @DatabaseField(columnName = "oldBuildNo")
    private String oldBuildNo;

    /**
     * 升级前的version
     */
    @DatabaseField(columnName = "oldVersion")
    private String oldVersion;

    /**
     * 应用状态
     */
    @DatabaseField(columnName = "state")
    private int state;

    /**
     * Written by setFavorite and setDisplayType and carried through the parcel, but isFavorite()
     * does not read it; that method decides from displayType alone.
     */
    @DatabaseField(columnName = "isFavorite")
    @Deprecated
    private boolean isFavorite = false;
    @DatabaseField(columnName = "deprecated")
    private boolean deprecated = false;

    /**
     * 应用待处理事务查询地址
     */
    @DatabaseField(columnName = "taskCountUrl")
    private String taskCountUrl;
    /**
     * Stored under the column name "sort" rather than the field name.
     */
    @DatabaseField(columnName = "sort")
    private int order;
    /**
     * arg1 and arg2 have no database column, yet both travel through the parcel. When the locale
     * language is not Chinese, getCategoryName returns a non-empty arg2 in place of categoryName.
     */
    private int arg1;
    private String arg2;
    @DatabaseField(columnName = "summary")
    private String summary;
    @DatabaseField(columnName = "frequent")
    private boolean frequent;
    @DatabaseField(columnName = "cornerPicAvailable")
    private boolean cornerPicAvailable;
    @DatabaseField(columnName = "cornerPic")
    private String cornerPic;

    /**
     * Fallback kind that getModType reads only while widgetType is still at or below -1.
     */
    @DatabaseField(columnName = "modType")
    @Deprecated
    private
    int modType;
    /**
     * -1 marks an unset value. getModType then falls back to modType, and isUpdatable returns
     * false because -1 is not MODTYPE_LOCAL.
     */
    @DatabaseField(columnName = "widgetType")
    private int widgetType = -1;
    @DatabaseField(columnName = "foreignUrl")
    private String foreignUrl;
    @DatabaseField(columnName = "androidPackage")
    private String androidPackage;

    @DatabaseField(columnName = "taskCount")
    private int taskCount;
    @DatabaseField(columnName = "h5GuideUrl")
    private String h5GuideUrl;
    @DatabaseField(columnName = "seqShopping")
    private int seqShopping;
    /**
     * Raw JSON text. Read it through getExtras, which parses and caches it.
     */
    @DatabaseField(columnName = "extras")
    private String extras;
    @DatabaseField(columnName = "upgrade")
    private boolean upgrade;
    @DatabaseField(columnName = "appDownloadUrl")
    private String appDownloadUrl;


    @DatabaseField(columnName = "widgetId")
    private long widgetId;
    /**
     * showCard, cardSeq and cardStatus are columns of their own, filled either by their setters or
     * by cardSerial from cardStr.
     */
    @DatabaseField(columnName = "showCard")
    private boolean showCard;
    @DatabaseField(columnName = "cardSeq")
    private int cardSeq;
    @DatabaseField(columnName = "cardStatus")
    private int cardStatus;

    /**
     * ORMLite needs a no-argument constructor to create the objects for rows it reads.
     */
    public ModuleInfo() {
    }

    /**
     * Copies "seq", "cardStatus" and "showCard" from the JSON in cardStr into cardSeq, cardStatus
     * and showCard. A missing key yields 0 or false, so {"showCard":true} gives cardSeq 0,
     * cardStatus 0 and showCard true. A null or empty cardStr changes nothing, and malformed JSON
     * only prints the stack trace and leaves the previous values in place.
     */
    public void cardSerial() {
        if (!TextUtils.isEmpty(cardStr)) {
            try {
                JSONObject widgetCard = new JSONObject(cardStr);
                cardSeq = widgetCard.optInt("seq");
                cardStatus = widgetCard.optInt("cardStatus");
                showCard = widgetCard.optBoolean("showCard");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Two records are equal when they share a non-null identifier, the same key the table uses as
     * its id, so a copy read from the database equals one rebuilt from a parcel. When this
     * record's identifier is null, the inherited equality is used instead.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ModuleInfo && identifier != null) {
            return identifier.equals(((ModuleInfo) o).identifier);
        } else {
            return super.equals(o);
        }
    }

    public String getAlias() {
        return alias;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public int getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }


    public String getBuildNo() {
        return buildNo;
    }

    public String getBundle() {
        return bundle;
    }

    public int getCardSeq() {
        return cardSeq;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    /**
     * 获取应用的分类名称。
     *
     * @return 应用的分类
     */
    public String getCategoryName() {
        // endsWith("zh") matches the language code "zh". For an "en" locale with arg2 "Office" the
        // result is "Office", while an empty arg2 always falls back to categoryName.
        if (MapSDK.getLocale().getLanguage().endsWith("zh") || TextUtils.isEmpty(arg2)) {
            return categoryName;
        } else
            return arg2;
    }

    public String getCornerPic() {
        return cornerPic;
    }

    public int getDisplayType() {
        return displayType;
    }

    /**
     * Parses extras once and keeps the result in extrasJson, so later calls return the same
     * object. Changes made to that object are seen by later callers but are never written back to
     * extras. A null extras returns a new empty object without caching it. Invalid JSON also
     * returns a new empty object and is parsed again on the next call.
     */
    public JSONObject getExtras() {
        try {
            if (extrasJson == null) {
                if (extras == null)
                    return new JSONObject();
                extrasJson = new JSONObject(extras);
            }
            return extrasJson;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getForeignUrl() {
        return foreignUrl;
    }

    public void setForeignUrl(String foreignUrl) {
        this.foreignUrl = foreignUrl;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getH5GuideUrl() {
        return h5GuideUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Prefers widgetType once it has been set: widgetType -1 with modType 2 returns 2, while
     * widgetType 0 returns 0 whatever modType holds.
     */
    @Deprecated
    public int getModType() {
        return widgetType <= -1 ? modType : widgetType;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getName() {
        return name;
    }

    public String getOldBuildNo() {
        return oldBuildNo;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public int getOrder() {
        return order;
    }

    @Deprecated
    public int getPlatform() {
        return platform;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public int getSeq() {
        return seq;
    }

    public int getSeqShopping() {
        return seqShopping;
    }

    public int getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public String getSummary() {
        return summary;
    }

    public Object getTag() {
        return tag;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public String getTaskCountUrl() {
        return taskCountUrl;
    }

    public String getVersion() {
        return version;
    }

    public long getWidgetId() {
        return widgetId;
    }

    public int getWidgetType() {
        return widgetType;
    }

    /**
     * True only when platform equals PLATFORM_ANDROID (2); the default 0 and the other platform
     * values give false.
     */
    @Deprecated
    public boolean isNative() {
        return platform != 0 && platform == PLATFORM_ANDROID;
    }

    /**
     * Hashes the identifier so that records equal under equals share a hash code, and falls back
     * to the inherited hash when identifier is null.
     */
    @Override
    public int hashCode() {
        return identifier == null ? super.hashCode() : identifier.hashCode();
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    /**
     * Any other value, for example state 2 or 4, makes this return true; the default 0 counts as
     * idle.
     */
    public boolean isBusy() {
        // states 0, 1 and 3 count as idle
        return state != 0
                && state != 1
                && state != 3;
    }

    public boolean isCornerPicAvailable() {
        return cornerPicAvailable;
    }

    /**
     * 是否可以从组织形态中删除
     */
    public boolean isDeletable() {
        // Only DISPLAY_TYPE_FIXED blocks deletion, so DELETABLE, HIDDEN and the default 0 all
        // return true.
        return getDisplayType() != DISPLAY_TYPE_FIXED;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    /**
     * 是否是收藏卡片
     */
    public boolean isFavCard() {
        if (!showCard) {
            return false;
        }
        // A card counts only when showCard is true and cardStatus is 1 or 2. showCard false with
        // cardStatus 1 still returns false.
        return cardStatus == 1 || cardStatus == 2;
    }

    /**
     * 是否可添加到工作台
     *
     * @return false 该应用不可添加到工作台
     */
    public boolean isFavorite() {
        // Computed from displayType only: 0, FIXED and DELETABLE return true, while HIDDEN and
        // anything larger return false.
        return getDisplayType() < DISPLAY_TYPE_HIDDEN;
    }

    public boolean isFrequent() {
        return frequent;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isShowCard() {
        return showCard;
    }

    /**
     * 模块是否可以更新
     *
     * @return true if the module is available in update status
     */
    public boolean isUpdatable() {
        // TextUtils.equals treats two nulls as equal, so a record with both build numbers null is
        // not updatable. oldBuildNo "10" with buildNo "11" and widgetType 0 returns true; the same
        // numbers with widgetType -1 return false.
        return !TextUtils.equals(oldBuildNo, buildNo) && widgetType == MODTYPE_LOCAL;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    /**
     * Reads in the same order as writeToParcel and the Parcel constructor. A field added to one of
     * the three must be added at the same position in the other two, or every later value shifts.
     * Fields absent from the parcel, such as cardStr and tag, keep their current values.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        alias = in.readString();
        identifier = in.readString();
        platform = in.readInt();
        icon = in.readString();
        buildNo = in.readString();
        version = in.readString();
        releaseNote = in.readString();
        modifiedTime = in.readString();
        size = in.readInt();
        bundle = in.readString();
        seq = in.readInt();
        autoDownload = in.readByte() != 0;
        autoUpdate = in.readByte() != 0;
        hidden = in.readByte() != 0;
        displayType = in.readInt();
        categoryName = in.readString();
        oldBuildNo = in.readString();
        oldVersion = in.readString();
        isFavorite = in.readByte() != 0;
        state = in.readInt();
        deprecated = in.readByte() != 0;
        taskCountUrl = in.readString();
        order = in.readInt();
        summary = in.readString();
        frequent = in.readByte() != 0;
        cornerPicAvailable = in.readByte() != 0;
        cornerPic = in.readString();
        modType = in.readInt();
        widgetType = in.readInt();
        foreignUrl = in.readString();
        androidPackage = in.readString();
        taskCount = in.readInt();
        h5GuideUrl = in.readString();
        seqShopping = in.readInt();
        extras = in.readString();
        upgrade = in.readByte() != 0;
        appDownloadUrl = in.readString();
        widgetId = in.readLong();
        showCard = in.readByte() != 0;
        cardSeq = in.readInt();
        cardStatus = in.readInt();
        arg1 = in.readInt();
        arg2 = in.readString();
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setCardSeq(int cardSeq) {
        this.cardSeq = cardSeq;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    /**
     * 设置应用的分类名称
     *
     * @param categoryName 应用的分类
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCornerPic(String cornerPic) {
        this.cornerPic = cornerPic;
    }

    public void setCornerPicAvailable(boolean cornerPicAvailable) {
        this.cornerPicAvailable = cornerPicAvailable;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    /**
     * Setting FIXED also sets the isFavorite field to true; other values leave it unchanged.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        if (displayType == DISPLAY_TYPE_FIXED) {
            //如果是固定应用，则可添加到工作台
            setFavorite(true);
        }
    }

    /**
     * Clearing the cache makes the next getExtras call parse the new string instead of returning
     * the old object.
     */
    public void setExtras(String extras) {
        this.extras = extras;
        this.extrasJson = null;
    }

    /**
     * Changes only the stored flag; isFavorite() still answers from displayType.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFrequent(boolean frequent) {
        this.frequent = frequent;
    }

    public void setH5GuideUrl(String h5GuideUrl) {
        this.h5GuideUrl = h5GuideUrl;
    }

    /**
     * Hiding a module forces autoDownload and autoUpdate on; unhiding leaves both as they were.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            this.autoDownload = true;
            this.autoUpdate = true;
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Deprecated
    public void setModType(int modType) {
        this.modType = modType;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldBuildNo(String oldBuildNo) {
        this.oldBuildNo = oldBuildNo;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Deprecated
    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSeqShopping(int seqShopping) {
        this.seqShopping = seqShopping;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskCountUrl(String taskCountUrl) {
        this.taskCountUrl = taskCountUrl;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWidgetId(long widgetId) {
        this.widgetId = widgetId;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as a single byte, 1 or 0, and read back with != 0. Parcel.writeString
     * accepts null, so null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(identifier);
        dest.writeInt(platform);
        dest.writeString(icon);
        dest.writeString(buildNo);
        dest.writeString(version);
        dest.writeString(releaseNote);
        dest.writeString(modifiedTime);
        dest.writeInt(size);
        dest.writeString(bundle);
        dest.writeInt(seq);
        dest.writeByte((byte) (autoDownload ? 1 : 0));
        dest.writeByte((byte) (autoUpdate ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeInt(displayType);
        dest.writeString(categoryName);
        dest.writeString(oldBuildNo);
        dest.writeString(oldVersion);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeInt(state);
        dest.writeByte((byte) (deprecated ? 1 : 0));
        dest.writeString(taskCountUrl);
        dest.writeInt(order);
        dest.writeString(summary);
        dest.writeByte((byte) (frequent ? 1 : 0));
        dest.writeByte((byte) (cornerPicAvailable ? 1 : 0));
        dest.writeString(cornerPic);
        dest.writeInt(modType);
        dest.writeInt(widgetType);
        dest.writeString(foreignUrl);
        dest.writeString(androidPackage);
        dest.writeInt(taskCount);
        dest.writeString(h5GuideUrl);
        dest.writeInt(seqShopping);
        dest.writeString(extras);
        dest.writeByte((byte) (upgrade ? 1 : 0));
        dest.writeString(appDownloadUrl);
        dest.writeLong(widgetId);
        dest.writeByte((byte) (showCard ? 1 : 0));
        dest.writeInt(cardSeq);
        dest.writeInt(cardStatus);
        dest.writeInt(arg1);
        dest.writeString(arg2);
    }

    /**
     * Used by CREATOR. It mirrors readFromParcel field for field and must keep the same order as
     * writeToParcel.
     */
    protected ModuleInfo(Parcel in) {
        name = in.readString();
        alias = in.readString();
        identifier = in.readString();
        platform = in.readInt();
        icon = in.readString();
        buildNo = in.readString();
        version = in.readString();
        releaseNote = in.readString();
        modifiedTime = in.readString();
        size = in.readInt();
        bundle = in.readString();
        seq = in.readInt();
        autoDownload = in.readByte() != 0;
        autoUpdate = in.readByte() != 0;
        hidden = in.readByte() != 0;
        displayType = in.readInt();
        categoryName = in.readString();
        oldBuildNo = in.readString();
        oldVersion = in.readString();
        isFavorite = in.readByte() != 0;
        state = in.readInt();
        deprecated = in.readByte() != 0;
        taskCountUrl = in.readString();
        order = in.readInt();
        summary = in.readString();
        frequent = in.readByte() != 0;
        cornerPicAvailable = in.readByte() != 0;
        cornerPic = in.readString();
        modType = in.readInt();
        widgetType = in.readInt();
        foreignUrl = in.readString();
        androidPackage = in.readString();
        taskCount = in.readInt();
        h5GuideUrl = in.readString();
        seqShopping = in.readInt();
        extras = in.readString();
        upgrade = in.readByte() != 0;
        appDownloadUrl = in.readString();
        widgetId = in.readLong();
        showCard = in.readByte() != 0;
        cardSeq = in.readInt();
        cardStatus = in.readInt();
        arg1 = in.readInt();
        arg2 = in.readString();
    }

    /**
     * Static accessor for DISPLAY_TYPE_FIXED, the only display type that isDeletable rejects.
     */
    public static int getDisplayTypeFixed() {
        return DISPLAY_TYPE_FIXED;
    }
}
