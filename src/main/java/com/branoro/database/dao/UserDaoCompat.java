/*
 * Declares the user calls of older callers. Each has the same signature as one in UserDao, so one
 * class can implement both with a single body per method. Parameter names differ between the two
 * interfaces. The second String of deleteUser is appKey here and deptId there, and that of
 * queryListByKeyword is appKey here and lastQueryHeader there. The position binds the argument,
 * not the name.
 */
package com.branoro.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.j256.ormlite.dao.Dao;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;
import java.sql.SQLException;
import java.util.List;

/**
 * The user DAO calls of older callers, through OrganizationUserDao.getInstance().
 */
public interface UserDaoCompat {

    int insertUser(PbOrganizationUser.User pbUser, boolean isAll) throws SQLException;

    int deleteAll() throws SQLException;

    int deleteUser(String uid, String appKey) throws SQLException;

    OrganizationUser queryForPhoneNumber(String mPhoneNumber) throws SQLException;

    OrganizationUser queryForId(@NonNull String id);

    @Nullable OrganizationUser queryForId(@NonNull String uid, @Nullable String appKey);

    void clearCache();

    List<OrganizationUser> queryListByKeyword(String keyword, String appKey) throws SQLException;

    List<OrganizationUser> queryListByKeyword(String keyword, String appKey, long limit, long offset) throws SQLException;

    @Nullable String[] queryNamesForIds(String... ids) throws SQLException;

    List<OrganizationUser> searchUserByName(String name);

    @Nullable OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appKey);

    Dao<OrganizationUser, String> getDao() throws SQLException;
}
