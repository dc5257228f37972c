/*
 * Keeps the local organisation user table and a per-instance LRU cache of OrganizationUser objects
 * in step. Lookups by uid or employee id check the cache first. On a miss they fall back to
 * ORMLite queries through the Dao from OrgDatabaseHelper, or to raw SQL on the WCDB database for
 * keyword search, and rows they read can be written back into the cache. Writes change the table
 * and then refresh or drop the matching cache entry. Cache keys are a uid or employee id joined
 * with optional non-empty parts such as the appkey. A user with several positions is stored as one
 * row per department: updateOrInsertUser makes the main-position row carry the full record, and
 * insertPosition writes the remaining departments.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.log.MLog;
import com.drarezo.util.SqlUtils;
import com.branoro.database.CursorUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.UserDao;
import com.branoro.database.dao.UserDaoCompat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.ContactUserMap;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.SourceIdToAppKeyHelper;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance owns its own cache. Two instances built on the same context share one database but
 * do not see each other's cached users.
 */
public final class UserDaoImpl implements UserDao, UserDaoCompat {
    /**
     * Name of the private SharedPreferences file opened by getKeyPreferences.
     */
    private static final String HEAD_IMAGE_CACHE_KEY_PREF = "icon_cache_key_pref";

    private final Context mContext;
    /**
     * Created on the first call to getKeyPreferences and reused after that.
     */
    private SharedPreferences mKeyPreferences;
    /**
     * Holds at most 1024 users and drops the least recently used. Keys are plain concatenations:
     * uid plus appkey, uid alone, or an employee id alone. A uid and an employee id with the same
     * text therefore share one slot.
     */
    private final LruCache<String, OrganizationUser> cache = new LruCache<>(1024);


    /**
     * The context is kept for the database helper, the preferences file and the
     * SourceIdToAppKeyHelper calls.
     */
    public UserDaoImpl(Context context) {
        mContext = context;
    }

    /**
     * 缓存所有user
     * 正常情况下，{@link OrganizationUser#otherPositions} 只会出现在 mainPosition 等于 true 的记录里，
     * 但是为了确保缓存正常（如果服务器错误，同时出现两个 mainPosition 等于 true 应该只缓存 lastQueryHeader 大的那一条），
     * 缓存前还是做了 lastQueryHeader 的判断。
     */
    private void cacheUser(OrganizationUser user) {
        // Runs before the key is built, so the appkey read on the next step is whatever
        // SourceIdToAppKeyHelper.wrap leaves on the user.
        SourceIdToAppKeyHelper.wrap(mContext, user);
        String cacheKey = getCacheKey(user.getUid(), user.getAppkey());
        BaseOrganizationUser cacheUser = cache.get(cacheKey);
        // A new copy without a photo inherits the cached copy's photo, so a partial reload keeps
        // an avatar that is already known.
        if (cacheUser != null) {
            if (TextUtils.isEmpty(user.getPhoto())) {
                user.setPhoto(cacheUser.getPhoto());
            }
        }

        // Replaces the cached entry when there is none, when the new copy carries the max header
        // string, when its header is longer, or when it is main position and the cached one is
        // not. Example: cached header length 10 and new header length 6 (not max) keeps the cached
        // entry unless only the new copy is main position.
        if (cacheUser == null
                || user.getLastQueryHeader().equals(OrgRequestHeaderBuilder.max().toString())
                || user.getLastQueryHeader().length() > cacheUser.getLastQueryHeader().length()
                || (!cacheUser.isMainPosition() && user.isMainPosition())) {
            cache.put(cacheKey, user);
        }
    }

    /**
     * Keyed by the given uid and parts instead of the user's own fields. Unlike cacheUser(user),
     * it ignores headers, stores only main-position users, and overwrites whatever is under that
     * key.
     */
    private void cacheUser(OrganizationUser user, String uid, String... params) {
        SourceIdToAppKeyHelper.wrap(mContext, user);
        String cacheKey = getCacheKey(uid, params);
        BaseOrganizationUser cacheUser = getCacheUser(uid, params);
        if (cacheUser != null && TextUtils.isEmpty(user.getPhoto())) {
            user.setPhoto(cacheUser.getPhoto());
        }
        // Non-main rows still get the photo carried over above, but they are never stored here.
        if (user.isMainPosition()) {
            cache.put(cacheKey, user);
        }
    }

    /**
     * Builds the same key as getCacheKey, so removal only hits an entry stored with exactly these
     * non-empty parts in this order.
     */
    private void deleteCacheUser(String uid, String... params) {
        StringBuilder keyBuilder = new StringBuilder(uid);
        if (params != null) {
            for (String param : params) {
                if (!TextUtils.isEmpty(param)) {
                    keyBuilder.append(param);
                }
            }
        }
        cache.remove(keyBuilder.toString());
    }

    /**
     * Adds one SET clause bound through SelectArg. With checkEmpty true, a null value or one whose
     * toString is empty is skipped and the stored column is left as it is. A Boolean never prints
     * as empty, so it is skipped only when null.
     */
    private void filterColumnUpdate(UpdateBuilder<OrganizationUser, String> updateBuilder, String columnName, Object value, boolean checkEmpty) throws SQLException {
        if (checkEmpty && (value == null || TextUtils.isEmpty(value.toString()))) {
            return;
        }
        updateBuilder.updateColumnValue(columnName, new SelectArg(value));
    }

    /**
     * Null when nothing is cached under the joined key.
     */
    @Nullable
    private OrganizationUser getCacheUser(String uid, String... params) {
        return cache.get(getCacheKey(uid, params));
    }

    @Override
    public void clearCache() {
        // Empties memory only; database rows stay.
        cache.evictAll();
    }

    @Override
    public int deleteAll() throws SQLException {
        // Removes every row from the table without touching the cache, so cached users stay
        // readable until clearCache runs.
        return getDao().deleteBuilder().delete();
    }

    @Override
    public int deleteUser(String uid, String deptId) throws SQLException {
        // The cache key here is uid followed by deptId, while the rows are matched on uid and
        // departmentId.
        deleteCacheUser(uid, deptId);

        DeleteBuilder<OrganizationUser, String> deleteBuilder = getDao().deleteBuilder();
        final Where<OrganizationUser, String> where = deleteBuilder.where();
        where.eq("uid", new SelectArg("uid", uid)).and().eq("departmentId", new SelectArg("departmentId", deptId));

        return deleteBuilder.delete();
    }

