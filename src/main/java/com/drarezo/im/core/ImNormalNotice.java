/*
 * Applies a batch of peer-to-peer notice messages to local state: read receipts, recalls,
 * red-packet tips, hidden updates, file tips and read-on-another-device notices. handle runs first
 * and updates stored messages, the in-flight receiveList and postList. It also records what
 * changed in readStatusChangeMap, the two mine-read sets and the callbacks list. executeCallback
 * runs afterwards and turns that accumulated state into MessageListener events on the ui
 * scheduler. The class itself never clears any of that state, so an instance keeps adding to it on
 * every handle call.
 */
package com.drarezo.im.core;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.impl.ChatManagerImpl;
import com.drarezo.im.utils.ArrayUtils;
import com.drarezo.im.utils.IMTransactionSingleThread;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImNormalNotice {

    /**
     * Deferred notification queued by handleP2pNormal during handle and run later, in order, by
     * executeCallback.
     */
    private interface ListenerCallback {
        void onResult();
    }

    /**
     * Keyed by session id; a later read receipt in the same session overwrites the earlier
     * message, so only the last changed message per session is reported.
     */
    private Map<String, IMMessage> readStatusChangeMap;
    //多端已读的会话和消息
    private Set<String> mineReadSidSet;
    /**
     * Filled only by the mids form of the mine-read notice, together with each found message's sid
     * in mineReadSidSet.
     */
    private Set<String> mineReadMidSet;

    /**
     * Run in insertion order by executeCallback; each read receipt adds one entry per updated
     * message, and each recall adds one entry per notice.
     */
    private List<ListenerCallback> callbacks;

    public ImNormalNotice() {
        callbacks = new ArrayList<>();
        readStatusChangeMap = new HashMap<>();
        mineReadSidSet = new HashSet<>();
        mineReadMidSet = new HashSet<>();
    }

    private void p2pMsgRead(){
    }

    private void  p2pMsgMineRead(){

    }

    /**
     * 事务执行
     */
    @IMTransactionSingleThread
    void handle(List<IMMessage> normalNoticeList, List<IMMessage> receiveList, Set<String> midSet, List<IMMessage> postList) throws SQLException {
        // Null or empty input returns before any database connection is opened.
        if (normalNoticeList == null || normalNoticeList.isEmpty()) return;

        // More than 20 notices share one database transaction on a thread connection; 20 or fewer
        // are processed one by one. For example, with 21 notices all writes commit together at the
        // single commit below.
        if (normalNoticeList.size() > 20) {
            Dao<IMMessage, Integer> dao = UserHelperProvider.getUserHelper().getMessageDao();
            DatabaseConnection connection = dao.startThreadConnection();
            try {
                if (!normalNoticeList.isEmpty()) {
                    LogManagerAccessor.getLogManager().i("Im notice createOrUpdate transaction");
                    // With auto-commit off, the createOrUpdate and update calls made inside
                    // handleP2pNormal stay pending on this connection until commit.
                    dao.setAutoCommit(connection, false);
                    for (IMMessage normalNotice : normalNoticeList) {
                        handleP2pNormal(normalNotice, receiveList, midSet, postList);
                    }
                    dao.commit(connection); //提交
                }
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
                // Any exception undoes every write in the batch, but in-memory changes stay:
                // receiveList edits, readStatusChangeMap, the mine-read sets and queued callbacks.
                // The exception is only logged, not rethrown.
                dao.rollBack(connection); //回滚
            } finally {
                // Always releases the thread connection, whether the batch committed or rolled
                // back.
                dao.endThreadConnection(connection);
            }
        } else {
            for (IMMessage normalNotice : normalNoticeList) {
                handleP2pNormal(normalNotice, receiveList, midSet, postList);
            }
        }
    }

    /**
     * Fires events in a fixed order: session-level read changes, then the mine-read arrays, then
     * the queued per-notice callbacks.
     */
    void executeCallback() {
        if (!readStatusChangeMap.isEmpty()) {
            LogManagerAccessor.getLogManager().i("execute readStatusChangeMap");
            ImListeners.builder()
                    .flowable(MessageListener.class).ui()
                    .subscribe(messageListener -> messageListener.readStatusChange4Session(new ArrayList<>(readStatusChangeMap.values())));
        }

        if (!mineReadSidSet.isEmpty() || !mineReadMidSet.isEmpty()) {
            LogManagerAccessor.getLogManager().i("execute mineReadSidSet");
            // Both arrays are taken here, so the lambda delivers the set contents as they were
            // when executeCallback ran.
            final String[] sids = mineReadSidSet.toArray(new String[]{});
            final String[] mids = mineReadMidSet.toArray(new String[]{});
            ImListeners.builder()
                    .flowable(MessageListener.class).ui()
                    .subscribe(messageListener -> messageListener.mineRead(mids, sids));
        }

        if (!callbacks.isEmpty()) {
            LogManagerAccessor.getLogManager().i("execute ImNotice callbacks");
            for (ListenerCallback callback : callbacks) {
                callback.onResult();
            }
        }
    }

    public Map<String, IMMessage> getReadStatusChangeMap() {
        return readStatusChangeMap;
    }

    @SuppressWarnings("ConstantConditions")
    private void handleP2pNormal(IMMessage normalNotice, List<IMMessage> receiveList, Set<String> midSet, List<IMMessage> postList) {
        // A null subtype would throw inside the switch; unrecognised subtypes fall through to the
        // default case and do nothing.
        MessageType.SubType subType = normalNotice.getMessageSubType();
        //noinspection SwitchIntDef
        switch (subType) {
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_READ: {//已读回执通知
                final String readFid = normalNotice.getFId();
                final JsonElement bodyElement = normalNotice.getBodyElement();
                if (bodyElement != null && bodyElement.isJsonObject()) {
                    final JsonObject bodyJson = bodyElement.getAsJsonObject();
                    // Parsing into a Set removes duplicate mids before any lookup.
                    Set<String> mids = new Gson().fromJson(bodyJson.getAsJsonArray("mids"), new TypeToken<Set<String>>() {
                    }.getType());
                    final Map<String, Set<String>> msgReadMap = ChatManagerImpl.msgReadMap;
                    Set<String> targetMids = new HashSet<>();
                    //已经包含已读回执
                    for (Iterator<String> iterator = mids.iterator(); iterator.hasNext(); ) {
                        String mid = iterator.next();
                        if (midSet.contains(mid)) {
                            iterator.remove();
                            targetMids.add(mid);
                        }
                    }
                    // receiveList is only adjusted when it holds more than one message; a list of
                    // size 0 or 1 is skipped.
                    if (receiveList != null && receiveList.size() > 1) {
                        for (IMMessage m : receiveList) {
                            if (targetMids.contains(m.getMid())) {
                                m.addReadIds(readFid, normalNotice.getfApp());
                                m.setIsAtMe(0);
                                m.setIsLocalRead(1);
                            }
                        }
                    }
                    // Only the mids not found in midSet are looked up in storage.
                    List<IMMessage> messages = MessageManagerAccessor.getMessageManager().queryByMid(mids.toArray(new String[]{}));
                    // For an online notice whose remaining mids match no stored message, the
                    // reader is remembered in msgReadMap. It is stored under mid+"_id" as the
                    // sender id and under mid+"_key" as the app. If even one mid is found, none of
                    // the missing mids are remembered.
                    if (!normalNotice.isOffline() && (messages == null || messages.isEmpty())) {
                        for (String mid : mids) {
                            Set<String> readIds = msgReadMap.get(mid + "_id");
                            Set<String> readKeys = msgReadMap.get(mid + "_key");
                            if (readIds == null) {
                                readIds = new HashSet<>();
                            }
                            if (readKeys == null) {
                                readKeys = new HashSet<>();
                            }
                            readIds.add(readFid);
                            readKeys.add(normalNotice.getfApp());
                            msgReadMap.put(mid + "_id", readIds);
                            msgReadMap.put(mid + "_key", readKeys);
                        }
                    }

                    for (int i = 0; messages != null && i < messages.size(); i++) {
                        IMMessage message = messages.get(i);
                        boolean addRead = message.addReadIds(readFid, normalNotice.getfApp());
                        // A message is skipped only when the reader was already recorded, it is
                        // not flagged at-me, and it is already locally read. Otherwise it is
                        // cleared and saved again.
                        if (!addRead && message.getIsAtMe()!=1 && message.getIsLocalRead()!=0) { //防止已读回执重复处理
                            continue;
                        }
                        message.setIsAtMe(0);
                        message.setIsLocalRead(1);
                        try {
                            // A failed save is printed, but the change event below is still
                            // queued.
                            MessageManagerAccessor.getMessageManager().createOrUpdate(message);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Keyed by the notice's session id, not the message's own.
                        readStatusChangeMap.put(normalNotice.getSId(), message);
                        callbacks.add(() -> ImListeners.builder()
                                .flowable(MessageListener.class).ui()
                                .subscribe(messageListener -> messageListener.readStatusChange(message)));
                    }
                }
                break;
            }
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2:
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3: {//消息撤销
                final JsonElement bodyElement = normalNotice.getBodyElement();
                if (bodyElement != null && bodyElement.isJsonObject()) {
                    final JsonObject bodyJson = bodyElement.getAsJsonObject();
                    // Parsed as a List, so duplicate mids are kept and each one is looked up.
                    List<String> mids = new Gson().fromJson(bodyJson.getAsJsonArray("mids"), new TypeToken<List<String>>() {
                    }.getType());
                    // In-memory copies in the same batch are marked read and set to delivery state
                    // 3. They record the current username with a null app, while the stored copies
                    // below use the app key.
                    if (receiveList != null && receiveList.size() > 1) {
                        for (IMMessage m : receiveList) {
                            if (m != null && mids.contains(m.getMid())) {
                                m.setIsAtMe(0);
                                m.setIsLocalRead(1);
                                m.addReadIds(MIMClient.getUsername(), null);
                                m.setMsgDeliveryState(3);
                            }
                        }
                    }
                    normalNotice.setIsLocalRead(1);
                    try {
                        // Holds only mids that exist in storage; empty mids are skipped, and the
                        // recall callback may receive an empty list.
                        List<IMMessage> list = new ArrayList<>(mids.size());
                        for (String mid : mids) {
                            if (!ImTextUtils.isEmpty(mid)) {
                                IMMessage message = MessageManagerAccessor.getMessageManager().queryByMid(mid);
                                if (message != null) {
                                    message.setIsAtMe(0);
                                    message.setIsLocalRead(1);
                                    message.addReadIds(MIMClient.getUsername(), MIMClient.getAppKey());
                                    message.setMsgDeliveryState(3);
                                    // CANCEL2 stores the recaller's id and name in the local ext
                                    // values and adds flag 128 when the body has "files". CANCEL3
                                    // replaces the sender name with the localized "im_manager"
                                    // string and adds flag 32.
                                    if (subType == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2) {
                                        message.setLocalExtValue("extra_manager_recall_uid", normalNotice.getFId(), "extra_manager_recall_name", normalNotice.getFName());
                                        if (bodyJson.has("files")) {
                                            message.addFlags(128);
                                        }
                                    } else if (subType == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL3) {
                                        message.setFName(AndroidManagerProvider.getAndroidManager().string("im_manager"));
                                        message.addFlags(32);
                                    }
                                    // Any exception from a lookup or update jumps to the catch
                                    // below. This stops the remaining mids and also skips queuing
                                    // the recall callback.
                                    message.update();
                                    list.add(message);
                                }
                            }
                        }
                        if (normalNotice.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2 && bodyJson.has("files")) {
                            normalNotice.setIsLocalRead(normalNotice.isSender() ? 1 : 0);
                            MessageManagerAccessor.getMessageManager().createOrUpdate(normalNotice);
                            postList.add(normalNotice);
                        }
                        // Queued once per recall notice, carrying every stored message that was
                        // updated for it.
                        callbacks.add(() -> {
                            ImListeners.builder()
                                    .flowable(MessageListener.class).ui()
                                    .subscribe(messageListener -> messageListener.recall(list));
                        });
                    } catch (Exception e) {
                        LogManagerAccessor.getLogManager().e(e);
                    }
                }
                break;
            }
            case MESSAGE_NOTIFICATION_NORMAL_P2P_RED_PACKET_TIP: {//红包领取通知
                try {
                    final JsonElement bodyElement = normalNotice.getBodyElement();
                    if (bodyElement != null && bodyElement.isJsonObject()) {
                        final JsonObject bodyJson = bodyElement.getAsJsonObject();
                        // The notice is filed under the session id given in the body. A missing
                        // "sid" throws, is logged, and the notice is neither stored nor posted.
                        normalNotice.setSId(bodyJson.get("sid").getAsString());
                        normalNotice.setIsLocalRead(1);
                        MessageManagerAccessor.getMessageManager().createOrUpdate(normalNotice);
                        postList.add(normalNotice);
                    }
                } catch (Exception e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                break;
            }
            case MESSAGE_NOTIFICATION_NORMAL_P2P_NON_TRACE: {//不显示,单纯更新数据库
                try {
                    // Stored with visibility 0 and not added to postList, so the change reaches
                    // only the database.
                    normalNotice.setVisible(0);
                    MessageManagerAccessor.getMessageManager().createOrUpdate(normalNotice);
                } catch (SQLException e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                break;
            }
            case MESSAGE_NOTIFICATION_NORMAL_P2P_FILE_TIP: {//文件提示
                try {
                    // Stored unchanged and posted like a normal incoming message.
                    MessageManagerAccessor.getMessageManager().createOrUpdate(normalNotice);
                    postList.add(normalNotice);
                } catch (SQLException e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                break;
            }

            //以下仅用作端上已读
            case MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_MINE_READ: {//多端在一个端已读取
                try {
                    final JsonElement bodyElement = normalNotice.getBodyElement();
                    if (bodyElement != null && bodyElement.isJsonObject()) {
                        final JsonObject bodyJson = bodyElement.getAsJsonObject();
                        JsonArray sids = bodyJson.getAsJsonArray("sids");
                        if (sids != null && sids.size() > 0) {
                            final String[] sids_ = new Gson().fromJson(sids, String[].class);
                            // Marks stored messages read and then the sessions. The session call
                            // takes the notice timestamp, presumably so only activity up to that
                            // time counts as read.
                            MessageManagerAccessor.getMessageManager().hasReadBySids(sids_);
                            SessionManagerAccessor.getSessionManager().hasReadBySids(sids_, normalNotice.getMillisTimestamp());
                            LogManagerAccessor.getLogManager().i("其他端已读sids: " + Arrays.toString(sids_));
                            mineReadSidSet.addAll(Arrays.asList(sids_));
                            if (receiveList != null && receiveList.size() > 1) {
                                for (IMMessage message : receiveList) {
                                    // Matching is an element-by-element comparison against the
                                    // sids array.
                                    if (ArrayUtils.contain(sids_, message.getSId())) {
                                        message.setIsLocalRead(1);
                                    }
                                    // Stops at the notice itself, so only messages that come
                                    // before it in the batch are marked read.
                                    if (message == normalNotice) {
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        JsonArray mids = bodyJson.getAsJsonArray("mids");
                        if (mids != null && mids.size() > 0) {
                            final String[] mids_ = new Gson().fromJson(mids, String[].class);
                            List<IMMessage> messages = MessageManagerAccessor.getMessageManager().queryByMid(mids_);
                            LogManagerAccessor.getLogManager().i("其他端已读mids: " + Arrays.toString(mids_) + " || messages.len() = " + (messages != null ? messages.size() : 0) + "|| mids.len()=" + mids_.length);
                            Set<String> sids_ = new HashSet<>();
                            // A null result from the query gives a length of 0, and the loop is
                            // skipped.
                            for (int i = 0, len = messages != null ? messages.size() : 0; i < len; i++) {
                                IMMessage message = messages.get(i);
                                message.setIsLocalRead(1);
                                MessageManagerAccessor.getMessageManager().createOrUpdate(message);
                                sids_.add(message.getSId());
                                mineReadMidSet.add(message.getMid());
                                mineReadSidSet.add(message.getSId());
                            }
                            // Recomputes unread state only for the sessions of messages actually
                            // found in storage.
                            SessionManagerAccessor.getSessionManager().updateUnreadBySids(sids_.toArray(new String[]{}));
                            if (receiveList != null && receiveList.size() > 1) {
                                for (IMMessage message : receiveList) {
                                    if (ArrayUtils.contain(mids_, message.getMid())) {
                                        message.setIsLocalRead(1);
                                    }
                                    // As with sids, only messages placed before this notice in
                                    // receiveList are marked read.
                                    if (message == normalNotice) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                break;
            }

            default: {
                break;
            }
        }
    }

}
