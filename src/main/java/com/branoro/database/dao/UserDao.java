/*
 * Declares the reads and writes of users: lookups by id, by uid with an optional app key, by
 * employee ids, phone number, name or keyword with limit and offset; department queries as lists,
 * counts or Cursors; and inserts, updates and deletes. clearCache and getUserFromCache form the
 * cache part. Several lookups declare no SQLException, among them every searchUserByUid overload
 * and both queryForId overloads.
 */
package com.branoro.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import java.sql.SQLException;
import java.util.List;

/**
 * 通讯录人员表（OrganizationUserTable）的读写，带内存缓存。实现：UserDaoImpl（OrgDaoFactory.getUserDao）
 */
public interface UserDao {

    void clearCache();

    int deleteAll() throws SQLException;

    /**
     * The two-String overload takes uid and deptId; the three-String one adds a Nullable appkey.
     */
    int deleteUser(String uid, String deptId) throws SQLException;

    int deleteUser(OrganizationUser user) throws SQLException;

    int deleteUser(@NonNull String uid, @Nullable String deptId, @Nullable String appkey) throws SQLException;

    int deleteUsersByDepartment(String deptId) throws SQLException;

    Dao<OrganizationUser, String> getDao() throws SQLException;

    Cursor getDeptAllUser(@NonNull OrganizationNode node) throws SQLException;

    Cursor getDeptUser(OrganizationNode node) throws SQLException;

    /**
     * Takes any number of department id paths, and the answer may be null.
     */
    @Nullable List<OrganizationUser> getUserByDeptCode(String... deptIdPaths) throws SQLException;

    @Nullable OrganizationUser getUserFromCache(@NonNull String uid, String appkey);

    int insertUser(PbOrganizationUser.User pbuser, boolean isLocalRoot) throws SQLException;

    @Nullable Cursor queryByKeyword(String keyword, String lastQueryHeader) throws SQLException;

    List<OrganizationUser> queryContactUsers(String ownerUid, String ownerSourceId) throws SQLException;

    List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode node) throws SQLException;

    long queryDepartmentUserCount(OrganizationNode node) throws SQLException;

    List<OrganizationUser> queryDepartmentUsers(OrganizationNode node) throws SQLException;

    OrganizationUser queryForId(@NonNull String id);

    @Nullable OrganizationUser queryForPhoneNumber(String match) throws SQLException;

    List<OrganizationUser> queryListByKeyword(String keyword, String lastQueryHeader) throws SQLException;

    /**
     * Unlike the two-argument form, this one is annotated NonNull, so callers need no null check.
     */
    @NonNull List<OrganizationUser> queryListByKeyword(String keyword, String lastQueryHeader, long limit, long offset) throws SQLException;

    @Nullable String[] queryNamesForIds(String... ids) throws SQLException;

    long queryTimeStamp(String uid) throws SQLException;

    @NonNull OrganizationUser queryUserPrivateExtras(@NonNull OrganizationUser user);

    OrganizationUser searchUserByEmpId(String empId, String appkey, String fromDeptId, OrgRequestHeaderBuilder requestHeaderBuilder);

    @Nullable List<OrganizationUser> searchUserByEmpIds(@NonNull String... empIds) throws SQLException;

    List<OrganizationUser> searchUserByName(String name);

    @Nullable OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey);

    @Nullable OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey, @Nullable OrgRequestHeaderBuilder requestHeaderBuilder);

    @Nullable List<OrganizationUser> searchUserByUids(@NonNull String... uids) throws SQLException;

    /**
     * Takes uids and appkeys as two separate arrays. A single array argument binds to the varargs
     * overload above instead.
     */
    List<OrganizationUser> searchUserByUids(@NonNull String[] uids, @NonNull String[] appkeys) throws SQLException;

    int setUserVisibleByDept(@NonNull String dept, boolean isVisible) throws SQLException;

    int updateOrInsertUser(@NonNull OrganizationUser user) throws SQLException;

    int updateUser(OrganizationUser user) throws SQLException;

    int updateUserPhoto(String uid, String appkey, String photo) throws SQLException;

    int updateUserSignature(String uid, String appkey, String signature) throws SQLException;

    OrganizationUser queryForId(@NonNull String id, @Nullable String key);

    /**
     * The fullest searchUserByUid form, where fromDeptId and the header builder may both be null.
     */
    @Nullable OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appkey, @Nullable String fromDeptId, @Nullable OrgRequestHeaderBuilder requestHeaderBuilder);

    /**
     * insertUser comes in three forms: from a protobuf user with the isLocalRoot flag, from one
     * record, and from a list.
     */
    int insertUser(OrganizationUser user) throws SQLException;

    int insertUser(@NonNull List<OrganizationUser> users) throws SQLException;
}
