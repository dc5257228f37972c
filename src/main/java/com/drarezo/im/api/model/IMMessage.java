/*
 * Models one message both as a row of the ORMLite Message table and as the JSON that Gson writes
 * for copies and for toString. The body string is parsed lazily into an element object chosen by
 * type and sub type. That element is cached in a transient field until serial() or
 * setElementContents resets it. Local extras go into msgLocalExt as a JSON string map, and readers
 * go into two JSON arrays, readIds and readAppkeys, kept aligned by index. Identity rests on the
 * database id first and then on mid. Helpers decide locality, sender, timestamp unit and recall
 * state.
 */
package com.drarezo.im.api.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ORMLite row of the "Message" table: one chat message or notification, with the wire fields of
 * sendMsg and msg (see ImRequest and ImReceiveMsg) and the local state kept beside them. offline,
 * pushsound, process and the parsed body live only in memory.
 */
@DatabaseTable(tableName = "Message")
public class IMMessage extends BaseDaoEnabled<IMMessage, Integer> implements Serializable {

    /**
     * Changing this value makes previously serialized messages fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * One Gson instance serves all JSON work here, which is possible because Gson is thread-safe.
     * Without disableHtmlEscaping, characters such as <, > and & in bodies would be written as
     * unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();


    /**
     * Marker of the parsed bodies (IMUriLoader passes one on as a Glide option).
     */
    public static class Element implements Serializable {
    }

    /**
     * One piece of a rich-text body (type text, image or remind), or a quote of another message.
     */
    public static class ElementRichText extends Element {
        /**
         * type holds one of these strings. They are compared as plain strings, and a piece with
         * any other type still parses.
         */
        public static final String TYPE_TEXT = "text";
        public static final String TYPE_IMAGE = "image";
        public static final String TYPE_REMIND = "remind";

        public String type;
        public String text;
        public String fId;
        public String fName;
        public String appkey;
        public String atId;
        public String atAppkey;
        public boolean isAtAll;
        public String mid;
        public long timestamp;
        public String quote;
        public String quoteText;
        /**
         * Gson builds pieces through the implicit no-arg constructor, so srcType and srcSubType
         * stay -1 when the JSON lacks them. That keeps "absent" apart from a real type 0.
         */
        public int srcType = -1;
        public int srcSubType = -1;
        /**
         * Nested pieces are parsed recursively by Gson, but parseElement numbers only the
         * top-level list.
         */
        public List<ElementRichText> body;
        public String bucketId;
        public String fileKey;
        public String taskId;
        public int width;
        public int height;
        /**
         * Position of this piece in the message's body, set when the body is parsed (not sent).
         */
        public transient int index;

        /**
         * A V5 file (image) is named by its fileKey, an older one by its taskId.
         */
        public boolean isV5() {
            // Any non-empty fileKey counts, even when taskId is also set, and getId then returns
            // fileKey.
            return !TextUtils.isEmpty(fileKey);
        }

        public String getId() {
            return isV5() ? fileKey : taskId;
        }

        /**
         * The text as shown: a quote shows the quoted text, other pieces their own text.
         */
        public String getShowText() {
            // Example: quote "m1" with quoteText "hi" shows "hi". A piece with a quote but a null
            // quoteText, or with no quote, shows text.
            return TextUtils.isEmpty(quote) || quoteText == null ? text : quoteText;
        }

        /**
         * The piece as JSON, the body of a message of its own.
         */
        @Override
        public String toString() {
            // Gson leaves out the transient index, so the JSON holds only the piece's own fields,
            // nested pieces included.
            return GSON.toJson(this);
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getQuote() {
            return quote;
        }

        public void setQuote(String quote) {
            this.quote = quote;
        }

        public String getQuoteText() {
            return quoteText;
        }

        public void setQuoteText(String quoteText) {
            this.quoteText = quoteText;
        }
    }

    public static class ElementLocation extends Element {
        public String latitude;
        public String longitude;
        public String desc;

