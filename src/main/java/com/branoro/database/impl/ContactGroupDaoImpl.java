/*
 * Stores and reads ContactGroup rows through ORMLite. Every operation calls getDao, which asks
 * OrgDatabaseHelper for the ContactGroup DAO using the context given at construction. Rows are
 * matched by the integer id column, and queryByType matches on type instead. createOrUpdate is
 * built from update and create: it updates first and inserts only when no row changed. The list
 * forms handle elements one at a time without a transaction, so a failure partway leaves the
 * earlier rows written.
 */
package com.branoro.database.impl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.ContactGroupDao;
import com.branoro.model.ContactGroup;

import java.sql.SQLException;
import java.util.List;

public final class ContactGroupDaoImpl implements ContactGroupDao {

    /**
     * This context is passed to OrgDatabaseHelper.getHelper on every getDao call, so it must stay
     * valid for the life of this object.
     */
    private Context mContext;

    public ContactGroupDaoImpl(Context ctx) {
        mContext = ctx;
    }

    /**
     * createIfNotExists inserts only when no row has the entity's id. If one does, nothing is
     * written and the existing row is left as it is.
     */
    @Override
    public void create(ContactGroup entity) throws SQLException {
        AppMethodBeat.i(63772);
        // 这里调用createIfNotExists方法
        getDao().createIfNotExists(entity);
        AppMethodBeat.o(63772);
    }

    @Override
    public void create(List<ContactGroup> entityList) throws SQLException {
        AppMethodBeat.i(63773);
        for (ContactGroup e : entityList) {
            // 这里调用createIfNotExists方法
            getDao().createIfNotExists(e);
        }
        AppMethodBeat.o(63773);
    }

    @Override
    public void delete(int id) throws SQLException {
        AppMethodBeat.i(63774);
        getDao().deleteById(id);
        AppMethodBeat.o(63774);
    }

    /**
     * queryForFirst returns null when no row has this id.
     */
    @Override
    public ContactGroup queryById(int id) throws SQLException {
        AppMethodBeat.i(63776);
        ContactGroup result = getDao().queryBuilder()
                .where().eq("id", id).queryForFirst();
        AppMethodBeat.o(63776);
        return result;
    }

    @Override
    public List<ContactGroup> queryForAll() throws SQLException {
        AppMethodBeat.i(63778);
        List<ContactGroup> result = getDao().queryForAll();
        AppMethodBeat.o(63778);
        return result;
    }

    /**
     * Only name, createTime, seq and type are written, in the row whose id equals entity.getId().
     * The result is the number of rows changed, which is 0 when no row has that id.
     */
    @Override
    public int update(ContactGroup entity) throws SQLException {
        AppMethodBeat.i(63775);
        // 这里调用updateBuilder()函数，依条件更新
        UpdateBuilder<ContactGroup, Integer> updateBuilder = getDao().updateBuilder();
        updateBuilder.updateColumnValue("name", entity.getName());
        updateBuilder.updateColumnValue("createTime", entity.getCreateTime());
        updateBuilder.updateColumnValue("seq", entity.getSeq());
        updateBuilder.updateColumnValue("type", entity.getType());
        updateBuilder.where().eq("id", entity.getId());
        int result = updateBuilder.update();
        AppMethodBeat.o(63775);
        return result;
    }

    /**
     * Example: for an entity with id 7 and no row 7 in the table, update returns 0, so create
     * inserts it. If row 7 exists, update returns 1 and create is skipped.
     */
    @Override
    public void createOrUpdate(ContactGroup entity) throws SQLException {
        AppMethodBeat.i(63780);
        int updateCount = update(entity);
        if (updateCount <= 0) {
            create(entity);
        }
        AppMethodBeat.o(63780);
    }

    @Override
    public void createOrUpdate(List<ContactGroup> entityList) throws SQLException {
        AppMethodBeat.i(63783);
        for (ContactGroup e : entityList) {
            createOrUpdate(e);
        }
        AppMethodBeat.o(63783);
    }

    /**
     * When several rows share a type, one of them is returned. With no ordering, which one is not
     * fixed. The result is null when no row has that type.
     */
    @Override
    public ContactGroup queryByType(int type) throws SQLException {
        AppMethodBeat.i(63777);
        ContactGroup result = getDao().queryBuilder()
                .where().eq("type", type).queryForFirst();
        AppMethodBeat.o(63777);
        return result;
    }

    /**
     * The DeleteBuilder has no where clause, so every ContactGroup row is removed. The result is
     * the number of rows deleted.
     */
    @Override
    public int deleteAll() throws SQLException {
        AppMethodBeat.i(63786);
        // 这里调用deleteBuilder()方法
        DeleteBuilder<ContactGroup, Integer> deleteBuilder = getDao().deleteBuilder();
        int result = deleteBuilder.delete();
        AppMethodBeat.o(63786);
        return result;
    }

    /**
     * The DAO is looked up again on each call rather than stored, so every operation above pays
     * for one helper lookup.
     */
    public Dao<ContactGroup, Integer> getDao() throws SQLException {
        AppMethodBeat.i(63771);
        Dao<ContactGroup, Integer> dao = OrgDatabaseHelper.getHelper(mContext).getDao(ContactGroup.class);
        AppMethodBeat.o(63771);
        return dao;
    }
}
