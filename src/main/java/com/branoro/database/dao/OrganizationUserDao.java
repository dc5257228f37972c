/*
 * Gives callers of the deprecated UserDaoCompat type a way to reach the shared user DAO.
 * getInstance fetches the factory's user DAO, built with the SDK's global context, and casts it to
 * UserDaoCompat instead of creating this class. The private constructor blocks creation from
 * outside. Every interface method here answers with null, 0 or no action, and none of them reads
 * or writes the database.
 */
package com.branoro.database.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.branoro.OrgSDK;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationUser;

import java.sql.SQLException;
import java.util.List;

@Deprecated
public final class OrganizationUserDao implements UserDaoCompat {

    /**
     * Repeated calls return the factory's single cached object. OrgSDK.context is dereferenced
     * only on the first call, when the factory creates the DAO.
     */
    public static UserDaoCompat getInstance() {
        AppMethodBeat.i(62473);
        UserDaoCompat userDaoCompat = (UserDaoCompat) OrgDaoFactory.getUserDao(OrgSDK.context);
        AppMethodBeat.o(62473);
        return userDaoCompat;
    }

    private OrganizationUserDao() {

    }

    @Override
    public int insertUser(PbOrganizationUser.User pbUser, boolean isAll) throws SQLException {
        return 0;
    }

    @Override
    public int deleteAll() throws SQLException {
        return 0;
    }

    @Override
    public int deleteUser(String uid, String appKey) throws SQLException {
        return 0;
    }

    @Override
    public OrganizationUser queryForPhoneNumber(String mPhoneNumber) throws SQLException {
        return null;
    }

    @Deprecated
    @Override
    public OrganizationUser queryForId(@NonNull String id) {
        return null;
    }

    @Nullable
    @Override
    @Deprecated
    public OrganizationUser queryForId(@NonNull String uid, @Nullable String appKey) {
        return null;
    }

    /**
     * Nothing is cached here, so this call has no effect.
     */
    @Override
    public void clearCache() {

    }

    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String appKey) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> queryListByKeyword(String keyword, String appKey, long limit, long offset) throws SQLException {
        return null;
    }

    @Nullable
    @Override
    public String[] queryNamesForIds(String... ids) throws SQLException {
        return null;
    }

    @Override
    public List<OrganizationUser> searchUserByName(String name) {
        return null;
    }

    @Nullable
    @Override
    public OrganizationUser searchUserByUid(@NonNull String uid, @Nullable String appKey) {
        return null;
    }

    @Override
    public Dao<OrganizationUser, String> getDao() {
        return null;
    }

}
