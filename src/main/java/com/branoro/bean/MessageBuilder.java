/*
 * Builds outgoing chat IMMessage objects from chained setters and can hand them straight to the
 * chat manager to send. build() picks the scene and recipient by checking whether uid is the
 * current user and whether SidManager treats sid as a contact or a group chat. For contacts it
 * fills a missing target app key from the organization user table, then uses either a unique sid
 * or the plain chat sid. The sub-type picks the push preview text and the starting delivery state.
 * build writes the resolved toAppkey and sid back into the builder, so reusing a builder keeps
 * them; buildAndSend and buildObservable both call prepareSendMsg before sendMsg.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.drarezo.base.BaseApplication;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.wrap.R;

import io.reactivex.Observable;

/**
 * Every setter returns this so calls can be chained, and none of them check their input; fields
 * left unset stay null, except executeCallback, which starts as true.
 */
public class MessageBuilder {

    private String atAppkeys;
    private String atIds;
    private String body;
    /**
     * Passed unchanged to prepareSendMsg by both sending methods.
     */
    private boolean executeCallback = true;
    /**
     * Read only by the sticker sub-type, where it is the preview body instead of the message body.
     */
    private String push;
    private static final String PUSH = "%s:%s";
    /**
     * Sender name, group name in parentheses, then body, for example "Li(Sales):hello".
     */
    private static final String PUSH_GROUP = "%s(%s):%s";
    /**
     * May be overwritten by build with a derived chat sid when it is empty and the message is not
     * sent across app keys.
     */
    private String sid;
    private MessageType.SubType subType;
    /**
     * Filled in by build for contacts when left empty, so it holds a value after the first build.
     */
    private String toAppkey;
    private String uid;

    /**
     * Instances come only from builder().
     */
    private MessageBuilder() {
    }

    public static MessageBuilder builder() {
        AppMethodBeat.i(21081);
        MessageBuilder messageBuilder = new MessageBuilder();
        AppMethodBeat.o(21081);
        return messageBuilder;
    }

