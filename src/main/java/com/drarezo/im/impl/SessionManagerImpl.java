/*
 * Reads and writes chat sessions through the per-user session DAO and keeps each row's unread
 * count, @ flag, top flag and cached last message in step with table Message, read through
 * MessageManager and the message DAO. query, queryAll, querySticky, queryLikeName and
 * queryByAidType pass their results through SessionQuery.decorate. Changes are announced by
 * notifyChanged, which first tells SessionListener subscribers about one session and then has
 * ImSessionCore refresh its loaders and unread totals; top changes are also copied into
 * ImSetCache. The group and service-number assistants are ordinary session rows, group_aid and
 * sn_aid, whose unread is the sum over rows of the matching aid_type.
 */
package com.drarezo.im.impl;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.SessionListener;
import com.drarezo.im.api.loader.SessionQuery;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManager;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.ImSetCache;
import com.drarezo.im.core.ImSessionCore;
import com.drarezo.im.database.UserHelperProvider;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * SessionManager on the per-user database (table Session). The session's last message is kept as
 * JSON in its extra map (key "IMMessage", with its "mid"), where SessionQuery.decorate reads it.
 */
public class SessionManagerImpl implements SessionManager {

    /**
     * aid_type of the sessions folded into the group assistant and the service-number assistant.
     */
    private static final int AID_GROUP = 1;
    private static final int AID_SN = 2;

    private Dao<IMSession, Integer> dao() throws SQLException {
        return UserHelperProvider.getUserHelper().getSessionDao();
    }

    @Override
    public IMSession query(String sid) throws SQLException {
        // SelectArg binds sid as a parameter, so a sid with quotes is matched as given; decorate
        // runs only on a row that was found.
        IMSession session = dao().queryBuilder().where().eq("sid", new SelectArg(sid)).queryForFirst();
        if (session != null) {
            SessionQuery.decorate(session);
        }
        return session;
    }

    private List<IMSession> decorate(List<IMSession> sessions) {
        for (IMSession session : sessions) {
            SessionQuery.decorate(session);
        }
        return sessions;
    }

    @Override
    public List<IMSession> queryAll() throws SQLException {
        // Top sessions first, then by most recent last time within the top and the other sessions.
        return decorate(dao().queryBuilder().orderBy("isTop", false).orderBy("last", false).query());
    }

    @Override
    public List<IMSession> querySticky() throws SQLException {
        return decorate(dao().queryBuilder().where().eq("isTop", true).query());
    }

    @Override
    public List<IMSession> queryLikeName(String name) throws SQLException {
        QueryBuilder<IMSession, Integer> builder = dao().queryBuilder();
        // name is used as the LIKE pattern unchanged, so the caller adds any wildcards: %an%
        // matches every name containing an.
        builder.where().like("name", new SelectArg(name));
        builder.orderBy("last", false);
        return decorate(builder.query());
    }

    @Override
    public List<IMSession> queryByAidType(int aidType, SessionFilterType filterType) throws SQLException {
        return decorate(dao().query(SessionQuery.createQuery(filterType, aidType)));
    }

    @Override
    public void createOrUpdate(IMSession session) throws SQLException {
        AppMethodBeat.i(230101);
        // A new session object for a sid already stored takes that row's id, so dao.createOrUpdate
        // below updates that row instead of inserting a second one for the sid.
        if (session.getId() == 0 && session.getSid() != null) {
            IMSession stored = dao().queryBuilder().where().eq("sid", new SelectArg(session.getSid())).queryForFirst();
            if (stored != null) {
                session.setId(stored.getId());
            }
        }
        // The last message is written into the extra map here so it is saved with the row; a
        // session without one keeps the extra map it already carries.
        if (session.getMessage() != null) {
            putMessage(session, session.getMessage());
        }
        dao().createOrUpdate(session);
        AppMethodBeat.o(230101);
    }

    private static void putMessage(IMSession session, IMMessage message) {
        // Besides the JSON, the row gets the message's row id and delivery state as columns, the
        // state being what restoreSendFailedState later changes in place.
        session.putExtra(IMMessage.class.getSimpleName(), IMMessage.getGson().toJson(message));
        session.putExtra("mid", message.getMid());
        session.setMsgId(message.getId());
        session.setMsgSendState(message.getMsgDeliveryState());
    }

