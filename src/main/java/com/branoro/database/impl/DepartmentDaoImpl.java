/*
 * Stores and reads organization departments in a local database table through an ORMLite Dao, and
 * combines them with users from the user DAO for tree browsing. Cursor methods build a query and
 * hand back the underlying Android cursor, and list methods parse that cursor through CursorUtils;
 * getRootByCursor and queryChildrenForIdByCursor merge a user cursor with a department cursor. The
 * hierarchy appears in two forms: a parentId link, which queryDepartTreeById walks upward, and a
 * code path whose prefix matches select descendants. Protobuf departments are written with raw
 * REPLACE statements, while updateOrInsertDepartment updates by id and creates the row when none
 * matched. Each method except the constructor wraps its body in AppMethodBeat.i and
 * AppMethodBeat.o calls with a matching id.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.log.MLog;
import com.drarezo.util.SqlUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.CursorUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.DepartmentDaoCompat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.BaseOrganizationDepart;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements both DepartmentDao and DepartmentDaoCompat and keeps no state besides the context, so
 * every call looks the Dao up again through getDao.
 */
public final class DepartmentDaoImpl implements DepartmentDao, DepartmentDaoCompat {
    /**
     * Used to reach the database helper and the user DAO; it is assigned once and never replaced.
     */
    private final Context mContext;

    public DepartmentDaoImpl(Context context) {
        mContext = context;
    }

    @Override
    public int deleteAll() throws SQLException {
        // Entry and exit markers share one id; any new return path must call AppMethodBeat.o with
        // that id before returning, as the early returns elsewhere in this class do.
        AppMethodBeat.i(62533);
        // The delete builder has no where clause, so every department row is removed; the result
        // is the number of rows deleted.
        int result = getDao().deleteBuilder().delete();
        AppMethodBeat.o(62533);
        return result;
    }

    @Override
    public int deleteDepartment(String deptId) throws SQLException {
        AppMethodBeat.i(62534);
        DeleteBuilder<OrganizationDepart, String> departDeleteBuilder = getDao().deleteBuilder();
        // Matches only on the id column; an unknown deptId deletes nothing and returns 0.
        departDeleteBuilder.where().eq("id", deptId);
        int result = departDeleteBuilder.delete();
        AppMethodBeat.o(62534);
        return result;
    }

    @Override
    public int deleteDepartmentByParentId(String id) throws SQLException {
        AppMethodBeat.i(62535);
        // A null parent id returns 0 without touching the database instead of building an eq
        // condition on null.
        if (id == null) {
            AppMethodBeat.o(62535);
            return 0;
        }
        DeleteBuilder<OrganizationDepart, String> departDeleteBuilder = getDao().deleteBuilder();
        departDeleteBuilder.where().eq("parentId", id);
        int result = departDeleteBuilder.delete();
        AppMethodBeat.o(62535);
        return result;
    }

    @Override
    public long getChildDeptCount(String code) throws SQLException {
        AppMethodBeat.i(62509);
        QueryBuilder<OrganizationDepart, String> builder = getDao().queryBuilder();
        // Both values are bound through SelectArg rather than concatenated into the SQL. The
        // pattern is code plus "_" passed through SqlUtils.sqliteEscape, with "%" appended
        // afterwards so it stays a wildcard and pairs with ESCAPE '/'. Only rows with visible true
        // are counted.
        builder.where().raw("(code = ? OR code LIKE ? ESCAPE '/')", new SelectArg("code", code),
                new SelectArg("code", SqlUtils.sqliteEscape(code + "_") + "%")).and().eq("visible", true);
        // The prefix match on code also matches the department itself, so one is subtracted to
        // count only descendants. For example, if codes "1_2", "1_2_3", "1_2_4" and "1_23" are
        // visible, the result for "1_2" is 3 - 1 = 2. Math.max keeps the result at 0 when nothing
        // matches, such as when the department is missing or invisible.
        long count = Math.max(0, builder.countOf() - 1);
        AppMethodBeat.o(62509);
        return count;
    }

