/*
 * Holds one module's descriptive and install-state data and carries it between Android components
 * as a Parcelable. Most fields are reached through plain getters and setters. Two kinds of state
 * sit beside them: a JSON view of the extras string, which getExtras builds lazily and setExtras
 * discards, and in-memory tags kept by the setTag and getTag pairs. writeToParcel and the Parcel
 * constructor must list fields in the same order, and neither carries the JSON cache or the tags,
 * so those start empty on the receiving side. Equality and hashing follow identifier whenever it
 * is set.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class Module implements Parcelable {
    /**
     * Meant to hold one of the PLATFORM_* values, but the annotation is checked only at build
     * time, so the setter and the Parcel constructor store any int unchanged.
     */
    @Platform
    private int platform;
    private int state;
    private int order;
    /**
     * Read by isFavorite; a freshly constructed module has 0 here, which is below every
     * DISPLAY_TYPE_* value.
     */
    @DisplayType
    private int displayType;
    private int size;
    private String alias;
    private String androidPackage;//android包名
    private String iosSchemes;//ios scheme
    private String name;//模块名称
    private String icon;
    private String identifier;
    private String bundle;
    private String buildNo;
    private String summary;
    private String version;
    private String updateTime;
    private int seq;
    private boolean autoDownload;
    private boolean hidden;
    private boolean autoUpdate;
    private boolean frequent;
    private boolean cornerPicAvailable;
    private String cornerPic;
    /**
     * Starts at 0, the same value as MODTYPE_LOCAL, until a setter or the parcel assigns it.
     */
    @ModType
    private int modType;
    private String foreignUrl;
    private String widgetVersionId;
    private String releaseNote;
    private String h5GuideUrl;
    private int seqShopping;
    private String taskCountUrl;//数据统计的url

    /**
     * Raw JSON text and the only form of the extras that writeToParcel sends; getExtras parses it
     * on demand.
     */
    private String extras;
    /**
     * Parsed copy of extras; null means it has not been parsed yet, or setExtras has replaced the
     * text since.
     */
    private transient JSONObject extrasJson;

    private boolean deprecated;

    private String oldBuildNo;
    private String oldVersion;

    private int taskCount;

    public Module() {
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getModType() {
        return modType;
    }

    /**
     * Uses the numeric order of the display types: FIXED (1) and DELETABLE (2) give true, HIDDEN
     * (3) gives false, and an unset value of 0 also gives true.
     */
    public boolean isFavorite() {
        return displayType < DISPLAY_TYPE_HIDDEN;
    }

    public String getIcon() {
        return icon;
    }

    public int getSeq() {
        return seq;
    }

    public String getBundle() {
        return bundle;
    }

    public String getForeignUrl() {
        return foreignUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getBuildNo() {
        return buildNo;
    }

    @Platform
    public int getPlatform() {
        return platform;
    }

    @DisplayType
    public int getDisplayType() {
        return displayType;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public boolean getFrequent() {
        return frequent;
    }

    public boolean isCornerPicAvailable() {
        return cornerPicAvailable;
    }

    public String getCornerPic() {
        return cornerPic;
    }

    public int getOrder() {
        return order;
    }

    public int getState() {
        return state;
    }

    public int getSize() {
        return size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public String getIosSchemes() {
        return iosSchemes;
    }

    public String getH5GuideUrl() {
        return h5GuideUrl;
    }

    public int getSeqShopping() {
        return seqShopping;
    }

    /**
     * Parses extras once and then returns the same cached object on every call, so changes made to
     * the returned object show up in later calls but never reach the extras string that is
     * parcelled.
     */
    @NonNull
    public JSONObject getExtras() {
        if (extrasJson == null) {
            try {
                // A null extras string yields an empty object instead of a parse attempt.
                extrasJson = extras == null ? new JSONObject() : new JSONObject(extras);
            } catch (JSONException e) {
                // Malformed text also yields an empty object, and because it is cached, the parse
                // is not retried until setExtras is called again.
                extrasJson = new JSONObject();
            }
        }
        return extrasJson;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public String getWidgetVersionId() {
        return widgetVersionId;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getOldBuildNo() {
        return oldBuildNo;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public String getTaskCountUrl() {
        return taskCountUrl;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setModType(@ModType int modType) {
        this.modType = modType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFrequent(boolean frequent) {
        this.frequent = frequent;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setForeignUrl(String foreignUrl) {
        this.foreignUrl = foreignUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPlatform(@Platform int platform) {
        this.platform = platform;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setDisplayType(@DisplayType int displayType) {
        this.displayType = displayType;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setCornerPicAvailable(boolean cornerPicAvailable) {
        this.cornerPicAvailable = cornerPicAvailable;
    }

    public void setCornerPic(String cornerPic) {
        this.cornerPic = cornerPic;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public void setIosSchemes(String iosSchemes) {
        this.iosSchemes = iosSchemes;
    }

    public void setH5GuideUrl(String h5GuideUrl) {
        this.h5GuideUrl = h5GuideUrl;
    }

    public void setSeqShopping(int seqShopping) {
        this.seqShopping = seqShopping;
    }

    public void setExtras(String extras) {
        this.extras = extras;
        // Drops the cached parse so the next getExtras call reads the new text.
        this.extrasJson = null;
    }

    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    public void setOldBuildNo(String oldBuildNo) {
        this.oldBuildNo = oldBuildNo;
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskCountUrl(String taskCountUrl) {
        this.taskCountUrl = taskCountUrl;
    }

    public void setWidgetVersionId(String widgetVersionId) {
        this.widgetVersionId = widgetVersionId;
    }

    /**
     * Two modules with the same non-null identifier are equal whatever their other fields hold; if
     * this module's identifier is null, only the same instance is equal.
     */
    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof Module) && identifier != null) {
            return identifier.equals(((Module) obj).identifier);
        }
        return super.equals(obj);
    }

    /**
     * Hashes the identifier so that modules equal by identifier land in the same hash bucket; with
     * a null identifier it falls back to the identity hash, matching equals.
     */
    @Override
    public int hashCode() {
        if (identifier == null) {
            return super.hashCode();
        }
        return identifier.hashCode();
    }

    /**
     * isFavorite depends on HIDDEN having the largest value of the three display types, so
     * renumbering them changes which modules count as favorites.
     */
    public static final int DISPLAY_TYPE_FIXED = 1;
    public static final int DISPLAY_TYPE_DELETABLE = 2;
    public static final int DISPLAY_TYPE_HIDDEN = 3;
    public static final int MODTYPE_LOCAL = 0;
    public static final int MODTYPE_FOREIGN_URL = 1;
    public static final int MODTYPE_FOREIGN_APP = 2;
    public static final int MODTYPE_ACTION = 3;
    public static final int PLATFORM_IOS = 1;
    public static final int PLATFORM_ANDROID = 2;
    public static final int PLATFORM_H5 = 3;

    /**
     * These IntDef annotations have source retention, so they only guide lint checks and are
     * absent at runtime.
     */
    @IntDef({DISPLAY_TYPE_FIXED, DISPLAY_TYPE_DELETABLE, DISPLAY_TYPE_HIDDEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayType {
    }

    @IntDef({PLATFORM_IOS, PLATFORM_ANDROID, PLATFORM_H5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
    }

    @IntDef({MODTYPE_LOCAL, MODTYPE_FOREIGN_URL, MODTYPE_FOREIGN_APP, MODTYPE_ACTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModType {
    }

    /**
     * Untyped in-memory slot for callers; it is not written to the parcel.
     */
    private transient Object mTag;
    /**
     * Per-key tags, created on first keyed set; like mTag, they are not parcelled.
     */
    private transient SparseArray<Object> mKeyedTags;

    public Object getTag() {
        return mTag;
    }

    public void setTag(final Object tag) {
        mTag = tag;
    }

    /**
     * Creates the array on first use with room for two entries; putting the same key again
     * replaces the earlier value.
     */
    private void setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<>(2);
        }
        mKeyedTags.put(key, tag);
    }

    /**
     * Returns null both when no keyed tag was ever set and when this key has none.
     */
    public Object getTag(int key) {
        if (mKeyedTags != null) return mKeyedTags.get(key);
        return null;
    }

    /**
     * The top byte of the key is the package id. For example, 0x7f0a0001 >>> 24 is 0x7f and is
     * accepted, while 0x01020003 >>> 24 is 1 and is rejected. The unsigned shift keeps negative
     * keys in range, so 0x80000000 gives 128 and is accepted.
     */
    public void setTag(int key, final Object tag) {
        // If the package id is 0x00 or 0x01, it's either an undefined package
        // or a framework id
        if ((key >>> 24) < 2) {
            throw new IllegalArgumentException("The key must be an application-specific "
                    + "resource id.");
        }

        setKeyedTag(key, tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back positionally, so
     * adding, removing or reordering a field here without the same change there shifts every later
     * value. Booleans travel as bytes 1 or 0, and null strings pass through writeString and come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.identifier);
        dest.writeInt(this.order);
        dest.writeInt(this.platform);
        dest.writeString(this.icon);
        dest.writeString(this.buildNo);
        dest.writeString(this.version);
        dest.writeString(this.updateTime);
        dest.writeInt(this.size);
        dest.writeString(this.bundle);
        dest.writeInt(this.seq);
        dest.writeByte(this.autoDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayType);
        dest.writeByte(this.frequent ? (byte) 1 : (byte) 0);
        dest.writeString(this.taskCountUrl);
        dest.writeString(this.releaseNote);
        dest.writeString(this.summary);
        dest.writeByte(this.cornerPicAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.cornerPic);
        dest.writeInt(this.modType);
        dest.writeString(this.foreignUrl);
        dest.writeString(this.androidPackage);
        dest.writeString(this.iosSchemes);
        dest.writeString(this.widgetVersionId);
        dest.writeString(this.h5GuideUrl);
        dest.writeInt(this.seqShopping);
        dest.writeString(this.extras);
        dest.writeByte(this.deprecated ? (byte) 1 : (byte) 0);
        dest.writeString(this.oldBuildNo);
        dest.writeString(this.oldVersion);
        dest.writeInt(this.taskCount);
        dest.writeInt(this.state);
    }

    /**
     * Mirrors writeToParcel field by field; any nonzero byte reads as true. extrasJson and the
     * tags stay null until they are used again.
     */
    protected Module(Parcel in) {
        this.name = in.readString();
        this.alias = in.readString();
        this.identifier = in.readString();
        this.order = in.readInt();
        this.platform = in.readInt();
        this.icon = in.readString();
        this.buildNo = in.readString();
        this.version = in.readString();
        this.updateTime = in.readString();
        this.size = in.readInt();
        this.bundle = in.readString();
        this.seq = in.readInt();
        this.autoDownload = in.readByte() != 0;
        this.autoUpdate = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.displayType = in.readInt();
        this.frequent = in.readByte() != 0;
        this.taskCountUrl = in.readString();
        this.releaseNote = in.readString();
        this.summary = in.readString();
        this.cornerPicAvailable = in.readByte() != 0;
        this.cornerPic = in.readString();
        this.modType = in.readInt();
        this.foreignUrl = in.readString();
        this.androidPackage = in.readString();
        this.iosSchemes = in.readString();
        this.widgetVersionId = in.readString();
        this.h5GuideUrl = in.readString();
        this.seqShopping = in.readInt();
        this.extras = in.readString();
        this.deprecated = in.readByte() != 0;
        this.oldBuildNo = in.readString();
        this.oldVersion = in.readString();
        this.taskCount = in.readInt();
        this.state = in.readInt();
    }

    /**
     * Android uses this to rebuild modules from a parcel and to size arrays for them.
     */
    public static final Creator<Module> CREATOR = new Creator<Module>() {
        @Override
        public Module createFromParcel(Parcel source) {
            return new Module(source);
        }

        @Override
        public Module[] newArray(int size) {
            return new Module[size];
        }
    };
}
