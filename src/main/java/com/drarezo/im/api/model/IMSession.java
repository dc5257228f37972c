/*
 * Holds one session record, both as an ORMLite row of the Session table and as an in-memory
 * object. Persisted columns are plain fields. The message, isNew, pushsound and tag fields live
 * only in memory, and message is rebuilt by serial() from JSON stored under the extra_message key
 * of the extra column. The extra column is parsed lazily into a string map through a static Gson
 * shared by all sessions, and setExtra drops that cache. The Builder either makes a fresh session
 * or, through buildIfNotExits, copies its values onto the stored row with the same sid, and
 * compareTo orders sessions by weight, then the top flag, then last.
 */
package com.drarezo.im.api.model;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.type.SessionInitExtraType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.api.utils.ImTextUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * BaseDaoEnabled lets a row use ORMLite DAO methods once a DAO is attached. Comparable is used
 * raw, so compareTo(Object) has to cast.
 */
@DatabaseTable(tableName = "Session")
public class IMSession extends BaseDaoEnabled<IMSession, Integer> implements Serializable, Comparable, SessionBase {

    /**
     * Kept equal to the value returned by getSerialVersionUID().
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this on insert, so it is 0 on a new instance until then;
     * buildIfNotExits keeps the value loaded from storage.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * The unique index means no two rows can share a sid, and buildIfNotExits looks sessions up by
     * this value.
     */
    @DatabaseField(columnName = "sid", uniqueIndex = true, indexName = "SESSION_SID_INDEX")
    private String sid;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "uid")
    private String uid;

    /**
     * compareTo scales values below 10000000000 by 1000, so values on either side of that
     * threshold are compared on one scale.
     */
    @DatabaseField(columnName = "last")
    private long last;

    @DatabaseField(columnName = "serviceNo")
    private String serviceNo;

    @DatabaseField(columnName = "groupId")
    private String groupId;

    /**
     * Defaults to true on a no-arg instance, but the Builder's default is false.
     */
    @DatabaseField(columnName = "isShown")
    private boolean isShown=true;

    /**
     * Holds either a JSON object of string pairs or a value that SessionInitExtraType treats as
     * local; getExtraMap parses it and caches the result in extraMap.
     */
    @DatabaseField(columnName = "extra")
    private String extra;

    @DatabaseField(columnName = "isTop", defaultValue = "0")
    private boolean isTop=false;

    /**
     * 未读数
     */
    @DatabaseField(columnName = "unread", dataType = DataType.INTEGER)
    private int unread;

    @DatabaseField(columnName = "hasAt", defaultValue = "0")
    private boolean hasAt=false;

    @DatabaseField(columnName = "aid_type", defaultValue = "0")
    private int aidType=0;

    @DatabaseField(columnName = "mute", defaultValue = "0")
    private boolean mute=false;

    /**
     * Not a column; it is filled by the Builder or lazily by serial() from the extra_message
     * entry.
     */
    private IMMessage message;

    /**
     * 是否为最新添加的会话
     */
    private boolean isNew=false;

    /**
     * compareTo checks this first, and a larger weight sorts earlier; setWeight annotates the
     * range 0 to 100.
     */
    @DatabaseField(columnName = "weight", defaultValue = "0")
    private int weight;

    /**
     * 副标题
     */
    @DatabaseField(columnName = "subTitle")
    private String subTitle;

    /**
     * 草稿
     */
    @DatabaseField(columnName = "draft")
    private String draft;

    @DatabaseField(columnName = "msgId", defaultValue = "0")
    private int msgId;

    /**
     * 消息发送状态
     */
    @DatabaseField(columnName = "msgSendState", dataType = DataType.INTEGER, width = 1, defaultValue = "0")
    private int msgSendState;

    /**
     * 图标
     */
    @DatabaseField(columnName = "icon")
    private String icon;

    /**
     * A bit set: addFlag ORs bits in, nothing here clears a single bit, and only setFlags replaces
     * the whole value.
     */
    @DatabaseField(columnName = "flags",defaultValue = "0")
    private int flags;

    /**
     * Example: flags 0b0101 with addFlag(0b0010) becomes 0b0111; adding a bit that is already set
     * leaves flags unchanged.
     */
    public void addFlag(int f){
        flags|=f;
    }

    @DatabaseField(columnName = "sidType")
    private int sidType;

    /**
     * Not a column, so it is lost when the session is reloaded from storage; equals and hashCode
     * ignore it.
     */
    private String pushsound;

    public String getPushsound() {
        return pushsound;
    }

    public void setPushsound(String pushsound) {
        this.pushsound = pushsound;
    }

    public int getSidType() {
        return sidType;
    }

    public void setSidType(int sidType) {
        this.sidType = sidType;
    }

    /**
     * Copies every builder field through the setters, so setExtra also leaves the extraMap cache
     * cleared.
     */
    private IMSession(Builder builder) {
        setId(builder.id);
        setSid(builder.sid);
        setName(builder.name);
        setUid(builder.uid);
        setLast(builder.last);
        setServiceNo(builder.serviceNo);
        setGroupId(builder.groupId);
        setShown(builder.isShown);
        setExtra(builder.extra);
        setTop(builder.isTop);
        setUnread(builder.unread);
        setHasAt(builder.hasAt);
        setAidType(builder.aidType);
        setMute(builder.mute);
        setMessage(builder.message);
        setNew(builder.isNew);
        setWeight(builder.weight);
        setSubTitle(builder.subTitle);
        setDraft(builder.draft);
        setMsgId(builder.msgId);
        setMsgSendState(builder.msgSendState);
        setIcon(builder.icon);
        setFlags(builder.flags);
        setSidType(builder.sidType);
        setPushsound(builder.pushsound);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the given session unchanged when it is non-null; otherwise returns a blank, unsaved
     * instance marked new, with no sid.
     */
    public static IMSession createIfNotExist(IMSession session) {
        if (session != null) {
            return session;
        }
        session = new IMSession();
        session.setNew(true);
        return session;
    }

    /**
     * Hands this instance to the session manager to insert or update it, then returns it for
     * chaining; a SQLException from the manager propagates.
     */
    public IMSession createOrUpdate() throws SQLException {
        SessionManagerAccessor.getSessionManager().createOrUpdate(this);
        return this;
    }

    /**
     * Defaults are Java zero values, so isShown is false and weight is 0 unless set; pushsound has
     * a plain setter rather than a fluent method.
     */
    public static final class Builder {

        private int id;
        /**
         * Public, unlike the other builder fields; buildIfNotExits reads it for the lookup.
         */
        public String sid;
        private String name;
        private String uid;
        private long last;
        private String serviceNo;
        private String groupId;
        private boolean isShown;
        private String extra;
        private boolean isTop;
        /**
         * 未读数
         */
        private int unread;
        private boolean hasAt;
        private int aidType;
        private boolean mute;

        private IMMessage message;

        /**
         * 是否为最新添加的会话
         */
        private boolean isNew;

        private int weight;

        /**
         * 副标题
         */
        private String subTitle;

        /**
         * 草稿
         */
        private String draft;

        private int msgId;

        /**
         * 消息发送状态
         */
        private int msgSendState;

        /**
         * 图标
         */
        private String icon;

        private int flags;

        private int sidType;

        private String pushsound;

        public String getPushsound() {
            return pushsound;
        }

        public void setPushsound(String pushsound) {
            this.pushsound = pushsound;
        }

        private Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder sid(String val) {
            sid = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder uid(String val) {
            uid = val;
            return this;
        }

        public Builder last(long val) {
            last = val;
            return this;
        }

        public Builder serviceNo(String val) {
            serviceNo = val;
            return this;
        }

        public Builder groupId(String val) {
            groupId = val;
            return this;
        }

        public Builder isShown(boolean val) {
            isShown = val;
            return this;
        }

        public Builder extra(String val) {
            extra = val;
            return this;
        }

        public Builder isTop(boolean val) {
            isTop = val;
            return this;
        }

        public Builder unread(int val) {
            unread = val;
            return this;
        }

        public Builder hasAt(boolean val) {
            hasAt = val;
            return this;
        }

        public Builder aidType(int val) {
            aidType = val;
            return this;
        }

        public Builder mute(boolean val) {
            mute = val;
            return this;
        }

        public Builder message(IMMessage val) {
            message = val;
            return this;
        }

        public Builder isNew(boolean val) {
            isNew = val;
            return this;
        }

        public Builder weight(int val) {
            weight = val;
            return this;
        }

        public Builder subTitle(String val) {
            subTitle = val;
            return this;
        }

        public Builder draft(String val) {
            draft = val;
            return this;
        }

        public Builder msgId(int val) {
            msgId = val;
            return this;
        }

        public Builder msgSendState(int val) {
            msgSendState = val;
            return this;
        }

        public Builder icon(String val) {
            icon = val;
            return this;
        }

        public Builder flags(int val) {
            flags = val;
            return this;
        }

        public Builder sidType(int val) {
            sidType = val;
            return this;
        }

        public IMSession build() {
            return new IMSession(this);
        }

        /**
         * Looks up the stored session by sid. If none exists, it returns build(). If one is found,
         * it overwrites every field except id on that loaded instance, so builder fields left
         * unset reset the stored values to zero or null. Returns null when the query throws
         * SQLException, and nothing is saved here.
         */
        public IMSession buildIfNotExits() {
            IMSession session;
            try {
                session = SessionManagerAccessor.getSessionManager().query(sid);
                if (session == null) {
                    session = build();
                } else {
                    session.sid = sid;
                    session.name = name;
                    session.uid = uid;
                    session.last = last;
                    session.serviceNo = serviceNo;
                    session.groupId = groupId;
                    session.isShown = isShown;
                    session.extra = extra;
                    session.isTop = isTop;
                    session.unread = unread;
                    session.hasAt = hasAt;
                    session.aidType = aidType;
                    session.mute = mute;
                    session.message = message;
                    session.isNew = isNew;
                    session.weight = weight;
                    session.subTitle = subTitle;
                    session.draft = draft;
                    session.msgId = msgId;
                    session.msgSendState = msgSendState;
                    session.icon = icon;
                    session.flags = flags;
                    session.sidType = sidType;
                    session.pushsound = pushsound;
                }
                return session;
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Passes this session to the manager's notifyChanged and returns it for chaining.
     */
    public IMSession notifyChanged() {
        SessionManagerAccessor.getSessionManager().notifyChanged(this);
        return this;
    }

    /**
     * ORMLite needs a no-arg constructor because it instantiates rows reflectively before filling
     * their columns.
     */
    public IMSession() {
    }

    private static Gson gson = new GsonBuilder().setVersion(1.0).create();
    /**
     * Parsed cache of extra; null means it has not been parsed yet, and setExtra resets it to
     * null.
     */
    private Map<String, String> extraMap;


    private static Type mapType = new TypeToken<HashMap<String, String>>() {
    }.getType();

    /**
     * Writes into the cached map, then re-serializes the map into extra; setExtra clears the
     * cache, so the next read parses the new JSON. Example: extra {"a":"1"} with putExtra("b","2")
     * becomes {"a":"1","b":"2"}. A local extra value is replaced by the JSON of the new map.
     */
    public void putExtra(@NonNull String key, @Nullable String value) {
        Map<String, String> extraMaop = getExtraMap();
        extraMaop.put(key, value);
        setExtra(gson.toJson(extraMaop));
    }

    /**
     * Returns null for a missing key, or when extra is empty, local or unparsable.
     */
    public String getExtra(@NonNull String key) {
        return getExtraMap().get(key);
    }


    /**
     * The returned map is the live cache, so changes to it are visible to later reads but are not
     * written to extra unless putExtra or setExtra follows.
     */
    public Map<String, String> getExtraMap() {
        if (extraMap == null) {
            try {
                if (ImTextUtils.isEmpty(extra) || SessionInitExtraType.inLocalExtra(extra)) {
                    extraMap = new HashMap<>();
                } else {
                    // The setters can set the static gson and mapType to null, so they are rebuilt
                    // here before parsing.
                    if (mapType == null) {
                        mapType = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                    }
                    if (gson == null) {
                        gson = new Gson();
                    }
                    extraMap = gson.fromJson(extra, mapType);
                }
            } catch (Exception e) {
                // 解析失败时让extraMap恢复成一个空Map
                extraMap = new HashMap<>();
                LogManagerAccessor.getLogManager().e(e);
            }
        }
        return extraMap;
    }

    /**
     * Replaces the Gson used by every session; maps that are already cached are unaffected.
     */
    public static void setGson(Gson gson) {
        IMSession.gson = gson;
    }

    public static void setMapType(Type mapType) {
        IMSession.mapType = mapType;
    }

    public static Gson getGson() {
        return gson;
    }

    public static Type getMapType() {
        return mapType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Serializes through the shared Gson, so the transient tags are left out while message and any
     * cached extraMap are included.
     */
    @Override
    public String toString() {
        return gson.toJson(this);
    }

    /**
     * Requires exactly the same class and compares only the persisted columns; message, isNew,
     * pushsound and the tags do not count. Strings are compared through ImTextUtils.equals.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj.getClass() == this.getClass())) {
            return false;
        }

        IMSession cs = (IMSession) obj;

        return cs.getId() == this.getId()
                && ImTextUtils.equals(cs.sid, this.sid)
                && ImTextUtils.equals(cs.name, this.name)
                && ImTextUtils.equals(cs.uid, this.uid)
                && cs.getLast() == this.getLast()
                && ImTextUtils.equals(cs.getServiceNo(), this.getServiceNo())
                && ImTextUtils.equals(cs.getGroupId(), this.getGroupId())
                && cs.isShown == this.isShown
                && ImTextUtils.equals(cs.extra, this.getExtra())
                && cs.isTop() == this.isTop()
                && cs.getUnread() == this.getUnread()
                && cs.isHasAt() == this.isHasAt()
                && cs.getAidType() == this.getAidType()
                && cs.isMute() == this.isMute()
                && cs.weight == this.weight
                && ImTextUtils.equals(cs.getSubTitle(), this.getSubTitle())
                && ImTextUtils.equals(cs.getDraft(), this.getDraft())
                && cs.getMsgId() == this.getMsgId()
                && cs.getMsgSendState() == this.getMsgSendState()
                && cs.getFlags() == this.getFlags()
                && ImTextUtils.equals(cs.getIcon(), this.getIcon())
                && cs.sidType == this.sidType;
    }

    /**
     * When sdkInt is at least sdkKitkat, hashes the same fields that equals compares through the
     * Android manager's hash; otherwise returns Object's hashCode.
     */
    @Override
    public int hashCode() {

        if (AndroidManagerProvider.getAndroidManager().sdkInt() >= AndroidManagerProvider.getAndroidManager().sdkKitkat()) {
            return AndroidManagerProvider.getAndroidManager().hash(id,
                    sid,
                    name,
                    uid,
                    last,
                    serviceNo,
                    groupId,
                    isShown,
                    extra,
                    isTop,
                    unread,
                    hasAt,
                    aidType,
                    mute,
                    weight,
                    subTitle,
                    draft,
                    msgId,
                    msgSendState,
                    icon,
                    flags,
                    sidType);
        } else {
            return super.hashCode();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Clearing extraMap stops getExtraMap from returning a map parsed from the previous value.
     */
    public void setExtra(String extra) {
        this.extra = extra;
        this.extraMap = null;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public boolean isHasAt() {
        return hasAt;
    }

    public void setHasAt(boolean hasAt) {
        this.hasAt = hasAt;
    }

    public int getAidType() {
        return aidType;
    }

    public void setAidType(int aidType) {
        this.aidType = aidType;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Returns the same value as isMute.
     */
    public boolean getMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * @param weight 权重放大的倍数[0,100]
     */
    public void setWeight(@IntRange(from = 0, to = 100) int weight) {
        this.weight = weight;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgSendState() {
        return msgSendState;
    }

    public void setMsgSendState(int msgSendState) {
        this.msgSendState = msgSendState;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Casts its argument, so a non-IMSession argument throws ClassCastException and a null
     * argument leads to NullPointerException.
     */
    @Override
    public int compareTo(Object another) {
        return compareTo((IMSession) another);
    }

    /**
     * Sort order: higher weight first, then top sessions first, then the most recent last first.
     * It returns 0 when weight, top flag and last are all equal.
     */
    public int compareTo(IMSession sessionBase) {
        if (sessionBase.weight != this.weight) {
            // Example: this weight 10 and other weight 5 give 5 - 10 < 0, so the result is -1 and
            // this sorts first.
            return sessionBase.weight - this.weight > 0 ? 1 : -1;
        } else {
            if (isTop() == sessionBase.isTop()) {
                long thisLast = getLast();
                long anotherLast = sessionBase.getLast();
                //这里进行一次单位统一
                if (thisLast < 10000000000L) {
                    // Example: 1700000000 is below the threshold and becomes 1700000000000, while
                    // 1700000000000 stays as it is, so the two compare equal.
                    thisLast = thisLast * 1000L;
                }
                if (anotherLast < 10000000000L) {
                    anotherLast = anotherLast * 1000L;
                }
                // When both times are equal this returns 0.
                return anotherLast < thisLast ? -1 : (anotherLast == thisLast ? 0 : 1);
            } else {
                // Only one side is top here; returning 1 when the other session is top places this
                // one after it.
                return sessionBase.isTop() ? 1 : -1;
            }
        }
    }

    /**
     * Transient, so tags survive neither Java serialization nor Gson; the map is created on the
     * first keyed setTag with room for two entries.
     */
    private transient Map<Integer, Object> mKeyedTags;

    /**
     * Returns null when no keyed tag was ever set or the key is absent.
     */
    public Object getTag(int key) {
        if (mKeyedTags != null) {
            return mKeyedTags.get(key);
        }
        return null;
    }

    public void setTag(int key, final Object tag) {
        setKeyedTag(key, tag);
    }

    private void setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new HashMap<>(2);
        }
        mKeyedTags.put(key, tag);
    }

    /**
     * A single untyped tag kept apart from the keyed ones; it is also transient.
     */
    protected transient Object mTag = null;

    public void setTag(final Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * Runs only while message is null, so repeated calls after a successful parse do nothing. A
     * missing extra_message key makes Gson return null, and message stays null. Any exception,
     * including one from ImMessageFileHelper.serial, is printed and swallowed, and message may
     * already be set at that point.
     */
    public void serial() {
        try {
            if (message == null) {
                String messageStr = getExtraMap().get("extra_message");
                message = gson.fromJson(messageStr, IMMessage.class);
                if (message != null) {
                    ImMessageFileHelper.serial(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when extra holds no message.
     */
    public IMMessage serialAndGet() {
        serial();
        return message;
    }

    /**
     * The collection and each of its elements must be non-null; each session parses independently.
     */
    public static void serial(Collection<IMSession> list) {
        for (IMSession imSession : list) {
            imSession.serial();
        }
    }

    /**
     * 是否被静音
     * <p>
     * 1、 判断是否被整个群设置免打扰，在 cacheInfo 中查找群号对应的 group_id
     * <p>
     * 2、 判断该 session 是否被设置免打扰，判断 session 对应的 sid 是否在 cacheInfo 中
     */
    public boolean inMute(@NonNull CacheInfo cacheInfo) {
        //对应群id在group_id中说明该群整个被静音了
        if (cacheInfo.getGroup_id() != null && cacheInfo.getGroup_id().containsKey(sid)) {
            return true;
        }
        // Service mutes are checked by the same sid key lookup as group mutes.
        if (cacheInfo.getService_id() != null && cacheInfo.getService_id().containsKey(sid)) {
            return true;
        }
        // Falls back to isAid, so the two assistant sessions count as muted even when they are
        // absent from cacheInfo.
        return isAid();
    }

    /**
     * SN app中且会话设置为免打扰
     */
    public boolean inSNAid() {
        return SessionManagerAccessor.getSessionManager().inSNAid(sid);
    }

    /**
     * 是群好友列表中会话且免打扰
     *
     * @return true 该条会话为免打扰
     */
    public boolean inGroupAid() {
        return SessionManagerAccessor.getSessionManager().inGroupAid(sid);
    }

    /**
     * 是小助手
     *
     * @return true 是小助手
     */
    public boolean isAid() {
        // TextUtils.equals accepts null, so a null sid returns false.
        return TextUtils.equals(sid, "group_aid")
                || TextUtils.equals(sid, "sn_aid");
    }

    /**
     * 是服务号
     *
     * @return true 为服务号
     */
    public boolean isServiceNo() {
        // Resolves the sid's cross-domain app key and the client's own app key, then lets the sid
        // manager classify the sid; the serviceNo field plays no part.
        String sid_appkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid);
        String current_appkey = MIMClient.getAppKey();
        SidType sidType = SidManagerAccessor.getSidManager().getType(sid, sid_appkey, current_appkey);
        return sidType == SidType.SERVICE_NO;
    }

    /**
     * Mirrors the serialVersionUID field.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }
}
