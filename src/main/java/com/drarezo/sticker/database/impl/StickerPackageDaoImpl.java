/*
 * Stores sticker packages through an ORMLite DAO fetched from StickerDatabaseHelper on each call,
 * with a boolean deprecated column as a soft-delete flag. deprecatedAll sets that flag on every
 * row, insertOrUpdate and insertOrUpdateList write packages back, and queryForAll returns only
 * rows whose flag is false. A package marked deprecated therefore stays hidden from queryForAll
 * until it is saved again with the flag false.
 */
package com.drarezo.sticker.database.impl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.drarezo.sticker.database.StickerDatabaseHelper;
import com.drarezo.sticker.database.dao.StickerPackageDao;
import com.drarezo.sticker.model.StickerPackage;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.List;

public final class StickerPackageDaoImpl implements StickerPackageDao {

    private Context mContext;

    public StickerPackageDaoImpl(Context context) {
        AppMethodBeat.i(26718);
        mContext = context.getApplicationContext();
        AppMethodBeat.o(26718);
    }

    @Override
    public Dao<StickerPackage, Integer> getDao() throws SQLException {
        AppMethodBeat.i(26721);
        Dao<StickerPackage, Integer> dao = StickerDatabaseHelper.getHelper(mContext).getDao(StickerPackage.class);
        AppMethodBeat.o(26721);
        return dao;
    }

    @Override
    public List<StickerPackage> queryForAll() throws SQLException {
        AppMethodBeat.i(26724);
        // Rows with deprecated set to true are left out, so the result is not every stored
        // package.
        List<StickerPackage> stickerPackageList = getDao().queryBuilder().where().eq("deprecated", false).query();
        AppMethodBeat.o(26724);
        return stickerPackageList;
    }

    @Override
    public int deprecatedAll() throws SQLException {
        AppMethodBeat.i(26732);
        UpdateBuilder<StickerPackage, Integer> updateBuilder = getDao().updateBuilder();
        // No where clause is added, so the update touches every row in the table, and the returned
        // count is the number of rows updated.
        updateBuilder.updateColumnValue("deprecated", true);
        int numLinesChanged = updateBuilder.update();
        AppMethodBeat.o(26732);
        return numLinesChanged;
    }

    @Override
    public int insertOrUpdate(StickerPackage stickerPackage) throws SQLException {
        AppMethodBeat.i(26728);
        Dao.CreateOrUpdateStatus status = getDao().createOrUpdate(stickerPackage);
        int numLinesChanged = status.getNumLinesChanged();
        AppMethodBeat.o(26728);
        return numLinesChanged;
    }

    @Override
    public int insertOrUpdateList(List<StickerPackage> stickerPackageList) throws SQLException {
        AppMethodBeat.i(26730);
        int lines = 0;
        for (StickerPackage stickerPackage : stickerPackageList) {
            // Adds up the createOrUpdate counts one package at a time; an empty list returns 0,
            // and an exception stops the loop after the earlier packages were written.
            lines += insertOrUpdate(stickerPackage);
        }
        AppMethodBeat.o(26730);
        return lines;
    }
}
