/*
 * Keeps team records in an ORMLite table and mirrors them in a 200-entry LRU cache keyed by
 * team_id. Reads try the cache first and fall back to the table, caching any row found. Writes
 * change the table and then store, re-read or remove the matching cache entries. The two bulk
 * writes, create of a collection and replaceAll, go through MainAspect's around advice: the public
 * method packs this instance, the collection and a join point into a closure, and the advice
 * reaches the static body method through the closure's run. Only createOrUpdate is synchronized.
 */
package com.drarezo.im.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.drarezo.aop.MainAspect;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.utils.LruCache;
import com.drarezo.im.utils.IMTransactionSingleThread;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TeamInfoDao {
    /**
     * Describes the create(Collection) execution for the join point made on each call. It is set
     * once by the static initializer, so it is non-null before any instance exists.
     */
    private static JoinPoint.StaticPart createStaticPart = null;
    /**
     * Join point description for replaceAll, set in the same static initializer.
     */
    private static JoinPoint.StaticPart replaceAllStaticPart = null;
    private Dao<TeamInfo, String> dao;
    /**
     * Every write method below also stores, re-reads or removes the affected entries here.
     */
    private LruCache<String, TeamInfo> teamInfoLruCache;

    static {
        AppMethodBeat.i(38160);
        // This must run before create(Collection) or replaceAll is called, since both read the
        // static parts built here.
        initStaticParts();
        AppMethodBeat.o(38160);
    }

    public TeamInfoDao(Dao<TeamInfo, String> dao) {
        AppMethodBeat.i(38123);
        // Capacity is 200 teams; a team missing from the cache is loaded again from the table by
        // queryForTeamId.
        teamInfoLruCache = new LruCache<>(200);
        this.dao = dao;
        AppMethodBeat.o(38123);
    }

    /**
     * Builds the join point descriptions for the methods woven with {@link IMTransactionSingleThread}.
     */
    private static void initStaticParts() {
        AppMethodBeat.i(38169);
        // The string arguments give each bulk method's modifier, name, declaring type, parameter
        // type, parameter name, thrown exception and return type, and must stay in step with the
        // real signatures.
        Factory factory = new Factory("TeamInfoDao.java", TeamInfoDao.class);
        createStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "create", "com.drarezo.im.database.dao.TeamInfoDao", "java.util.Collection",
                "teamInfoCollection", "java.sql.SQLException", "int"), 49);
        replaceAllStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "replaceAll", "com.drarezo.im.database.dao.TeamInfoDao",
                "java.util.Collection", "teams", "java.sql.SQLException", "int"), 58);
        AppMethodBeat.o(38169);
    }

    public int delete(@NonNull TeamInfo teamInfo) throws SQLException {
        AppMethodBeat.i(38128);
        int delete = getDao().delete(teamInfo);
        // The cache entry is dropped only when the table reports a deleted row; on 0 any cached
        // entry stays.
        if (delete > 0) {
            teamInfoLruCache.remove(teamInfo.getTeam_id());
        }
        AppMethodBeat.o(38128);
        return delete;
    }

    public int deleteAll() throws SQLException {
        AppMethodBeat.i(38132);
        // The cache is cleared before the table delete, so a failing delete still leaves an empty
        // cache that refills from the table on later lookups.
        teamInfoLruCache.evictAll();
        int delete = dao.deleteBuilder().delete();
        AppMethodBeat.o(38132);
        return delete;
    }

    public int delete(@NonNull String teamId) throws SQLException {
        AppMethodBeat.i(38129);
        // Unlike delete(TeamInfo), the entry is removed before the delete and whatever its count.
        teamInfoLruCache.remove(teamId);
        DeleteBuilder<TeamInfo, String> deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.where().eq("team_id", teamId);
        int deleted = deleteBuilder.delete();
        AppMethodBeat.o(38129);
        return deleted;
    }

    @IMTransactionSingleThread
    public int create(@NonNull Collection<TeamInfo> teamInfoCollection) throws SQLException {
        try {
            AppMethodBeat.i(38125);
            // A fresh join point is made for each call, with this instance as both this and target
            // and the collection as its only argument.
            JoinPoint joinPoint = Factory.makeJP(createStaticPart, this, this, teamInfoCollection);
            MainAspect aspect = MainAspect.aspectOf();
            // The slot order must match the casts in CreateAjcClosure.run.
            Object[] state = {this, teamInfoCollection, joinPoint};
            // The advice returns the boxed count from CreateAjcClosure.run, which is unboxed here;
            // an SQLException from the body arrives unchanged through the catch below.
            int ret = Conversions.intValue(aspect.weaveIMTransactionSingleThread(new CreateAjcClosure(state)
                    .linkClosureAndJoinPoint(69648)));
            AppMethodBeat.o(38125);
            return ret;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only lets the method end without a return value.
            throw rethrow(thrown);
        }
    }

    /**
     * Body of {@link #create(Collection)}, run by the aspect through {@link CreateAjcClosure}.
     */
    static final int createBody(TeamInfoDao target, Collection teamInfoCollection, JoinPoint thisJoinPoint) {
        try {
            AppMethodBeat.i(38162);
            // Rows are inserted first, and the cache is filled only if that insert returns without
            // throwing, so a failed batch leaves the cache as it was.
            int ret = target.getDao().create(teamInfoCollection);
            for (TeamInfo teamInfo : (Collection<TeamInfo>) teamInfoCollection) {
                target.teamInfoLruCache.put(teamInfo.getTeam_id(), teamInfo);
            }
            AppMethodBeat.o(38162);
            return ret;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public int create(@NonNull TeamInfo teamInfo) throws SQLException {
        AppMethodBeat.i(38124);
        // Every single-row insert marks the team valid and calls modifyTime before writing.
        teamInfo.setValid(true);
        teamInfo.modifyTime();
        int ret = getDao().create(teamInfo);
        teamInfoLruCache.put(teamInfo.getTeam_id(), teamInfo);
        AppMethodBeat.o(38124);
        return ret;
    }

    /**
     * synchronized stops the lookup and the chosen insert or update of one call from interleaving
     * with another createOrUpdate on the same instance.
     */
    public synchronized int createOrUpdate(@NonNull TeamInfo teamInfo) throws SQLException {
        AppMethodBeat.i(38127);
        int ret;
        // The lookup may be served from the cache, so a cached team goes to update without reading
        // the table.
        TeamInfo existing = queryForTeamId(teamInfo.getTeam_id());
        if (existing != null) {
            ret = update(teamInfo);
        } else {
            ret = create(teamInfo);
        }
        AppMethodBeat.o(38127);
        return ret;
    }

    private void addNotNullValue(UpdateBuilder<TeamInfo, String> updateBuilder, String columnName,
                                 Object value) throws SQLException {
        AppMethodBeat.i(38142);
        // A column is written for non-null String, Integer, Long and Boolean values and for
        // non-empty ArrayList values; null values and empty lists are skipped, so the stored
        // column keeps its value. For example, a bean whose name is null updates the other set
        // columns and leaves name untouched.
        if (value != null) {
            if (value.getClass().isAssignableFrom(String.class)
                    || value.getClass().isAssignableFrom(Integer.class)
                    || value.getClass().isAssignableFrom(Long.class)
                    || value.getClass().isAssignableFrom(Boolean.class)
                    || (value.getClass().isAssignableFrom(List.class) && !((List) value).isEmpty())
                    || (value.getClass().isAssignableFrom(ArrayList.class) && !((ArrayList) value).isEmpty())) {
                updateBuilder.updateColumnValue(columnName, value);
            }
        }
        AppMethodBeat.o(38142);
    }

    public int update(@NonNull TeamInfo bean) throws SQLException {
        AppMethodBeat.i(38138);
        // modifyTime is called before the fields are read below, so whatever it changes goes into
        // the update.
        bean.modifyTime();
        UpdateBuilder<TeamInfo, String> updateBuilder = getDao().updateBuilder();
        // Rows are matched by team_id; the team_id column is also set below to the same value,
        // which leaves it unchanged.
        updateBuilder.where().eq("team_id", bean.getTeam_id());
        addNotNullValue(updateBuilder, "team_id", bean.getTeam_id());
        addNotNullValue(updateBuilder, "type", bean.getType());
        addNotNullValue(updateBuilder, "name", bean.getName());
        addNotNullValue(updateBuilder, "intro", bean.getIntro());
        addNotNullValue(updateBuilder, "announcement", bean.getAnnouncement());
        addNotNullValue(updateBuilder, "join_mode", bean.getJoin_mode());
        addNotNullValue(updateBuilder, "owner", bean.getOwner());
        addNotNullValue(updateBuilder, "level", bean.getLevel());
        addNotNullValue(updateBuilder, "member_num", bean.getMember_num());
        addNotNullValue(updateBuilder, "headinfo", bean.getHeadinfo());
        addNotNullValue(updateBuilder, "custom", bean.getCustom());
        addNotNullValue(updateBuilder, "server_sustom", bean.getServer_custom());
        addNotNullValue(updateBuilder, "created_at", bean.getCreated_at());
        addNotNullValue(updateBuilder, "inviterule", bean.getInviterule());
        addNotNullValue(updateBuilder, "member_updated_at", bean.getMember_updated_at());
        addNotNullValue(updateBuilder, "updated_at", bean.getUpdated_at());
        addNotNullValue(updateBuilder, "valid", bean.isValid());
        addNotNullValue(updateBuilder, "enable_member_invite", bean.isEnable_member_invite());
        addNotNullValue(updateBuilder, "max_admin_count", bean.getMax_admin_count());
        addNotNullValue(updateBuilder, "taskmng_id", bean.getTaskmng_id());
        addNotNullValue(updateBuilder, "hideTeamTips", bean.isHideTeamTips());
        addNotNullValue(updateBuilder, "ownerApp", bean.getOwnerApp());
        addNotNullValue(updateBuilder, "queryMembersTimestamp", bean.getQueryMembersTimestamp());
        addNotNullValue(updateBuilder, "topAccount", bean.getTopAccount());
        addNotNullValue(updateBuilder, "topAppkey", bean.getTopAppkey());
        addNotNullValue(updateBuilder, "client_custom", bean.getClient_custom());
        // Returns the number of rows changed, which is 0 when no row has this team_id.
        int updated = updateBuilder.update();
        // The row is read back instead of caching bean, so the cache holds the stored row,
        // including the columns that skipped null fields left unchanged.
        teamInfoLruCache.put(bean.getTeam_id(), getDao().queryBuilder().where().eq("team_id", bean.getTeam_id()).queryForFirst());
        AppMethodBeat.o(38138);
        return updated;
    }

    /**
     * Runs the query of the given builder.
     *
     * @param queryBuilder builder holding the query
     * @param invoke whether the results are put into the cache
     * @return list
     * @throws SQLException
     */
    public List<TeamInfo> query(@NonNull QueryBuilder<TeamInfo, String> queryBuilder, boolean invoke) throws SQLException {
        AppMethodBeat.i(38153);
        List<TeamInfo> teamInfoList = queryBuilder.query();
        // Only calls that pass invoke as true fill the cache; searchByName passes false and
        // queryList passes true.
        if (invoke && teamInfoList != null) {
            for (TeamInfo teamInfo : teamInfoList) {
                teamInfoLruCache.put(teamInfo.getTeam_id(), teamInfo);
            }
        }
        AppMethodBeat.o(38153);
        return teamInfoList;
    }

    public List<TeamInfo> searchByName(String name, long... page) throws SQLException {
        AppMethodBeat.i(38159);
        QueryBuilder<TeamInfo, String> queryBuilder = getDao().queryBuilder();
        // page[0] is the row limit and page[1] the offset; for example, searchByName("%ab%", 20,
        // 40) returns at most 20 matches after skipping 40. name is used as the LIKE pattern as
        // given, and with fewer than two page values every match is returned.
        if (page != null && page.length >= 2) {
            queryBuilder.limit(page[0]).offset(page[1]).where().like("name", name);
        } else {
            queryBuilder.where().like("name", name).query();
        }
        List<TeamInfo> teamInfoList = query(queryBuilder, false);
        AppMethodBeat.o(38159);
        return teamInfoList;
    }

    public TeamInfo queryForTeamId(@NonNull String team_id) throws SQLException {
        AppMethodBeat.i(38147);
        // On a cache miss the first table row with this team_id is cached. A team absent from the
        // table is not cached, so repeated misses query the table each time.
        TeamInfo teamInfo = teamInfoLruCache.get(team_id);
        if (teamInfo == null) {
            teamInfo = getDao().queryBuilder().where().eq("team_id", team_id).queryForFirst();
            if (teamInfo != null) {
                teamInfoLruCache.put(team_id, teamInfo);
            }
        }
        AppMethodBeat.o(38147);
        return teamInfo;
    }

    @Nullable
    public TeamInfo queryForTeamIdFromCache(@NonNull String team_id) {
        AppMethodBeat.i(38150);
        // Never reads the table, so it returns null on a cache miss even if the row exists.
        TeamInfo teamInfo = teamInfoLruCache.get(team_id);
        AppMethodBeat.o(38150);
        return teamInfo;
    }

    public List<TeamInfo> queryList() throws SQLException {
        AppMethodBeat.i(38143);
        QueryBuilder<TeamInfo, String> queryBuilder = getDao().queryBuilder();
        // Only rows whose type is "group" are returned, and each one is put into the cache.
        queryBuilder.where().eq("type", "group");
        List<TeamInfo> teamInfoList = query(queryBuilder, true);
        AppMethodBeat.o(38143);
        return teamInfoList;
    }

    @IMTransactionSingleThread
    public int replaceAll(@NonNull Collection<TeamInfo> teams) throws SQLException {
        try {
            AppMethodBeat.i(38126);
            JoinPoint joinPoint = Factory.makeJP(replaceAllStaticPart, this, this, teams);
            MainAspect aspect = MainAspect.aspectOf();
            Object[] state = {this, teams, joinPoint};
            // The advice returns the boxed count from ReplaceAllAjcClosure.run, which is unboxed
            // here.
            int ret = Conversions.intValue(aspect.weaveIMTransactionSingleThread(new ReplaceAllAjcClosure(state)
                    .linkClosureAndJoinPoint(69648)));
            AppMethodBeat.o(38126);
            return ret;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body of {@link #replaceAll(Collection)}, run by the aspect through {@link ReplaceAllAjcClosure}.
     * Large batches are written inside one transaction.
     */
    static final int replaceAllBody(TeamInfoDao target, Collection teams, JoinPoint thisJoinPoint) {
        try {
            AppMethodBeat.i(38166);
            int ret = 0;
            // An empty collection returns 0 and leaves both table and cache untouched, so it
            // cannot be used to clear all teams.
            if (!teams.isEmpty()) {
                // More than 20 teams run in one transaction on a thread connection; for example,
                // 21 teams take this path and 20 do not.
                if (teams.size() > 20) {
                    DatabaseConnection databaseConnection = target.dao.startThreadConnection();
                    try {
                        LogManagerAccessor.getLogManager().i("teamInfo createOrUpdate transaction");
                        // With auto-commit off, deleteAll and each create below stay uncommitted
                        // until commit, so a failure partway is undone by the rollback.
                        target.dao.setAutoCommit(databaseConnection, false);
                        target.deleteAll();
                        for (TeamInfo teamInfo : (Collection<TeamInfo>) teams) {
                            // ret adds up each create's count, so three inserted teams give 3.
                            ret += target.create(teamInfo);
                        }
                        target.dao.commit(databaseConnection);
                    } catch (Exception e) {
                        target.dao.rollBack(databaseConnection);
                        // deleteAll and create have already changed the cache, which no longer
                        // matches the rolled-back table, so it is cleared.
                        target.teamInfoLruCache.evictAll();
                        // This call is paired here because the throw skips the one at the end of
                        // the method.
                        AppMethodBeat.o(38166);
                        throw e;
                    } finally {
                        // The thread connection is released on success and on failure.
                        target.dao.endThreadConnection(databaseConnection);
                    }
                } else {
                    // This method opens no transaction for 20 or fewer teams.
                    target.deleteAll();
                    for (TeamInfo teamInfo : (Collection<TeamInfo>) teams) {
                        ret += target.create(teamInfo);
                    }
                }
            }
            AppMethodBeat.o(38166);
            return ret;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public int updateHead(String teamId, String url) throws SQLException {
        AppMethodBeat.i(38157);
        UpdateBuilder<TeamInfo, String> builder = getDao().updateBuilder();
        builder.updateColumnValue("headinfo", url);
        // updated_at is stored as whole seconds in text; for example, 123456789 ms becomes
        // "123456".
        builder.updateColumnValue("updated_at", String.valueOf(System.currentTimeMillis() / 1000L));
        builder.where().eq("team_id", teamId);
        int updated = builder.update();
        // The row is read back so the cached copy holds the new head and time.
        teamInfoLruCache.put(teamId, getDao().queryBuilder().where().eq("team_id", teamId).queryForFirst());
        AppMethodBeat.o(38157);
        return updated;
    }

    private Dao<TeamInfo, String> getDao() {
        return dao;
    }

    /**
     * Rethrows any throwable unchanged without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and callers infer T as RuntimeException, so checked exceptions
        // such as SQLException pass out of methods that do not declare them.
        throw (T) thrown;
    }
}