    @Override
    public int deleteUser(OrganizationUser user) throws SQLException {
        // wrap runs first, so both the cache key and the appkey condition below use the appkey it
        // leaves on the user.
        SourceIdToAppKeyHelper.wrap(mContext, user);
        deleteCacheUser(user.getUid(), user.getAppkey());

        final DeleteBuilder<OrganizationUser, String> deleteBuilder = getDao().deleteBuilder();
        final Where<OrganizationUser, String> where = deleteBuilder.where();

        where.eq("uid", new SelectArg("uid", user.getUid()));
        // An empty department widens the delete to every row of this uid under the appkey,
        // covering all of its positions.
        if (!TextUtils.isEmpty(user.getDeptId())) {
            where.and().eq("departmentId", new SelectArg("departmentId", user.getDeptId()));
        }
        where.and().eq("appkey", new SelectArg("appkey", user.getAppkey()));

        return deleteBuilder.delete();
    }

    @Override
    public int deleteUser(@NonNull String uid, @Nullable String deptId, @Nullable String appkey) throws SQLException {
        // The entry under uid plus appkey is dropped even when deptId narrows the delete to a
        // single non-main row.
        deleteCacheUser(uid, appkey);
        DeleteBuilder<OrganizationUser, String> deleteBuilder = getDao().deleteBuilder();
        final Where<OrganizationUser, String> where = deleteBuilder.where();
        where.eq("uid", new SelectArg("uid", uid));
        // Each empty filter is left out, so with only uid given every row of that uid is deleted.
        if (!TextUtils.isEmpty(deptId)) {
            where.and().eq("departmentId", new SelectArg("departmentId", deptId));
        }
        if (!TextUtils.isEmpty(appkey)) {
            where.and().eq("appkey", new SelectArg("appkey", appkey));
        }
        return deleteBuilder.delete();
    }

    @Override
    public int deleteUsersByDepartment(String deptId) throws SQLException {
        // A null department returns 0 without querying; an empty string is still passed on as a
        // filter.
        if (deptId == null) {
            return 0;
        }
        DeleteBuilder<OrganizationUser, String> deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.where().eq("departmentId", deptId);
        return deleteBuilder.delete();
    }

    /**
     * Package-visible key builder that skips null or empty parts. ("u1", "k1") gives "u1k1";
     * ("u1", null) and ("u1") both give "u1".
     */
    String getCacheKey(String uid, String... params) {
        StringBuilder keyBuilder = new StringBuilder(uid);
        if (params != null) {
            for (String param : params) {
                if (!TextUtils.isEmpty(param)) {
                    keyBuilder.append(param);
                }
            }
        }
        return keyBuilder.toString();
    }

    @Override
    public Dao<OrganizationUser, String> getDao() throws SQLException {
        // Looks the helper up on every call, and every Dao-based method gets its Dao through here.
        OrgDatabaseHelper helper = OrgDatabaseHelper.getHelper(mContext);
        return helper.getDao(OrganizationUser.class);
    }

    @Override
    public Cursor getDeptAllUser(@NonNull final OrganizationNode node) throws SQLException {

        // Selects visible users of the node and of departments below it. The first argument
        // matches the node's own codeDept. The second matches paths starting with that path plus
        // the separator, escaped by SqlUtils.sqliteEscape for the '/' escape declared in the SQL;
        // e.g. path 3_7 also selects 3_7_12. The caller owns and must close the returned cursor.
        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        final Where<OrganizationUser, String> where = qb.where();

        where.raw("(codeDept = ? OR codeDept LIKE ? ESCAPE '/')", new SelectArg("codeDept", node.getDeptIdPath()),
                new SelectArg("codeDept", SqlUtils.sqliteEscape(node.getDeptIdPath() + "_") + "%")).and().eq("visible", Boolean.TRUE);
        // Multiplying by 1 makes SQLite compare displayId as a number, so "9" sorts before "10";
        // uid breaks ties.
        qb.orderByRaw("displayId * 1 ASC ");
        qb.orderBy("uid", true);
        // The cast depends on ORMLite's Android results type. The underlying Android cursor is
        // returned instead of mapped objects.
        final AndroidDatabaseResults results = (AndroidDatabaseResults) qb.iterator().getRawResults();
        return results.getRawCursor();
    }

    @Override
    public Cursor getDeptUser(final OrganizationNode node) throws SQLException {
        //获取本地存储的所有部门下用户
        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        final Where<OrganizationUser, String> where = qb.where();
        // Direct members only. With a node that has an org id, it selects rows of that
        // departmentId; otherwise it selects rows flagged as local root. There is no codeDept
        // prefix match here, unlike getDeptAllUser.
        if (node != null && !TextUtils.isEmpty(node.getOrgId())) {
            where.eq("departmentId", node.getOrgId());
        } else {
            where.eq("isLocalRoot", Boolean.TRUE);
        }
        where.and().eq("visible", Boolean.TRUE);
        // Same numeric displayId order as getDeptAllUser, with uid as the tie-breaker.
        qb.orderByRaw("displayId * 1 ASC ");
        qb.orderBy("uid", true);
        final AndroidDatabaseResults results = (AndroidDatabaseResults) qb.iterator().getRawResults();
        return results.getRawCursor();
    }

    public SharedPreferences getKeyPreferences() {
        // Opened lazily on the first call and kept in the field.
        if (mKeyPreferences == null) {
            mKeyPreferences = mContext.getSharedPreferences(HEAD_IMAGE_CACHE_KEY_PREF, Context.MODE_PRIVATE);
        }
        return mKeyPreferences;
    }

    @Nullable
    @Override
    public List<OrganizationUser> getUserByDeptCode(String... deptIdPaths) throws SQLException {

        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        final Where<OrganizationUser, String> where = qb.where();
        // Builds LIKE a OR LIKE b and so on. No wildcards are added, so each path is used exactly
        // as the caller's pattern. or() is skipped after the last path so no dangling operator is
        // left.
        for (int i = 0; i < deptIdPaths.length; i++) {
            String deptIdPath = deptIdPaths[i];
            where.like("codeDept", deptIdPath);
            if (i < deptIdPaths.length - 1)
                where.or();
        }
        List<OrganizationUser> usersAll = qb.query();
        return usersAll;
    }

    @Nullable
    @Override
    public OrganizationUser getUserFromCache(@NonNull String uid, String appkey) {
        // Reads the cache only and never queries the table, so a miss returns null even when the
        // row exists.
        return getCacheUser(uid, appkey);
    }

