/*
 * Turns an IMMessage into the "sendMsg" request of the "talk" service, taking the sequence number
 * from the sn argument instead of drawing one. build copies the message into a SendMsg wrapped in
 * Data: it asks the sid manager for the sid's type and original form, picks the app-key fields
 * from that type, converts the body by message type, and parses the at and read lists from JSON
 * strings.
 */
package com.drarezo.im.core.request;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SendMsgReq extends BaseInfo<SendMsgReq.Data> {

    /**
     * 消息的顶层结构
     */
    public SendMsgReq(IMMessage sendMsg, int sn) {
        AppMethodBeat.i(657);
        setCid("sendMsg");
        setSid("talk");
        setSq(sn);

        // build runs last, so a bad body or a malformed at or read list makes the constructor
        // throw and no request is returned.
        build(sendMsg);
        AppMethodBeat.o(657);
    }

    private void build(IMMessage sendMsg) {
        AppMethodBeat.i(670);
        Data data = new Data();
        SendMsg msg = new SendMsg();
        String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sendMsg.getSId());
        final String appKey = MIMClient.getAppKey();
        // The switch below needs a non-null type, since switching on a null enum throws
        // NullPointerException.
        SidType sidType = SidManagerAccessor.getSidManager().getType(sendMsg.getSId(), crossDomainAppkey, appKey);
        switch (sidType) {
            case CONTACT :
                // Example: message app_key "B", message fApp "A", client key "C" pass all three
                // tests, so fApp becomes "C" and app_key "B". If app_key is empty or equals either
                // key, both fields stay null.
                if (!ImTextUtils.isEmpty(sendMsg.getApp_key())
                        && !ImTextUtils.equals(sendMsg.getfApp(), sendMsg.getApp_key())
                        && !ImTextUtils.equals(MIMClient.getAppKey(), sendMsg.getApp_key())){
                    msg.fApp = MIMClient.getAppKey();     //   联系人场景下，若sid存在域账号则不以跨域处理。
                    msg.app_key = sendMsg.getApp_key();
                }
                break;
            default:
                // Every non-contact type sends the client's own app key as fApp and leaves app_key
                // null.
                msg.fApp = MIMClient.getAppKey();
                break;
        }

        // The sId sent is what getOriginalSid returns, not the local sid used for the lookups
        // above.
        msg.sId = SidManagerAccessor.getSidManager().getOriginalSid(sendMsg.getSId());

        msg.scene = sendMsg.getScene();
        msg.fId = sendMsg.getFId();
        msg.fName = sendMsg.getFName();
        msg.toId = sendMsg.getToId();
        msg.forwardId = sendMsg.getForwardId();
        msg.type = sendMsg.getType();
        msg.subType = sendMsg.getSubType();

        try {
            // An empty body leaves msg.body null, as do message types other than chat and normal
            // notification.
            if (!ImTextUtils.isEmpty(sendMsg.getBody())) {
                if (sendMsg.getMessageType() == MessageType.MESSAGE_CHAT) {
                    //  MESSAGE_CHAT_NON_TRACE_TEXT 消息的 body 也是 json 字符串
                    switch (sendMsg.getMessageSubType()) {
                        case MESSAGE_CHAT_TOMAN:
                        case MESSAGE_CHAT_COMMON:
                        case MESSAGE_CHAT_NON_TRACE_TEXT:
                        case MESSAGE_CHAT_BULLETIN:
                            // These subtypes keep the body as a String, so Gson writes it as a
                            // quoted JSON string rather than nested structure.
                            msg.body = sendMsg.getBody();
                            break;
                        case MESSAGE_CHAT_RICHTEXT:
                        case MESSAGE_CHAT_MERGE:
                            // Rich text and merged messages must hold a JSON array; any other
                            // shape throws and is caught below.
                            msg.body = new JsonParser().parse(sendMsg.getBody()).getAsJsonArray();
                            break;
                        default:
                            msg.body = new JsonParser().parse(sendMsg.getBody()).getAsJsonObject();
                            break;
                    }
                } else if (sendMsg.getMessageType() == MessageType.MESSAGE_NOTIFICATION_NORMAL) {
                    msg.body = new JsonParser().parse(sendMsg.getBody()).getAsJsonObject();
                }
            }
        } catch (Exception e) {
            // If the body is not valid JSON or has the wrong shape (an array where an object is
            // expected, or the reverse), the error propagates out of the constructor as an
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        msg.setting = sendMsg.getSetting();
        msg.push = sendMsg.getPush();

        msg.timestamp = sendMsg.getTimestamp();
        msg.msgLocalSeq = sendMsg.getMsgLocalSeq();

        if (!ImTextUtils.isEmpty(sendMsg.getAtIds())){
            // These parses sit outside the try, so a malformed list escapes as Gson's own
            // exception rather than IllegalArgumentException.
            msg.atIds = new Gson().fromJson(sendMsg.getAtIds(), String[].class);
        }
        if (!ImTextUtils.isEmpty(sendMsg.getAtAppkeys())){
            msg.atAppkeys = new Gson().fromJson(sendMsg.getAtAppkeys(), String[].class);
        }
        if (!ImTextUtils.isEmpty(sendMsg.getReadIds())){
            msg.readIds = new Gson().fromJson(sendMsg.getReadIds(), String[].class);
        }
        if (!ImTextUtils.isEmpty(sendMsg.getReadAppkeys())){
            msg.readAppkeys = new Gson().fromJson(sendMsg.getReadAppkeys(), String[].class);
        }

        data.msg = msg;
        setData(data);
        AppMethodBeat.o(670);
    }

    static class SendMsg {
        @SerializedName("mid")
        String mid;
        @SerializedName("sId")
        String sId;
        @SerializedName("scene")
        String scene;
        @SerializedName("fId")
        String fId;
        @SerializedName("fName")
        String fName;
        @SerializedName("fApp")
        String fApp;
        @SerializedName("toId")
        String toId;
        @SerializedName("timestamp")
        long timestamp;
        @SerializedName("forwardId")
        String forwardId;
        @SerializedName("type")
        int type;
        @SerializedName("subType")
        int subType;
        /**
         * Declared as Object so it can carry a String, JsonArray or JsonObject; Gson writes it by
         * its runtime type.
         */
        @SerializedName("body")
        Object body;        // json结构
        @SerializedName("push")
        String push;
        @SerializedName("setting")
        String setting;
        @SerializedName("msgLocalSeq")
        String msgLocalSeq;
        @SerializedName("app_key")
        String app_key;
        @SerializedName("atIds")
        String[] atIds;
        @SerializedName("atAppkeys")
        String[] atAppkeys;
        @SerializedName("readIds")
        String[] readIds;
        @SerializedName("readAppkeys")
        String[] readAppkeys;
    }

    public static class Data {

        @SerializedName("msg")
        SendMsg msg;

    }

}
