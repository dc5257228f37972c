/*
 * Turns a server response into stored messages and listener callbacks. parseResponse hands the
 * msgs and tids arrays to handleReceiveMsg. handleReceiveMsg builds IMMessage objects in
 * parseMessageList, drops any message a filter claims, sorts the rest by timestamp, and routes
 * each one by type to chat handling or to the other, group and normal notice handlers. Chat
 * messages are saved in one batch before the tid batch is recorded. Listeners and session loaders
 * are notified only outside server platform mode.
 */
package com.drarezo.im.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.manager.TidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.PlatformMode;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.filter.DownloadedMsgFilter;
import com.drarezo.im.filter.IMTimeFixHandler;
import com.drarezo.im.filter.MsgFilter;
import com.drarezo.im.filter.NonTraceFilter;
import com.drarezo.im.filter.NotAtMeMsgFilter;
import com.drarezo.im.filter.OnLineFileSenderFilter;
import com.drarezo.im.filter.TeamDismissHandler;
import com.drarezo.im.model.TidInfo;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.im.utils.ImLogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImReceiveMsg {

    private static ImReceiveMsg imReceiveMsg;

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static ImReceiveMsg getInstance() {
        if (imReceiveMsg == null)
            imReceiveMsg = new ImReceiveMsg();
        return imReceiveMsg;
    }

    /**
     * 处理聊天消息：符合条件的通话消息标记为已删除且已读，任务消息标记为已读
     * @param message
     * @return
     */
    private IMMessage handleChatMessage(IMMessage message) {
        if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TELEPHONE) {
            message.serial();
            if (message.getElementMideaCall() != null) {
                // The two branches differ only in which messageType codes qualify: "0" or "3" when
                // groupCall is empty, and "0" or "2" when it is set. For example, a group call
                // with code "3" is left untouched.
                if ((ImTextUtils.isEmpty(message.getElementMideaCall().groupCall) && (ImTextUtils.equals (message.getElementMideaCall().messageType, "0") || ImTextUtils.equals (message.getElementMideaCall().messageType, "3")))
                        ||
                        (!ImTextUtils.isEmpty(message.getElementMideaCall().groupCall) && (ImTextUtils.equals (message.getElementMideaCall().messageType, "0") || ImTextUtils.equals (message.getElementMideaCall().messageType, "2")))
                        ) {
                    message.setMsgIsDeleted(2);
                    message.setIsLocalRead(1);
                }
            }
        } else if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASKMNG
                || message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_TASK_NOTICE) {
            message.setIsLocalRead(1);
        }
        // The same instance is changed in place and returned, so handleReceiveMsg puts one object
        // into both received and chatMessages.
        return message;
    }

    private void handleReceiveMsg(JsonArray msgs, JsonArray tids, int sq, boolean isOffMsg) throws SQLException {
        ImLogUtil.getInstance().startTime("Received msg");
        if (isOffMsg)
            LogManagerAccessor.getLogManager().i("isOffMsg start");
        // The tid record is built first but is stored only after chat persistence below succeeds.
        TidInfo tidInfo = handleTidInfo(sq, tids);
        List<IMMessage> received = new ArrayList<>();
        List<IMMessage> unhandled = new ArrayList<>();
        List<IMMessage> chatMessages = new ArrayList<>();
        List<IMMessage> noticeStatusList = new ArrayList<>();

        List<IMMessage> receiveList = new ArrayList<>();
        HashSet<String> midSet = new HashSet<>();//消息id set集合
        parseMessageList(msgs, isOffMsg, receiveList, midSet);//解析数据
        // Sorting happens before routing, so handlers, sessions and listeners see messages in
        // ascending timestamp order rather than in server order.
        sortReceiveList(receiveList);

        ImOtherNotice otherNotice = new ImOtherNotice();
        ImGroupNotice groupNotice = new ImGroupNotice();
        for (IMMessage message : receiveList) {
            message.setOffline(isOffMsg);//这是离线消息吗
            MessageType messageType = message.getMessageType();
            MessageType.SubType messageSubType = message.getMessageSubType();
            if (messageType == MessageType.MESSAGE_UNKNOWN ||//未知消息类型
                    !messageSubType.isDisposable() ||//子类型不可处理
                    ImTextUtils.isEmpty(message.getMid()))//mid为空
            {
                unhandled.add(message);//把消息放到不处理列表中
                continue;
            }
            // A message whose type matches none of these cases is neither added to received nor to
            // unhandled.
            switch (message.getMessageType()) {
                case MESSAGE_OTHER:
                    otherNotice.handle(message);
                    // 继续按聊天消息处理
                case MESSAGE_CHAT:
                    IMMessage chatMessage = handleChatMessage(message);
                    received.add(chatMessage);
                    chatMessages.add(chatMessage);
                    break;
                case MESSAGE_NOTIFICATION_GROUP:
                    // The group handler is given received and may add entries to it, unlike the
                    // plain chat path, which adds directly.
                    groupNotice.handle(message, received);
                    break;
                case MESSAGE_NOTIFICATION_NORMAL://普通消息
                    noticeStatusList.add(message);//先这个消息添加到noticeStatusList集合中
                    break;
            }
        }
        // These callbacks are invoked once, after every message in the batch has been routed.
        otherNotice.executeCallback();
        groupNotice.executeTeamNoticeCallback();
        ImNormalNotice imNormalNotice = new ImNormalNotice();
        // This handler receives the full sorted list, the mid set and received itself. It runs
        // before received is tested for emptiness below.
        imNormalNotice.handle(noticeStatusList, receiveList, midSet, received);

        if (!chatMessages.isEmpty()) {
            try {
                // Any failure is logged and rethrown as SQLException. That skips all tid
                // bookkeeping and listener dispatch for this batch.
                MessageManagerAccessor.getMessageManager().createOrUpdate(chatMessages);
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
                throw new SQLException(e);
            }
        }

        // In server mode the tids are always added and a receipt is sent, whatever the batch
        // contained.
        if (MIMClient.getBuilder().platformMode == PlatformMode.SERVER) {
            TidManagerAccessor.getTidManager().add(tidInfo);
            TidManagerAccessor.getTidManager().receipt();
        } else {
            // A batch whose messages were all claimed by filters or all of an unrouted type is
            // recorded with add. Otherwise the tids go through addTemp, and changeTemp follows
            // when any message was unhandled.
            if (received.isEmpty() && unhandled.isEmpty()) {
                TidManagerAccessor.getTidManager().add(tidInfo);
            } else {
                TidManagerAccessor.getTidManager().addTemp(tidInfo);
                if (!received.isEmpty()) {
                    ImListeners.builder().flowable(MessageListener.class).io().subscribe(messageListener -> messageListener.received(received));
                    // Sessions are updated from received together with the normal-notice handler,
                    // and then notifyLoaders is called on the result.
                    ImSessionCore.Companion.getInstance().handleMessages(received,imNormalNotice).notifyLoaders();
                }
                if (!unhandled.isEmpty()) {
                    ImListeners.builder().flowable(MessageListener.class).io().subscribe(messageListener -> messageListener.unhandled(unhandled));
                    TidManagerAccessor.getTidManager().changeTemp();
                }
            }
        }
        // The normal-notice callback runs only after tid handling and listener dispatch are done.
        imNormalNotice.executeCallback();
        if (isOffMsg) {
            LogManagerAccessor.getLogManager().i("isOffMsg end");
        }
        ImLogUtil.getInstance().endTime("Received msg");
        if (isOffMsg) {
            // The signal fires once per offline response, so a sync split across several responses
            // signals once for each of them.
            ImListeners.builder().flowable(MessageListener.class).io().subscribe(messageListener -> messageListener.syncOffMsgDone());
        }
    }

    /**
     * With a null tids array, the returned TidInfo carries only the sequence number.
     */
    private TidInfo handleTidInfo(int sq, JsonArray tids) {
        TidInfo tidInfo = new TidInfo(sq);
        if (tids != null) {
            int tidSize = tids.size();
            List<String> tidStringList = new ArrayList<>(tidSize);
            for (int i = 0; i < tidSize; i++) {
                tidStringList.add(GsonHelper.getString(tids.get(i)));
            }
            tidInfo.setTids(tidStringList);
        }
        return tidInfo;
    }

    /**
     * @param msgs         服务器返回的所有消息体
     * @param isOffMsg
     * @param receiveList
     * @param midSet       存到本地的消息id集合
     */
    private void parseMessageList(JsonArray msgs, boolean isOffMsg, List<IMMessage> receiveList, Set<String> midSet) {
        int length = msgs.size();
        for (int i = 0; i < length; i++) {//循环从服务器返回所有消息体
            // Each element must be a JSON object; otherwise getAsJsonObject throws and the whole
            // batch is aborted.
            JsonObject msg = msgs.get(i).getAsJsonObject();
            int type = GsonHelper.getInt(msg, "type");//消息类型
            int subType = GsonHelper.getInt(msg, "subType");

            IMMessage message = new IMMessage();
            message.setIsLocalRead(0);//本地的消息是否被阅读
            message.setOffline(isOffMsg);
            message.setBody(GsonHelper.getString(msg, "body"));//消息体
            message.setFId(GsonHelper.getString(msg, "fId"));
            message.setFName(GsonHelper.getString(msg, "fName"));
            message.setMid(GsonHelper.getString(msg, "mid"));//消息id
            message.setScene(GsonHelper.getString(msg, "scene"));
            message.setSetting(GsonHelper.getString(msg, "setting"));
            message.setSubType(subType);//消息子类型
            try {
                // Builds milliseconds by appending the first three digits of timestamp_u to the
                // seconds in timestamp, so "100" and "250000" give 100250. If that throws, for
                // instance when timestamp_u is shorter than three characters, seconds times 1000
                // is used instead, giving 100000.
                message.setTimestamp(Long.parseLong(GsonHelper.getString(msg, "timestamp") + GsonHelper.getString(msg, "timestamp_u").substring(0, 3)));
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e.getLocalizedMessage());
                message.setTimestamp(GsonHelper.getLong(msg, "timestamp") * 1000);
            }
            message.setToId(GsonHelper.getString(msg, "toId"));
            message.setType(type);
            message.setPush(GsonHelper.getString(msg, "push"));
            message.setReadIds(GsonHelper.getString(msg, "readIds"));
            message.setReadAppkeys(GsonHelper.getString(msg, "readAppkeys"));
            message.setAtIds(GsonHelper.getString(msg, "atIds"));
            message.setAtAppkeys(GsonHelper.getString(msg, "atAppkeys"));
            message.setMsgDeliveryState(IMMessage.DeliveryState.MSG_SEND_SUCCESS.getState());
            message.setSId(GsonHelper.getString(msg, "sId"));
            message.setPushsound(GsonHelper.getString(msg, "pushsound"));
            String fApp = GsonHelper.getString(msg, "fApp");
            String appKey = GsonHelper.getString(msg, "app_key");
            // This overrides the raw sId set above with the value from createUniqueSid, which also
            // takes fApp and app_key.
            message.setSId(SidManagerAccessor.getSidManager().createUniqueSid(GsonHelper.getString(msg, "sId"), fApp, appKey));
            message.setfApp(fApp);
            message.setApp_key(appKey);
            //自己发送的消息
            if (message.isSender()) {
                //群成员变动、解散通知保持未读，其他标记为已读
                switch (message.getMessageSubType()) {
                    case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED:
                    case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                    case MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED:
                        message.setIsLocalRead(0);
                        break;
                    default:
                        message.setIsLocalRead(1);
                }
            } else {
                switch (message.getMessageSubType()) {
                    // Audio received from others starts with extra_audio_played set to "0".
                    case MESSAGE_CHAT_AUDIO:
                        message.setLocalExtValue("extra_audio_played", "0");
                        break;
                }
            }

            // This is a substring test of the current username against the raw atIds string.
            if (message.getAtIds() != null && message.getAtIds().contains(MIMClient.getUsername())) {
                message.setIsAtMe(1);//@自己ID
            }

            boolean hasProcessed = false;
            // Filters are tried in getMsgFilters order, and the first one that returns true claims
            // the message. A claimed message is neither routed nor added to midSet.
            for (MsgFilter filter : getMsgFilters()) {//遍历过滤器
                hasProcessed = filter.filter(message);
                if (hasProcessed) {
                    break;
                }
            }
            if (!hasProcessed) {
                receiveList.add(message);//把服务器返回的消息体添加到receiveList中
                midSet.add(message.getMid());//mid添加到set集合
            }
        }
    }

    /**
     * 按时间戳顺序排序
     * @param receiveList
     */
    private void sortReceiveList(List<IMMessage> receiveList){
        if (receiveList != null && !receiveList.isEmpty()){
            // Long.signum reduces the long difference to -1, 0 or 1; for timestamps 5000 and 3000
            // it yields 1, so the first message sorts after the second. Collections.sort is
            // stable, so equal timestamps keep their server order.
            Collections.sort(receiveList, (imMessage, t1) -> Long.signum(imMessage.getTimestamp() - t1.getTimestamp()));
        }
    }

    /**
     * Fresh filter instances are built on every call, and parseMessageList calls this once per
     * message. The order of the list is the order in which filters are tried.
     */
    public ArrayList<MsgFilter> getMsgFilters() {
        ArrayList<MsgFilter> filters = new ArrayList<>();
        filters.add(new IMTimeFixHandler());//时间修复过滤器
        filters.add(new NotAtMeMsgFilter());
        filters.add(new OnLineFileSenderFilter());
        filters.add(new DownloadedMsgFilter());
        filters.add(new TeamDismissHandler());
        filters.add(new NonTraceFilter());
        return filters;
    }

    public void parseResponse(ImResponse response) throws SQLException {
        JsonObject data = response.getData();
        // Nothing happens when data is missing or msgs is absent or empty, so no tid is recorded
        // for such responses.
        if (data != null) {
            // A cid of "offMsg" marks the batch as offline sync.
            boolean isOffMsg = ImTextUtils.equals(response.getCid(), "offMsg");

            JsonArray mesgs = GsonHelper.getJsonArray(data, "msgs");
            if (mesgs != null && mesgs.size() > 0) {
                //接收消息
                handleReceiveMsg(GsonHelper.getJsonArray(data, "msgs"),
                        GsonHelper.getJsonArray(data, "tids"),
                        response.getSq(), isOffMsg);
            }
        }
    }

}
