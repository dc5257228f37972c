/*
 * Stores and reads Module rows through an ORMLite Dao keyed by the identifier string, with each
 * statement obtained from getDao. Raw SQL reads go through query, which turns each text row into a
 * Module with DEFAULT_MAPPER unless the caller passes a mapper. The methods share a few columns:
 * displayType and seq decide favourite membership and order, state and taskCount are written by
 * dedicated updaters and carried over by insertOrUpdate, and deprecated is set on every row by
 * deprecateAllModule and cleared for each module passed to insertOrUpdate. Each overriding method
 * wraps its work in AppMethodBeat.i and AppMethodBeat.o calls that share one number.
 */
package com.drarezo.mam.database.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.mam.database.RawRowMapper;
import com.drarezo.mam.database.dao.ModuleDao;
import com.drarezo.mam.model.Module;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.sql.SQLException;
import java.util.List;

/**
 * APP Module Dao impl
 */
public final class ModuleDaoImpl implements ModuleDao {


    /**
     * 提供默认mapper
     */
    private static RawRowMapper<Module> DEFAULT_MAPPER;

    static {
        AppMethodBeat.i(62061);
        // Fills a new Module by matching each returned column name against the known names, so
        // column order in the SELECT does not matter and unknown columns are skipped. If a name
        // repeats, the later column overwrites the earlier value.
        DEFAULT_MAPPER = new RawRowMapper<Module>() {

            @Override
            public Module mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
                AppMethodBeat.i(59378);
                Module module = new Module();
                for (int i = 0; i < columnNames.length; i++) {
                    // Unlisted names fall to default and are dropped, such as calias, cicon,
                    // cname, cseq and csummary from queryForEffectiveByCategory and categoryAlias
                    // from queryForEffective.
                    switch (columnNames[i]) {
                        case "identifier":
                            module.setIdentifier(resultColumns[i]);
                            break;
                        case "bundle":
                            module.setBundle(resultColumns[i]);
                            break;
                        case "androidPackage":
                            module.setAndroidPackage(resultColumns[i]);
                            break;
                        case "name":
                            module.setName(resultColumns[i]);
                            break;
                        case "platform":
                            // Only platform and modType are checked with isDigitsOnly before
                            // parsing. The other integer columns go straight to Integer.parseInt,
                            // which throws NumberFormatException on text such as "abc".
                            if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                module.setPlatform(Integer.parseInt(resultColumns[i]));
                            }
                            break;
                        case "version":
                            module.setVersion(resultColumns[i]);
                            break;
                        case "oldVersion":
                            module.setOldVersion(resultColumns[i]);
                            break;
                        case "buildNo":
                            module.setBuildNo(resultColumns[i]);
                            break;
                        case "size":
                            module.setSize(Integer.parseInt(resultColumns[i]));
                            break;
                        case "deprecated":
                            // Any non-zero integer counts as true, so "1" and "2" both set
                            // deprecated, while only "0" clears it. The hidden, autoUpdate,
                            // autoDownload, frequent and cornerPicAvailable columns follow the
                            // same rule.
                            module.setDeprecated(Integer.parseInt(resultColumns[i]) == 0 ? false : true);
                            break;
                        case "hidden":
                            module.setHidden(Integer.parseInt(resultColumns[i]) == 0 ? false : true);
                            break;
                        case "sort":
                            // The column is named sort in the table but fills the module's order
                            // property.
                            module.setOrder(Integer.parseInt(resultColumns[i]));
                            break;
                        case "autoUpdate":
                            module.setAutoUpdate(Integer.parseInt(resultColumns[i]) == 0 ? false : true);
                            break;
                        case "autoDownload":
                            module.setAutoDownload(Integer.parseInt(resultColumns[i]) == 0 ? false : true);
                            break;
                        case "modType":
                            if (TextUtils.isDigitsOnly(resultColumns[i])){
                                module.setModType(Integer.parseInt(resultColumns[i]));
                            }
                            break;
                        case "icon":
                            module.setIcon(resultColumns[i]);
                            break;
                        case "releaseNote":
                            module.setReleaseNote(resultColumns[i]);
                            break;
                        case "modifiedTime":
                            // The modifiedTime column fills the updateTime property.
                            module.setUpdateTime(resultColumns[i]);
                            break;
                        case "frequent":
                            module.setFrequent(Integer.parseInt(resultColumns[i]) == 0 ? false : true);
                            break;
                        case "displayType":
                            module.setDisplayType(Integer.parseInt(resultColumns[i]));
                            break;
                        case "h5GuideUrl":
                            module.setH5GuideUrl(resultColumns[i]);
                            break;
                        case "cornerPic":
                            module.setCornerPic(resultColumns[i]);
                            break;
                        case "cornerPicAvailable":
                            module.setCornerPicAvailable(Integer.parseInt(resultColumns[i]) == 0 ? false : true);
                            break;
                        case "seq":
                            module.setSeq(Integer.parseInt(resultColumns[i]));
                            break;
                        case "state":
                            module.setState(Integer.parseInt(resultColumns[i]));
                            break;
                        case "widgetType":
                            TextUtils.isDigitsOnly(resultColumns[i]);
                            break;
                        case "foreignUrl":
                            module.setForeignUrl(resultColumns[i]);
                            break;
                        case "taskCount":
                            module.setTaskCount(Integer.parseInt(resultColumns[i]));
                            break;
                        case "taskCountUrl":
                            module.setTaskCountUrl(resultColumns[i]);
                            break;
                        case "oldBuildNo":
                            module.setOldBuildNo(resultColumns[i]);
                            break;
                        case "seqShopping":
                            module.setSeqShopping(Integer.parseInt(resultColumns[i]));
                            break;
                        case "alias":
                            module.setAlias(resultColumns[i]);
                            break;
                        case "summary":
                            module.setSummary(resultColumns[i]);
                            break;
                        default:
                            break;
                    }
                }
                AppMethodBeat.o(59378);
                return module;
            }
        };
        AppMethodBeat.o(62061);
    }

    private Context mContext;

    public ModuleDaoImpl(Context context) {
        mContext = context;
    }


    @NonNull
    Dao<Module, String> getDao() throws SQLException {
        return null;
    }

    @Override
    public int addFav(Module module) throws SQLException {
        AppMethodBeat.i(62054);
        // Only the row whose identifier matches is changed. displayType 2 passes the displayType <
        // 3 filter in queryForFav and queryForAutoUpdate.
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", module.getIdentifier());
        builder.updateColumnValue("displayType", 2);
        // Java remainder keeps the sign of the dividend, so seq lands between -99999999 and 0. For
        // example, millis 250000123 gives -250000123 % 100000000 = -50000123. This sorts the
        // module ahead of any non-negative seq in the ascending seq orderings, although the value
        // wraps every 100,000,000 ms.
        builder.updateColumnValue("seq", (System.currentTimeMillis() * -1) % 100000000);
        int update = builder.update();
        AppMethodBeat.o(62054);
        return update;
    }

    @Override
    public int convertVersion(Module module) throws SQLException {
        AppMethodBeat.i(62060);
        // Copies the version and build number of the passed module, not the stored row, into
        // oldVersion and oldBuildNo for the matching identifier.
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", module.getIdentifier());
        builder.updateColumnValue("oldVersion", module.getVersion());
        builder.updateColumnValue("oldBuildNo", module.getBuildNo());
        int update = builder.update();
        AppMethodBeat.o(62060);
        return update;
    }

    @Override
    public int deprecateAllModule() throws SQLException {
        AppMethodBeat.i(62042);
        // With no where clause, the update hits every row. The count returned is the number of
        // rows changed.
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.updateColumnValue("deprecated", true);
        int count = builder.update();
        AppMethodBeat.o(62042);
        return count;
    }

    @Override
    public int insertOrUpdate(Module module) throws SQLException {
        AppMethodBeat.i(62030);
        // Looks up the stored row first so that a new module is created and an existing one is
        // updated by its id.
        QueryBuilder<Module, String> builder = getDao().queryBuilder();
        builder.where().eq("identifier", module.getIdentifier());
        Module dbModule = builder.queryForFirst();
        if (dbModule == null) {
            module.setDisplayType(module.getDisplayType());
            module.setDeprecated(false);
            module.setHidden(module.isHidden());
            // Returns the row count reported by create. A newly created module always starts with
            // deprecated false.
            int rs = getDao().create(module);
            AppMethodBeat.o(62030);
            return rs;
        } else {
            // TextUtils.equals treats two nulls as equal. If the build number changed, for example
            // stored "10" and incoming "11", the stored build and version become the old ones.
            // Otherwise the stored old values are kept, so repeated syncs of the same build do not
            // wipe them.
            if (!TextUtils.equals(dbModule.getBuildNo(), module.getBuildNo())){
                module.setOldBuildNo(dbModule.getBuildNo());
                module.setOldVersion(dbModule.getVersion());
            }else {
                module.setOldBuildNo(dbModule.getOldBuildNo());
                module.setOldVersion(dbModule.getOldVersion());
            }
            // state and taskCount come from the stored row, so values written by updateModuleState
            // and updateBadgeCount survive a refresh of module data.
            module.setState(dbModule.getState());
            module.setTaskCount(dbModule.getTaskCount());
            // Clearing deprecated here undoes deprecateAllModule for each module that is
            // re-supplied. Rows never re-supplied stay deprecated and drop out of the
            // deprecated-filtered queries.
            module.setDeprecated(false);
            module.setHidden(module.isHidden());
            int rs = getDao().update(module);
            AppMethodBeat.o(62030);
            return rs;
        }
    }


    @Override
    @Nullable
    public List<Module> query(String sql, RawRowMapper<Module> mapper) throws SQLException {
        AppMethodBeat.i(62043);
        // A null mapper falls back to DEFAULT_MAPPER, so callers may pass null to get the standard
        // column mapping.
        if (mapper == null) {
            mapper = DEFAULT_MAPPER;
        }

        GenericRawResults<Module> rawResults = getDao().queryRaw(sql, mapper);
        // getResults reads all remaining rows into one list.
        List<Module> modules = rawResults.getResults();
        AppMethodBeat.o(62043);
        return modules;
    }

    @Override
    @Nullable
    public List<Module> queryForAutoDownload() throws SQLException {
        AppMethodBeat.i(62050);
        QueryBuilder<Module, String> builder = getDao().queryBuilder();
        // Returns modules that are not deprecated and have autoDownload set, ordered by seq
        // ascending.
        builder.where()
                .eq("deprecated", false).and()
                .eq("autoDownload", true);
        builder.orderBy("seq", true);
        List<Module> modules = builder.query();
        AppMethodBeat.o(62050);
        return modules;
    }

    @Override
    @Nullable
    public List<Module> queryForAutoUpdate() throws SQLException {
        AppMethodBeat.i(62052);
        QueryBuilder<Module, String> builder = getDao().queryBuilder();
        Where<Module, String> where = builder.where();
        where.and(
                where.eq("autoUpdate", true).or()
                        .eq("state", 2).or()
                        .lt("displayType", 3)
                , where.eq("deprecated", false));
        // Ordering is set on builder but still applies to where.query, which runs the same
        // statement. Rows with hidden false come before hidden true, then rows are ordered by seq.
        builder.orderBy("hidden", true);
        builder.orderBy("seq", true);
        List<Module> modules = where.query();
        AppMethodBeat.o(62052);
        return modules;
    }

    @Override
    @Nullable
    public List<Module> queryForEffective() throws SQLException {
        AppMethodBeat.i(62045);
        // The inner join drops modules whose categoryName has no matching category. Hidden and
        // deprecated modules are excluded, and rows are ordered by category seq, category name and
        // then module sort.
        List<Module> modules = query("SELECT ModuleTable.*, CategoryTable.alias AS categoryAlias , h5GuideUrl ,ModuleTable.summary FROM ModuleTable INNER JOIN CategoryTable WHERE ModuleTable.categoryName = CategoryTable.name AND ModuleTable.deprecated == 0 AND ModuleTable.hidden == 0 ORDER BY CategoryTable.seq ASC,ModuleTable.categoryName ASC, ModuleTable.sort ASC", DEFAULT_MAPPER);
        AppMethodBeat.o(62045);
        return modules;
    }

    @Override
    public List<Module> queryForEffectiveByCategory() throws SQLException {
        AppMethodBeat.i(62048);
        // The left outer join keeps modules without a category, with their category columns null.
        // Ordering is by cseq and cname descending, then seqShopping ascending.
        List<Module> modules = query("SELECT m.* ,c.alias AS calias, c.icon AS cicon , c.name AS cname,c.seq AS cseq, c.summary AS csummary FROM ModuleTable m LEFT OUTER JOIN CategoryTable c ON m.categoryName = c.name WHERE hidden = 0 AND deprecated = 0 ORDER BY cseq DESC, cname DESC, seqShopping ASC", DEFAULT_MAPPER);
        AppMethodBeat.o(62048);
        return modules;
    }

    @Override
    @Nullable
    public List<Module> queryForFav() throws SQLException {
        AppMethodBeat.i(62033);
        QueryBuilder<Module, String> builder = getDao().queryBuilder();
        // Favourites are the visible, non-deprecated rows with displayType below 3. addFav sets
        // displayType 2, which brings a row in, and removeFav sets displayType 3, which takes it
        // out.
        builder.where().eq("hidden", false).and()
                .lt("displayType", 3).and()
                .eq("deprecated", false);
        builder.orderBy("seq", true);
        List<Module> modules = builder.query();
        AppMethodBeat.o(62033);
        return modules;
    }

    @Override
    @Nullable
    public List<Module> queryForFavByCategory(int categoryId) throws SQLException {
        AppMethodBeat.i(62035);
        QueryBuilder<Module, String> builder = getDao().queryBuilder();
        // Same favourite filter as queryForFav, with an extra match of the id column against the
        // categoryId argument.
        builder.where()
                .eq("hidden", false).and()
                .lt("displayType", 3).and()
                .eq("deprecated", false).and()
                .eq("id", categoryId);
        builder.orderBy("seq", true);
        List<Module> modules = builder.query();
        AppMethodBeat.o(62035);
        return modules;
    }

    @Override
    @Nullable
    public Module queryForIdentifier(String identifier) throws SQLException {
        AppMethodBeat.i(62037);
        // The identifier serves as the Dao id, so queryForId returns null when no row has this
        // identifier.
        Module module = getDao().queryForId(identifier);
        AppMethodBeat.o(62037);
        return module;
    }

    @Override
    public int removeFav(Module module) throws SQLException {
        AppMethodBeat.i(62056);
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", module.getIdentifier());
        // displayType 3 fails the displayType < 3 filter in queryForFav, and resetting state to 0
        // also stops the state == 2 branch of queryForAutoUpdate from selecting the row.
        builder.updateColumnValue("displayType", 3);
        builder.updateColumnValue("state", 0);
        int update = builder.update();
        AppMethodBeat.o(62056);
        return update;
    }

    @Override
    public int updateBadgeCount(String identifier, int count) throws SQLException {
        AppMethodBeat.i(62058);
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", identifier);
        // Returns the number of rows changed, which is 0 when no row has this identifier.
        // insertOrUpdate later carries this taskCount over instead of taking the incoming value.
        builder.updateColumnValue("taskCount", count);
        int update = builder.update();
        AppMethodBeat.o(62058);
        return update;
    }

    @Override
    public int updateModuleState(String identifier, int state) throws SQLException {
        AppMethodBeat.i(62040);
        UpdateBuilder<Module, String> builder = getDao().updateBuilder();
        builder.where().eq("identifier", identifier);
        // A state of 2 makes the row eligible in queryForAutoUpdate even without autoUpdate,
        // provided it is not deprecated.
        builder.updateColumnValue("state", state);
        int update = builder.update();
        AppMethodBeat.o(62040);
        return update;
    }
}
