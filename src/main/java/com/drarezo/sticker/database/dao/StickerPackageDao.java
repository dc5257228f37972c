/*
 * Declares the StickerPackage table operations, and every method may throw SQLException. getDao
 * exposes the ORMLite Dao itself, keyed by Integer, for queries not listed here.
 */
package com.drarezo.sticker.database.dao;

import com.drarezo.sticker.model.StickerPackage;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Access to the StickerPackage table of the sticker database.
 */
public interface StickerPackageDao {

    Dao<StickerPackage, Integer> getDao() throws SQLException;

    List<StickerPackage> queryForAll() throws SQLException;

    int deprecatedAll() throws SQLException;

    int insertOrUpdate(StickerPackage stickerPackage) throws SQLException;

    int insertOrUpdateList(List<StickerPackage> stickerPackageList) throws SQLException;
}
