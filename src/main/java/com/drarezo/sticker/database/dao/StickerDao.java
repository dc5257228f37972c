package com.drarezo.sticker.database.dao;

import com.drarezo.sticker.model.Sticker;

import java.sql.SQLException;
import java.util.List;

/**
 * Access to the Sticker table of the sticker database.
 */
public interface StickerDao {

    int insert(List<Sticker> stickerList) throws SQLException;

    int insertOrUpdate(Sticker sticker) throws SQLException;

    Sticker queryForId(long id) throws SQLException;

    List<Sticker> queryForPackageId(long packageId) throws SQLException;
}