    /**
     * Same prefixing as formatPush, but a missing local team gives an empty group name, and any
     * result over 40 characters is cut down. For a sid type other than contact or group chat the
     * result stays empty and is not cut.
     */
    private String formatAPNSPush(String sid, String body) {
        AppMethodBeat.i(21131);
        String result = "";
        try {
            String lastName = CommonApplication.getAppContext().getLastName();
            String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid);
            String appKey = MIMClient.getAppKey();
            switch (MIMClient.getManager(SidManager.class).getType(sid, crossDomainAppkey, appKey)) {
                case CONTACT:
                    result = String.format("%s:%s", lastName, body);
                    break;
                case GROUPCHAT:
                    TeamInfo team = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
                    result = String.format(PUSH_GROUP, lastName, team != null ? team.getName() : "", body);
                    break;
            }
            // Truncate long push texts
            if (!TextUtils.isEmpty(result) && result.length() > 40) {
                result = result.substring(0, 40) + "...";
            }
        } catch (Exception e) {
            // Returns whatever result held when the exception was thrown, which is the empty
            // string if formatting had not finished.
            MLog.e(e.getCause());
        }
        AppMethodBeat.o(21131);
        return result;
    }

    /**
     * Prefixes body with the current user's last name, and for group chats also with the locally
     * cached team name. If the local team lookup yields no team, the exception that follows is
     * caught here and the method returns an empty string. There is no length limit.
     */
    private String formatPush(String sid, String body) {
        AppMethodBeat.i(21124);
        try {
            String lastName = CommonApplication.getAppContext().getLastName();
            String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid);
            String appKey = MIMClient.getAppKey();
            switch (MIMClient.getManager(SidManager.class).getType(sid, crossDomainAppkey, appKey)) {
                case CONTACT:
                    String contactPush = String.format("%s:%s", lastName, body);
                    // Each early return calls AppMethodBeat.o with the same id as the call on
                    // entry, so the pair stays matched on every path.
                    AppMethodBeat.o(21124);
                    return contactPush;
                case GROUPCHAT:
                    String groupPush = String.format("%s(%s):%s", lastName, GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL).getName(), body);
                    AppMethodBeat.o(21124);
                    return groupPush;
            }
        } catch (Exception e) {
            MLog.e(e.getCause());
        }
        AppMethodBeat.o(21124);
        return "";
    }

    public static NotifyMsgBuilder notifyMsgBuilder() {
        AppMethodBeat.i(21084);
        NotifyMsgBuilder notifyMsgBuilder = new NotifyMsgBuilder();
        AppMethodBeat.o(21084);
        return notifyMsgBuilder;
    }

    public MessageBuilder atAppkeys(String atAppkeys) {
        this.atAppkeys = atAppkeys;
        return this;
    }

    public MessageBuilder atIds(String atIds) {
        this.atIds = atIds;
        return this;
    }

    public MessageBuilder body(String body) {
        this.body = body;
        return this;
    }

    public IMMessage build() {
        AppMethodBeat.i(21117);
        IMMessage message = new IMMessage();
        message.setFName(CommonApplication.getApp().getLastName());
        message.setFId(MIMClient.getUsername());
        message.setAtIds(this.atIds);
        message.setAtAppkeys(this.atAppkeys);
        String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(this.sid);
        String appKey = MIMClient.getAppKey();
        // Sending to oneself is always scene "p2p_pc" addressed to uid, whatever type the sid has.
        if (TextUtils.equals(this.uid, MIMClient.getUsername())) {
            message.setScene("p2p_pc");
            message.setToId(this.uid);
        } else {
            // Sid types other than contact or group chat leave scene and toId unset.
            switch (MIMClient.getManager(SidManager.class).getType(this.sid, crossDomainAppkey, appKey)) {
                case CONTACT:
                    message.setScene("p2p");
                    message.setToId(this.uid);
                    break;
                case GROUPCHAT:
                    message.setScene("team_g");
                    message.setToId(this.sid);
                    break;
            }
        }
        SidType type = MIMClient.getManager(SidManager.class).getType(this.sid, crossDomainAppkey, appKey);
        SidType sidType = SidType.CONTACT;
        // For a contact with no app key given, the recipient's stored app key is used, or this
        // app's own key if the user is not in the local table.
        if (type == sidType && TextUtils.isEmpty(this.toAppkey)) {
            BaseOrganizationUser user = OrganizationUserDao.getInstance().queryForId(this.uid, null);
            if (user == null) {
                this.toAppkey = MIMClient.getAppKey();
            } else {
                this.toAppkey = user.getAppkey();
            }
        }
        // Only a contact whose app key differs from this app's own key gets the unique sid. For
        // example, own key "A" and target "B" gives createUniqueSid(sid, "A", "B") with fApp "A".
        // Every other case keeps the plain sid with fApp null.
        if (MIMClient.getManager(SidManager.class).getType(this.sid, crossDomainAppkey, appKey) == sidType && !TextUtils.isEmpty(this.toAppkey) && !TextUtils.equals(this.toAppkey, MIMClient.getAppKey())) {
            message.setSId(MIMClient.getManager(SidManager.class).createUniqueSid(this.sid, MIMClient.getAppKey(), this.toAppkey));
            message.setfApp(MIMClient.getAppKey());
        } else {
            if (TextUtils.isEmpty(this.sid)) {
                // With no sid given, it is derived from the last logged-in uid and the recipient
                // uid, and saved back into the builder for later steps and later builds.
                this.sid = MIMClient.getManager(SidManager.class).getChatSid(CommonApplication.getAppContext().getLastUid(), this.uid);
            }
            message.setSId(this.sid);
            message.setfApp(null);
        }
        // Set in every branch, so a group message carries whatever toAppkey the caller gave,
        // possibly null.
        message.setApp_key(this.toAppkey);
        message.setForwardId(null);
        message.setSetting("");
        Context instance = BaseApplication.getInstance();
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        // Without a sub-type, the message gets no sub-type, push text or delivery state from this
        // switch.
        if (this.subType != null) {
            message.setSubType(this.subType.getValue());
            switch (this.subType) {
                // Image, file, audio and location start as FILE_UPLOADING; every other handled
                // sub-type starts as MSG_SENDING.
                case MESSAGE_CHAT_IMAGE:
                    // The preview uses this.sid, not the unique sid that may have been set on the
                    // message in the cross-domain branch.
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_image)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                case MESSAGE_CHAT_FILE:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_file)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                case MESSAGE_CHAT_AUDIO:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_audio)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                case MESSAGE_CHAT_LOCATION:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_location)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
                    break;
                case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP:
                    message.setPush("");
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    // Gson returns null for a null or empty body, which leaves the message as
                    // built above. Malformed JSON throws out of build.
                    IMMessage.ElementSplitLucyMoney splitMoney = new Gson().fromJson(this.body, IMMessage.ElementSplitLucyMoney.class);
                    if (splitMoney != null) {
                        message.setToId(splitMoney.sendToId);
                        // When the body parses, the message is sent to sendToId in a sid built
                        // from sendToId and splitId, and its type becomes a notification.
                        message.setSId(MIMClient.getManager(SidManager.class).getChatSid(splitMoney.sendToId, splitMoney.splitId));
                        message.setScene("p2p");
                        message.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
                        break;
                    }
                    break;
                case MESSAGE_CHAT_TELEPHONE:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_midea_call)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_RED_PACKET:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_red_pack)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_RED_PACKET_TIP:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_redpack_tip)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    // Unlike the previous case, only the recipient and scene are changed; the sid
                    // and type are kept.
                    IMMessage.ElementSplitLucyMoney tipMoney = new Gson().fromJson(this.body, IMMessage.ElementSplitLucyMoney.class);
                    if (tipMoney != null) {
                        message.setToId(tipMoney.sendToId);
                        message.setScene("p2p");
                        break;
                    }
                    break;
                case MESSAGE_CHAT_BULLETIN:
                    // The localized bulletin label is joined directly to the body before the
                    // sender prefix is added.
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_bulletin) + this.body));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_VIDEO_CONFERENCE:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_video_conference)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_STICKER:
                    // Uses the push field set by the caller as the preview body.
                    message.setPush(formatPush(this.sid, this.push));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_AV_CHAT:
                    message.setPush(formatPush(this.sid, instance.getString(R.string.message_session_type_avchat)));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
                case MESSAGE_CHAT_TOMAN:
                case MESSAGE_CHAT_COMMON:
                    // Only plain text and this other sub-type use the truncating formatter, since
                    // their preview is the whole body.
                    message.setPush(formatAPNSPush(this.sid, this.body));
                    message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
                    break;
            }
        }
        // The body is stored unchanged for every sub-type, including those whose preview text does
        // not show it.
        message.setBody(this.body);
        message.setIsLocalRead(1);
        // Flag 8 is added only when IMTime reports it is not fixed; the timestamp comes from
        // IMTime either way.
        if (!IMTime.isFixed()) {
            message.addFlags(8);
        }
        message.setTimestamp(IMTime.currentTimeMillis());
        AppMethodBeat.o(21117);
        return message;
    }

    /**
     * build queries the local organization user table, and both manager calls run on the calling
     * thread. prepareSendMsg must run before sendMsg on the same new message.
     */
    @WorkerThread
    public void buildAndSend() {
        AppMethodBeat.i(21099);
        IMMessage message = build();
        ChatManagerProvider.getChatManager().prepareSendMsg(message, this.executeCallback);
        ChatManagerProvider.getChatManager().sendMsg(message);
        AppMethodBeat.o(21099);
    }

    /**
     * Nothing is built until something subscribes, and fromCallable runs build again for each
     * subscriber, so two subscriptions send two separate messages.
     */
    public Observable<IMMessage> buildObservable() {
        AppMethodBeat.i(21101);
        Observable<IMMessage> observable = Observable.fromCallable(this::build)
                .doOnNext(message -> {
                    ChatManagerProvider.getChatManager().prepareSendMsg(message, executeCallback);
                    ChatManagerProvider.getChatManager().sendMsg(message);
                });
        AppMethodBeat.o(21101);
        return observable;
    }

    /**
     * False is passed through to prepareSendMsg for messages built after this call.
     */
    public MessageBuilder executeCallback(boolean executeCallback) {
        this.executeCallback = executeCallback;
        return this;
    }

    public MessageBuilder push(String push) {
        this.push = push;
        return this;
    }

    /**
     * Leaving this empty lets build derive the chat sid from the current and target user ids.
     */
    public MessageBuilder sid(String sid) {
        this.sid = sid;
        return this;
    }

    public MessageBuilder subType(MessageType.SubType subType) {
        this.subType = subType;
        return this;
    }

    public MessageBuilder toAppkey(String toAppkey) {
        this.toAppkey = toAppkey;
        return this;
    }

    /**
     * Recipient user id; it is also compared with the current username to detect a message sent to
     * oneself.
     */
    public MessageBuilder uid(String uid) {
        this.uid = uid;
        return this;
    }
}
