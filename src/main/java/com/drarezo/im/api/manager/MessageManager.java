package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.rest.ImResult;

import java.sql.SQLException;
import java.util.List;

import io.reactivex.Observable;

/**
 * The messages of the current user's database (table Message), and the roaming (server-side)
 * history of a chat.
 */
public interface MessageManager {

    void createOrUpdate(IMMessage message) throws SQLException;

    void createOrUpdate(List<IMMessage> messages) throws SQLException;

    /**
     * Stores the message and tells the MessageListeners (notify) that it changed.
     */
    void createOrUpdateForNotify(IMMessage message) throws SQLException;

    void createIfNotExists(List<IMMessage> messages) throws SQLException;

    IMMessage queryByMid(String mid);

    List<IMMessage> queryByMid(String... mids);

    IMMessage queryById(Integer id);

    /**
     * The message this device sent with this msgLocalSeq.
     */
    IMMessage querySent(String msgLocalSeq);

    /**
     * One page of a chat: the count newest visible messages after offset, oldest first when
     * ascending.
     */
    List<IMMessage> queryChatList(String sid, long count, long offset, boolean ascending);

    /**
     * The unread messages of a chat that mention the user (isAtMe), newest first or oldest first.
     */
    List<IMMessage> queryAtMsgList(String sid, boolean ascending);

    /**
     * How many visible messages of the message's chat are as new as it or newer.
     */
    long queryMsgOffset(IMMessage message);

    /**
     * How many visible messages of the chat are as new as timestamp or newer.
     */
    long getMsgOffset(String sid, long timestamp);

    List<IMRawColumn> query(String sql, String... args);

    IMMessage parse(IMRawColumn column, IMMessage message);

    long countByBody(String body);

    void remove(IMMessage message);

    void remove(String body, String fId, String sId);

    void clear(String sid);

    void clearAll();

    /**
     * Marks every message of these chats read on this device.
     */
    void hasReadBySids(String... sids);

    void changeAtMeState(boolean isAtMe, String... mids);

    void updateVisible(String mid, int visible);

    void updateFname(String account, String teamId, String fName);

    void updateDeliveryState(String mid, int state);

    /**
     * Messages left sending when the app stopped are marked failed.
     */
    void restoreSendFailedState();

    List<IMMessage> getRoamingMessage(String sId, long timestamp, int limit, int... filterSubType) throws Exception;

    List<IMMessage> getRoamingMessageByBeginId(String sId, String mid, int limit, int... filterSubType) throws Exception;

    List<IMMessage> getRoamingMessageByEndId(String sId, String mid, int limit, int... filterSubType) throws Exception;

    Observable<ImResult<List<IMMessage>>> syncRoamingMessage(String sId, int... filterSubType);
}