    @Override
    public int insertUser(PbOrganizationUser.User pbuser, boolean isLocalRoot) throws SQLException {
        // REPLACE INTO inserts, or overwrites on a key conflict, and bypasses both ORMLite mapping
        // and the cache. The 41 values must follow the column list's order. signature and
        // lastQueryHeader are written as null, booleans as "1"/"0" and numbers as text. appkey
        // comes from sourceId via SourceIdToAppKeyHelper.toAppkey. visible is written as "0", so
        // such rows stay out of the visible-only department queries until that flag changes.
        return getDao().executeRaw("REPLACE INTO \"main\".\"OrganizationUserTable\" (\"cn\", \"companyname\", \"companynumber\", \"departmentname\", \"departmentnumber\", \"displayId\", \"employeenumber\", \"empstatus\", \"gender\", \"mail\", \"manager\", \"mobile\", \"modifytimestamp\", \"position\", \"positionname\", \"positiontype\", \"py\", \"rank\", \"telephonenumber\", \"uid\", \"contactExtras\", \"extras\", \"codeDept\", \"appkey\", \"en\", \"departmentnameEn\", \"positionnameEn\", \"photo\", \"signature\", \"lastQueryHeader\", \"positionIdx\", \"visible\", \"id\", \"departmentId\",\"departmentPathName\",\"mainPosition\",\"isLocalRoot\",\"sourceId\",\"departmentPathNameEn\",\"multiLang\",\"nation\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                pbuser.getCn(), pbuser.getCompanyName(), pbuser.getCompanyNumber(), pbuser.getDepartmentName(),
                pbuser.getDepartmentNumber(), String.valueOf(pbuser.getDisplayId()), pbuser.getEmployeeNumber(),
                pbuser.getEmpStatus(), pbuser.getGender(), pbuser.getMail(), pbuser.getManager(), pbuser.getMobile(),
                pbuser.getModifyTimestamp(), pbuser.getPosition(), pbuser.getPositionName(), pbuser.getPositionType(),
                pbuser.getPy(), pbuser.getRank(), pbuser.getTelephoneNumber(), pbuser.getUid(), pbuser.getContactExtras(),
                pbuser.getExtras(), pbuser.getDepartmentIdPath(), SourceIdToAppKeyHelper.toAppkey(pbuser.getSourceId()),
                pbuser.getEn(), pbuser.getDepartmentNameEn(), pbuser.getPositionNameEn(), pbuser.getPhoto(), null, null,
                String.valueOf(pbuser.getPositionIdx()), "0", pbuser.getId() + "", pbuser.getDepartmentId() + "",
                pbuser.getDepartmentPathName(), pbuser.getMainPosition() ? "1" : "0", isLocalRoot ? "1" : "0", pbuser.getSourceId(),
                pbuser.getDepartmentPathNameEn(), pbuser.getMultiLang(), pbuser.getNation()
        );
    }

    @Nullable
    @Override
    public Cursor queryByKeyword(String keyword, String lastQueryHeader) throws SQLException {
        // Reads through the helper's writable handle. The keyword is escaped by sqliteEscape and
        // wrapped in % for a contains match.
        SQLiteDatabase db = OrgDatabaseHelper.getHelper(mContext).getWritableDatabase();
        keyword = "%" + SqlUtils.sqliteEscape(keyword) + "%";
        // Bind order follows SEARCH_SQL: lastQueryHeader feeds the priority column, then the same
        // pattern fills the eight LIKE slots. The caller must close the returned cursor.
        return db.rawQuery(SEARCH_SQL, new String[]{lastQueryHeader, keyword, keyword, keyword, keyword, keyword, keyword, keyword, keyword});
    }

