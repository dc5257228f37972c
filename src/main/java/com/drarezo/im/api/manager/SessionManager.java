package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SessionFilterType;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The sessions (conversation list) of the current user's database (table Session).
 */
public interface SessionManager {

    IMSession query(String sid) throws SQLException;

    List<IMSession> queryAll() throws SQLException;

    List<IMSession> querySticky() throws SQLException;

    List<IMSession> queryLikeName(String name) throws SQLException;

    List<IMSession> queryByAidType(int aidType, SessionFilterType filterType) throws SQLException;

    void createOrUpdate(IMSession session) throws SQLException;

    /**
     * Builds the session (keeping a stored row of that sid), gives it the chat's latest message,
     * stores it and tells the loaders; its top flag goes to the user's settings on the IM server.
     */
    IMSession createWithLatestMessage(IMSession.Builder builder) throws SQLException;

    /**
     * Opens the session of a face-to-face group just joined, with the tip as a local notice in it.
     */
    IMSession privateGroupCreate(TeamInfo team, String tip) throws SQLException;

    /**
     * Pins or unpins a session; a null isTop flips it. The user's settings on the IM server keep
     * the pinned sessions (ImSetCache.syncStickyCache), so this does network work: not on the main
     * thread.
     */
    void toggleTopSession(String sid, Boolean isTop) throws SQLException;

    /**
     * Sets the unread count of these sessions to 0.
     */
    void hasReadBySids(String... sids);

    /**
     * Keeps only the unread messages newer than timestamp (ms) counted in these sessions.
     */
    void hasReadBySids(String[] sids, long timestamp);

    /**
     * Counts the unread messages of these sessions again from the messages.
     */
    void updateUnreadBySids(String... sids);

    /**
     * After a message was removed or recalled, shows the chat's latest remaining message in its
     * session.
     */
    void restorePreMessage(IMMessage message);

    void restoreSendFailedState();

    void decorateMute(IMSession session);

    int getAllUnread(int aidType);

    /**
     * The uids of the contacts of the user's chats, latest first, joined by commas.
     */
    String getLastUidString() throws SQLException;

    boolean inGroupAid(String sid);

    boolean inSNAid(String sid);

    /**
     * Sums the unread counts of the sessions of this aid type into the aid's own session.
     */
    Callable<Integer> refreshAidUnreadCount(int aidType, boolean notify);

    void notifyChanged();

    void notifyChanged(IMSession session);

    void clear();
}
