/*
 * Stores, finds, updates and deletes chat messages through the per-user OrmLite message DAO,
 * fetched anew on each call, and hands the roaming-history calls to ImRestHelper. Most reads and
 * writes catch SQLException, log it and return an empty list, null or 0, while createOrUpdate,
 * createOrUpdateForNotify and createIfNotExists let it reach the caller. The chat queries share
 * visibleOf, which keeps only the visible, undeleted rows of one sid. createOrUpdateForNotify and
 * clear tell MessageListener subscribers through ImListeners after their database step.
 */
package com.drarezo.im.impl;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.rest.ImResult;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * MessageManager on the per-user database (table Message). Messages are matched by mid; a message
 * without a mid yet (still sending) by its row id.
 */
public class MessageManagerImpl implements MessageManager {

    /**
     * Looked up on each call rather than held in a field, so each operation uses whatever DAO
     * UserHelperProvider.getUserHelper() gives at that moment.
     */
    private Dao<IMMessage, Integer> dao() throws SQLException {
        return UserHelperProvider.getUserHelper().getMessageDao();
    }

    /**
     * Adds the shared filter to the builder's own where clause and returns that Where, so callers
     * can chain more and() terms and then run the builder they kept.
     */
    private Where<IMMessage, Integer> visibleOf(QueryBuilder<IMMessage, Integer> builder, String sid) throws SQLException {
        return builder.where().eq("sId", sid).and().eq("visible", 1).and().eq("msgIsDeleted", 0);
    }

    @Override
    public void createOrUpdate(IMMessage message) throws SQLException {
        AppMethodBeat.i(230001);
        Dao<IMMessage, Integer> dao = dao();
        // A message that has no row id yet but carries a mid already stored takes that row's id,
        // so a re-received or re-synced message updates its row instead of adding a duplicate.
        if (message.getId() == 0 && message.getMid() != null) {
            IMMessage stored = dao.queryBuilder().where().eq("mid", message.getMid()).queryForFirst();
            if (stored != null) {
                message.setId(stored.getId());
            }
        }
        // Not the DAO's createOrUpdate, which holds the DAO's lock while it waits for the database: another
        // thread's batch below holds the database in its transaction and waits for that lock.
        if (message.getId() != 0 && dao.idExists(message.getId())) {
            dao.update(message);
        } else {
            // Reached when the id is 0 or when no row with that id exists any more.
            dao.create(message);
        }
        AppMethodBeat.o(230001);
    }

    @Override
    public void createOrUpdate(final List<IMMessage> messages) throws SQLException {
        AppMethodBeat.i(230002);
        try {
            // The whole list goes through callBatchTasks as one batch; the loop reuses the
            // single-message method, so each message still gets its mid lookup.
            dao().callBatchTasks((Callable<Void>) () -> {
                for (IMMessage message : messages) {
                    createOrUpdate(message);
                }
                return null;
            });
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new SQLException(e);
        } finally {
            // In finally so the closing AppMethodBeat.o call runs whether the batch succeeds or
            // throws.
            AppMethodBeat.o(230002);
        }
    }

    @Override
    public void createOrUpdateForNotify(IMMessage message) throws SQLException {
        createOrUpdate(message);
        // Listeners hear of the message only after it is stored, so one that reads the database
        // finds it; a failed save throws before this line and notifies no one.
        ImListeners.builder().flowable(MessageListener.class).ui().subscribe(listener -> listener.notify(message));
    }

    @Override
    public void createIfNotExists(List<IMMessage> messages) throws SQLException {
        Dao<IMMessage, Integer> dao = dao();
        for (IMMessage message : messages) {
            // Each check runs after the inserts before it, so a mid already in the table is
            // skipped and a mid repeated within the list is also stored once.
            if (dao.queryBuilder().where().eq("mid", message.getMid()).countOf() == 0) {
                dao.create(message);
            }
        }
    }

    @Override
    public IMMessage queryByMid(String mid) {
        try {
            return dao().queryBuilder().where().eq("mid", mid).queryForFirst();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            // Null means both not found and query failed; callers cannot tell them apart from the
            // result.
            return null;
        }
    }

    @Override
    public List<IMMessage> queryByMid(String... mids) {
        try {
            // Keeps an empty IN () list away from the query builder and returns a new empty list
            // instead.
            if (mids == null || mids.length == 0) {
                return new ArrayList<>();
            }
            // The cast passes the array itself as the varargs list of values for in.
            return dao().queryBuilder().where().in("mid", (Object[]) mids).query();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            return new ArrayList<>();
        }
    }

