package com.drarezo.mam.database.dao;

import com.drarezo.mam.database.RawRowMapper;
import com.drarezo.mam.model.Module;

import java.sql.SQLException;
import java.util.List;

/**
 * The stored modules of the platform: favourites, versions, states and badge counts.
 */
public interface ModuleDao {

    int addFav(Module module) throws SQLException;

    int removeFav(Module module) throws SQLException;

    /** Takes the downloaded version as the installed one. */
    int convertVersion(Module module) throws SQLException;

    /** Marks every module deprecated, before a new catalogue is stored. */
    int deprecateAllModule() throws SQLException;

    int insertOrUpdate(Module module) throws SQLException;

    /** Runs a raw query; a null mapper maps the columns by name. */
    List<Module> query(String sql, RawRowMapper<Module> mapper) throws SQLException;

    List<Module> queryForAutoDownload() throws SQLException;

    List<Module> queryForAutoUpdate() throws SQLException;

    List<Module> queryForEffective() throws SQLException;

    List<Module> queryForEffectiveByCategory() throws SQLException;

    List<Module> queryForFav() throws SQLException;

    List<Module> queryForFavByCategory(int categoryId) throws SQLException;

    Module queryForIdentifier(String identifier) throws SQLException;

    int updateBadgeCount(String identifier, int count) throws SQLException;

    int updateModuleState(String identifier, int state) throws SQLException;
}
