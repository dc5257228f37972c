/*
 * Reads and writes Sticker rows through an ORMLite DAO that is looked up from
 * StickerDatabaseHelper on every call, so no DAO is held between calls. Writes go through
 * createOrUpdate and report changed-row counts, and reads fetch one sticker by id or every sticker
 * whose packageId column equals a given value.
 */
package com.drarezo.sticker.database.impl;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.drarezo.sticker.database.StickerDatabaseHelper;
import com.drarezo.sticker.database.dao.StickerDao;
import com.drarezo.sticker.model.Sticker;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.List;

public final class StickerDaoImpl implements StickerDao {

    private Context mContext;

    public StickerDaoImpl(Context context) {
        AppMethodBeat.i(26973);
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held for the life of this object.
        mContext = context.getApplicationContext();
        AppMethodBeat.o(26973);
    }

    private Dao<Sticker, Long> getDao() throws SQLException {
        AppMethodBeat.i(26975);
        Dao<Sticker, Long> dao = StickerDatabaseHelper.getHelper(mContext).getDao(Sticker.class);
        AppMethodBeat.o(26975);
        return dao;
    }

    @Override
    public int insert(List<Sticker> stickerList) throws SQLException {
        AppMethodBeat.i(26982);
        int lines = 0;
        for (Sticker sticker : stickerList) {
            // Each sticker is saved separately, and this method opens no transaction; if one
            // throws, the loop stops and the stickers before it have already been written. An
            // empty list returns 0.
            lines += insertOrUpdate(sticker);
        }
        AppMethodBeat.o(26982);
        return lines;
    }

    @Override
    public int insertOrUpdate(Sticker sticker) throws SQLException {
        AppMethodBeat.i(26977);
        Dao.CreateOrUpdateStatus status = getDao().createOrUpdate(sticker);
        int numLinesChanged = status.getNumLinesChanged();
        AppMethodBeat.o(26977);
        return numLinesChanged;
    }

    @Override
    public Sticker queryForId(long id) throws SQLException {
        AppMethodBeat.i(26991);
        Sticker sticker = getDao().queryForId(id);
        AppMethodBeat.o(26991);
        return sticker;
    }

    @Override
    public List<Sticker> queryForPackageId(long packageId) throws SQLException {
        AppMethodBeat.i(26987);
        // Matches on the column named packageId; no match yields an empty list.
        List<Sticker> stickerList = getDao().queryBuilder().where().eq("packageId", packageId).query();
        AppMethodBeat.o(26987);
        return stickerList;
    }
}
