/*
 * Stores group Member rows through an ORMLite Dao, identifying each member by team_id, account and
 * accountApp. A single-member upsert looks a row up by that key, then either updates a fixed set
 * of columns or inserts. The list upsert and the role changes run that per-row logic in a loop,
 * and switch to one manual transaction on a thread connection once a batch passes a size
 * threshold. Those transactional paths turn auto-commit off, commit after the loop, roll back on
 * failure and release the thread connection in finally.
 */
package com.drarezo.im.database.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.utils.IMTransactionSingleThread;

import java.sql.SQLException;
import java.util.List;

public class GroupMemberDao {

    /**
     * Every method here builds its queries from this wrapped Dao, and getDao hands the same
     * instance to callers.
     */
    private Dao<Member, Integer> dao;

    public GroupMemberDao(Dao<Member, Integer> dao) {
        this.dao = dao;
    }

    public Dao<Member, Integer> getDao() {
        return dao;
    }


    public int create(Member record) throws SQLException {
        return dao.create(record);
    }

    public int create(List<Member> members) throws SQLException {
        return dao.create(members);
    }


    /**
     * Replaces or updates the given members. Large batches run in a single transaction and,
     * when a team id is given, first clear that team's existing members.
     */
    @IMTransactionSingleThread
    public void createOrUpdate(String team_id, List<Member> members) throws SQLException {
            final Dao<Member, Integer> dao = getDao();
            if (members == null || members.isEmpty())
                return;
            // With 11 or more members the work runs in one transaction. With 10 or fewer, each row
            // is upserted under auto-commit and the team's existing rows are never cleared, even
            // when team_id is given.
            if (members.size() > 10) {
                final DatabaseConnection connectionSource = dao.startThreadConnection();
                try {
                    LogManagerAccessor.getLogManager().i("Member createOrUpdate transaction");
                    // With auto-commit off, the clearing delete and every upsert take effect
                    // together at commit, or none of them do after rollBack.
                    dao.setAutoCommit(connectionSource, false);
                    if (!TextUtils.isEmpty(team_id)) {
                        DeleteBuilder<Member, Integer> clearBuilder = dao.deleteBuilder();
                        clearBuilder.where().eq("team_id", team_id);
                        clearBuilder.delete();
                    }
                    for (Member member : members) {
                        // After the clear, query finds no row, so each member is inserted; a key
                        // repeated later in the same list is updated instead.
                        createOrUpdate(member);
                    }
                    dao.commit(connectionSource);
                } catch (Exception e) {
                    LogManagerAccessor.getLogManager().e(e);
                    dao.rollBack(connectionSource);
                    // Failures that are not SQLException are wrapped, so callers only ever see
                    // SQLException.
                    if (e instanceof SQLException)
                        throw (SQLException) e;
                    throw new SQLException(e);
                } finally {
                    // Releases the thread connection whether commit or rollback ran.
                    dao.endThreadConnection(connectionSource);
                }

            } else {
                for (Member member : members) {
                    createOrUpdate(member);
                }
            }

    }

    public void createOrUpdate(List<Member> members) throws SQLException {
        createOrUpdate(null, members);
    }

    /**
     * Does one select on the three-part key, then either updates the five columns listed in update
     * or inserts the whole record. It returns the row count from whichever of the two ran.
     */
    public int createOrUpdate(Member data) throws SQLException {
        Member member = query(data.getTeam_id(), data.getAccount(), data.getAccountApp());
        if (member != null) {
            return update(data);
        } else {
            return create(data);
        }
    }

    public int delete(String team_id, String account, String accountApp) throws SQLException {
        DeleteBuilder deleteBuilder = dao.deleteBuilder();
        // An empty accountApp drops that condition, so every row for the account in the team is
        // deleted, whatever its accountApp.
        if (!ImTextUtils.isEmpty(accountApp))
            deleteBuilder.where().eq("accountApp", accountApp).and().eq("account", account).and().eq("team_id", team_id);
        else
            deleteBuilder.where().eq("account", account).and().eq("team_id", team_id);
        return deleteBuilder.delete();
    }


    public int update(Member member) throws SQLException {
        UpdateBuilder<Member, Integer> updateBuilder = dao.updateBuilder();
        // Only the five columns below are written; other fields of member are ignored on this
        // path.
        updateBuilder.where().eq("accountApp", member.getAccountApp()).and().eq("account", member.getAccount()).and().eq("team_id", member.getTeam_id());
        updateBuilder.updateColumnValue("joined_at", member.getJoined_at());
        updateBuilder.updateColumnValue("nick_in_team", member.getNick_in_team());
        updateBuilder.updateColumnValue("role", member.getRole());
        updateBuilder.updateColumnValue("status", member.getStatus());
        updateBuilder.updateColumnValue("updated_at", member.getUpdated_at());
        return updateBuilder.update();
    }

    public Member query(String team_id, String account, String accountApp) throws SQLException {
        return dao.queryBuilder().where().eq("accountApp", accountApp).and().eq("account", account).and().eq("team_id", team_id).queryForFirst();
    }

    public List<Member> query(String team_id) throws SQLException {
        return dao.queryBuilder().where().eq("team_id", team_id).query();
    }

    public int updateRole(String team_id, String accountApp, String account, String role) throws SQLException {
        UpdateBuilder<Member, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.where().eq("accountApp", accountApp).and().eq("account", account).and().eq("team_id", team_id);
        updateBuilder.updateColumnValue("role", role);
        return updateBuilder.update();
    }

    public int updateRole(String teamId, String[] uids, String role) throws SQLException {
        if (uids == null || uids.length <= 0)
            return 0;
        // Large batches are updated inside a single transaction
        if (uids.length > 20) {
            updateRoles(teamId, uids, role);
        } else {
            for (String uid : uids) {
                // With three String arguments this resolves to the private overload, which matches
                // on account and team only.
                updateRole(uid, teamId, role);
            }
        }
        // Returns how many uids were given, not how many rows changed.
        return uids.length;
    }


    @IMTransactionSingleThread
    private void updateRoles(String teamId, String[] uids, String role) throws SQLException {
            final Dao<Member, Integer> dao = getDao();
            final DatabaseConnection connectionSource = dao.startThreadConnection();
            try {
                LogManagerAccessor.getLogManager().i("update role createOrUpdate transaction");
                dao.setAutoCommit(connectionSource, false);
                for (String uid : uids) {
                    updateRole(uid, teamId, role);
                }
                dao.commit(connectionSource);
            } catch (SQLException e) {
                dao.rollBack(connectionSource);
                // Rethrown after the rollback, so none of the role changes in this batch are kept.
                throw e;
            } finally {
                dao.endThreadConnection(connectionSource);
            }
    }

    private void updateRole(String uid, String teamId, String role) throws SQLException {
        UpdateBuilder<Member, Integer> updateBuilder = dao.updateBuilder();
        // accountApp is not part of the match, so every row for this account in the team receives
        // the role.
        updateBuilder.where().eq("account", uid).and().eq("team_id", teamId);
        updateBuilder.updateColumnValue("role", role);
        updateBuilder.update();
    }
}