    @Override
    public List<OrganizationUser> queryContactUsers(String ownerUid, String ownerSourceId) throws SQLException {
        // Contact entries of the owner, read from the contact map table.
        List<ContactUserMap> maps = OrgDaoFactory.getContactUserMapDao(mContext)
                .query(ownerUid);

        if (maps != null && maps.size() > 0) {
            List<String> toSearchUids = new ArrayList<>(maps.size());
            List<OrganizationUser> results = new ArrayList<>();
            // Cache hits are keyed by uid plus the map entry's appkey; misses are collected and
            // queried by uid alone.
            for (ContactUserMap map : maps) {
                OrganizationUser cacheUser = getCacheUser(map.getUid(), map.getAppKey());
                if (cacheUser != null) {
                    results.add(cacheUser);
                } else {
                    toSearchUids.add(map.getUid());
                }
            }
            List<OrganizationUser> searchUsers = null;
            if (toSearchUids.size() > 0) {
                //将uid相同的多条记录合并
                QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
                // Grouping on uid and appkey collapses a user's per-department rows into one row
                // per uid and appkey pair.
                qb.groupBy("uid");
                qb.groupBy("appkey");
                Where<OrganizationUser, String> where = qb.where();
                where.in("uid", toSearchUids.toArray());
                searchUsers = qb.query();
            }
            // Filtering and caching run only when at least one uid missed the cache. When every
            // user came from the cache, the list is returned as collected.
            if (searchUsers != null) {
                results.addAll(searchUsers);
                // For each map entry, any result with the same uid but a different appkey is
                // removed, so a uid present under several appkeys keeps the copy matching the
                // contact entry. Each pass also offers every result to cacheUser, which stores
                // only main-position rows.
                for (ContactUserMap map : maps) {
                    //比对map表中的appKey与ContactUserTable中的appKey，如果匹配，则暂时不通讯录中移除这条记录
                    Iterator<OrganizationUser> iterator = results.iterator();
                    while (iterator.hasNext()) {
                        OrganizationUser next = iterator.next();
                        cacheUser(next, next.getUid(), next.getAppkey());
                        if (TextUtils.equals(map.getUid(), next.getUid())) {
                            if (!TextUtils.equals(map.getAppKey(), next.getAppkey())) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            return results;
        }
        // Returns null, not an empty list, when the owner has no contact entries.
        return null;
    }

    @Override
    public List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode node) throws SQLException {

        // Non-department nodes give null. Otherwise the cursor from getDeptAllUser is turned into
        // a list by CursorUtils.parseAsList.
        if (node.getType() != OrganizationNode.NodeType.DEPART) {
            return null;
        }
        final List<OrganizationUser> list = CursorUtils.parseAsList(getDeptAllUser(node));
        return list;
    }

    @Override
    public long queryDepartmentUserCount(OrganizationNode node) throws SQLException {
        // Any node that is not a department reports a count of 1 without querying.
        if (node.getType() != OrganizationNode.NodeType.DEPART) {
            return 1;
        }
        // Uses the same self-or-descendant codeDept match and visible filter as getDeptAllUser, so
        // the count equals the size of that query's result.
        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        final Where<OrganizationUser, String> where = qb.where();

        where.raw("(codeDept = ? OR codeDept LIKE ? ESCAPE '/')", new SelectArg("codeDept", node.getDeptIdPath()),
                new SelectArg("codeDept", SqlUtils.sqliteEscape(node.getDeptIdPath() + "_") + "%")).and().eq("visible", Boolean.TRUE);

        return qb.countOf();
    }

    @Override
    public List<OrganizationUser> queryDepartmentUsers(OrganizationNode node) throws SQLException {
        // Direct members only, parsed from getDeptUser; non-department nodes give null.
        if (node.getType() != OrganizationNode.NodeType.DEPART) {
            return null;
        }
        final List<OrganizationUser> list = CursorUtils.parseAsList(getDeptUser(node));
        return list;
    }

    @Override
    public OrganizationUser queryForId(@NonNull String id) {
        // Delegates with no appkey, so the cache key is the uid alone.
        return searchUserByUid(id, null);
    }

    @Nullable
    @Override
    public OrganizationUser queryForPhoneNumber(String match) throws SQLException {
        // match is compared to mobile as given and to telephoneNumber with its dashes removed;
        // e.g. stored 010-8888 matches 0108888. The first row found is returned.
        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        final Where<OrganizationUser, String> where = qb.where();
        where.eq("mobile", match).or().raw("replace(`telephoneNumber`,'-','') = ?", new SelectArg("telephoneNumber", match));
        return qb.queryForFirst();
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String lastQueryHeader) throws SQLException {
        // Limit 1 and offset 0, so the list holds at most one user: the best-ranked match.
        return queryListByKeyword(keyword, lastQueryHeader, 1L, 0L);
    }

    @NonNull
    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String lastQueryHeader, long limit, long offset) throws SQLException {
        // Errors are logged and the rows read so far are returned, so this overload never throws
        // from the query itself.
        List<OrganizationUser> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = OrgDatabaseHelper.getHelper(mContext).getWritableDatabase();
            keyword = "%" + SqlUtils.sqliteEscape(keyword) + "%";
            // SEARCH_SQL ends with a space after its last ORDER BY term, which lets the LIMIT
            // clause be appended directly.
            String sql = SEARCH_SQL + "LIMIT ? OFFSET ?";
            // Eleven binds: the header, eight patterns, then limit and offset as text.
            cursor = db.rawQuery(sql, new String[]{lastQueryHeader, keyword, keyword, keyword, keyword, keyword, keyword, keyword, keyword, String.valueOf(limit), String.valueOf(offset)});
            // moveToFirst returning false means no rows, leaving the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    OrganizationUser user = CursorUtils.parseAsUser(cursor);
                    list.add(user);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            // Closed here on every path, because the cursor never leaves this method.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Nullable
    @Override
    public String[] queryNamesForIds(String... ids) throws SQLException {
        // One cn per distinct uid. Only the cn column is selected, so other fields of the returned
        // objects are unset. Order follows the query result, not the ids argument, and ids with no
        // row are simply absent.
        List<OrganizationUser> users = getDao().queryBuilder()
                .groupBy("uid")
                .selectColumns("cn")
                .where().in("uid", ids)
                .query();
        int count = users.size();
        if (count > 0) {
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = users.get(i).getCn();
            }
            return names;
        }
        // Returns null rather than an empty array when no uid matched.
        return null;
    }

    @Override
    public long queryTimeStamp(String uid) throws SQLException {
        // Stays zero when there is no row or when modifytimestamp is not a decimal long.
        long timeStamp = 0;
        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        final Where<OrganizationUser, String> where = qb.where();
        where.eq("uid", uid);

        // Takes the first row found for the uid, across all of its departments.
        BaseOrganizationUser user = qb.queryForFirst();
        if (user != null) {
            try {
                timeStamp = Long.parseLong(user.getModifytimestamp());
            } catch (NumberFormatException ignored) {
            }
        }
        return timeStamp;
    }

    @NonNull
    @Override
    public OrganizationUser queryUserPrivateExtras(@NonNull OrganizationUser user) {
        try {
            // Looks up the contact map entry for this uid and appkey. A missing entry sets the
            // private extras to empty, replacing any earlier value on the object.
            final ContactUserMap map = OrgDaoFactory.getContactUserMapDao(mContext)
                    .query(user.getUid(), user.getAppkey());
            if (map != null) {
                user.setPrivateExtras(map.getExtras());
            } else {
                user.setPrivateExtras("");
            }
        } catch (Exception e) {
            // On failure the user is returned with its private extras unchanged.
            MLog.e(e);
        }
        return user;
    }

    @Override
    public OrganizationUser searchUserByEmpId(String empId, String appkey, String fromDeptId, OrgRequestHeaderBuilder requestHeaderBuilder) {
        // An empty or null employee id returns null at once.
        if (TextUtils.isEmpty(empId)) return null;

        OrganizationUser user;

        try {
            // Looks up the bare employee id key, which this method and searchUserByEmpIds write.
            user = getCacheUser(empId);
            // Reloads when nothing is cached. It also reloads when a header is given that differs
            // from the cached copy's and compareLength returns zero or more. Finally it reloads
            // when a department is requested, or the cached copy is not main position, and the
            // cached department differs from fromDeptId. Because && binds tighter than ||, that
            // last test is (deptGiven || notMain) && deptDiffers.
            if (user == null || (requestHeaderBuilder != null
                    && !TextUtils.equals(user.getLastQueryHeader(), requestHeaderBuilder.toString())
                    && requestHeaderBuilder.compareLength(user) >= 0) || (!TextUtils.isEmpty(fromDeptId)
                    || !user.isMainPosition())
                    && !TextUtils.equals(fromDeptId, user.getDeptId())) {

                QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
                final Where<OrganizationUser, String> where = qb.where();
                where.eq("id", empId);
                // A department selects that position's row; otherwise the main-position row is
                // used.
                if (!TextUtils.isEmpty(fromDeptId)) {
                    where.and().eq("departmentId", fromDeptId);
                } else {
                    where.and().eq("mainPosition", Boolean.TRUE);
                }

                user = qb.queryForFirst();
                if (user != null) {
                    if (requestHeaderBuilder != null) {
                        // Private extras are loaded when the header builds to nothing or its built
                        // text mentions contactExtras.
                        if (TextUtils.isEmpty(requestHeaderBuilder.build())
                                || requestHeaderBuilder.build().contains("contactExtras")) {
                            queryUserPrivateExtras(user);
                        }
                    }
                    // Offered under the employee id and under uid plus appkey. cacheUser(user,
                    // ...) keeps only main-position users, so a department-specific row is cached
                    // under neither key.
                    cacheUser(user, empId);
                    cacheUser(user, user.getUid(), appkey);
                }
            }
        } catch (Exception e) {
            // Any failure, SQLException included, yields null.
            e.printStackTrace();
            user = null;
        }

        return user;
    }

    @Nullable
    @Override
    public List<OrganizationUser> searchUserByEmpIds(@NonNull String... empIds) throws SQLException {
        // An empty argument gives null rather than an empty list.
        if (empIds.length == 0) {
            return null;
        }
        List<OrganizationUser> resultUsers = new ArrayList<>(empIds.length);
        // A mutable copy lets cache hits be removed while iterating, leaving only misses to query.
        List<String> toSearchUserIds = new ArrayList<>(Arrays.asList(empIds));
        Iterator<String> iterator = toSearchUserIds.iterator();
        while (iterator.hasNext()) {
            String empId = iterator.next();
            OrganizationUser cacheUser = getCacheUser(empId);
            if (cacheUser != null) {
                resultUsers.add(cacheUser);
                iterator.remove();
            }
        }
        if (toSearchUserIds.size() > 0) {
            // One row per employee id from the table.
            List<OrganizationUser> dbUsers = getDao().queryBuilder().
                    groupBy("id")
                    .where().in("id", toSearchUserIds.toArray())
                    .query();
            if (dbUsers != null) {
                resultUsers.addAll(dbUsers);
                // Every result, cache hits included, is put directly under its employee id,
                // skipping cacheUser's header and main-position rules. Cache hits come first in
                // the list, then database rows.
                for (BaseOrganizationUser user : resultUsers) {
                    cache.put(user.getEmpId(), (OrganizationUser) user);
                }
            }
        }
        return resultUsers;
    }

    @Override
    public List<OrganizationUser> searchUserByName(String name) {

        List<OrganizationUser> users;
        try {
            // Contains match on cn or uid, with the same escaped pattern used for both.
            users = getDao().queryBuilder().where()
                    .raw("cn LIKE ? ESCAPE '/'", new SelectArg("cn", "%" + SqlUtils.sqliteEscape(name) + "%")).or()
                    .raw("uid LIKE ? ESCAPE '/'", new SelectArg("uid", "%" + SqlUtils.sqliteEscape(name) + "%"))
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
            // Query errors give an empty list, not null.
            return new ArrayList<>();
        }

        return users;
    }

    @Nullable
    @Override
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey) {
        // With no department and no header, a cached main-position copy is returned as is;
        // otherwise the main-position row is read from the table.
        return searchUserByUid(uid, appkey, null, null);
    }

    @Nullable
    @Override
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey, @Nullable OrgRequestHeaderBuilder requestHeaderBuilder) {
        // Header given, no department requested.
        return searchUserByUid(uid, appkey, null, requestHeaderBuilder);
    }

