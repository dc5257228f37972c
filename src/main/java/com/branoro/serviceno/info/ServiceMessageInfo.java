/*
 * ORMLite entity for one service-account message in ServiceMessageTable, holding display text,
 * image and jump links, ordering and language data. It links to its parent push record through a
 * foreign key, and ComparatorSort orders messages by seq. Instances can save or refresh themselves
 * through BaseDaoEnabled once a DAO is attached.
 */
package com.branoro.serviceno.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 * servicemessagetable
 */
@DatabaseTable(tableName = "ServiceMessageTable")
public class ServiceMessageInfo extends BaseDaoEnabled<ServiceMessageInfo, Integer> {

    /**
     * Values for languageType; the default 0 matches none of them.
     */
    public static final int LANGUAGE_TYPE_ZH = 1;

    public static final int LANGUAGE_TYPE_EN = 2;

    public static final int LANGUAGE_TYPE_JA = 3;


    @DatabaseField
    private Date createTime;
    @DatabaseField
    private String extras;
    @DatabaseField
    private String imgurlB;
    @DatabaseField
    private String imgurlS;
    @DatabaseField
    private String jumpUrl;
    @DatabaseField
    private String mc_widget_identifier;
    @DatabaseField
    private int msgId;
    @DatabaseField
    private int msgType;

    @DatabaseField
    private int openType;

    /**
     * Starts at -1, so a message that is never given a push id keeps a value that cannot be
     * confused with id 0.
     */
    @DatabaseField
    private int pushId = -1;

    @DatabaseField
    private int seq;

    /**
     * Stored as the parent's id in column "pid"; foreignAutoRefresh makes ORMLite load the full
     * ServicePushInfo whenever this message is queried.
     */
    @DatabaseField(columnName = "pid", foreign = true, foreignAutoRefresh = true)
    private ServicePushInfo servicePush;

    @DatabaseField
    private int shareRange;

    @DatabaseField
    private int sid;

    @DatabaseField
    private String summary;

    @DatabaseField
    private String title;

    @DatabaseField
    private int languageType = 0;

    /**
     * Orders messages by ascending seq. For example, seq 3 against seq 5 gives -2, so seq 3 sorts
     * first. Because the class implements raw Comparator, library sorts call the Object overload,
     * which casts both arguments and throws ClassCastException for any other type.
     */
    public static class ComparatorSort implements Comparator, Serializable {

        @Override
        public int compare(Object lhs, Object rhs) {
            return ((ServiceMessageInfo) lhs).getSeq() - ((ServiceMessageInfo) rhs).getSeq();
        }

        /**
         * A typed overload used only when called directly on ServiceMessageInfo arguments; it
         * computes the same difference.
         */
        public int compare(ServiceMessageInfo lhs, ServiceMessageInfo rhs) {
            return lhs.getSeq() - rhs.getSeq();
        }
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getExtras() {
        return extras;
    }

    public String getImgurlB() {
        return imgurlB;
    }

    public String getImgurlS() {
        return imgurlS;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLanguageType() {
        return languageType;
    }

    public String getMc_widget_identifier() {
        return mc_widget_identifier;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getOpenType() {
        return openType;
    }

    public int getPushId() {
        return pushId;
    }

    public int getSeq() {
        return seq;
    }

    public ServicePushInfo getServicePush() {
        return servicePush;
    }

    public int getShareRange() {
        return shareRange;
    }

    public int getSid() {
        return sid;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setImgurlB(String imgurlB) {
        this.imgurlB = imgurlB;
    }

    public void setImgurlS(String imgurlS) {
        this.imgurlS = imgurlS;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public void setMc_widget_identifier(String mc_widget_identifier) {
        this.mc_widget_identifier = mc_widget_identifier;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setServicePush(ServicePushInfo servicePush) {
        this.servicePush = servicePush;
    }

    public void setShareRange(int shareRange) {
        this.shareRange = shareRange;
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
}