        public String toJson() {
            return GSON.toJson(this);
        }
    }

    public static class ElementShareInfo extends Element {
        public String title;
        public String subTitle;
        public String imageUrl;
        public String url;
        public String action;
        public String actionType;
        public String sharePageTitle;
        public String shareRange;
        public String sid;
        public String widgetId;
        public String widgetExtra;
    }

    public static class ElementSplitLucyMoney extends Element {
        public String splitId;
        public String splitName;
        public String sendToId;
        public String sendToName;
    }

    public static class ElementLuckyMoney extends Element {
        public String rid;
        public int lmType;
        public String message;
        public String sendId;
        public String sendRecordId;
    }

    public static class ElementGroupBulletin extends Element {
        public String bulletin_id;
        public String account;
        public String content;
    }

    public static class ElementTaskmng extends Element {
        public String bus_id;
        public String bus_type;
        public String title1;
        public String title2;
    }

    /**
     * A call record (audio/video call notice).
     */
    public static class ElementMideaCall extends Element {
        public String messageType;
        public String groupCall;
        public String describe;
    }

    /**
     * The messages of a merged forward, in order.
     */
    public static class ElementMergeMsg extends ArrayList<IMMessage> {
        /**
         * Gson finds the element type through the ArrayList<IMMessage> superclass, so each item
         * parses as a full IMMessage. Because this class is itself a List, getElementContents has
         * to exclude it explicitly.
         */
        public String toJson() {
            return GSON.toJson(this);
        }
    }

    /**
     * Local state of a message: sending, sent, failed, recalled, and the states of its file.
     */
    public enum DeliveryState {
        /**
         * These numbers are what msgDeliveryState stores, so changing one makes existing rows read
         * as a different state.
         */
        MSG_SEND_SUCCESS(0),
        MSG_SENDING(1),
        MSG_SEND_FAILED(2),
        MSG_RECALL(3),
        FILE_UPLOADING(4),
        FILE_UPLOAD_FAILED(5),
        FILE_DOWNLOADING(6),
        FILE_DOWNLOAD_PAUSE(7),
        FILE_DOWNLOAD_FAILED(8),
        FILE_DOWNLOAD_OUT_OF_DATE(9),
        FILE_REMOTE_DELETE(10);

        private final int state;

        DeliveryState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * An unknown value gives MSG_SEND_SUCCESS, the state of a received message.
         */
        public static DeliveryState valueOf(int state) {
            // Scans the eleven constants in order, and any other number, e.g. 11 or -1, falls
            // through to MSG_SEND_SUCCESS. This overloads the generated valueOf(String), which
            // still looks constants up by name.
            for (DeliveryState deliveryState : values()) {
                if (deliveryState.state == state) {
                    return deliveryState;
                }
            }
            return MSG_SEND_SUCCESS;
        }
    }

    /**
     * Stays 0 until ORMLite inserts the row; equals and hashCode depend on that.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;

    /**
     * Unique in the table, so inserting a second row with the same mid fails instead of
     * duplicating the message.
     */
    @DatabaseField(columnName = "mid", unique = true, indexName = "Message_mid_idx")
    private String mid;

    /**
     * Indexed for the lookups by session id that chat pages make.
     */
    @DatabaseField(columnName = "sId", index = true, indexName = "Message_sid_idx")
    private String sId;

    @DatabaseField(columnName = "scene")
    private String scene;

    @DatabaseField(columnName = "fId")
    private String fId;

    @DatabaseField(columnName = "fName")
    private String fName;

    @DatabaseField(columnName = "toId")
    private String toId;

    @DatabaseField(columnName = "atIds")
    private String atIds;

    @DatabaseField(columnName = "atAppkeys")
    private String atAppkeys;

    /**
     * JSON array of reader ids, aligned by position with readAppkeys; addReadIds maintains both
     * together.
     */
    @DatabaseField(columnName = "readIds")
    private String readIds;