    @Override
    public Dao<OrganizationDepart, String> getDao() throws SQLException {
        AppMethodBeat.i(62499);
        // This class holds no Dao reference of its own; it asks OrgDatabaseHelper for the
        // OrganizationDepart Dao on every call.
        Dao<OrganizationDepart, String> dao = OrgDatabaseHelper.getHelper(mContext).getDao(OrganizationDepart.class);
        AppMethodBeat.o(62499);
        return dao;
    }

    @Override
    public long getDeptUserCount(String code) throws SQLException {
        AppMethodBeat.i(62505);
        //从员工中获取人员总数
        QueryBuilder userBuilder = OrgDaoFactory.getUserDao(mContext).getDao().queryBuilder();
        userBuilder.where().raw("(codeDept = ? OR codeDept LIKE ? ESCAPE '/')", new SelectArg("codeDept", code),
                new SelectArg("codeDept", SqlUtils.sqliteEscape(code + "_") + "%"));
        long count = userBuilder.countOf();
        AppMethodBeat.o(62505);
        return count;
    }

    @Override
    public long getDeptUserCountByDeptId(String id) throws SQLException {
        AppMethodBeat.i(62507);
        //查询当前部门信息
        QueryBuilder<OrganizationDepart, String> builder = getDao().queryBuilder();
        builder.where().eq("id", id);
        BaseOrganizationDepart baseOrganizationDepart = builder.queryForFirst();
        // Returns the stored empCount of the department rather than counting users; an id with no
        // row yields 0.
        long count = baseOrganizationDepart == null ? 0 : baseOrganizationDepart.getEmpCount();
        AppMethodBeat.o(62507);
        return count;
    }

    @Override
    public List<OrganizationNode> getRoot(OrganizationNode root) throws SQLException {
        AppMethodBeat.i(62516);
        // The merged user and department cursor is parsed with the root node passed along to
        // CursorUtils.parseAsList.
        List<OrganizationNode> result = CursorUtils.parseAsList(getRootByCursor(), root);
        AppMethodBeat.o(62516);
        return result;
    }

    @Override
    public Cursor getRootByCursor() throws SQLException {
        AppMethodBeat.i(62518);
        // A null parent makes queryChildrenDepartByCursor select departments with isRoot "1"; the
        // user DAO is given null as well.
        Cursor departCursor = queryChildrenDepartByCursor(null);
        Cursor userCursor = OrgDaoFactory.getUserDao(mContext).getDeptUser(null);
        // Arguments go in user, department order, the same order queryChildrenForIdByCursor uses.
        MergeCursor mergeCursor = CursorUtils.merge(userCursor, departCursor);
        AppMethodBeat.o(62518);
        return mergeCursor;
    }

    @Override
    public int insertDepartment(PbOrganizationDept.Dept department, Boolean isRoot) throws SQLException {
        AppMethodBeat.i(62536);
        // Binds 21 values to the 21 listed columns in order. The isRoot argument overrides the
        // protobuf field: null keeps department.getIsRoot(), true writes "1" and false writes "0".
        // The code column receives getDeptIdPath and visible is always written as "1". Because
        // SQLite REPLACE removes a conflicting row before inserting, columns not listed, such as
        // queryDeptTimestamp and queryUserTimestamp, do not keep their earlier values.
        int result = getDao().executeRaw("REPLACE INTO \"main\".\"OrganizationDepartTable\" (\"departmentName\", \"departmentNumber\", \"displayId\", \"displayName\", \"isRoot\", \"mail\", \"modifytimestamp\", \"ostyle\", \"parentId\", \"parentName\", \"personIncharge\", \"code\", \"displayNameEn\", \"empCount\", \"hasSubs\",\"id\",\"departmentNameEn\",\"departmentPathName\",\"departmentPathNameEn\",\"multiLang\",\"visible\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                department.getDepartmentName(),
                department.getDepartmentNumber(),
                department.getDisplayId(),
                department.getDisplayName(),
                isRoot == null ? department.getIsRoot() : isRoot ? "1" : "0",
                department.getMail(),
                department.getModifytimestamp(),
                department.getOstyle(),
                department.getParentId(),
                department.getParentName(),
                department.getPersonIncharge(),
                department.getDeptIdPath(),
                department.getDisplayNameEn(),
                "" + department.getEmpCount(),
                department.hasHasSubs() ? "1" : "0",
                "" + department.getId(),
                "" + department.getDepartmentNameEn(),
                "" + department.getDepartmentPathName(),
                "" + department.getDepartmentPathNameEn(),
                "" + department.getMultiLang(),
                "1");
        AppMethodBeat.o(62536);
        return result;
    }

