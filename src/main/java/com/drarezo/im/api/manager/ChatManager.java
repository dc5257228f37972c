/*
 * Declares the sending side of chat: plain, forwarded, extended and group-assistant messages, raw
 * frames through sendBytes, and the control messages for recall, read receipts and typing notices.
 * recall and hasMineRead come in overloads that differ in how much the caller already knows about
 * the message.
 */
package com.drarezo.im.api.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType.SubType;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Sends messages and the control messages built on them (recall, read receipts, typing).
 */
public interface ChatManager {

    boolean forwardMsg(IMMessage forwardMessage);

    void hasMineRead(Set<String> sids, String username);

    void hasRead(IMMessage message, String username, String app_key);

    void notifyInput(String sid, String username);

    void prepareSendMsg(IMMessage message, boolean enableCommitBeforeSend);

    boolean recall(IMMessage message, String username);

    void sendBytes(byte[] bytes);

    String sendExtendMsg(BaseInfo info) throws ImResponseException;

    void sendGroupAssistantMsg(List<IMMessage> msgList);

    boolean sendMsg(IMMessage message);

    boolean recall(IMMessage message, String username, SubType messageSubType);

    /**
     * The fully spelled-out recall: the caller names session, scene, the mids to withdraw and the
     * target. fileList and app_key may be null; every other argument must not be.
     */
    boolean recall(@NonNull String sid, @NonNull String scene, @NonNull List<String> midList, @Nullable List<String> fileList, @NonNull String username, @Nullable String app_key, @NonNull String targetUsername, @NonNull SubType subType);

    void hasMineRead(String sid, String username, boolean canBeEmpty);

    /**
     * Returns a Callable<Boolean>, so the caller has to call it, for instance on an IO scheduler,
     * to get the result.
     */
    Callable<Boolean> hasMineRead(String sid, String username);
}
