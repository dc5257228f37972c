/*
 * Sends chat messages and notice messages (read receipts, own-read sync, typing notices, recalls)
 * over the socket request layer, keeps the local message store in step, and tells listeners the
 * outcome. sendMsg is the central path: it fills in the sid and at-lists, assigns a fresh sq,
 * stores the message as sending, fires sending, issues a blocking request and passes the server's
 * echoed "msg" object to handleSendResponse. handleSendResponse first lets handleSentNoInDbMsg
 * consume read and recall notices, then finds the local row by msgLocalSeq and either merges the
 * server's fields into it or marks it failed. The static msgReadMap holds read ids that are
 * applied to a row when its send succeeds.
 */
package com.drarezo.im.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.ExMessageListener;
import com.drarezo.im.api.listener.ImOptionListener;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.ChatManager;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.MessageType.SubType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImNonTrace;
import com.drarezo.im.core.ImSidDelimiter;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.core.RequestWrapper;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.network.ImSocketClient;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatManagerImpl implements ChatManager {

    /**
     * Public and static, so it is shared by every instance and by any code that can see the class.
     * Keys are a message mid plus the suffix "_id" or "_key", and the values are the reader ids
     * and reader app keys. Within this class entries are only read and removed, and only after a
     * successful send of the row with that mid.
     */
    public static final Map<String, Set<String>> msgReadMap;

    static {
        // AppMethodBeat.i and AppMethodBeat.o bracket this initializer with the same id. Every
        // method below makes the matching o call on each of its exit paths, so any new return has
        // to do the same.
        AppMethodBeat.i(31041);
        // ConcurrentHashMap lets concurrent sendMsg callers check and remove entries without a
        // lock. It rejects null keys and values.
        msgReadMap = new ConcurrentHashMap<>();
        AppMethodBeat.o(31041);
    }

    /**
     * Passes the response's raw data to ExMessageListener subscribers on the UI scheduler. A null
     * response notifies nobody. sendExtendMsg calls this both for normal responses and for
     * responses carried inside an ImResponseException.
     */
    private void executeInterceptor(ImResponse response) {

        AppMethodBeat.i(30995);
        if (response != null) {
            ImListeners.builder().flowable(ExMessageListener.class).ui().subscribe(listener -> {

                AppMethodBeat.i(31032);
                listener.onResult(response.getRawDataObj());
                AppMethodBeat.o(31032);
            });
        }
        AppMethodBeat.o(30995);
    }

    /**
     * Tells handleSendResponse which notice rows must not be updated with the server's echo. It
     * returns true for the non-trace, read, cancel, mine-read and unknown subtypes. For CANCEL2 it
     * returns true only when visible is 0. It returns false for every other subtype and for every
     * message that is not a notification.
     */
    private boolean filterNotificationMsg(@NonNull IMMessage message) {

        AppMethodBeat.i(31007);
        if (message.getType() == MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue()) {
            switch (message.getMessageSubType()) {
            case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ:
            case MESSAGE_NOTIFICATION_NORMAL_UNKNOWN:
                AppMethodBeat.o(31007);
                return true;
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
                // recall sets visible to 1 only when a file list is given. For example, a CANCEL2
                // recall with files is visible, gets false here, and its row is then updated like
                // a chat message.
                boolean invisible = message.getVisible() == 0;
                AppMethodBeat.o(31007);
                return invisible;
            default:
                AppMethodBeat.o(31007);
                return false;
            }
        }
        AppMethodBeat.o(31007);
        return false;
    }

    /**
     * On success, read and plain-recall notices are consumed by handleSentNoInDbMsg. Every other
     * case needs the local row found through msgLocalSeq. If no row is found, nothing is saved and
     * no listener runs, whatever the outcome. Rows carrying flag bit 2 are left untouched. A
     * successful send overwrites the row with the server's fields and fires sendSuccess. A failed
     * send marks the row failed and fires sendFailed only when errMsg is non-empty.
     */
    private void handleSendResponse(JsonObject msgJo, int sq, boolean success, String errMsg) throws SQLException {

        AppMethodBeat.i(31002);
        if (success) {
            // When handleSentNoInDbMsg returns false, the same message still goes on to the
            // sent-row lookup below.
            if (handleSentNoInDbMsg(msgJo)) {
                AppMethodBeat.o(31002);
                return;
            }
        }
        // If msgJo is null, message stays null below, so the method ends without saving or
        // notifying.
        success = success && msgJo != null;
        IMMessage message = null;
        if (msgJo != null) {
            // msgLocalSeq is the only key that links a response to the stored row. A response that
            // lacks it leaves message null.
            if (msgJo.has("msgLocalSeq")) {
                message = MessageManagerAccessor.getMessageManager().querySent(GsonHelper.getString(msgJo, "msgLocalSeq"));
            }
        }
        IMMessage schedule;
        if (message != null) {
            if (success) {
                // 群助手消息
                if ((message.getFlags() & 2) == 2) {
                    AppMethodBeat.o(31002);
                    return;
                } else {
                    // type and subType come from the server object, not from the local row, and
                    // are written back into the row below.
                    int type = GsonHelper.getInt(msgJo, "type");
                    int subType = GsonHelper.getInt(msgJo, "subType");

                    // The filter is given the local row, so the decision rests on the local
                    // subtype and visible value rather than on the server's.
                    if (!filterNotificationMsg(message)) {
                        schedule = message;
                        schedule.setBody(GsonHelper.getString(msgJo, "body"));
                        schedule.setFId(GsonHelper.getString(msgJo, "fId"));
                        schedule.setFName(GsonHelper.getString(msgJo, "fName"));
                        schedule.setMid(GsonHelper.getString(msgJo, "mid"));
                        schedule.setScene(GsonHelper.getString(msgJo, "scene"));
                        schedule.setSetting(GsonHelper.getString(msgJo, "setting"));
                        schedule.setMsgLocalSeq(GsonHelper.getString(msgJo, "msgLocalSeq"));
                        schedule.setSubType(subType);
                        schedule.setSq(sq);
                        String sId = GsonHelper.getString(msgJo, "sId");
                        // The server's sid is made unique using the local row's fApp and app key.
                        // For red-packet tips it is replaced again further down.
                        schedule.setSId(SidManagerAccessor.getSidManager().createUniqueSid(sId, schedule.getfApp(), schedule.getApp_key()));
                        try {
                            // Milliseconds are built from the two strings: seconds followed by the
                            // first three digits of the microsecond part. For example, "1000" and
                            // "250000" give 1000250. If timestamp_u has fewer than three
                            // characters, substring throws and the fallback runs instead.
                            long timestamp = Long.parseLong(GsonHelper.getString(msgJo, "timestamp") + GsonHelper.getString(msgJo, "timestamp_u").substring(0, 3));
                            schedule.setTimestamp(timestamp);
                            // IMTime.fix runs only when the string parse succeeds. The fallback
                            // value is stored unadjusted.
                            IMTime.fix(schedule);
                        } catch (Exception e) {
                            LogManagerAccessor.getLogManager().e(e.getLocalizedMessage());
                            // The fallback keeps whole seconds only. For example, a timestamp of
                            // 1000 becomes 1000000 and loses the sub-second part.
                            schedule.setTimestamp(GsonHelper.getLong(msgJo, "timestamp") * 1000L);
                        }
                        schedule.setToId(GsonHelper.getString(msgJo, "toId"));
                        schedule.setType(type);
                        schedule.setPush(GsonHelper.getString(msgJo, "push"));
                        // The state is set before createOrUpdate, so the saved row and the
                        // sendSuccess listeners both see the success state.
                        schedule.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
                        // set sid = redpacket id
                        if (schedule.getType() == MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue()) {
                            if (schedule.getMessageSubType() == SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP) {
                                // For this subtype the body is read as a JSON object, and its
                                // "sid" replaces the sid computed above.
                                JsonObject body = GsonHelper.getJsonObject(msgJo, "body");
                                String redPacketId = GsonHelper.getString(body, "sid");
                                schedule.setSId(redPacketId);
                            }
                        }
                        // Read info waiting for this mid is applied only when both sets exist. For
                        // mid "m1" these are the keys "m1_id" and "m1_key". If only one set
                        // exists, nothing is applied or removed.
                        if (msgReadMap.containsKey(schedule.getMid() + "_id")) {
                            Set<String> ids = msgReadMap.get(schedule.getMid() + "_id");
                            Set<String> keys = msgReadMap.get(schedule.getMid() + "_key");
                            if (ids != null && keys != null) {
                                Gson gson = IMMessage.getGson();
                                // Both sets are stored as JSON array text produced by IMMessage's
                                // Gson. The row is also forced to not-at-me and locally read.
                                schedule.setReadIds(gson.toJson(ids));
                                schedule.setReadAppkeys(gson.toJson(keys));
                                schedule.setIsAtMe(0);
                                schedule.setIsLocalRead(1);
                                msgReadMap.remove(schedule.getMid() + "_id");
                                msgReadMap.remove(schedule.getMid() + "_key");
                            }
                        }
                        // The row is saved before sendSuccess is posted, so listeners on the io
                        // scheduler read the updated row.
                        MessageManagerAccessor.getMessageManager().createOrUpdate(schedule);
                        ImListeners.builder().flowable(MessageListener.class).io().subscribe(listener -> {

                            AppMethodBeat.i(31031);
                            listener.sendSuccess(schedule);
                            AppMethodBeat.o(31031);
                        });
                    } else {
                        try {
                            // Filtered notices are not saved here. Only non-trace gets extra
                            // handling: the message is first recorded, then its read response is
                            // handled. Read, cancel, mine-read, unknown and invisible CANCEL2
                            // notices do nothing in this branch. Errors, including from
                            // getSubType, are logged and swallowed.
                            SubType subType1 = SubType.getSubType(type, subType);
                            switch (subType1) {
                            case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE:// 不查看通知
                                ImNonTrace.Companion.record(message);
                                NonTraceManager.Companion.get().handleReadResponse(message);
                                break;
                            default:
                                break;
                            }
                        } catch (Exception e) {
                            LogManagerAccessor.getLogManager().e(e);
                        }
                    }
                }
            } else {
                // 群助手消息
                if ((message.getFlags() & 2) == 2) {
                    AppMethodBeat.o(31002);
                    return;
                }
                // These notices are neither marked failed nor saved again when their send fails.
                switch (message.getMessageSubType()) {
                case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
                case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL:
                case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ: //查看消息发送失败不管
                case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ: //自己已读消息同步发送失败不管
                    AppMethodBeat.o(31002);
                    return;
                default:
                    break;
                }
                // The sq from the response replaces the one sendMsg assigned before the request.
                message.setSq(sq);

                message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_FAILED.getState());

                // A zero timestamp is filled with the current time, and a local mid is generated
                // when the row has none, before the failed row is saved.
                if (message.getTimestamp() == 0) {
                    message.setTimestamp(IMTime.currentTimeMillis());
                }
                if (ImTextUtils.isEmpty(message.getMid())) {
                    message.generateLocalMid();
                }
                // The failed state is saved even when errMsg is empty. Listeners are told only
                // when errMsg has text.
                MessageManagerAccessor.getMessageManager().createOrUpdate(message);
                if (!ImTextUtils.isEmpty(errMsg)) {
                    IMMessage failedMessage = message;
                    ImListeners.builder().flowable(MessageListener.class).io().subscribe(listener -> {

                        AppMethodBeat.i(31030);
                        String errCode = null;
                        String msg = null;
                        // Parsing as JSON is attempted only when errMsg contains both braces. A
                        // nested "err" object is preferred over top-level fields. For example,
                        // {"err":{"code":"5","msg":"x"}} gives code "5" and message "x". Plain
                        // text "timeout" gives code "0" and message "timeout".
                        if (errMsg.contains("{") && errMsg.contains("}")) {
                            try {
                                JsonObject jsonObject = new JsonParser().parse(errMsg).getAsJsonObject();
                                if (jsonObject.has("err")) {
                                    JsonObject err = jsonObject.getAsJsonObject("err");
                                    errCode = GsonHelper.getString(err, "code");
                                    msg = GsonHelper.getString(err, "msg");
                                } else {
                                    errCode = GsonHelper.getString(jsonObject, "code");
                                    msg = GsonHelper.getString(jsonObject, "msg");
                                }
                            } catch (Exception e) {
                                LogManagerAccessor.getLogManager().e(e);
                            }
                        }
                        if (ImTextUtils.isEmpty(errCode)) {
                            errCode = "0";
                        }
                        if (ImTextUtils.isEmpty(msg)) {
                            msg = errMsg;
                        }

                        listener.sendFailed(failedMessage, errCode, msg);
                        AppMethodBeat.o(31030);
                    });
                }
            }
        }
        AppMethodBeat.o(31002);
    }

    /**
     * Returns true when a sent notice has been fully handled without the sent-row lookup. READ
     * clears at-me on the listed mids and fires hasRead on the UI scheduler, and it returns true
     * even when the body is missing. CANCEL updates the recalled rows and returns true. CANCEL2
     * updates them too, but returns false when the body is missing or lists files, so the caller
     * also updates the notice's own row. A null object or any exception gives false.
     */
    private boolean handleSentNoInDbMsg(JsonObject msgJo) {

        AppMethodBeat.i(31006);
        if (msgJo == null) {
            AppMethodBeat.o(31006);
            return false;
        }
        try {
            SubType subType = SubType.getSubType(GsonHelper.getInt(msgJo, "type"), GsonHelper.getInt(msgJo, "subType"));
            switch (subType) {
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ: {
                JsonObject body = GsonHelper.getJsonObject(msgJo, "body");
                if (body != null) {
                    String midsString = GsonHelper.getString(body, "mids");
                    // The "mids" string is decoded by Gson into an array. The same decoding is
                    // used in updateTargetRecallMsg.
                    String[] mids = new Gson().fromJson(midsString, String[].class);

                    // The at-me state is cleared in the store before listeners hear hasRead.
                    MessageManagerAccessor.getMessageManager().changeAtMeState(false, mids);
                    ImListeners.builder().flowable(MessageListener.class).ui().subscribe(listener -> {

                        AppMethodBeat.i(31029);
                        listener.hasRead(mids);
                        AppMethodBeat.o(31029);
                    });
                }

                AppMethodBeat.o(31006);
                return true;
            }
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL: {
                updateTargetRecallMsg(msgJo, subType);

                AppMethodBeat.o(31006);
                return true;
            }
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
                updateTargetRecallMsg(msgJo, subType);
                JsonObject body = GsonHelper.getJsonObject(msgJo, "body");
                // updateTargetRecallMsg has already run by this point, so a recall with files
                // changes the targets and then still lets the caller process its own row.
                if (body == null || body.has("files")) {
                    break;
                }

                AppMethodBeat.o(31006);
                return true;
            default:
                break;
            }
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }

        AppMethodBeat.o(31006);
        return false;
    }

    /**
     * 将被撤回的消息置为已读并更新为撤回状态
     */
    private void updateTargetRecallMsg(JsonObject msgJo, SubType subType) throws SQLException {

        AppMethodBeat.i(31008);
        // Without a body there is no mid list, so no rows change and the recall listeners are not
        // called.
        JsonObject body = GsonHelper.getJsonObject(msgJo, "body");
        if (body == null) {
            AppMethodBeat.o(31008);
            return;
        }
        String midsString = GsonHelper.getString(body, "mids");
        String[] mids = new Gson().fromJson(midsString, String[].class);
        List<IMMessage> messageList = new ArrayList<>();
        // Empty mids and mids with no local row are skipped. Only rows that were found get updated
        // and reported.
        for (String mid : mids) {
            if (ImTextUtils.isEmpty(mid)) {
                continue;
            }
            IMMessage byMid = MessageManagerAccessor.getMessageManager().queryByMid(mid);
            if (byMid != null) {
                byMid.setIsAtMe(0);
                byMid.setIsLocalRead(1);
                //置为已读
                byMid.addReadIds(MIMClient.getUsername(), MIMClient.getAppKey());
                if (subType == SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2) {//更新消息撤回者
                    // Only CANCEL2 records the recaller, taking the notice sender's fId and fName
                    // from the server object. A body listing files also adds flag bit 128 to each
                    // recalled row.
                    byMid.setLocalExtValue(
                            "extra_manager_recall_uid", GsonHelper.getString(msgJo, "fId"),
                            "extra_manager_recall_name", GsonHelper.getString(msgJo, "fName"));
                    if (body.has("files")) {
                        byMid.addFlags(128);
                    }
                }
                byMid.setMsgDeliveryState(3);
                // Each row is persisted with its own update() call, before it is added to the list
                // given to listeners.
                byMid.update();
                messageList.add(byMid);
            }
        }
        // recall is posted even when no mid matched a local row, in which case the list is empty.
        ImListeners.builder().flowable(MessageListener.class).ui().subscribe(listener -> {

            AppMethodBeat.i(31028);
            listener.recall(messageList);
            AppMethodBeat.o(31028);
        });
        AppMethodBeat.o(31008);
    }

    /**
     * 转发消息
     */
    @Override
    public synchronized boolean forwardMsg(IMMessage forwardMessage) {

        AppMethodBeat.i(31010);
        // 调整转发消息的属性
        forwardMessage.setId(0);
        forwardMessage.addFlags(1);
        forwardMessage.setfApp(MIMClient.getAppKey());
        forwardMessage.setReadIds(null);
        forwardMessage.setReadAppkeys(null);
        forwardMessage.generateLocalMid();
        forwardMessage.setVisible(1);
        // The at-lists cleared here may be filled again by sendMsg when the target sid is a
        // contact chat.
        forwardMessage.setAtIds(null);
        forwardMessage.setAtAppkeys(null);
        forwardMessage.setIsLocalRead(1);
        forwardMessage.setTimestamp(IMTime.currentTimeMillis());
        boolean result = sendMsg(forwardMessage);
        AppMethodBeat.o(31010);
        return result;
    }

    /**
     * Sends one mine-read notice to the user's own account covering all the given sids, then marks
     * those sessions and messages read locally. A null or empty set does nothing. Each sid is
     * split into an original sid and a cross-domain app key, and the two arrays stay paired by
     * index.
     */
    @Override
    public void hasMineRead(Set<String> sids, String username) {
        AppMethodBeat.i(31019);
        if (sids == null || sids.isEmpty()) {
            AppMethodBeat.o(31019);
            return;
        }
        try {
            IMMessage imMessage = new IMMessage();
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray sidArray = new JSONArray();
                JSONArray appkeyArray = new JSONArray();
                for (String sid : sids) {
                    String ssid = SidManagerAccessor.getSidManager().getOriginalSid(sid);
                    String appkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid);
                    sidArray.put(ssid);
                    appkeyArray.put(appkey);
                }
                jsonObject.put("sids", sidArray);
                if (appkeyArray.length() > 0) {
                    jsonObject.put("appkeys", appkeyArray);
                }
                imMessage.setBody(jsonObject.toString());
                imMessage.setFId(MIMClient.getUsername());
                imMessage.setFName(username);
                // Scene "p2p_pc" with fId and toId both set to the current user addresses the
                // notice to the user's own account.
                imMessage.setScene("p2p_pc");
                imMessage.setTimestamp(IMTime.currentTimeMillis());
                imMessage.setToId(MIMClient.getUsername());
                imMessage.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
                imMessage.setSubType(SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ.getValue());
                MLog.i("hasMineRead send:" + new Gson().toJson(sidArray));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMsg(imMessage);

            //自己同步同步后，更新本地会话
            String[] array = sids.toArray(new String[0]);
            SessionManagerAccessor.getSessionManager().hasReadBySids(array);
            //自己同步同步后，更新本地消息
            MessageManagerAccessor.getMessageManager().hasReadBySids(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(31019);
    }

    /**
     * Sends a read receipt only for messages whose isAtMe is non-zero, addressed back to the
     * message's sender with its single mid. The sendMsg result is not returned. On success,
     * handleSentNoInDbMsg clears at-me for that mid and fires hasRead.
     */
    @Override
    public void hasRead(IMMessage message, String username, String app_key) {
        AppMethodBeat.i(31022);
        if (message.getIsAtMe() != 0) {
            IMMessage imMessage = new IMMessage();
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                array.put(message.getMid());
                jsonObject.put("mids", array);
                imMessage.setBody(jsonObject.toString());
                imMessage.setFId(MIMClient.getUsername());
                imMessage.setFName(username);
                imMessage.setfApp(MIMClient.getAppKey());
                // fApp is the sender's own app key, while app_key is the receiver's app key
                // supplied by the caller.
                imMessage.setApp_key(app_key);
                imMessage.setScene("p2p");
                imMessage.setTimestamp(IMTime.currentTimeMillis());
                imMessage.setToId(message.getFId());
                imMessage.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
                imMessage.setSubType(SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ.getValue());
                // Kept out of the chat, as recall() keeps its notice.
                imMessage.setVisible(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendMsg(imMessage);
        }
        AppMethodBeat.o(31022);
    }

    @Override
    public void notifyInput(String sid, String username) {
        // The receiver and its app key are both derived from the sid. INPUTTING is not one of
        // filterNotificationMsg's subtypes, so a typing notice that is sent successfully is saved
        // like a chat row, with visible set to 0.
        AppMethodBeat.i(31024);
        SidManager sidManager = SidManagerAccessor.getSidManager();
        String targetUsername = sidManager.getToId(sid, ImSidDelimiter.getDelimiter());
        String sidAPP = sidManager.getCrossDomainAppkey(sid);
        IMMessage imMessage = new IMMessage();
        imMessage.setFId(MIMClient.getUsername());
        imMessage.setFName(username);
        imMessage.setSId(sid);
        imMessage.setScene("p2p");
        imMessage.setTimestamp(IMTime.currentTimeMillis());
        imMessage.setToId(targetUsername);
        imMessage.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
        imMessage.setSubType(SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_INPUTTING.getValue());
        imMessage.setApp_key(sidAPP);
        imMessage.setfApp(MIMClient.getAppKey());
        // Kept out of the chat, as recall() keeps its notice.
        imMessage.setVisible(0);
        sendMsg(imMessage);
        AppMethodBeat.o(31024);
    }


    /**
     * Stores the message and, only when enableCommitBeforeSend is true, posts beforeSend on the UI
     * scheduler with either null or the storage exception. Exceptions never leave this method.
     * sendMsg calls it with false.
     */
    @Override
    public void prepareSendMsg(IMMessage message, boolean enableCommitBeforeSend) {

        AppMethodBeat.i(30993);
        try {
            MessageManagerAccessor.getMessageManager().createOrUpdate(message);
            if (enableCommitBeforeSend) {
                ImListeners.builder().flowable(MessageListener.class).ui().subscribe(listener -> {

                    AppMethodBeat.i(31040);
                    listener.beforeSend(message, null);
                    AppMethodBeat.o(31040);
                });
            }

        } catch (Exception e) {
            if (enableCommitBeforeSend) {
                ImListeners.builder().flowable(MessageListener.class).ui().subscribe(listener -> {

                    AppMethodBeat.i(31038);
                    listener.beforeSend(message, e);
                    AppMethodBeat.o(31038);
                });
            }

        }
        AppMethodBeat.o(30993);
    }

    /**
     * Single-message recall using the plain cancel subtype.
     */
    @Override
    public boolean recall(IMMessage message, String username) {

        AppMethodBeat.i(31013);
        boolean result = recall(message, username, SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL);
        AppMethodBeat.o(31013);
        return result;
    }

    /**
     * Raw bytes go straight to the socket client: no sq is assigned, nothing is stored, and no
     * listener runs.
     */
    @Override
    public void sendBytes(byte[] bytes) {

        AppMethodBeat.i(31011);
        ImSocketClient.getInstance().sendRequest(bytes);
        AppMethodBeat.o(31011);
    }

    /**
     * Returns the response's raw data, or null when info is null. An sq of 0 is replaced with a
     * generated one, while a non-zero sq is kept. An ImResponseException that carries an
     * ImResponse is treated like a normal response: listeners are told and its raw data is
     * returned. Any other ImResponseException gives null.
     */
    @Override
    public String sendExtendMsg(BaseInfo info) throws ImResponseException {

        AppMethodBeat.i(31012);
        String rawDataObj = null;
        ImResponse response = null;
        try {
            if (info != null) {
                if (info.getSq() == 0) {
                    info.setSq(SqManagerAccessor.getSqManager().generateSq());
                }
                RequestWrapper wrapper = RequestBytesWrapper.assembleRequestWrapper(info);
                response = wrapper.request();
                executeInterceptor(response);
                if (response != null) {
                    rawDataObj = response.getRawDataObj();
                }
            }
        } catch (ImResponseException e) {
            if (e.getObject() instanceof ImResponse) {
                executeInterceptor((ImResponse) e.getObject());
                rawDataObj = ((ImResponse) e.getObject()).getRawDataObj();
                AppMethodBeat.o(31012);
                return rawDataObj;
            }
            AppMethodBeat.o(31012);
            return null;
        }

        AppMethodBeat.o(31012);
        return rawDataObj;
    }

    /**
     * Flag bit 2 makes handleSendResponse leave these rows as stored when their response arrives.
     * The messages are sent one after another, and the results are ignored.
     */
    @Override
    public void sendGroupAssistantMsg(List<IMMessage> msgList) {

        AppMethodBeat.i(31009);
        for (IMMessage msg : msgList) {
            msg.addFlags(2);
            sendMsg(msg);
        }
        AppMethodBeat.o(31009);
    }

    /**
     * Returns true only when the server replied with success and the follow-up handling threw
     * nothing. A null response, or an exception that carries no response, leaves the stored row in
     * the sending state and returns false.
     */
    @Override
    public boolean sendMsg(IMMessage message) {
        AppMethodBeat.i(30994);
        // File messages whose body still holds the placeholder are not sent. The error is reported
        // to ImOptionListener, the row is saved as uploading, sendFailed is posted with code "0",
        // and the method returns false.
        if (message.isFileType() && message.getBody().contains("%taskid_pattern%")) {
            Exception e = new Exception("发送未上传完的文件消息");
            ImListeners.builder().flowable(ImOptionListener.class).io().subscribe(listener -> {

                AppMethodBeat.i(31037);
                listener.report(e);
                AppMethodBeat.o(31037);
            });
            message.setMsgDeliveryState(IMMessage.DeliveryState.FILE_UPLOADING.getState());
            try {
                MessageManagerAccessor.getMessageManager().createOrUpdate(message);
                ImListeners.builder().flowable(MessageListener.class).io().subscribe(listener -> {

                    AppMethodBeat.i(31036);
                    listener.sendFailed(message, "0", "发送未上传完的文件消息");
                    AppMethodBeat.o(31036);
                });
            } catch (SQLException e1) {
                LogManagerAccessor.getLogManager().e(e1);
            }
            AppMethodBeat.o(30994);
            return false;
        }
        //解析sid类型，自动填写AT信息
        if (ImTextUtils.isEmpty(message.getSId())) {
            // A message without a sid gets the chat sid built from its fId and toId.
            message.setSId(SidManagerAccessor.getSidManager().getChatSid(message.getFId(), message.getToId()));
        }
        String sidAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(message.getSId());
        String myAppkey = MIMClient.getAppKey();
        // Contact-sid chat messages get the receiver as their at-target. For example, toId "u1"
        // with app key "k1" gives atIds ["u1"] and atAppkeys ["k1"]. The app-key list is set only
        // when the app key is non-empty.
        if (SidManagerAccessor.getSidManager().getType(message.getSId(), sidAppkey, myAppkey) == SidType.CONTACT && message.getMessageType() == MessageType.MESSAGE_CHAT) {
            String beAtId = "[\"" + message.getToId() + "\"]";
            message.setAtIds(beAtId);
            if (!ImTextUtils.isEmpty(message.getApp_key())) {
                message.setAtAppkeys("[\"" + message.getApp_key() + "\"]");
            }
        }

        try {
            // Every call assigns a new sq, so sending a failed message again gives it a new one.
            // The sending state is saved before any network call is made.
            message.setSq(SqManagerAccessor.getSqManager().generateSq());
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SENDING.getState());
            prepareSendMsg(message, false);//消息先入库，等待消息发送。
            //先于网络回调通知
            ImListeners.builder().flowable(MessageListener.class).ui().subscribe(listener -> {

                AppMethodBeat.i(31034);
                listener.sending(message);
                AppMethodBeat.o(31034);
            });
            try {
                // The request blocks the calling thread until it returns a response or throws.
                RequestWrapper request = ImRequest.prepareIMMessage(message, message.getSq());
                ImResponse response = request.request();
                if (response == null) {
                    AppMethodBeat.o(30994);
                    return false;
                }
                // The server echoes the message under "msg". That object, with the response's own
                // sq, drives the stored row's final state.
                JsonObject msgJo = GsonHelper.getJsonObject(response.getData(), "msg");
                if (!response.isSuccess()) {
                    handleSendResponse(msgJo, response.getSq(), false, response.getErrorMsg());
                    AppMethodBeat.o(30994);
                    return false;
                } else {
                    handleSendResponse(msgJo, response.getSq(), true, null);
                }
                AppMethodBeat.o(30994);
                return true;

            } catch (ImResponseException e) {
                LogManagerAccessor.getLogManager().e(e);
                // Only an exception that carries a response updates the row as failed. Otherwise
                // the exception is only logged.
                if (e.getObject() != null && e.getObject() instanceof ImResponse) {
                    ImResponse response = (ImResponse) e.getObject();
                    JsonObject msgJo = GsonHelper.getJsonObject(response.getData(), "msg");
                    handleSendResponse(msgJo, response.getSq(), false, response.getErrorMsg());
                }
            }
        } catch (SQLException e) {
            // An SQLException from handleSendResponse also lands here, so the method can return
            // false after the server has accepted the message.
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(30994);
        return false;
    }

    /**
     * A single-mid recall with no files, so the notice is invisible. It reuses the original
     * message's sid, scene, app key and receiver.
     */
    @Override
    public boolean recall(IMMessage message, String username, SubType messageSubType) {

        AppMethodBeat.i(31014);
        boolean result = recall(message.getSId(), message.getScene(), Collections.singletonList(message.getMid()), null, username, message.getApp_key(), message.getToId(), messageSubType);
        AppMethodBeat.o(31014);
        return result;
    }

    /**
     * 消息多选撤回
     *
     * @param sid            消息sid
     * @param scene          消息场景
     * @param midList        消息id列表
     * @param fileList       待删除的文件列表
     * @param username       撤回人名字
     * @param app_key        被撤回消息的app key
     * @param targetUsername 接收方id
     * @param subType        消息通知子类型
     */
    @Override
    public boolean recall(@NonNull String sid, @NonNull String scene, @NonNull List<String> midList, @Nullable List<String> fileList, @NonNull String username, @Nullable String app_key, @NonNull String targetUsername, @NonNull SubType subType) {

        // For example, recall(sid, scene, ["m1"], ["f1"], ..., CANCEL2) sends
        // {"mids":["m1"],"files":["f1"]} with visible 1. On success, m1 gets flag 128 and the
        // notice's own row is updated and reported through sendSuccess.
        AppMethodBeat.i(31016);
        IMMessage imMessage = new IMMessage();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (String mid : midList) {
                array.put(mid);
            }
            jsonObject.put("mids", array);
            // An empty but non-null file list still makes the notice visible and adds an empty
            // "files" array.
            if (fileList != null) {
                imMessage.setVisible(1);
                JSONArray filesArray = new JSONArray();
                for (String file : fileList) {
                    filesArray.put(file);
                }
                jsonObject.put("files", filesArray);
            } else {
                imMessage.setVisible(0);
            }
            imMessage.setBody(jsonObject.toString());
            imMessage.setFId(MIMClient.getUsername());
            imMessage.setFName(username);
            imMessage.setSId(sid);
            imMessage.setScene(scene);
            imMessage.setTimestamp(IMTime.currentTimeMillis());
            imMessage.setToId(targetUsername);
            imMessage.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
            imMessage.setSubType(subType.getValue());
            // The app key is set only when non-empty, so an empty value leaves the message's
            // default app key.
            if (!TextUtils.isEmpty(app_key)) {
                imMessage.setApp_key(app_key);
            }
        } catch (JSONException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        // The result is whatever sendMsg returns for this notice.
        boolean result = sendMsg(imMessage);
        AppMethodBeat.o(31016);
        return result;
    }

    /**
     * Runs the callable from the two-argument overload at once, on the calling thread, and
     * discards its Boolean. Exceptions are logged.
     */
    @Override
    public void hasMineRead(String sid, String username, boolean canBeEmpty) {

        AppMethodBeat.i(31020);
        try {
            hasMineRead(sid, username).call();
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        AppMethodBeat.o(31020);
    }

    /**
     * Nothing is sent until call() runs. An empty sid gives false. Otherwise it returns true once
     * the notice is sent and local sessions and messages are marked read, even when sendMsg
     * returned false. Any exception gives false.
     */
    @Override
    public Callable<Boolean> hasMineRead(String sid, String username) {

        AppMethodBeat.i(31021);
        Callable<Boolean> callable = () -> {
            AppMethodBeat.i(31027);
            if (TextUtils.isEmpty(sid)) {
                Boolean tttt = false;
                AppMethodBeat.o(31027);
                return tttt;
            }
            try {
                IMMessage msg = new IMMessage();
                JSONObject jsonObject = new JSONObject();
                JSONArray sidArray = new JSONArray();
                JSONArray appkeyArray = new JSONArray();
                String ssid = SidManagerAccessor.getSidManager().getOriginalSid(sid);
                String appkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid);
                sidArray.put(ssid);
                appkeyArray.put(appkey);
                jsonObject.put("sids", sidArray);
                // Unlike the set overload, this always includes "appkeys", holding exactly one
                // entry paired with the one sid.
                jsonObject.put("appkeys", appkeyArray);

                msg.setBody(jsonObject.toString());
                msg.setFId(MIMClient.getUsername());
                msg.setFName(username);
                msg.setScene("p2p_pc");
                msg.setTimestamp(IMTime.currentTimeMillis());
                msg.setToId(MIMClient.getUsername());
                msg.setType(MessageType.MESSAGE_NOTIFICATION_NORMAL.getTypeValue());
                msg.setSubType(SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ.getValue());
                LogManagerAccessor.getLogManager().i("hasMineRead send:" + sidArray);
                // Sends through the manager that ChatManagerProvider returns, not through this
                // instance.
                ChatManagerProvider.getChatManager().sendMsg(msg);

                //自己同步同步后，更新本地会话
                String[] sids = {sid};
                SessionManagerAccessor.getSessionManager().hasReadBySids(sids);
                //自己同步同步后，更新本地消息
                MessageManagerAccessor.getMessageManager().hasReadBySids(sids);
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
                Boolean tttt = false;
                AppMethodBeat.o(31027);
                return tttt;
            }
            Boolean tttt = true;
            AppMethodBeat.o(31027);
            return tttt;
        };
        AppMethodBeat.o(31021);
        return callable;
    }
}