    @Override
    public <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode parent) throws SQLException {
        AppMethodBeat.i(62520);
        // Parses the child department cursor with the parent node passed along, returning whatever
        // node type the caller asks for as T.
        List<T> result = CursorUtils.parseAsList(queryChildrenDepartByCursor(parent), parent);
        AppMethodBeat.o(62520);
        return result;
    }

    @Override
    public List<OrganizationDepart> queryChildrenDepart2(OrganizationNode parent) throws SQLException {
        AppMethodBeat.i(62522);
        // Same query as queryChildrenDepart, but parsed without a parent node into plain
        // OrganizationDepart objects.
        List<OrganizationDepart> result = CursorUtils.parseAsList(queryChildrenDepartByCursor(parent));
        AppMethodBeat.o(62522);
        return result;
    }

    @Override
    public Cursor queryChildrenDepartByCursor(OrganizationNode parent) throws SQLException {
        AppMethodBeat.i(62525);
        QueryBuilder<OrganizationDepart, String> departBuilder = getDao().queryBuilder();
        Where<OrganizationDepart, String> departWhere = departBuilder.where();
        // A null parent, or one with an empty id, selects root departments (isRoot "1") instead of
        // children by parentId.
        if (parent == null || TextUtils.isEmpty(parent.getId())) {
            departWhere.eq("isRoot", "1");
        } else {
            departWhere.eq("parentId", parent.getId());
        }
        // In both branches only visible departments are returned.
        departWhere.and().eq("visible", true);
        // Multiplying displayId by 1 makes SQLite compare it as a number, so "10" sorts after "9"
        // rather than before "2" as text would.
        departBuilder.orderByRaw("displayId * 1 ASC ");
        // The iterator's raw results are cast to AndroidDatabaseResults to reach the Android
        // cursor; the iterator is not closed here, so the cursor stays open for the caller to
        // read.
        CloseableIterator<OrganizationDepart> iterator = departBuilder.iterator();
        AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
        Cursor rawCursor = results.getRawCursor();
        AppMethodBeat.o(62525);
        return rawCursor;
    }

    @Override
    public List<OrganizationNode> queryChildrenForId(OrganizationNode root) throws SQLException {
        AppMethodBeat.i(62527);
        List<OrganizationNode> result = CursorUtils.parseAsList(queryChildrenForIdByCursor(root), root);
        AppMethodBeat.o(62527);
        return result;
    }

    @Override
    public Cursor queryChildrenForIdByCursor(OrganizationNode root) throws SQLException {
        AppMethodBeat.i(62532);
        // Like getRootByCursor but for the given node; a node with an empty id still falls back to
        // root departments in queryChildrenDepartByCursor, while the user DAO receives the node as
        // it is.
        Cursor departCursor = queryChildrenDepartByCursor(root);
        Cursor userCursor = OrgDaoFactory.getUserDao(mContext).getDeptUser(root);
        MergeCursor mergeCursor = CursorUtils.merge(userCursor, departCursor);
        AppMethodBeat.o(62532);
        return mergeCursor;
    }

    @Override
    public List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode root) throws SQLException {
        AppMethodBeat.i(62530);
        // Delegates entirely to the user DAO; no department table query is made here.
        List<OrganizationUser> userList = OrgDaoFactory.getUserDao(mContext).queryDepartmentAllUsers(root);
        AppMethodBeat.o(62530);
        return userList;
    }

    @Override
    public long queryDepartmentUserCount(OrganizationNode root) throws SQLException {
        AppMethodBeat.i(62531);
        // Delegates the count to the user DAO.
        long count = OrgDaoFactory.getUserDao(mContext).queryDepartmentUserCount(root);
        AppMethodBeat.o(62531);
        return count;
    }

    @Override
    public List<OrganizationUser> queryDepartmentUsers(OrganizationNode root) throws SQLException {
        AppMethodBeat.i(62528);
        // Delegates to the user DAO, as queryDepartmentAllUsers does.
        List<OrganizationUser> userList = OrgDaoFactory.getUserDao(mContext).queryDepartmentUsers(root);
        AppMethodBeat.o(62528);
        return userList;
    }

    @Override
    public long queryDeptTimestamp(@NonNull String id) throws SQLException {
        AppMethodBeat.i(62546);
        //查询当前部门信息
        QueryBuilder<OrganizationDepart, String> builder = getDao().queryBuilder();
        builder.where().eq("id", id);
        BaseOrganizationDepart baseOrganizationDepart = builder.queryForFirst();
        // Returns the stored department-query timestamp; 0 also results when no row has this id.
        long timestamp = baseOrganizationDepart == null ? 0L : baseOrganizationDepart.getQueryDeptTimestamp();
        AppMethodBeat.o(62546);
        return timestamp;
    }

    @Override
    public List<OrganizationDepart> queryForAll() throws SQLException {
        AppMethodBeat.i(62512);
        // No filter is applied, so invisible departments are included.
        List<OrganizationDepart> departList = getDao().queryForAll();
        AppMethodBeat.o(62512);
        return departList;
    }

    @Override
    public Cursor queryForAllByCursor() throws SQLException {
        AppMethodBeat.i(62515);
        QueryBuilder<OrganizationDepart, String> builder = getDao().queryBuilder();
        // Unfiltered query whose raw cursor is extracted the same way as in
        // queryChildrenDepartByCursor.
        CloseableIterator<OrganizationDepart> iterator = builder.iterator();
        AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
        Cursor rawCursor = results.getRawCursor();
        AppMethodBeat.o(62515);
        return rawCursor;
    }

    @Override
    public <T extends OrganizationNode> T queryForId(String id) throws SQLException {
        AppMethodBeat.i(62519);
        // The cast to T is unchecked, so a T the result cannot be assigned to fails in the caller;
        // ORMLite returns null when the id is not found.
        T result = (T) getDao().queryForId(id);
        AppMethodBeat.o(62519);
        return result;
    }

    @Override
    public List<OrganizationDepart> queryListByKeyword(String displayName, long limit, long offset) {
        AppMethodBeat.i(62549);
        //select
        List<String> selectRaw = new ArrayList<>();
        selectRaw.add("`T`.displayName");
        selectRaw.add("`T`.departmentName");
        selectRaw.add("`T`.displayId");
        selectRaw.add("`T`.id");
        selectRaw.add("`T`.code");
        selectRaw.add("`T`.empCount");
        selectRaw.add("`P`.displayName as parentName");

        try {
            // A second builder aliased "P" is left-joined on T.parentId = P.id, so each row
            // carries its parent's displayName as parentName, and departments with no matching
            // parent still appear with a null parentName.
            QueryBuilder<OrganizationDepart, String> parentQueryBuilder = getDao().queryBuilder().setAlias("P");

            // Results are ordered by displayId ascending, then limit and offset page through them.
            // The keyword is escaped and wrapped in "%", so it matches anywhere in the name, e.g.
            // "sal" matches "Sales" and "Presales". No visible filter is applied here.
            GenericRawResults<String[]> rawResults = getDao().queryBuilder().selectRaw(selectRaw.toArray(new String[selectRaw.size()]))
                    .setAlias("T")
                    .join("parentId", "id", parentQueryBuilder, QueryBuilder.JoinType.LEFT, QueryBuilder.JoinWhereOperation.AND)
                    .limit(limit)
                    .offset(offset)
                    .orderBy("displayId", true)
                    .where()
                    .raw("`T`.displayName LIKE ? ESCAPE '/'",
                            new SelectArg("displayName", "%" + SqlUtils.sqliteEscape(displayName) + "%"))
                    .queryRaw();

            List<String[]> results = rawResults.getResults();
            List<OrganizationDepart> list = new ArrayList<>();
            for (String[] rawResult : results) {

                OrganizationDepart organizationDepart = new OrganizationDepart();
                //displayName
                organizationDepart.setDisplayName(rawResult[0]);
                organizationDepart.setDepartmentName(rawResult[1]);
                //displayId
                organizationDepart.setDisplayId(rawResult[2]);
                // The id column is stored as deptId and code as deptIdPath, the same mapping
                // updateOrInsertDepartment writes back.
                organizationDepart.setDeptId(rawResult[3]);
                organizationDepart.setDeptIdPath(rawResult[4]);
                // Integer.valueOf throws on a null or non-numeric empCount; that ends the loop and
                // is caught below, so one such row empties the whole result.
                organizationDepart.setEmpCount(Integer.valueOf(rawResult[5]));
                organizationDepart.setParentName(rawResult[6]);

                list.add(organizationDepart);
            }
            AppMethodBeat.o(62549);
            return list;

        } catch (Exception e) {
            // Any failure, including a SQLException from getDao, is logged and an empty list
            // returned instead of thrown, so callers see the same result as for no matches.
            MLog.e(e);
        }
        AppMethodBeat.o(62549);

        return new ArrayList<>();
    }

    @Override
    public long queryTimeStamp(@NonNull String deptId) throws SQLException {
        AppMethodBeat.i(62542);
        QueryBuilder<OrganizationDepart, String> builder = getDao().queryBuilder();
        builder.where().eq("id", deptId);
        BaseOrganizationDepart baseOrganizationDepart = builder.queryForFirst();
        long timestamp = 0L;
        if (baseOrganizationDepart != null) {
            try {
                // modifytimestamp is held as a string; Long.parseLong throws NumberFormatException
                // for null or non-numeric text, which leaves the result at 0.
                timestamp = Long.parseLong(baseOrganizationDepart.getModifytimestamp());
            } catch (NumberFormatException ignored) {

            }
        }
        AppMethodBeat.o(62542);
        return timestamp;
    }

    @Override
    public List<OrganizationDepart> queryUserDepartTree(String deptId) throws SQLException {
        AppMethodBeat.i(62504);
        // queryDepartTreeById collects from the department up to the root, so reversing gives root
        // first, e.g. [team, division, root] becomes [root, division, team].
        List<OrganizationDepart> departments = queryDepartTreeById(new ArrayList<OrganizationDepart>(), deptId);
        //需要从上往下 反向调整一下
        Collections.reverse(departments);
        AppMethodBeat.o(62504);
        return departments;
    }

    @Override
    public long queryUserTimestamp(@NonNull String id) throws SQLException {
        AppMethodBeat.i(62544);
        QueryBuilder<OrganizationDepart, String> builder = getDao().queryBuilder();
        builder.where().eq("id", id);
        BaseOrganizationDepart baseOrganizationDepart = builder.queryForFirst();
        // Same lookup as queryDeptTimestamp, but returns the stored user-query timestamp.
        long timestamp = baseOrganizationDepart == null ? 0L : baseOrganizationDepart.getQueryUserTimestamp();
        AppMethodBeat.o(62544);
        return timestamp;
    }

    @Override
    public int updateDepartmentTimestamp(String deptId, String timestamp) throws SQLException {
        AppMethodBeat.i(62500);
        UpdateBuilder<OrganizationDepart, String> builder = getDao().updateBuilder();
        builder.where().eq("id", deptId);
        // Writes the timestamp string into modifyTimestamp of the matching row; the result is the
        // number of rows updated, 0 for an unknown id.
        builder.updateColumnValue("modifyTimestamp", timestamp);
        int result = builder.update();
        AppMethodBeat.o(62500);
        return result;
    }

    @Override
    public void updateOrInsertDepartment(@NonNull OrganizationDepart department) throws SQLException {
        AppMethodBeat.i(62548);
        // A department flagged as removed is deleted through the Dao instead of being updated or
        // inserted.
        if (department.isRemoved()) {
            getDao().delete(department);
        } else {
            // Placeholders are bound positionally, so the argument list below must follow this SET
            // order, with the id last for WHERE. Unlike the REPLACE inserts, visible comes from
            // the object and the name and path name use the Original getters.
            String sqlString = "UPDATE \"main\".\"OrganizationDepartTable\" SET departmentName=?,departmentNumber=?,displayId=?,displayName=?,isRoot=?,mail=?,modifyTimestamp=?,ostyle=?,parentId=?,parentName=?,personIncharge=?,code=?,visible=?,displayNameEn=?,empCount=?,hasSubs=?,departmentNameEn=?,departmentPathName=?,departmentPathNameEn=?,multiLang=? WHERE id=?";
            int update = getDao().executeRaw(sqlString,
                    //departmentName
                    department.getDepartmentNameOriginal(),
                    //departmentNumber
                    department.getDepartmentNumber(),
                    //displayId
                    department.getDisplayId(),
                    //displayName
                    department.getDisplayName(),
                    //isRoot
                    department.getIsRoot(),
                    //mail
                    department.getMail(),
                    //modifyTimestamp
                    department.getModifytimestamp(),
                    //ostyle
                    department.getOstyle(),
                    //parentId
                    department.getParentId(),
                    //parentName
                    department.getParentName(),
                    //personIncharge
                    department.getPersonIncharge(),
                    //code
                    department.getDeptIdPath(),
                    //visible
                    department.isVisible() ? "1" : "0",
                    //displayNameEn
                    department.getDisplayNameEn(),
                    //empCount
                    String.valueOf(department.getEmpCount()),
                    //hasSubs
                    String.valueOf(department.getHasSubs()),
                    //departmentNameEn
                    department.getDepartmentNameEn(),
                    //departmentPathName
                    department.getDepartmentPathNameOriginal(),
                    //departmentPathNameEn
                    department.getDepartmentPathNameEn(),
                    //multiLang
                    department.getMultiLang(),
                    department.getDeptId()
            );
            // executeRaw returns the number of changed rows; 0 means no row has this id, so the
            // department is created. createIfNotExists checks the id again and does nothing if a
            // row already exists.
            if (update == 0) {
                getDao().createIfNotExists(department);
            }
        }
        AppMethodBeat.o(62548);
    }

    @Override
    public int updateQueryDeptTimestamp(@NonNull String id, long timestamp) throws SQLException {
        AppMethodBeat.i(62503);
        UpdateBuilder<OrganizationDepart, String> builder = getDao().updateBuilder();
        builder.where().eq("id", id);
        // Stores the timestamp in the queryDeptTimestamp column, which queryDeptTimestamp reads
        // back.
        builder.updateColumnValue("queryDeptTimestamp", timestamp);
        int result = builder.update();
        AppMethodBeat.o(62503);
        return result;
    }

    @Override
    public long updateQueryUserTimestamp(@NonNull String id, long timestamp) throws SQLException {
        AppMethodBeat.i(62502);
        UpdateBuilder<OrganizationDepart, String> builder = getDao().updateBuilder();
        builder.where().eq("id", id);
        // Stores the timestamp in queryUserTimestamp, which queryUserTimestamp reads back; the int
        // update count is returned widened to long.
        builder.updateColumnValue("queryUserTimestamp", timestamp);
        long result = builder.update();
        AppMethodBeat.o(62502);
        return result;
    }

    /**
     * Recursively appends the visible department with depId and continues with its parentId,
     * returning the same list it was given, ordered from the starting department up to its
     * ancestors. The walk stops at a department whose isRoot is "1", at an empty parentId, or at
     * an id that is missing or invisible, which is not added.
     */
    private List<OrganizationDepart> queryDepartTreeById(List<OrganizationDepart> departments, String depId) throws SQLException {
        AppMethodBeat.i(62510);
        OrganizationDepart depart = getDao().queryBuilder()
                .where()
                .eq("id", depId)
                .and()
                .eq("visible", true)
                .queryForFirst();
        if (depart != null) {
            departments.add(depart);
            // The root check comes before the parent check, so a root department ends the walk
            // even when it has a parentId.
            if (TextUtils.equals("1", depart.getIsRoot())) {
                AppMethodBeat.o(62510);
                return departments;
            }
            if (!TextUtils.isEmpty(depart.getParentId())) {
                List<OrganizationDepart> result = queryDepartTreeById(departments, depart.getParentId());
                AppMethodBeat.o(62510);
                return result;
            }
        }
        AppMethodBeat.o(62510);
        return departments;
    }

    @Override
    public int insertDepartment(PbOrganizationDept.Dept department, boolean visible) throws SQLException {
        AppMethodBeat.i(62537);
        // Same statement as the Boolean overload, but isRoot comes from the protobuf, and visible
        // comes from the argument: false writes "0", true writes "1".
        int result = getDao().executeRaw("REPLACE INTO \"main\".\"OrganizationDepartTable\" (\"departmentName\", \"departmentNumber\", \"displayId\", \"displayName\", \"isRoot\", \"mail\", \"modifytimestamp\", \"ostyle\", \"parentId\", \"parentName\", \"personIncharge\", \"code\", \"displayNameEn\", \"empCount\", \"hasSubs\",\"id\",\"departmentNameEn\",\"departmentPathName\",\"departmentPathNameEn\",\"multiLang\",\"visible\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                department.getDepartmentName(),
                department.getDepartmentNumber(),
                department.getDisplayId(),
                department.getDisplayName(),
                department.getIsRoot(),
                department.getMail(),
                department.getModifytimestamp(),
                department.getOstyle(),
                department.getParentId(),
                department.getParentName(),
                department.getPersonIncharge(),
                department.getDeptIdPath(),
                department.getDisplayNameEn(),
                "" + department.getEmpCount(),
                department.hasHasSubs() ? "1" : "0",
                "" + department.getId(),
                "" + department.getDepartmentNameEn(),
                "" + department.getDepartmentPathName(),
                "" + department.getDepartmentPathNameEn(),
                "" + department.getMultiLang(), !visible ? "0" : "1");
        AppMethodBeat.o(62537);
        return result;
    }

    @Override
    public void insertDepartment(@NonNull OrganizationDepart department) throws SQLException {
        AppMethodBeat.i(62538);
        // Inserts only when no row has this department's id; an existing row is left unchanged and
        // no error is raised.
        getDao().createIfNotExists(department);
        AppMethodBeat.o(62538);
    }

    @Override
    public int insertDepartment(@NonNull List<OrganizationDepart> departments) throws SQLException {
        AppMethodBeat.i(62540);
        // Creates every department in the list and returns the number of rows created; unlike the
        // single-object overload, it does not check for existing ids first.
        int result = getDao().create(departments);
        AppMethodBeat.o(62540);
        return result;
    }
}