    @Nullable
    @Override
    public List<OrganizationUser> searchUserByUids(@NonNull String... uids) throws SQLException {
        // Empty input gives null.
        if (uids.length == 0) {
            return null;
        }
        List<OrganizationUser> resultUsers = new ArrayList<>(uids.length);
        List<String> toSearchUserIds = new ArrayList<>(Arrays.asList(uids));

        Iterator<String> iterator = toSearchUserIds.iterator();
        while (iterator.hasNext()) {
            String uid = iterator.next();
            // Looks up the bare uid key, not uid plus appkey.
            OrganizationUser cacheUser = getCacheUser(uid);
            if (cacheUser != null) {
                resultUsers.add(cacheUser);
                iterator.remove();
            }
        }
        if (toSearchUserIds.size() > 0) {
            // One row per uid, whatever its appkey. Every result is then put under its bare uid.
            List<OrganizationUser> dbUsers =
                    getDao().queryBuilder()
                            .groupBy("uid")
                            .where().in("uid", toSearchUserIds.toArray())
                            .query();
            if (dbUsers != null) {
                resultUsers.addAll(dbUsers);
                for (BaseOrganizationUser user : resultUsers) {
                    cache.put(user.getUid(), (OrganizationUser) user);
                }
            }
        }
        return resultUsers;
    }

    @Override
    public List<OrganizationUser> searchUserByUids(@NonNull String[] uids, @NonNull String[] appkeys) throws SQLException {
        // Pairs are matched by index, so arrays of different lengths give null.
        if (uids.length != appkeys.length) {
            return null;
        }
        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        // Main-position rows come first, then the newest modifyTimestamp.
        qb.orderBy("mainPosition", false);
        qb.orderBy("modifyTimestamp", false);
        final Where<OrganizationUser, String> where = qb.where();
        int length = uids.length;
        // ORMLite's and(2) joins the two clauses just added, and or(length) then joins all the
        // groups. For uids [a,b] and appkeys [x,y] this gives (uid=a AND appkey=x) OR (uid=b AND
        // appkey=y).
        for (int i = 0; i < length; i++) {
            where.eq("uid", uids[i]);
            where.eq("appkey", appkeys[i]);
            // 每组 uid 与 appkey 用 AND 组合，最后所有组用 OR 组合
            where.and(2);
        }
        where.or(length);
        // Returns every matching row, including all department rows of each pair; the cache is
        // neither read nor written.
        return where.query();
    }

    @Override
    public int setUserVisibleByDept(@NonNull String dept, boolean isVisible) throws SQLException {
        // Sets the visible flag on every row of the department; cached users keep their old flag.
        UpdateBuilder<OrganizationUser, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("departmentId", dept);
        updateBuilder.updateColumnValue("visible", isVisible);
        return updateBuilder.update();
    }