    @DatabaseField(columnName = "readAppkeys")
    private String readAppkeys;

    @DatabaseField(columnName = "forwardId")
    private String forwardId;

    @DatabaseField(columnName = "type")
    private int type;

    @DatabaseField(columnName = "subType")
    private int subType;

    @DatabaseField(columnName = "body")
    private String body;

    @DatabaseField(columnName = "setting")
    private String setting;

    @DatabaseField(columnName = "push")
    private String push;

    /**
     * May hold seconds or milliseconds; getMillisTimestamp gives a single unit.
     */
    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "remoteExt")
    private String remoteExt;

    @DatabaseField(columnName = "msgState")
    private String msgState;

    /** This device's number of the message: the server's answer to a send names the row by it. */
    @DatabaseField(columnName = "msgLocalSeq")
    private String msgLocalSeq = newLocalSeq();

    /**
     * JSON object of string pairs, read and written only through localExtMap and setLocalExtValue.
     */
    @DatabaseField(columnName = "msgLocalExt")
    private String msgLocalExt;

    /**
     * Holds a DeliveryState number, and the default 0 reads as MSG_SEND_SUCCESS.
     */
    @DatabaseField(columnName = "msgDeliveryState")
    private int msgDeliveryState;

    @DatabaseField(columnName = "msgDownloadState")
    private String msgDownloadState;

    @DatabaseField(columnName = "msgIsDeleted", defaultValue = "0")
    private int msgIsDeleted;

    @DatabaseField(columnName = "msgIsRemoteRead", defaultValue = "0")
    private int msgIsRemoteRead;

    @DatabaseField(columnName = "isLocalRead", defaultValue = "0")
    private int isLocalRead;

    @DatabaseField(columnName = "fApp")
    private String fApp;

    @DatabaseField(columnName = "app_key")
    private String app_key;

    /**
     * The column default and the field both start at 1, so a new object and a row written without
     * this column are both visible.
     */
    @DatabaseField(columnName = "visible", defaultValue = "1")
    private int visible = 1;

    /**
     * A bit set: addFlags ORs bits in, and nothing here clears one.
     */
    @DatabaseField(columnName = "flags", defaultValue = "0")
    private int flags;

    @DatabaseField(columnName = "sq", defaultValue = "0")
    private int sq;

    @DatabaseField(columnName = "isAtMe", defaultValue = "0")
    private int isAtMe;

    private boolean offline;

    private String pushsound;

    private float process;

    /**
     * Microseconds of the timestamp as the roaming REST API gives them; not stored.
     */
    private long timestamp_u;

    /**
     * File name cut from the body of a file message, kept by the chat list.
     */
    public transient String elementFilename;

    /**
     * Created on the first setTag. Being transient, it is not copied by deepClone, so a copy
     * starts without tags.
     */
    private transient Map<Integer, Object> keyedTags;