    private IMMessage latestMessage(String sid) {
        // count 1 with offset 0 gives the newest visible, undeleted message of the sid; ascending
        // has no effect on one row.
        List<IMMessage> list = MessageManagerAccessor.getMessageManager().queryChatList(sid, 1, 0, true);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public IMSession createWithLatestMessage(IMSession.Builder builder) throws SQLException {
        AppMethodBeat.i(230102);
        IMSession session = builder.buildIfNotExits();
        // A null from buildIfNotExits ends here with nothing written and no one notified.
        if (session == null) {
            // The early return makes the same closing AppMethodBeat.o call as the normal path's
            // end.
            AppMethodBeat.o(230102);
            return null;
        }
        IMMessage message = latestMessage(session.getSid());
        if (message != null) {
            message.serial();
            session.setMessage(message);
            // last only moves forward: a later stored last stays, otherwise the newest message's
            // time in milliseconds raises it.
            session.setLast(Math.max(session.getLast(), message.getMillisTimestamp()));
        }
        // Saved before notifying, so listeners and loaders read the new row; the sticky cache then
        // gets the session's top flag.
        createOrUpdate(session);
        notifyChanged(session);
        ImSetCache.getInstance().syncStickyCache(session.getSid(), session.isTop());
        AppMethodBeat.o(230102);
        return session;
    }

    @Override
    public IMSession privateGroupCreate(TeamInfo team, String tip) throws SQLException {
        AppMethodBeat.i(230103);
        // The tip is a local group notice (2/-2) whose body is the text shown, from this user.
        IMMessage message = new IMMessage();
        // Given a mid before it is saved, so the session's extra mid key has a value to point at.
        message.generateLocalMid();
        message.setSId(team.getTeam_id());
        message.setFId(MIMClient.getUsername());
        message.setType(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_CREATE_PRIVATE.getMainType());
        message.setSubType(MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_CREATE_PRIVATE.getValue());
        message.setBody(tip);
        message.setTimestamp(IMTime.currentTimeMillis());
        // The message row is written first: dao.create fills in its generated id, which putMessage
        // then copies into the session's msgId.
        MessageManagerAccessor.getMessageManager().createOrUpdate(message);
        IMSession session = IMSession.builder().sid(team.getTeam_id()).uid(team.getTeam_id()).name(team.getName())
                .isShown(true).message(message).last(message.getMillisTimestamp()).buildIfNotExits();
        // No notifyChanged here, unlike createWithLatestMessage; the caller gets the saved session
        // or null.
        if (session != null) {
            createOrUpdate(session);
        }
        AppMethodBeat.o(230103);
        return session;
    }

    @Override
    public void toggleTopSession(String sid, Boolean isTop) throws SQLException {
        IMSession session = query(sid);
        if (session == null) {
            return;
        }
        // null flips the current value, true or false sets it: a top session with isTop null stops
        // being top.
        session.setTop(isTop == null ? !session.isTop() : isTop);
        dao().update(session);
        notifyChanged(session);
        ImSetCache.getInstance().syncStickyCache(sid, session.isTop());
    }

    @Override
    public void hasReadBySids(String... sids) {
        if (sids == null || sids.length == 0) {
            return;
        }
        try {
            UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
            // Clears unread and hasAt outright for the given sids without looking at table
            // Message; the overload with a timestamp recounts instead.
            builder.updateColumnValue("unread", 0);
            builder.updateColumnValue("hasAt", false);
            builder.where().in("sid", Arrays.asList(sids));
            builder.update();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        // Loaders refresh even when the update failed, but no per-session SessionListener change
        // is sent.
        notifyChanged();
    }

    @Override
    public void hasReadBySids(String[] sids, long timestamp) {
        if (sids == null || sids.length == 0) {
            return;
        }
        try {
            for (String sid : sids) {
                // Counts the sid's locally unread, visible messages newer than timestamp: 3 such
                // messages set unread to 3. An exception on one sid stops the loop, so later sids
                // keep their old counts.
                long unread = UserHelperProvider.getUserHelper().getMessageDao().queryBuilder().where()
                        .eq("sId", new SelectArg(sid)).and().eq("isLocalRead", 0).and().eq("visible", 1)
                        .and().gt("timestamp", timestamp).countOf();
                setUnread(sid, (int) unread);
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        notifyChanged();
    }

    @Override
    public void updateUnreadBySids(String... sids) {
        // Long.MIN_VALUE makes the gt test true for every row, so each sid's unread becomes the
        // full count of its unread visible messages.
        hasReadBySids(sids, Long.MIN_VALUE);
    }

    private void setUnread(String sid, int unread) throws SQLException {
        UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
        builder.updateColumnValue("unread", unread);
        // hasAt is cleared only when nothing is unread; a nonzero count leaves the flag as it was.
        if (unread == 0) {
            builder.updateColumnValue("hasAt", false);
        }
        builder.where().eq("sid", new SelectArg(sid));
        builder.update();
    }

    @Override
    public void restorePreMessage(IMMessage message) {
        if (message == null || message.getSId() == null) {
            return;
        }
        try {
            IMSession session = query(message.getSId());
            if (session == null) {
                return;
            }
            // Only the given message's sid is used: the session's cached last message is rebuilt
            // from whatever is newest in table Message now.
            IMMessage latest = latestMessage(message.getSId());
            if (latest != null) {
                putMessage(session, latest);
                session.setMessage(latest);
            } else {
                // With no message left the JSON and mid keys are cleared and the session's message
                // set to null before the row is saved.
                session.getExtraMap().remove(IMMessage.class.getSimpleName());
                session.putExtra("mid", null);
                session.setMessage(null);
            }
            dao().update(session);
            notifyChanged(session);
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void restoreSendFailedState() {
        try {
            UpdateBuilder<IMSession, Integer> builder = dao().updateBuilder();
            // Same change as MessageManagerImpl.restoreSendFailedState, made on the copy of the
            // state kept in each session row.
            builder.updateColumnValue("msgSendState", IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
            builder.where().eq("msgSendState", IMMessage.DeliveryState.MSG_SENDING.getState());
            builder.update();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void decorateMute(IMSession session) {
        CacheInfo cacheInfo = SettingManagerAccessor.getSettingManager().getCacheInfo();
        if (cacheInfo != null) {
            // Mute comes from the settings cache; with no cache loaded the session's mute flag
            // stays as it was.
            session.setMute(session.inMute(cacheInfo));
        }
    }

    @Override
    public int getAllUnread(int aidType) {
        int count = 0;
        try {
            // Rows come straight from the DAO, so mute is decorated here before use; muted
            // sessions add nothing, so unread 3, 5 (muted) and 2 give 5.
            for (IMSession session : dao().queryBuilder().where().eq("aid_type", aidType).query()) {
                decorateMute(session);
                if (!session.isMute()) {
                    count += session.getUnread();
                }
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        return count;
    }

    @Override
    public String getLastUidString() throws SQLException {
        Set<String> uids = new LinkedHashSet<>();
        String me = MIMClient.getUsername();
        // Sessions are walked newest first, so the LinkedHashSet keeps each uid at its first, most
        // recent, place and drops later repeats.
        for (IMSession session : dao().queryBuilder().orderBy("last", false).query()) {
            String sid = SidManagerAccessor.getSidManager().getOriginalSid(session.getSid());
            // Only contact sessions count; the original sid is split on the sid delimiter, and
            // this user's name and empty parts are dropped, so a two-part sid of this user and
            // another gives the other's id.
            if (SidManagerAccessor.getSidManager().getType(sid, null, null) != SidType.CONTACT) {
                continue;
            }
            // Pattern.quote is needed because split takes a regex, and a delimiter such as | or .
            // would otherwise be read as one.
            for (String uid : sid.split(java.util.regex.Pattern.quote(com.drarezo.im.core.ImSidDelimiter.getDelimiter()))) {
                if (!TextUtils.isEmpty(uid) && !TextUtils.equals(uid, me)) {
                    uids.add(uid);
                }
            }
        }
        // Joined with commas, such as u1,u2; an empty string when no contact session yields any
        // uid.
        return TextUtils.join(",", uids);
    }

    @Override
    public boolean inGroupAid(String sid) {
        CacheInfo cacheInfo = SettingManagerAccessor.getSettingManager().getCacheInfo();
        // A sid is in the group assistant only when the cached group_id map gives "a" for it;
        // another value, a missing key or no cache all mean no.
        return cacheInfo != null && cacheInfo.getGroup_id() != null
                && TextUtils.equals(cacheInfo.getGroup_id().get(sid), "a");
    }

    @Override
    public boolean inSNAid(String sid) {
        CacheInfo cacheInfo = SettingManagerAccessor.getSettingManager().getCacheInfo();
        // Same test on service_id, whose keys are looked up lower-case, so the sid is lower-cased
        // first; a null sid gives false.
        return sid != null && cacheInfo != null && cacheInfo.getService_id() != null
                && TextUtils.equals(cacheInfo.getService_id().get(sid.toLowerCase()), "a");
    }

    @Override
    public Callable<Integer> refreshAidUnreadCount(final int aidType, final boolean notify) {
        // Returns work to run later, not a number: nothing touches the database until call() runs,
        // on whatever thread the caller picks.
        return () -> {
            int unread = 0;
            // Unlike getAllUnread, muted sessions count here too.
            for (IMSession session : dao().queryBuilder().where().eq("aid_type", aidType).query()) {
                unread += session.getUnread();
            }
            // aid type 2 maps to sn_aid and 1 to group_aid; for any other type the sum is only
            // returned, not stored.
            String aidSid = aidType == AID_SN ? "sn_aid" : aidType == AID_GROUP ? "group_aid" : null;
            if (aidSid != null) {
                setUnread(aidSid, unread);
            }
            if (notify) {
                notifyChanged();
            }
            return unread;
        };
    }

    @Override
    public void notifyChanged() {
        ImSessionCore.getInstance().notifyLoaders();
        ImSessionCore.getInstance().notifyUnread();
    }

    @Override
    public void notifyChanged(IMSession session) {
        // Per-session listeners first, then the loaders and unread totals through the no-argument
        // notifyChanged.
        ImListeners.builder().flowable(SessionListener.class).ui().subscribe(listener -> listener.change(session));
        notifyChanged();
    }

    @Override
    public void clear() {
        try {
            dao().deleteBuilder().delete();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        // Listeners are told even when the delete failed and was only logged.
        ImListeners.builder().flowable(SessionListener.class).ui().subscribe(SessionListener::clearAll);
    }
}