    @Override
    public int updateOrInsertUser(@NonNull OrganizationUser user) throws SQLException {
        int result;
        // A removed user is deleted by uid, appkey and, if set, department.
        if (user.isRemoved()) {
            //如果是被移除的数据，将其直接删除。
            result = deleteUser(user);
        } else {
            // A non-main record that carries other positions is reshaped into the main record
            // before it is saved.
            if (!user.isMainPosition() && user.getOtherPositions() != null && !user.getOtherPositions().isEmpty()) {
                // Snapshot of the department fields the record arrives with, taken before they are
                // overwritten.
                OrganizationUser org = new OrganizationUser();
                org.setDeptId(user.getDeptId());
                org.setDepartmentname(user.getDepartmentnameOriginal());
                org.setDepartmentnameEn(user.getDepartmentnameEn());
                org.setDepartmentnumber(user.getDepartmentnumber());
                org.setDepartmentPathName(user.getDepartmentPathNameOriginal());
                org.setDepartmentPathNameEn(user.getDepartmentPathNameEn());
                org.setDisplayId(user.getDisplayId());
                org.setMainPosition(user.isMainPosition());
                org.setLocalRoot(user.isLocalRoot());
                org.setPosition(user.getPositionValue());
                org.setPositionIdx(user.getPositionIdx());
                org.setPositionname(user.getPositionnameOriginal());
                org.setPositionNameEn(user.getPositionNameEn());
                org.setPositiontype(user.getPositiontype());
                org.setSourceId(user.getSourceId());
                org.setMultiLang(user.getMultiLang());

                int i;
                //如果当前数据是非主要部门字段，统一让主职部门作为存储数据。
                for (i = 0; i < user.getOtherPositions().size(); i++) {
                    BaseOrganizationUser org2 = user.getOtherPositions().get(i);

                    if (!org2.isMainPosition())
                        continue;

                    user.setDeptId(org2.getDeptId());
                    user.setDepartmentname(org2.getDepartmentnameOriginal());
                    user.setDepartmentnameEn(org2.getDepartmentnameEn());
                    user.setDepartmentnumber(org2.getDepartmentnumber());
                    user.setDepartmentPathName(org2.getDepartmentPathNameOriginal());
                    user.setDepartmentPathNameEn(org2.getDepartmentPathNameEn());
                    user.setDisplayId(org2.getDisplayId());
                    user.setMainPosition(org2.isMainPosition());
                    user.setLocalRoot(org2.isLocalRoot());
                    user.setPosition(org2.getPositionValue());
                    user.setPositionIdx(org2.getPositionIdx());
                    user.setPositionname(org2.getPositionnameOriginal());
                    user.setPositionNameEn(org2.getPositionNameEn());
                    user.setPositiontype(org2.getPositiontype());
                    user.setSourceId(org2.getSourceId());
                    user.setMultiLang(org2.getMultiLang());
                    break;
                }

                // True only after a main entry was found. The snapshot is inserted at index i,
                // just before that entry, so insertPosition writes the original department as
                // another row. Without a main entry the snapshot is dropped.
                if (user.isMainPosition()) {
                    //如果找到了主职部门，则将原部门信息写入部门列表中
                    user.getOtherPositions().add(i, org);
                }
            }

            // Existence is checked by uid, appkey and department, so each department of a user has
            // its own row.
            if (isUserExist(user) == 0) {
                result = insertUser(user);
            } else {
                result = updateUser(user);
            }

            // Runs after the user's own row is saved. It does nothing unless the user is main
            // position and has other positions.
            insertPosition(user);
        }

        return result;
    }

    private void insertPosition(OrganizationUser user) {
        // This guard also ends the recursion: each clone has otherPositions null, so its own
        // updateOrInsertUser call stops here.
        if (user.isMainPosition() && user.getOtherPositions() != null && !user.getOtherPositions().isEmpty()) {

            //当数据为主职部门信息时，遍历otherPositions，将每个部门信息写入一条记录。
            for (BaseOrganizationUser org : user.getOtherPositions()) {
                try {
                    // Each department gets a clone carrying that entry's department fields. The
                    // promoted main entry is still in the list, so the main department row is
                    // written again through updateUser.
                    OrganizationUser cloned = user.deepClone();
                    cloned.setDeptId(org.getDeptId());
                    cloned.setDepartmentname(org.getDepartmentnameOriginal());
                    cloned.setDepartmentnameEn(org.getDepartmentnameEn());
                    cloned.setDepartmentnumber(org.getDepartmentnumber());
                    cloned.setDepartmentPathName(org.getDepartmentPathNameOriginal());
                    cloned.setDepartmentPathNameEn(org.getDepartmentPathNameEn());
                    cloned.setDisplayId(org.getDisplayId());
                    cloned.setMainPosition(org.isMainPosition());
                    cloned.setLocalRoot(org.isLocalRoot());
                    cloned.setPosition(org.getPositionValue());
                    cloned.setPositionIdx(org.getPositionIdx());
                    cloned.setPositionname(org.getPositionnameOriginal());
                    cloned.setPositionNameEn(org.getPositionNameEn());
                    cloned.setPositiontype(org.getPositiontype());
                    cloned.setSourceId(org.getSourceId());
                    cloned.setMultiLang(org.getMultiLang());
                    cloned.setOtherPositions(null);
                    updateOrInsertUser(cloned);
                } catch (Exception e) {
                    // A failure on one department is logged and the loop continues with the next.
                    MLog.e(e);
                }

            }
        }
    }

    /**
     * Returns a row count, where zero means none. wrap sets the appkey used in the match.
     */
    private long isUserExist(@NonNull OrganizationUser user) throws SQLException {
        SourceIdToAppKeyHelper.wrap(mContext, user);
        QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
        final Where<OrganizationUser, String> where = qb.where();
        where.eq("uid", user.getUid()).and().eq("appkey", user.getAppkey()).and().eq("departmentId", user.getDeptId());
        return qb.countOf();
    }

