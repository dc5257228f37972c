/*
 * Declares the reads and writes of departments: roots, children, users and counts of a department
 * node, keyword search with limit and offset, per-department timestamps, inserts and deletes.
 * Several queries come twice, once as a list and once as an android Cursor, which stays open until
 * the caller closes it. getDao hands out the underlying ORMLite Dao keyed by String. queryForId's
 * T is inferred from the caller's target type, so if the node returned is of another type, the
 * cast at the call site throws ClassCastException.
 */
package com.branoro.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;
import java.sql.SQLException;
import java.util.List;

/**
 * 通讯录部门表（OrganizationDepartTable）的读写。实现：DepartmentDaoImpl（OrgDaoFactory.getDepartmentDao）
 */
public interface DepartmentDao {

    int deleteAll() throws SQLException;

    int deleteDepartment(String deptId) throws SQLException;

    int deleteDepartmentByParentId(String id) throws SQLException;

    long getChildDeptCount(String code) throws SQLException;

    Dao<OrganizationDepart, String> getDao() throws SQLException;

    long getDeptUserCount(String code) throws SQLException;

    long getDeptUserCountByDeptId(String id) throws SQLException;

    List<OrganizationNode> getRoot(OrganizationNode root) throws SQLException;

    Cursor getRootByCursor() throws SQLException;

    /**
     * A literal or primitive boolean argument picks the boolean overload further down. Only a
     * Boolean object or null selects this one.
     */
    int insertDepartment(PbOrganizationDept.Dept department, Boolean isRoot) throws SQLException;

    <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode parent) throws SQLException;

    List<OrganizationDepart> queryChildrenDepart2(OrganizationNode parent) throws SQLException;

    Cursor queryChildrenDepartByCursor(OrganizationNode parent) throws SQLException;

    List<OrganizationNode> queryChildrenForId(OrganizationNode root) throws SQLException;

    Cursor queryChildrenForIdByCursor(OrganizationNode root) throws SQLException;

    List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode root) throws SQLException;

    long queryDepartmentUserCount(OrganizationNode root) throws SQLException;

    List<OrganizationUser> queryDepartmentUsers(OrganizationNode root) throws SQLException;

    long queryDeptTimestamp(@NonNull String id) throws SQLException;

    List<OrganizationDepart> queryForAll() throws SQLException;

    Cursor queryForAllByCursor() throws SQLException;

    <T extends OrganizationNode> T queryForId(String id) throws SQLException;

    /**
     * This is the only method here without a checked SQLException.
     */
    List<OrganizationDepart> queryListByKeyword(String displayName, long limit, long offset);

    long queryTimeStamp(@NonNull String deptId) throws SQLException;

    List<OrganizationDepart> queryUserDepartTree(String deptId) throws SQLException;

    long queryUserTimestamp(@NonNull String id) throws SQLException;

    /**
     * Takes the timestamp as a String, unlike updateQueryDeptTimestamp, which takes a long.
     */
    int updateDepartmentTimestamp(String deptId, String timestamp) throws SQLException;

    void updateOrInsertDepartment(@NonNull OrganizationDepart department) throws SQLException;

    int updateQueryDeptTimestamp(@NonNull String id, long timestamp) throws SQLException;

    /**
     * Returns long, while the department counterpart returns int.
     */
    long updateQueryUserTimestamp(@NonNull String id, long timestamp) throws SQLException;

    int insertDepartment(PbOrganizationDept.Dept department, boolean visible) throws SQLException;

    void insertDepartment(@NonNull OrganizationDepart department) throws SQLException;

    int insertDepartment(@NonNull List<OrganizationDepart> departments) throws SQLException;
}