    /**
     * The body parsed as the element of the message's sub type; cleared by serial().
     */
    private transient Object element;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSId() {
        return sId;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getAtIds() {
        return atIds;
    }

    public void setAtIds(String atIds) {
        this.atIds = atIds;
    }

    public String getAtAppkeys() {
        return atAppkeys;
    }

    public void setAtAppkeys(String atAppkeys) {
        this.atAppkeys = atAppkeys;
    }

    public String getReadIds() {
        return readIds;
    }

    public void setReadIds(String readIds) {
        this.readIds = readIds;
    }

    public String getReadAppkeys() {
        return readAppkeys;
    }

    public void setReadAppkeys(String readAppkeys) {
        this.readAppkeys = readAppkeys;
    }

    public String getForwardId() {
        return forwardId;
    }

    public void setForwardId(String forwardId) {
        this.forwardId = forwardId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(String remoteExt) {
        this.remoteExt = remoteExt;
    }

    public String getMsgState() {
        return msgState;
    }

    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getMsgLocalSeq() {
        return msgLocalSeq;
    }

    public void setMsgLocalSeq(String msgLocalSeq) {
        this.msgLocalSeq = msgLocalSeq;
    }

    public String getMsgLocalExt() {
        return msgLocalExt;
    }

    public void setMsgLocalExt(String msgLocalExt) {
        this.msgLocalExt = msgLocalExt;
    }

    public int getMsgDeliveryState() {
        return msgDeliveryState;
    }

    public void setMsgDeliveryState(int msgDeliveryState) {
        this.msgDeliveryState = msgDeliveryState;
    }

    public String getMsgDownloadState() {
        return msgDownloadState;
    }

    public void setMsgDownloadState(String msgDownloadState) {
        this.msgDownloadState = msgDownloadState;
    }

    public int getMsgIsDeleted() {
        return msgIsDeleted;
    }

    public void setMsgIsDeleted(int msgIsDeleted) {
        this.msgIsDeleted = msgIsDeleted;
    }

    public int getMsgIsRemoteRead() {
        return msgIsRemoteRead;
    }

    public void setMsgIsRemoteRead(int msgIsRemoteRead) {
        this.msgIsRemoteRead = msgIsRemoteRead;
    }

    public int getIsLocalRead() {
        return isLocalRead;
    }

    public void setIsLocalRead(int isLocalRead) {
        this.isLocalRead = isLocalRead;
    }

    public String getfApp() {
        return fApp;
    }

    public void setfApp(String fApp) {
        this.fApp = fApp;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getSq() {
        return sq;
    }

    public void setSq(int sq) {
        this.sq = sq;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getPushsound() {
        return pushsound;
    }

    public void setPushsound(String pushsound) {
        this.pushsound = pushsound;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }


    /**
     * ORMLite and Gson both build instances through this constructor. Field initializers (visible
     * 1, a fresh msgLocalSeq) therefore run before stored values overwrite them.
     */
    public IMMessage() {
    }

    /**
     * The same message: the same stored row (by id), or, while neither is stored yet, the same
     * mid. A list holding the row finds it again in the copy that the server's answer updated.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IMMessage)) {
            return false;
        }
        IMMessage other = (IMMessage) o;
        // Once either side has a row id, ids alone decide. A stored id 5 against an unsaved copy
        // with id 0 is unequal even when the mids match.
        if (id != 0 || other.id != 0) {
            return id == other.id;
        }
        // When both are unsaved, they are equal only on a non-null mid, so two messages without
        // mids are equal only if they are the same object.
        return mid != null && mid.equals(other.mid);
    }

    @Override
    public int hashCode() {
        // Follows id, which keeps it consistent with equals, and every unsaved message hashes to
        // 0. The hash changes when the row gets its id, so an entry added to a HashSet, or used as
        // a HashMap key, before storing is filed under 0 and is not found afterwards.
        return id;
    }

    /**
     * Exposes the shared instance so that other code reads toString() output with the same
     * settings.
     */
    public static Gson getGson() {
        return GSON;
    }

    /**
     * Gives the message a mid made on this device, as long as the server has not numbered it, and
     * a new local number (a copy sent again must not answer for the row it was copied from).
     */
    public void generateLocalMid() {
        // Example result: "local_" followed by 32 hex digits, which isLocalMsg recognises by the
        // prefix.
        mid = "local_" + UUID.randomUUID().toString().replace("-", "");
        msgLocalSeq = newLocalSeq();
    }

    /**
     * Runs for every instance through the field initializer, including the ones ORMLite or Gson
     * then fill with the stored value.
     */
    private static String newLocalSeq() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * True while the message has no mid from the server (none yet, or a local one).
     */
    public static boolean isLocalMsg(IMMessage message) {
        String mid = message.getMid();
        // A null or empty mid also counts as local.
        return TextUtils.isEmpty(mid) || mid.startsWith("local_");
    }

    public MessageType getMessageType() {
        return MessageType.getType(type);
    }

    public MessageType.SubType getMessageSubType() {
        return MessageType.SubType.getSubType(type, subType);
    }

    public DeliveryState getDeliveryStateType() {
        return DeliveryState.valueOf(msgDeliveryState);
    }

    public boolean isFileType() {
        return MessageType.isFileType(getMessageSubType());
    }

    /**
     * Sent by the current user: the sender id is the user's, and the sender's app, when set, is
     * this app.
     */
    public boolean isSender() {
        // Example: with user "u1" and app key "k", fId "u1" with fApp "" or "k" is the sender, but
        // fApp "k2" is not. An empty app key on either side skips the app check.
        if (!TextUtils.equals(fId, MIMClient.getUsername())) {
            return false;
        }
        return TextUtils.isEmpty(fApp) || TextUtils.isEmpty(MIMClient.getAppKey())
                || TextUtils.equals(fApp, MIMClient.getAppKey());
    }

    /**
     * The timestamp in milliseconds; rows stored in seconds are scaled up.
     */
    public long getMillisTimestamp() {
        // The bound 100000000000 separates the units: 1600000000 seconds becomes 1600000000000 ms,
        // while a value already in ms lies above the bound and is returned as is. 0 and negative
        // values pass through unchanged.
        if (timestamp > 0 && timestamp < 100000000000L) {
            return timestamp * 1000;
        }
        return timestamp;
    }

    /**
     * The body parsed as JSON, or null when it is empty or not JSON (a plain text body).
     */
    public JsonElement getBodyElement() {
        // The body is parsed anew on every call, and any parse exception gives null instead of
        // propagating.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return JsonParser.parseString(body);
        } catch (Exception e) {
            return null;
        }
    }

    public long getTimestamp_u() {
        return timestamp_u;
    }

    public void setTimestamp_u(long timestamp_u) {
        this.timestamp_u = timestamp_u;
    }

    public boolean isRecalled() {
        // A recall is one of the delivery states, so a recalled message is not also in a sending
        // or file state.
        return msgDeliveryState == DeliveryState.MSG_RECALL.getState();
    }

    /**
     * A message of the user's own file-transfer chat (phone and PC).
     */
    public boolean isPcMessage() {
        // Passes null app keys to getType, and a null sId never counts as a PC message.
        return sId != null && SidManagerAccessor.getSidManager().getType(sId, null, null) == SidType.FILE_TRANSFER;
    }

    /**
     * Sent by the IM console (administrator) rather than by a member.
     */
    public boolean isFromImConsole(String fId) {
        // Tests the id passed in, not this message's fId, ignoring case: "ImConsole_1" matches.
        return fId != null && fId.toLowerCase().startsWith("imconsole");
    }

    public void setThum(boolean thum) {
        // Kept in msgLocalExt under the key extra_thum as "1" or "0", and read back with
        // getLocalExtValue.
        setLocalExtValue("extra_thum", thum ? "1" : "0");
    }

    /**
     * Adds a reader to readIds/readAppkeys (JSON arrays); false when the reader was listed already.
     */
    public boolean addReadIds(String readId, String readAppkey) {
        // Malformed or empty JSON reads as an empty list, so a broken readIds is replaced on the
        // next successful add.
        List<String> ids = jsonList(readIds);
        List<String> appkeys = jsonList(readAppkeys);
        for (int i = 0; i < ids.size(); i++) {
            String appkey = i < appkeys.size() ? appkeys.get(i) : null;
            // A reader matches on id, and on app key only when both sides have one. Example: ids
            // [a, b] with appkeys [k1] (b has none); adding (b, k2) finds b without a key and
            // returns false.
            if (TextUtils.equals(ids.get(i), readId) && (TextUtils.isEmpty(readAppkey) || TextUtils.isEmpty(appkey)
                    || TextUtils.equals(appkey, readAppkey))) {
                return false;
            }
        }
        // Pads appkeys with "" so that the new id and its key land at the same index. From [a, b]
        // and [k1], adding (c, k3) gives [a, b, c] and [k1, "", k3].
        while (appkeys.size() < ids.size()) {
            appkeys.add("");
        }
        ids.add(readId);
        // A null app key is written as "" so the two arrays stay aligned.
        appkeys.add(readAppkey == null ? "" : readAppkey);
        readIds = GSON.toJson(ids);
        readAppkeys = GSON.toJson(appkeys);
        return true;
    }

    private static List<String> jsonList(String json) {
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        // Gson returns null for the JSON text null. That case and parse failures both become a
        // fresh empty list that callers may add to.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A full copy, made through JSON.
     */
    public IMMessage deepClone() {
        // The JSON round trip copies every non-transient field, and the copy gets its own lists
        // and nested messages. element, keyedTags and elementFilename are transient and are not
        // copied, so the copy parses its body again on demand.
        IMMessage copy = GSON.fromJson(GSON.toJson(this), IMMessage.class);
        // Sets the row id on the copy so that the copy equals this message.
        copy.setId(id);
        return copy;
    }

    public Object getTag(int key) {
        return keyedTags == null ? null : keyedTags.get(key);
    }

    public void setTag(int key, Object tag) {
        if (keyedTags == null) {
            // The map is created lazily at capacity 2, and getTag on a message without tags
            // returns null without creating it.
            keyedTags = new HashMap<>(2);
        }
        keyedTags.put(key, tag);
    }

    /**
     * Parses the body again into the element of the message's sub type.
     */
    public void serial() {
        // Call this after changing body, type or subType. The setters do not clear the cached
        // element, so reads would otherwise return the old parse.
        element = null;
        parseElement();
    }

    private Object parseElement() {
        // Returns the cache when it is present. An empty body leaves the cache as it is, which is
        // null unless setElementContents put pieces there.
        if (element != null || TextUtils.isEmpty(body)) {
            return element;
        }
        try {
            // If getMessageSubType() gives null, the switch throws NullPointerException, and the
            // catch below turns that into null like any parse error.
            switch (getMessageSubType()) {
                case MESSAGE_CHAT_RICHTEXT:
                    List<ElementRichText> pieces = GSON.fromJson(body, new TypeToken<ArrayList<ElementRichText>>() {
                    }.getType());
                    // Only top-level pieces get their position; Gson does not fill the transient
                    // field, so this loop is what sets it.
                    for (int i = 0; pieces != null && i < pieces.size(); i++) {
                        pieces.get(i).index = i;
                    }
                    element = pieces;
                    break;
                case MESSAGE_CHAT_MERGE:
                    element = GSON.fromJson(body, ElementMergeMsg.class);
                    break;
                case MESSAGE_CHAT_LOCATION:
                    element = GSON.fromJson(body, ElementLocation.class);
                    break;
                case MESSAGE_CHAT_SHARE:
                    element = GSON.fromJson(body, ElementShareInfo.class);
                    break;
                case MESSAGE_CHAT_RED_PACKET:
                    element = GSON.fromJson(body, ElementLuckyMoney.class);
                    break;
                case MESSAGE_CHAT_RED_PACKET_TIP:
                    element = GSON.fromJson(body, ElementSplitLucyMoney.class);
                    break;
                case MESSAGE_CHAT_TASKMNG:
                case MESSAGE_CHAT_TASK_NOTICE:
                    element = GSON.fromJson(body, ElementTaskmng.class);
                    break;
                case MESSAGE_CHAT_BULLETIN:
                case MESSAGE_NOTIFICATION_GROUP_BULLETIN_ADDED:
                    element = GSON.fromJson(body, ElementGroupBulletin.class);
                    break;
                case MESSAGE_CHAT_TELEPHONE:
                case MESSAGE_CHAT_AV_CHAT:
                    element = GSON.fromJson(body, ElementMideaCall.class);
                    break;
                // Sub types not listed here parse only for MESSAGE_OTHER, as
                // SessionServicePushInfo. For any other type the element stays null, and every
                // read repeats this switch.
                default:
                    if (getMessageType() == MessageType.MESSAGE_OTHER) {
                        element = GSON.fromJson(body, SessionServicePushInfo.class);
                    }
                    break;
            }
        } catch (Exception e) {
            // A failed parse is not remembered, so the next read tries again.
            element = null;
        }
        return element;
    }

    private <T> T elementAs(Class<T> type) {
        Object parsed = parseElement();
        // The type check returns null when the cached element is of another class, e.g. a location
        // parsed before subType changed, instead of throwing ClassCastException.
        return type.isInstance(parsed) ? type.cast(parsed) : null;
    }

    public List<ElementRichText> getElementContents() {
        Object parsed = parseElement();
        // Unchecked cast: any List that is not a merge is taken as rich-text pieces.
        return parsed instanceof List && !(parsed instanceof ElementMergeMsg) ? (List<ElementRichText>) parsed : null;
    }

    /**
     * Replaces the parsed rich-text pieces (null parses the body again on the next read).
     */
    public void setElementContents(List<ElementRichText> contents) {
        // The body is not rewritten, so pieces set here and the stored body can differ until the
        // caller updates body.
        element = contents;
    }

    public ElementMergeMsg getElementMergeMsg() {
        return elementAs(ElementMergeMsg.class);
    }

    public ElementLocation getElementLocation() {
        return elementAs(ElementLocation.class);
    }

    public ElementShareInfo getElementShareInfo() {
        return elementAs(ElementShareInfo.class);
    }

    public ElementLuckyMoney getElementLuckyMoney() {
        return elementAs(ElementLuckyMoney.class);
    }

    public ElementSplitLucyMoney getElementSplitLucyMoney() {
        return elementAs(ElementSplitLucyMoney.class);
    }

    public ElementTaskmng getElementTaskmng() {
        return elementAs(ElementTaskmng.class);
    }

    public ElementGroupBulletin getElementGroupBulletin() {
        return elementAs(ElementGroupBulletin.class);
    }

    public ElementMideaCall getElementMideaCall() {
        return elementAs(ElementMideaCall.class);
    }

    public SessionServicePushInfo getElementPushInfo() {
        return elementAs(SessionServicePushInfo.class);
    }

    public void addFlags(int flag) {
        // Bitwise OR: flags 1 plus addFlags(4) gives 5, and adding a bit that is already set
        // changes nothing.
        flags |= flag;
    }

    /**
     * Builds a new map on every call. Invalid JSON yields an empty map, which the next
     * setLocalExtValue writes over the stored text.
     */
    private Map<String, String> localExtMap() {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(msgLocalExt)) {
            try {
                Type mapType = new TypeToken<HashMap<String, String>>() {
                }.getType();
                map = GSON.fromJson(msgLocalExt, mapType);
            } catch (Exception e) {
                map = null;
            }
        }
        return map == null ? new HashMap<>() : map;
    }

    public String getLocalExtValue(String key) {
        // Parses msgLocalExt on each read, and a missing key gives null.
        return localExtMap().get(key);
    }

    /**
     * Stores key/value pairs in msgLocalExt (a JSON object): setLocalExtValue(k1, v1, k2, v2...).
     */
    public void setLocalExtValue(String... keyValues) {
        Map<String, String> map = localExtMap();
        // Reads keys and values in pairs, and with an odd count the last key is dropped: ("a",
        // "1", "b") stores only a=1. Existing keys are kept, and a repeated key takes the new
        // value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        // Rewritten even when no pair was given, so a null or invalid msgLocalExt becomes {}.
        msgLocalExt = GSON.toJson(map);
    }

    /**
     * Gson includes the unstored fields (offline, process, timestamp_u) but not the transient
     * ones, so the parsed element is not part of this JSON.
     */
    @Override
    public String toString() {
        // The message as JSON: favourites store it as their content and parse it back with getGson().
        return GSON.toJson(this);
    }
}