    @Override
    public int updateUser(OrganizationUser user) throws SQLException {
        SourceIdToAppKeyHelper.wrap(mContext, user);

        UpdateBuilder<OrganizationUser, String> updateBuilder = getDao().updateBuilder();

        // A user carrying the max header string counts as complete, so its empty fields overwrite
        // stored ones. For any other header, empty values leave the stored column alone.
        boolean checkEmpty = !TextUtils.equals(user.getLastQueryHeader(), OrgRequestHeaderBuilder.max().toString());

        // Targets exactly one department row of this user.
        final Where<OrganizationUser, String> where = updateBuilder.where();

        where.eq("uid", user.getUid()).and().eq("appkey", user.getAppkey()).and().eq("departmentId", user.getDeptId());
        // cn, displayId, modifyTimestamp, uid, appkey, en, lastQueryHeader, departmentId and both
        // path names are always written, even when empty.
        filterColumnUpdate(updateBuilder, "cn", user.getCn(), false);
        filterColumnUpdate(updateBuilder, "companyName", user.getCompanyname(), checkEmpty);
        filterColumnUpdate(updateBuilder, "companyNumber", user.getCompanynumber(), checkEmpty);
        filterColumnUpdate(updateBuilder, "departmentName", user.getDepartmentnameOriginal(), checkEmpty);
        filterColumnUpdate(updateBuilder, "displayId", user.getDisplayId(), false);
        filterColumnUpdate(updateBuilder, "employeeNumber", user.getEmployeenumber(), checkEmpty);
        filterColumnUpdate(updateBuilder, "empStatus", user.getEmpstatus(), checkEmpty);
        filterColumnUpdate(updateBuilder, "gender", user.getGender(), checkEmpty);
        filterColumnUpdate(updateBuilder, "mail", user.getMail(), checkEmpty);
        filterColumnUpdate(updateBuilder, "manager", user.getManager(), checkEmpty);
        filterColumnUpdate(updateBuilder, "mobile", user.getMobile(), checkEmpty);
        filterColumnUpdate(updateBuilder, "modifyTimestamp", user.getModifytimestamp(), false);
        filterColumnUpdate(updateBuilder, "position", user.getPositionValue(), checkEmpty);
        filterColumnUpdate(updateBuilder, "positionName", user.getPositionnameOriginal(), checkEmpty);
        filterColumnUpdate(updateBuilder, "positionType", user.getPositiontype(), checkEmpty);
        filterColumnUpdate(updateBuilder, "py", user.getPy(), checkEmpty);
        filterColumnUpdate(updateBuilder, "rank", user.getRank(), checkEmpty);
        filterColumnUpdate(updateBuilder, "telephoneNumber", user.getTelephonenumber(), checkEmpty);
        filterColumnUpdate(updateBuilder, "uid", user.getUid(), false);
        filterColumnUpdate(updateBuilder, "contactExtras", user.getContactExtras(), checkEmpty);
        filterColumnUpdate(updateBuilder, "extras", user.getExtras(), checkEmpty);
        filterColumnUpdate(updateBuilder, "codeDept", user.getDeptIdPath(), checkEmpty);
        filterColumnUpdate(updateBuilder, "appkey", user.getAppkey(), false);
        filterColumnUpdate(updateBuilder, "en", user.getEn(), false);
        filterColumnUpdate(updateBuilder, "departmentnameEn", user.getDepartmentnameEn(), checkEmpty);
        filterColumnUpdate(updateBuilder, "positionnameEn", user.getPositionNameEn(), checkEmpty);
        // photo and the last four columns below are written only when non-empty, whatever the
        // header.
        filterColumnUpdate(updateBuilder, "photo", user.getPhoto(), true);
        filterColumnUpdate(updateBuilder, "signature", user.getSignature(), checkEmpty);
        filterColumnUpdate(updateBuilder, "lastQueryHeader", user.getLastQueryHeader(), false);
        filterColumnUpdate(updateBuilder, "visible", user.isVisible(), checkEmpty);
        filterColumnUpdate(updateBuilder, "departmentId", user.getDeptId(), false);
        filterColumnUpdate(updateBuilder, "positionIdx", user.getPositionIdx(), checkEmpty);
        filterColumnUpdate(updateBuilder, "departmentPathName", user.getDepartmentPathNameOriginal(), false);
        filterColumnUpdate(updateBuilder, "departmentPathNameEn", user.getDepartmentPathNameEn(), false);
        filterColumnUpdate(updateBuilder, "mainPosition", user.isMainPosition(), true);
        filterColumnUpdate(updateBuilder, "isLocalRoot", user.isLocalRoot(), true);
        filterColumnUpdate(updateBuilder, "sourceId", user.getSourceId(), true);
        filterColumnUpdate(updateBuilder, "multiLang", user.getMultiLang(), true);
        int res = updateBuilder.update();
        // The cache changes only when a row was updated and the record is main position.
        if (res > 0) {
            if (user.isMainPosition()) {
                cacheUser(user);
            }
        }
        return res;
    }

    @Override
    public int updateUserPhoto(String uid, String appkey, String photo) throws SQLException {
        // 更新用户的头像信息
        long timestamp = System.currentTimeMillis();

        final OrganizationUser cacheUser = getCacheUser(uid, appkey);
        // The cached object is changed in place and also offered under the bare uid key, where
        // cacheUser stores it only if it is main position.
        if (cacheUser != null) {
            cacheUser.setPhoto(photo);
            cacheUser.setTimestamp(timestamp);
            cacheUser(cacheUser, uid);
        }

        UpdateBuilder<OrganizationUser, String> updateBuilder = getDao().updateBuilder();

        // Updates every department row of this uid and appkey.
        final Where<OrganizationUser, String> where = updateBuilder.where();

        where.eq("uid", uid).and().eq("appkey", appkey);

        updateBuilder.updateColumnValue("photo", new SelectArg(photo));
        updateBuilder.updateColumnValue("modifyTimestamp", new SelectArg(timestamp));

        return updateBuilder.update();
    }

    @Override
    public int updateUserSignature(String uid, String appkey, String signature) throws SQLException {
        // 更新用户的签名信息
        final BaseOrganizationUser cacheUser = getCacheUser(uid, appkey);
        // The cached object is changed in place; no key is rewritten.
        if (cacheUser != null) {
            cacheUser.setSignature(signature);
        }

        UpdateBuilder<OrganizationUser, String> updateBuilder = getDao().updateBuilder();

        final Where<OrganizationUser, String> where = updateBuilder.where();

        where.eq("uid", uid).and().eq("appkey", appkey);

        updateBuilder.updateColumnValue("signature", new SelectArg(signature));

        return updateBuilder.update();
    }


    @Override
    public OrganizationUser queryForId(@NonNull String id, @Nullable String key) {
        // Same as searchUserByUid, with key used as the appkey.
        return searchUserByUid(id, key);
    }