    @Override
    public IMMessage queryById(Integer id) {
        try {
            return dao().queryForId(id);
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            return null;
        }
    }

    @Override
    public IMMessage querySent(String msgLocalSeq) {
        try {
            return dao().queryBuilder().where().eq("msgLocalSeq", msgLocalSeq).queryForFirst();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            return null;
        }
    }

    @Override
    public List<IMMessage> queryChatList(String sid, long count, long offset, boolean ascending) {
        AppMethodBeat.i(230003);
        List<IMMessage> list;
        try {
            QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
            visibleOf(builder, sid);
            // Always fetched newest first, with id breaking ties between equal timestamps, so
            // offset counts back from the latest message: count 20 with offset 0 gives the 20
            // newest. ascending then reverses only that page, so it reads oldest first.
            builder.orderBy("timestamp", false).orderBy("id", false).limit(count).offset(offset);
            list = builder.query();
            if (ascending) {
                Collections.reverse(list);
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            list = new ArrayList<>();
        }
        AppMethodBeat.o(230003);
        return list;
    }

    @Override
    public List<IMMessage> queryAtMsgList(String sid, boolean ascending) {
        try {
            QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
            // Only @-mentions of this user that are still locally unread, sorted by timestamp in
            // the requested direction, with no paging.
            visibleOf(builder, sid).and().eq("isAtMe", 1).and().eq("isLocalRead", 0);
            builder.orderBy("timestamp", ascending);
            return builder.query();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            return new ArrayList<>();
        }
    }

    @Override
    public long queryMsgOffset(IMMessage message) {
        return getMsgOffset(message.getSId(), message.getTimestamp());
    }

    @Override
    public long getMsgOffset(String sid, long timestamp) {
        try {
            QueryBuilder<IMMessage, Integer> builder = dao().queryBuilder();
            // Counts visible messages at or after the timestamp, the message itself included: with
            // 5 newer messages the result is 6. Used as a queryChatList offset in its newest-first
            // order, that points just past the message, or further when other messages share its
            // timestamp.
            visibleOf(builder, sid).and().ge("timestamp", timestamp);
            return builder.countOf();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            // 0 is returned for a failure as well as for no matches.
            return 0;
        }
    }

    @Override
    public List<IMRawColumn> query(String sql, String... args) {
        List<IMRawColumn> rawColumns = new ArrayList<>();
        try {
            // Each result row becomes an IMRawColumn of its column names and values; args bind in
            // order to the ? placeholders in sql.
            GenericRawResults<IMRawColumn> columns = dao().queryRaw(sql,
                    (columnNames, resultColumns) -> new IMRawColumn(columnNames, resultColumns), args);
            rawColumns.addAll(columns.getResults());
            columns.close();
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        return rawColumns;
    }

    @Override
    public IMMessage parse(IMRawColumn column, IMMessage message) {
        // Copies columns by name onto the given message and returns that same object, so the raw
        // query behind column has to supply these column names of table Message.
        message.setId(column.getInt("id"));
        message.setMid(column.getString("mid"));
        message.setSId(column.getString("sId"));
        message.setScene(column.getString("scene"));
        message.setFId(column.getString("fId"));
        message.setFName(column.getString("fName"));
        message.setfApp(column.getString("fApp"));
        message.setApp_key(column.getString("app_key"));
        message.setToId(column.getString("toId"));
        message.setAtIds(column.getString("atIds"));
        message.setAtAppkeys(column.getString("atAppkeys"));
        message.setReadIds(column.getString("readIds"));
        message.setReadAppkeys(column.getString("readAppkeys"));
        message.setForwardId(column.getString("forwardId"));
        message.setType(column.getInt("type"));
        message.setSubType(column.getInt("subType"));
        message.setBody(column.getString("body"));
        message.setSetting(column.getString("setting"));
        message.setPush(column.getString("push"));
        message.setTimestamp(column.getLong("timestamp"));
        message.setRemoteExt(column.getString("remoteExt"));
        message.setMsgLocalSeq(column.getString("msgLocalSeq"));
        message.setMsgLocalExt(column.getString("msgLocalExt"));
        message.setMsgDeliveryState(column.getInt("msgDeliveryState"));
        message.setMsgIsDeleted(column.getInt("msgIsDeleted"));
        message.setIsLocalRead(column.getInt("isLocalRead"));
        message.setVisible(column.getInt("visible"));
        message.setFlags(column.getInt("flags"));
        message.setIsAtMe(column.getInt("isAtMe"));
        return message;
    }

    @Override
    public long countByBody(String body) {
        try {
            return dao().queryBuilder().where().eq("body", body).countOf();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            return 0;
        }
    }

    @Override
    public void remove(IMMessage message) {
        try {
            // A stored message is deleted by its row id; one with id 0 falls back to its mid,
            // which removes every row with that mid.
            if (message.getId() != 0) {
                dao().deleteById(message.getId());
            } else {
                DeleteBuilder<IMMessage, Integer> builder = dao().deleteBuilder();
                builder.where().eq("mid", message.getMid());
                builder.delete();
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void remove(String body, String fId, String sId) {
        try {
            DeleteBuilder<IMMessage, Integer> builder = dao().deleteBuilder();
            // All three must match exactly, so only messages with this body from this sender in
            // this session are deleted.
            builder.where().eq("body", body).and().eq("fId", fId).and().eq("sId", sId);
            builder.delete();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void clear(String sid) {
        try {
            DeleteBuilder<IMMessage, Integer> builder = dao().deleteBuilder();
            builder.where().eq("sId", sid);
            builder.delete();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        // Listeners are told even when the delete failed and was only logged.
        ImListeners.builder().flowable(MessageListener.class).ui().subscribe(listener -> listener.clear(sid));
    }

    @Override
    public void clearAll() {
        try {
            // Deletes every message row in this user's database; unlike clear(sid), no listener is
            // told.
            dao().deleteBuilder().delete();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void hasReadBySids(String... sids) {
        if (sids == null || sids.length == 0) {
            return;
        }
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            builder.updateColumnValue("isLocalRead", 1);
            // The isLocalRead = 0 term limits the update to rows that actually change.
            builder.where().in("sId", Arrays.asList(sids)).and().eq("isLocalRead", 0);
            builder.update();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void changeAtMeState(boolean isAtMe, String... mids) {
        if (mids == null || mids.length == 0) {
            return;
        }
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            // Stored as 1 or 0, the same values queryAtMsgList tests with eq.
            builder.updateColumnValue("isAtMe", isAtMe ? 1 : 0);
            builder.where().in("mid", Arrays.asList(mids));
            builder.update();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void updateVisible(String mid, int visible) {
        update("visible", visible, "mid", mid);
    }

    @Override
    public void updateFname(String account, String teamId, String fName) {
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            // fName goes through a SelectArg, so it is bound as a parameter instead of being
            // written into the SQL text, and a name containing quotes is stored as given.
            builder.updateColumnValue("fName", new com.j256.ormlite.stmt.SelectArg(fName));
            // Renames that sender on all of their messages in that group, matched by fId and sId
            // together.
            builder.where().eq("fId", account).and().eq("sId", teamId);
            builder.update();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void updateDeliveryState(String mid, int state) {
        update("msgDeliveryState", state, "mid", mid);
    }

    /**
     * Sets one column on every row whose keyColumn equals key; with mid as the key that is the
     * rows of that message, and none when the mid is unknown.
     */
    private void update(String column, Object value, String keyColumn, Object key) {
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            builder.updateColumnValue(column, value);
            builder.where().eq(keyColumn, key);
            builder.update();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void restoreSendFailedState() {
        try {
            UpdateBuilder<IMMessage, Integer> builder = dao().updateBuilder();
            // Every message still marked sending becomes failed;
            // SessionManagerImpl.restoreSendFailedState does the same to the sessions'
            // msgSendState column.
            builder.updateColumnValue("msgDeliveryState", IMMessage.DeliveryState.MSG_SEND_FAILED.getState());
            builder.where().eq("msgDeliveryState", IMMessage.DeliveryState.MSG_SENDING.getState());
            builder.update();
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public List<IMMessage> getRoamingMessage(String sId, long timestamp, int limit, int... filterSubType) throws Exception {
        // The roaming methods hand straight to ImRestHelper, which asks the server for history;
        // this class writes nothing for them, and their exceptions reach the caller.
        return ImRestHelper.getInstance().getRoamingMessage(sId, timestamp, limit, filterSubType);
    }

    @Override
    public List<IMMessage> getRoamingMessageByBeginId(String sId, String mid, int limit, int... filterSubType) throws Exception {
        return ImRestHelper.getInstance().getRoamingMessageByBeginId(sId, mid, limit, filterSubType);
    }

    @Override
    public List<IMMessage> getRoamingMessageByEndId(String sId, String mid, int limit, int... filterSubType) throws Exception {
        return ImRestHelper.getInstance().getRoamingMessageByEndId(sId, mid, limit, filterSubType);
    }

    @Override
    public Observable<ImResult<List<IMMessage>>> syncRoamingMessage(String sId, int... filterSubType) {
        return ImRestHelper.getInstance().syncRoamingMessage(sId, filterSubType);
    }
}
