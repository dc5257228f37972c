/*
 * Stores and reads ContactUserMap rows, each of which links a uid and appKey pair to a groupId and
 * carries an extras value. Every operation gets the ORMLite DAO from OrgDatabaseHelper through
 * getDao. A single row is identified by the triple groupId, uid and appKey. createIfNoExist,
 * update and createIfOrUpdate match on all three, while the uid-based lookups, deletes and
 * updatePrivateExtras span every group. The list and composite methods run each step as its own
 * statement, with no transaction around them.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactUserMapDao;
import com.branoro.model.ContactUserMap;

import java.sql.SQLException;
import java.util.List;

public final class ContactUserMapDaoImpl implements ContactUserMapDao {

    /**
     * This context is handed to OrgDatabaseHelper.getHelper on every getDao call.
     */
    private Context mContext;

    public ContactUserMapDaoImpl(Context context) {
        mContext = context;
    }

    private Dao<ContactUserMap, Integer> getDao() throws SQLException {
        AppMethodBeat.i(64241);
        Dao<ContactUserMap, Integer> contactUserMapDao = OrgDatabaseHelper.getHelper(mContext).getDao(ContactUserMap.class);
        AppMethodBeat.o(64241);
        return contactUserMapDao;
    }

    @Override
    public int create(ContactUserMap entity) throws SQLException {
        AppMethodBeat.i(64242);
        // The result is ORMLite's count of rows inserted by this single create.
        int result = getDao().create(entity);
        AppMethodBeat.o(64242);
        return result;
    }

    @Override
    public int create(List<ContactUserMap> entityList) throws SQLException {
        AppMethodBeat.i(64243);
        // The per-entity insert counts are summed, so an empty list returns 0 and three successful
        // inserts return 3.
        int result = 0;
        for (ContactUserMap entity : entityList) {
            result += create(entity);
        }
        AppMethodBeat.o(64243);
        return result;
    }

    @Override
    public int createIfNoExist(ContactUserMap entity) throws SQLException {
        AppMethodBeat.i(64248);
        // A row counts as existing only when groupId, uid and appKey all match. The same user in
        // another group does not block the insert.
        ContactUserMap userMap = getDao().queryBuilder().where().
                eq("groupId", entity.getGroupId()).
                and().eq("uid", entity.getUid()).
                and().eq("appKey", entity.getAppKey()).queryForFirst();
        if (userMap == null) {
            int result = create(entity);
            AppMethodBeat.o(64248);
            return result;
        } else {
            AppMethodBeat.o(64248);
        }
        // This 0 means a matching row was already there and nothing was written.
        return 0;
    }

    /**
     * The return value is reversed from what the name suggests. A new triple is inserted and the
     * method returns 0. An existing triple has its extras updated and the method returns the
     * number of rows updated, for example 1.
     */
    @Override
    public int createIfOrUpdate(ContactUserMap entity) throws SQLException {
        AppMethodBeat.i(64249);
        int result = createIfNoExist(entity);
        if (result == 0) {
            result = update(entity);
            AppMethodBeat.o(64249);
            return result;
        } else {
            AppMethodBeat.o(64249);
            return 0;
        }
    }

    @Override
    public boolean isExist(String uid, String appKey) {
        AppMethodBeat.i(64250);
        boolean result;
        try {
            // Any group counts: a uid and appKey pair that is mapped to at least one group gives
            // true.
            result = getDao().queryBuilder().where().
                    eq("uid", uid).
                    and().eq("appKey", appKey).countOf() > 0;
        } catch (SQLException e) {
            // A database error is reported as false, so callers cannot tell a failure apart from
            // "not found".
            AppMethodBeat.o(64250);
            return false;
        }
        AppMethodBeat.o(64250);
        return result;
    }

    @Override
    public int delete(String uid, String appKey) throws SQLException {
        AppMethodBeat.i(64244);
        DeleteBuilder<ContactUserMap, Integer> deleteBuilder = getDao().deleteBuilder();
        // A null or empty appKey widens the delete to every row of this uid, whatever its appKey.
        if (!TextUtils.isEmpty(appKey)) {
            deleteBuilder.where().eq("uid", uid).and().eq("appKey", appKey);
        } else {
            deleteBuilder.where().eq("uid", uid);
        }
        int result = deleteBuilder.delete();
        AppMethodBeat.o(64244);
        return result;
    }

    @Override
    public int delete(int groupId) throws SQLException {
        AppMethodBeat.i(64245);
        DeleteBuilder<ContactUserMap, Integer> deleteBuilder = getDao().deleteBuilder();
        // Every member row of this group is removed, and the result is the number of rows deleted.
        deleteBuilder.where().eq("groupId", groupId);
        int result = deleteBuilder.delete();
        AppMethodBeat.o(64245);
        return result;
    }

    @Override
    public int delete() throws SQLException {
        AppMethodBeat.i(64246);
        // With no where clause, every ContactUserMap row is deleted.
        DeleteBuilder<ContactUserMap, Integer> deleteBuilder = getDao().deleteBuilder();
        int result = deleteBuilder.delete();
        AppMethodBeat.o(64246);
        return result;
    }

    @Override
    public int update(ContactUserMap entity) throws SQLException {
        AppMethodBeat.i(64247);
        UpdateBuilder<ContactUserMap, Integer> updateBuilder = getDao().updateBuilder();
        // Only extras is changed, in the row matching this triple. Other fields of entity are not
        // written, and when no row matches the result is 0.
        updateBuilder.where().
                eq("groupId", entity.getGroupId()).
                and().eq("uid", entity.getUid()).
                and().eq("appKey", entity.getAppKey());
        updateBuilder.updateColumnValue("extras", entity.getExtras());
        int result = updateBuilder.update();
        AppMethodBeat.o(64247);
        return result;
    }

    @Override
    public int updatePrivateExtras(String uid, String appKey, String privateExtras) throws SQLException {
        AppMethodBeat.i(64253);
        UpdateBuilder<ContactUserMap, Integer> updateBuilder = getDao().updateBuilder();

        // Unlike delete(uid, appKey), appKey always filters here, and every matching row in all
        // groups gets the new extras.
        updateBuilder.where().eq("uid", uid).and().eq("appKey", appKey);
        updateBuilder.updateColumnValue("extras", privateExtras);
        int result = updateBuilder.update();
        AppMethodBeat.o(64253);
        return result;
    }

    @Override
    public List<ContactUserMap> query(String uid) throws SQLException {
        AppMethodBeat.i(64251);
        // The argument is compared with the uid column. The result is every row of that user.
        List<ContactUserMap> result = getDao().queryBuilder().
                where().
                eq("uid", uid).query();
        AppMethodBeat.o(64251);
        return result;
    }

    @Override
    public ContactUserMap query(String uid, String appKey) throws SQLException {
        AppMethodBeat.i(64252);
        // If the user belongs to several groups, only one of those rows is returned, and null is
        // returned when none match.
        ContactUserMap result = getDao().queryBuilder().where().
                eq("uid", uid).
                and().eq("appKey", appKey).queryForFirst();
        AppMethodBeat.o(64252);
        return result;
    }

    @NonNull
    @Override
    public List<ContactUserMap> queryForAll() throws SQLException {
        AppMethodBeat.i(64254);
        // ORMLite's queryForAll gives a list, which is empty when the table has no rows, and that
        // is what the @NonNull annotation promises.
        List<ContactUserMap> contactUserMapList = getDao().queryForAll();
        AppMethodBeat.o(64254);
        return contactUserMapList;
    }
}