    @Nullable
    @Override
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey, @Nullable String fromDeptId, @Nullable OrgRequestHeaderBuilder requestHeaderBuilder) {
        // An empty or null uid returns null at once.
        if (TextUtils.isEmpty(uid)) return null;

        OrganizationUser user;
        try {
            // The cache key is uid plus appkey when appkey is non-empty, otherwise uid alone.
            user = getCacheUser(uid, appkey);
            // Same reload rule as searchUserByEmpId, applied to the uid and appkey entry.
            if (user == null || (requestHeaderBuilder != null
                    && !TextUtils.equals(user.getLastQueryHeader(), requestHeaderBuilder.toString())
                    && requestHeaderBuilder.compareLength(user) >= 0) || (!TextUtils.isEmpty(fromDeptId)
                    || !user.isMainPosition())
                    && !TextUtils.equals(fromDeptId, user.getDeptId())) {
                QueryBuilder<OrganizationUser, String> qb = getDao().queryBuilder();
                final Where<OrganizationUser, String> where = qb.where();
                where.eq("uid", uid);

                if (!TextUtils.isEmpty(fromDeptId)) {
                    where.and().eq("departmentId", fromDeptId);
                } else {
                    where.and().eq("mainPosition", Boolean.TRUE);
                }

                // An empty appkey drops the appkey filter, so the first matching row of any appkey
                // can be returned.
                if (!TextUtils.isEmpty(appkey)) {
                    where.and().eq("appkey", appkey);
                }

                user = qb.queryForFirst();
                if (user != null) {
                    if (requestHeaderBuilder != null) {
                        // Other positions are every visible row of the uid, under the appkey if
                        // one is given, main row included.
                        if (requestHeaderBuilder.isWithOtherPosition() || requestHeaderBuilder.isMax()) {
                            Where<OrganizationUser, String> where2 = getDao().queryBuilder().where();
                            where2.eq("uid", uid);
                            where2.and().eq("visible", Boolean.TRUE);

                            if (!TextUtils.isEmpty(appkey)) {
                                where2.and().eq("appkey", appkey);
                            }
                            user.setOtherPositions(where2.query());
                        }

                        // Private extras load when the header builds to nothing or its text
                        // mentions contactExtras.
                        if (TextUtils.isEmpty(requestHeaderBuilder.build())
                                || requestHeaderBuilder.toString().contains("contactExtras")) {
                            queryUserPrivateExtras(user);
                        }
                    }
                    // Cached only when the fetched row is main position.
                    cacheUser(user, uid, appkey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            user = null;
        }
        return user;
    }

    @Override
    public int insertUser(OrganizationUser user) throws SQLException {
        SourceIdToAppKeyHelper.wrap(mContext, user);
        // create inserts through ORMLite mapping and returns the number of rows added.
        int res = getDao().create(user);
        if (res > 0) {
            // Only main-position rows reach the cache, using the header-aware rules of
            // cacheUser(user).
            if (user.isMainPosition()) {
                cacheUser(user);
            }
        }
        return res;
    }

    @Override
    public int insertUser(@NonNull List<OrganizationUser> users) throws SQLException {
        // Sum of rows inserted, with one insertUser call per user.
        int res = 0;
        for (OrganizationUser user : users) {
            res += insertUser(user);
        }
        return res;
    }

    /**
     * Keyword search over main-position rows. The first ? is a header string: a row whose uid
     * appears in it followed by ';' gets priority 1, e.g. header a;b; with uid b. The next eight ?
     * are contains patterns for uid, py, cn, en, mobile, telephoneNumber, mail and contactExtras.
     * Results sort by priority, then shorter cn and en, then cn, en and mail alphabetically.
     */
    private static final String SEARCH_SQL = "" +
            "SELECT OrganizationUserTable.*," +
            "? LIKE '%'||OrganizationUserTable.uid||';%' AS priority ESCAPE '/'" +
            "FROM OrganizationUserTable " +
            "LEFT JOIN ContactUserMapTable ON ContactUserMapTable.uid = OrganizationUserTable.uid " +
            "WHERE (" +
            "OrganizationUserTable.uid LIKE ? ESCAPE '/'OR " +
            "OrganizationUserTable.py LIKE ? ESCAPE '/'OR " +
            "OrganizationUserTable.cn LIKE ? ESCAPE '/'OR " +
            "OrganizationUserTable.en LIKE ? ESCAPE '/'OR " +
            "OrganizationUserTable.mobile LIKE ? ESCAPE '/'OR " +
            "OrganizationUserTable.telephoneNumber LIKE ? ESCAPE '/'OR " +
            "OrganizationUserTable.mail LIKE ? ESCAPE '/'OR " +
            "OrganizationUserTable.contactExtras LIKE ? ESCAPE '/') " +
            "AND OrganizationUserTable.mainPosition = 1 " +
            "COLLATE NOCASE " +
            "ORDER BY priority DESC ," +
            "length(OrganizationUserTable.cn) ASC ," +
            "length(OrganizationUserTable.en) ASC ," +
            "OrganizationUserTable.cn ASC ," +
            "OrganizationUserTable.en ASC ," +
            "OrganizationUserTable.mail ASC ";

    /**
     * Maps a raw row to an OrganizationUser by column name. Unknown columns are ignored, and
     * fields with no case keep their defaults.
     */
    private RawRowMapper<OrganizationUser> getOrgUserRawRowMapper() {
        return new RawRowMapper<OrganizationUser>() {
            @Override
            public OrganizationUser mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                OrganizationUser resout = new OrganizationUser();
                for (int i = 0; i < columnNames.length; i++) {
                    final String colName = columnNames[i];

                    // Names are matched case-sensitively, so they must match the result's column
                    // names exactly.
                    switch (colName) {
                        case "uid":
                            resout.setUid(resultColumns[i]);
                            break;
                        case "py":
                            resout.setPy(resultColumns[i]);
                            break;
                        case "cn":
                            resout.setCn(resultColumns[i]);
                            break;
                        case "en":
                            resout.setEn(resultColumns[i]);
                            break;
                        case "mobile":
                            resout.setMobile(resultColumns[i]);
                            break;
                        case "telephoneNumber":
                            resout.setTelephonenumber(resultColumns[i]);
                            break;
                        case "mail":
                            resout.setMail(resultColumns[i]);
                            break;

                        case "gender":
                            resout.setGender(resultColumns[i]);
                            break;
                        case "companyName":
                            resout.setCompanyname(resultColumns[i]);
                            break;
                        case "empStatus":
                            resout.setEmpstatus(resultColumns[i]);
                            break;
                        case "rank":
                            resout.setRank(resultColumns[i]);
                            break;
                        case "positionType":
                            resout.setPositiontype(resultColumns[i]);
                            break;
                        case "position":
                            resout.setPosition(resultColumns[i]);
                            break;
                        case "manager":
                            resout.setManager(resultColumns[i]);
                            break;
                        case "employeeNumber":
                            resout.setEmployeenumber(resultColumns[i]);
                            break;
                        case "departmentNumber":
                            resout.setDepartmentnumber(resultColumns[i]);
                            break;
                        case "companyNumber":
                            resout.setCompanynumber(resultColumns[i]);
                            break;
                        case "modifyTimestamp":
                            resout.setModifytimestamp(resultColumns[i]);
                            break;
                        case "photo":
                            resout.setPhoto(resultColumns[i]);
                            break;
                        case "departmentName":
                            resout.setDepartmentname(resultColumns[i]);
                            break;
                        case "codeDept":
                            resout.setDeptIdPath(resultColumns[i]);
                            break;
                        case "positionName":
                            resout.setPositionname(resultColumns[i]);
                            break;
                        case "extras":
                            resout.setExtras(resultColumns[i]);
                            break;
                        case "contactExtras":
                            resout.setContactExtras(resultColumns[i]);
                            break;
                        case "displayId":
                            resout.setDisplayId(resultColumns[i]);
                            break;
                        case "positionnameEn":
                            resout.setPositionNameEn(resultColumns[i]);
                            break;
                        case "departmentnameEn":
                            resout.setDepartmentnameEn(resultColumns[i]);
                            break;
                        case "visible":
                            // Only the text "1" counts as visible; null or any other value is
                            // false.
                            resout.setVisible(TextUtils.equals("1", resultColumns[i]));
                            break;
                        case "departmentId":
                            resout.setDeptId(resultColumns[i]);
                            break;
                        case "appkey":
                            resout.setAppkey(resultColumns[i]);
                            break;
                        default:
                            break;
                    }
                }
                return resout;
            }
        };
    }
}
