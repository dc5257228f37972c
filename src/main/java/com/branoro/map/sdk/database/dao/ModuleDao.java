/*
 * Stores and reads module records in an ORMLite table that is also joined with CategoryTable. Rows
 * are retired by setting a deprecated flag, and every list query here filters that flag out. A
 * displayType below 3 marks a module as a favourite. Each method gets a fresh Dao through
 * getDao(), so the single instance from getInstance() always works against the helper for the
 * current MamSdk.empId(). Writes are either whole-object create/update calls or UpdateBuilder
 * statements that change a few columns of the row matching an identifier. Reads use query builders
 * for filtered lists, plus raw SQL mapped column by column for the category-ordered lists.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Its Dao is keyed by String, and queryForIdentifier passes the identifier to queryForId, so the
 * identifier column serves as the row id.
 */
public class ModuleDao extends BaseDao<ModuleInfo, String> {

    /**
     * This is whatever the constructor received; for the getInstance path it is the application
     * context. It is handed to MamOpenHelper on every getDao call.
     */
    private Context context;

    /**
     * This stores the context as given. getInstance() is the path that converts it to the
     * application context first, so the DAO does not keep an Activity alive.
     */
    public ModuleDao(Context activity) {
        this.context = activity;
    }

    /**
     * The shared instance is created lazily by the first getInstance call and never replaced.
     */
    private static ModuleDao instance;

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * ctx.
     */
    public static ModuleDao getInstance(@NonNull Context ctx) {
        // Each method in this class is bracketed by AppMethodBeat.i and AppMethodBeat.o with the
        // same number. Every return path calls o before returning; a thrown exception leaves o
        // uncalled.
        AppMethodBeat.i(61243);
        if (instance == null) {
            instance = new ModuleDao(ctx.getApplicationContext());
        }
        AppMethodBeat.o(61243);
        return instance;
    }

    @Override
    public Dao<ModuleInfo, String> getDao() throws SQLException {
        AppMethodBeat.i(61245);
        // The helper is looked up again on every call rather than cached. If MamSdk.empId()
        // changes between calls, later operations use the helper for the new value.
        Dao<ModuleInfo, String> newModuleDao = MamOpenHelper.getByEmpId(context, MamSdk.empId()).getNewModuleDao();
        AppMethodBeat.o(61245);
        return newModuleDao;
    }

    public int create(ModuleInfo moduleInfo) throws SQLException {
        AppMethodBeat.i(61250);
        // ORMLite's create returns the number of rows inserted, normally 1.
        int create = getDao().create(moduleInfo);
        AppMethodBeat.o(61250);
        return create;
    }

    /**
     * Modify the version info in a module: version and build-no
     *
     * @param newModuleInfo module info
     * @return SQL execution status
     * @throws SQLException SQL Exception
     */
    public int updateVersion(ModuleInfo newModuleInfo) throws SQLException {
        AppMethodBeat.i(61248);
        // Callers must make sure a row with this identifier exists, because the looked-up row is
        // dereferenced directly.
        QueryBuilder<ModuleInfo, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("identifier", newModuleInfo.getIdentifier());
        ModuleInfo info = queryBuilder.queryForFirst();
        // Only buildNo and version are copied onto the stored row. All its other columns are
        // written back unchanged by the update below.
        info.setBuildNo(newModuleInfo.getBuildNo());
        info.setVersion(newModuleInfo.getVersion());
        int i = getDao().update(info);
        AppMethodBeat.o(61248);
        return i;
    }

    /**
     * Update the module
     *
     * @param moduleInfo module information
     * @return SQL execution status
     * @throws SQLException SQL Exception
     */
    public int update(ModuleInfo moduleInfo) throws SQLException {
        AppMethodBeat.i(61249);
        // Every column of the passed object is written to the row with the same id. The return
        // value is the number of rows changed, and it is 0 when no such row exists.
        int update = getDao().update(moduleInfo);
        AppMethodBeat.o(61249);
        return update;
    }

    /**
     * Inserting new module to the database, or updating the existing one
     * <p/>
     * Set the "deprecate" with FALSE. When the build-no changes, the table's fields
     * "oldVersion" and "oldBuildNo" are set with the stored version.
     *
     * @param module module information
     * @return the number of rows inserted or updated
     * @throws SQLException SQL Exception
     */

    public int insertOrUpdate(final ModuleInfo module) throws SQLException {
        AppMethodBeat.i(61247);
        QueryBuilder<ModuleInfo, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("identifier", module.getIdentifier());
        // The stored row decides between insert and update. Its old-version fields, state and
        // taskCount are carried over when the row exists.
        ModuleInfo info = queryBuilder.queryForFirst();
        if (info == null) {
            // 插入
            module.setDisplayType(module.getDisplayType());
            // A freshly inserted module always starts as not deprecated.
            module.setDeprecated(false);
            module.setHidden(module.isHidden());
            int create = getDao().create(module);
            AppMethodBeat.o(61247);
            return create;
        } else {
            // Old version fields move forward only when the build number actually changes.
            // Example: stored buildNo "10" with version "1.0", incoming buildNo "11", gives
            // oldBuildNo "10" and oldVersion "1.0". TextUtils.equals also treats two nulls as
            // equal.
            if (!TextUtils.equals(info.getBuildNo(), module.getBuildNo())) {
                module.setOldBuildNo(info.getBuildNo());
                module.setOldVersion(info.getVersion());
            } else {
                // With an unchanged build number, the previous old values are kept. Re-sending the
                // same module therefore does not overwrite the prior version with the current one.
                module.setOldBuildNo(info.getOldBuildNo());
                module.setOldVersion(info.getOldVersion());
            }

            // state and taskCount are local values, which setState and updateBadgeCount write, so
            // they are kept from the database. Every other field comes from the incoming module.
            module.setState(info.getState());
            module.setTaskCount(info.getTaskCount());

            // Re-writing a row clears its deprecated flag. After deprecateAll, this revives every
            // module written again, while the rest stay deprecated.
            module.setDeprecated(false);
            module.setHidden(module.isHidden());
            module.setUpgrade(module.isUpgrade());
            // The whole incoming object is written, so any field not copied from the stored row
            // above takes the incoming value.
            int update = getDao().update(module);
            AppMethodBeat.o(61247);
            return update;
        }
    }

    /**
     * Retrieve all the modules that are not deprecated from ModuleInfo table.
     *
     * @return the list
     * @throws SQLException SQL Exception
     */
    @Override
    public List<ModuleInfo> queryAll() throws SQLException {
        AppMethodBeat.i(61278);
        // This overrides the base implementation. It filters only on deprecated, so hidden modules
        // are included.
        List<ModuleInfo> query = getDao().queryBuilder().where().eq("deprecated", false).query();
        AppMethodBeat.o(61278);
        return query;
    }

    public List<ModuleInfo> queryByKeyword(String key, long limit,
                                           long offset) throws SQLException {
        AppMethodBeat.i(61277);
        QueryBuilder<ModuleInfo, String> queryBuilder = getDao().queryBuilder();
        // key goes straight into a LIKE pattern with '/' as the escape character, bound through
        // SelectArg. Callers supply the wildcards and escape literal % and _ with '/'. For
        // example, "%50/%%" matches names containing "50%". Only rows that are neither deprecated
        // nor hidden match.
        queryBuilder.where().raw("name LIKE ? ESCAPE '/'", new SelectArg("name", key)).and()
                .eq("deprecated", false).and().eq("hidden", false);
        // limit and offset page through the matches. Example: limit 20 with offset 40 returns
        // matches 41 to 60. No orderBy is set, so page order follows whatever order the database
        // returns.
        queryBuilder.limit(limit);
        queryBuilder.offset(offset);
        List<ModuleInfo> query = queryBuilder.query();
        AppMethodBeat.o(61277);
        return query;
    }

    /**
     * Retrieve the modules that are not deprecated and set to auto download
     *
     * @return the list
     * @throws SQLException SQL Exception
     */
    public List<ModuleInfo> queryForAutoDownload() throws SQLException {
        AppMethodBeat.i(61268);
        QueryBuilder<ModuleInfo, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("deprecated", false).and().eq("autoDownload", true);
        // The false argument makes the order descending, so the highest seq comes first.
        queryBuilder.orderBy("seq", false);
        List<ModuleInfo> query = queryBuilder.query();
        AppMethodBeat.o(61268);
        return query;
    }

    /**
     * Retrieve the modules to update
     * <p/>
     * 1.find all the not deprecated modules with 'autoUpdate', state 5 or a
     * display type below 3
     *
     * @return the list with found modules
     * @throws SQLException SQL Exception
     */
    public List<ModuleInfo> queryForAutoUpdate() throws SQLException {
        AppMethodBeat.i(61271);
        QueryBuilder<ModuleInfo, String> queryBuilder = getDao().queryBuilder();
        Where<ModuleInfo, String> where = queryBuilder.where();
        // This builds (autoUpdate OR state = 5 OR displayType < 3) AND NOT deprecated.
        // Where.and(first, second) joins the OR chain and the deprecated test into one clause.
        // Example: a non-deprecated row with autoUpdate false but state 5 is returned.
        Where<ModuleInfo, String> eq = where.eq("autoUpdate", true).or().eq("state", 5).or()
                .lt("displayType", 3);
        where.and(eq, where.eq("deprecated", false));
        // Rows with hidden false sort ahead of hidden ones, and within each group seq runs
        // descending. where.query() runs the owning query builder, so these orderBy calls apply.
        queryBuilder.orderBy("hidden", true);
        queryBuilder.orderBy("seq", false);
        List<ModuleInfo> query = where.query();
        AppMethodBeat.o(61271);
        return query;
    }

    /**
     * Query All Effective Module List
     */
    public List<ModuleInfo> queryForEffective() throws SQLException {
        AppMethodBeat.i(61264);
        // The join condition sits in WHERE, so a module whose categoryName has no CategoryTable
        // row is left out. Categories come out by ascending CategoryTable.seq, and modules within
        // each by ascending seqShopping. The category alias is returned as categoryAlias, which
        // the mapper stores in arg2.
        List<ModuleInfo> results = handleEffective(
                "SELECT ModuleTable.*, CategoryTable.alias AS categoryAlias " +
                        ", h5GuideUrl " +
                        ",ModuleTable.summary " +
                        "FROM ModuleTable " +
                        "INNER JOIN CategoryTable " +
                        "WHERE ModuleTable.categoryName = CategoryTable.name " +
                        "AND ModuleTable.deprecated == 0 " +
                        "AND ModuleTable.hidden == 0 " +
                        "ORDER BY CategoryTable.seq ASC,"
                        + "ModuleTable.categoryName ASC, ModuleTable.seqShopping ASC");
        AppMethodBeat.o(61264);
        return results;
    }

    public List<ModuleInfo> queryForEffectiveByCategory() throws SQLException {
        AppMethodBeat.i(61266);
        // The LEFT OUTER JOIN keeps modules with no matching category. Their c-prefixed columns
        // come back null. handleEffective's mapper has no case for calias, cicon, cname, cseq or
        // csummary, so those columns only affect the ORDER BY. Categories come out by descending
        // seq and name.
        List<ModuleInfo> results = handleEffective(
                "SELECT m.* ," +
                        "c.alias AS calias, " +
                        "c.icon AS cicon , " +
                        "c.name AS cname," +
                        "c.seq AS cseq, " +
                        "c.summary AS csummary " +
                        "FROM ModuleTable m " +
                        "LEFT OUTER JOIN CategoryTable c ON m.categoryName = c.name " +
                        "WHERE hidden = 0 " +
                        "AND deprecated = 0 " +
                        "ORDER BY cseq DESC, cname DESC, seqShopping ASC");
        AppMethodBeat.o(61266);
        return results;
    }

    /**
     * The raw query returns each row as parallel arrays of column names and string values.
     * getResults() reads every row into a list through the mapper below and closes the results.
     */
    private List<ModuleInfo> handleEffective(String sql) throws SQLException {
        AppMethodBeat.i(61262);
        List listMaps = getDao().queryRaw(sql,
                new RawRowMapper<ModuleInfo>() {
                    @Override
                    public ModuleInfo mapRow(String[] columnNames,
                                             String[] resultColumns) throws SQLException {
                        AppMethodBeat.i(61838);
                        ModuleInfo toModuleInfo = toModuleInfo
                                (columnNames, resultColumns);
                        AppMethodBeat.o(61838);
                        return toModuleInfo;
                    }

                    public ModuleInfo toModuleInfo(String[] columnNames,
                                                   String[] resultColumns) throws SQLException {
                        AppMethodBeat.i(61835);
                        ModuleInfo module = new ModuleInfo();
                        int i = 0;
                        int length = columnNames.length;
                        // Each column is matched by name. Names without a case, including the
                        // c-prefixed aliases, are skipped, and fields with no matching column keep
                        // ModuleInfo's defaults.
                        while (i < length) {
                            String columnName = columnNames[i];
                            switch (columnName) {
                                case "size":
                                    // Most numeric columns here go straight to Integer.parseInt. A
                                    // null or non-numeric value throws NumberFormatException,
                                    // which aborts the whole query.
                                    module.setSize(Integer.parseInt(resultColumns[i]));
                                    break;
                                case "summary":
                                    module.setSummary(resultColumns[i]);
                                    break;
                                case "seqShopping":
                                    module.setSeqShopping(Integer
                                            .parseInt(resultColumns[i]));
                                    break;
                                case "sort":
                                    module.setOrder(Integer.parseInt(resultColumns[i]));
                                    break;
                                case "name":
                                    module.setName(resultColumns[i]);
                                    break;
                                case "icon":
                                    module.setIcon(resultColumns[i]);
                                    break;
                                case "bundle":
                                    module.setBundle(resultColumns[i]);
                                    break;
                                case "androidPackage":
                                    module.setAndroidPackage(resultColumns[i]);
                                    break;
                                case "alias":
                                    module.setAlias(resultColumns[i]);
                                    break;
                                case "foreignUrl":
                                    module.setForeignUrl(resultColumns[i]);
                                    break;
                                case "categoryName":
                                    module.setCategoryName(resultColumns[i]);
                                    break;
                                case "categoryAlias":
                                    // The alias selected as categoryAlias in queryForEffective is
                                    // kept in arg2. ModuleInfo's own alias comes from the "alias"
                                    // column.
                                    module.setArg2(resultColumns[i]);
                                    break;
                                case "frequent":
                                    // SQLite stores booleans as integers here, and any non-zero
                                    // value reads as true. Example: "1" gives true and "0" gives
                                    // false.
                                    module.setFrequent(Integer
                                            .parseInt(resultColumns[i]) == 0 ? false : true);
                                    break;
                                case "upgrade":
                                    module.setUpgrade(Integer
                                            .parseInt(resultColumns[i]) == 0 ? false : true);
                                    break;
                                case "deprecated":
                                    module.setDeprecated(Integer
                                            .parseInt(resultColumns[i]) == 0 ? false : true);
                                    break;
                                case "state":
                                    module.setState(Integer.parseInt(resultColumns[i]));
                                    break;
                                case "autoDownload":
                                    module.setAutoDownload(Integer.parseInt(resultColumns[i]) !=
                                            0);
                                    break;
                                case "autoUpdate":
                                    module.setAutoUpdate(Integer.parseInt(resultColumns[i]) !=
                                            0);
                                    break;
                                case "hidden":
                                    module.setHidden(Integer
                                            .parseInt(resultColumns[i]) == 0 ? false : true);
                                    break;
                                case "version":
                                    module.setVersion(resultColumns[i]);
                                    break;
                                case "oldVersion":
                                    module.setOldVersion(resultColumns[i]);
                                    break;
                                case "oldBuildNo":
                                    module.setOldBuildNo(resultColumns[i]);
                                    break;
                                case "buildNo":
                                    module.setBuildNo(resultColumns[i]);
                                    break;
                                case "platform":
                                    // platform, widgetType and modType are parsed only when the
                                    // text is all digits. A value like "-1" fails that test and
                                    // leaves the field at its default instead of throwing.
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setPlatform(Integer
                                                .parseInt(resultColumns[i]));
                                    }
                                    break;
                                case "widgetType":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setWidgetType(Integer
                                                .parseInt(resultColumns[i]));
                                    }
                                    break;
                                case "widgetId":
                                    // widgetId is read as a long, not an int, so values above
                                    // Integer.MAX_VALUE parse without overflow.
                                    module.setWidgetId(Long
                                            .parseLong(resultColumns[i]));
                                    break;
                                case "modType":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setModType(Integer
                                                .parseInt(resultColumns[i]));
                                    }
                                    break;
                                case "isFavorite":
                                    module.setFavorite(Integer.parseInt(resultColumns[i]) != 0);
                                    break;
                                case "releaseNote":
                                    module.setReleaseNote(resultColumns[i]);
                                    break;
                                case "modifiedTime":
                                    module.setModifiedTime(resultColumns[i]);
                                    break;
                                case "taskCount":
                                    module.setTaskCount(Integer
                                            .parseInt(resultColumns[i]));
                                    break;
                                case "taskCountUrl":
                                    module.setTaskCountUrl(resultColumns[i]);
                                    break;
                                case "identifier":
                                    module.setIdentifier(resultColumns[i]);
                                    break;
                                case "seq":
                                    module.setSeq(Integer.parseInt(resultColumns[i]));
                                    break;
                                case "showCard":
                                    module.setShowCard(Integer.parseInt(resultColumns[i]) != 0);
                                    break;
                                case "cardSeq":
                                    module.setCardSeq(Integer.parseInt(resultColumns[i]));
                                    break;
                                case "cardStatus":
                                    module.setCardStatus(Integer.parseInt(resultColumns[i]));
                                    break;
                                case "h5GuideUrl":
                                    module.setH5GuideUrl(resultColumns[i]);
                                    break;
                                case "displayType":
                                    module.setDisplayType(Integer.parseInt(resultColumns[i]));
                                    break;
                                case "cornerPic":
                                    module.setCornerPic(resultColumns[i]);
                                    break;
                                case "cornerPicAvailable":
                                    module.setCornerPicAvailable(Integer.parseInt(resultColumns[i]) != 0);
                                    break;
                            }
                            i++;
                        }
                        AppMethodBeat.o(61835);
                        return module;
                    }
                }).getResults();
        AppMethodBeat.o(61262);
        return listMaps;
    }

    /**
     * Retrieve the module by given identifier
     *
     * @param identifier given identifier
     * @return module data
     * @throws SQLException SQL Exception
     */
    public ModuleInfo queryForIdentifier(String identifier) throws SQLException {
        AppMethodBeat.i(61255);
        // queryForId looks the identifier up as the row id and returns null when no row matches.
        ModuleInfo moduleInfo = getDao().queryForId(identifier);
        AppMethodBeat.o(61255);
        return moduleInfo;
    }

    /**
     * attention module
     *
     * @param module module data
     * @throws SQLException SQL Exception
     */
    public void addFavorite(ModuleInfo module) throws SQLException {
        AppMethodBeat.i(61269);
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("identifier", module.getIdentifier());
        // displayType 2 falls under the "< 3" test used by queryForFavorite,
        // queryForFavoriteWithCategory and queryForAutoUpdate. That is what makes the module count
        // as a favourite.
        updateBuilder.updateColumnValue("displayType", 2);
        // The multiplication binds first, so this is (-millis) % 100000000. Java's % keeps the
        // dividend's sign, so the result lies between -99999999 and 0. Example: if the clock's
        // last eight digits are 00012345, seq becomes -12345. Within one 100000000 ms cycle (about
        // 27.8 hours), a later favourite gets a more negative seq. Under the descending seq order
        // it therefore lists after earlier ones, and after any module with a positive seq.
        updateBuilder.updateColumnValue("seq", -1 * System.currentTimeMillis() % (1000 * 100000));
        updateBuilder.update();
        AppMethodBeat.o(61269);
    }

    public void convertVersion(ModuleInfo module) {
        AppMethodBeat.i(61273);
        try {
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("identifier", module.getIdentifier());
            // The values come from the passed object, not from the database row, so the caller's
            // current version and buildNo become the old ones. Any exception, including runtime
            // ones, is logged and swallowed.
            updateBuilder.updateColumnValue("oldVersion", module.getVersion());
            updateBuilder.updateColumnValue("oldBuildNo", module.getBuildNo());
            updateBuilder.update();
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(61273);
    }

    /**
     * @param moduleIdentifier identifier
     * @param count            badge
     */
    public void updateBadgeCount(String moduleIdentifier, int count) {
        AppMethodBeat.i(61274);
        try {
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("identifier", moduleIdentifier);
            // insertOrUpdate copies taskCount from the stored row, so a count written here
            // survives a later metadata refresh.
            updateBuilder.updateColumnValue("taskCount", count);
            updateBuilder.update();
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(61274);
    }

    /**
     * 根据模块id来更新状态
     */
    public void setState(String identifier, int state) {
        AppMethodBeat.i(61257);
        try {
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            updateBuilder.where().eq("identifier", identifier);
            // Only SQLException is caught and logged; runtime exceptions still reach the caller.
            // insertOrUpdate keeps this state across re-inserts.
            updateBuilder.updateColumnValue("state", state);
            updateBuilder.update();
        } catch (SQLException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(61257);
    }

    /**
     * 根据模块id来废弃
     */
    public void deprecate(String identifier) {
        AppMethodBeat.i(61260);
        try {
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            // In an UpdateBuilder, the SET column and the WHERE clause can be given in either
            // order; both are combined when update() runs.
            updateBuilder.updateColumnValue("deprecated", true);
            updateBuilder.where().eq("identifier", identifier);
            updateBuilder.update();
        } catch (SQLException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(61260);
    }

    public void deprecateAll() {
        AppMethodBeat.i(61259);
        try {
            UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
            // With no where clause, every row in the table is flagged. Calling this and then
            // insertOrUpdate for each current module leaves only the modules not re-written as
            // deprecated.
            updateBuilder.updateColumnValue("deprecated", true);
            updateBuilder.update();
        } catch (SQLException e) {
            MLog.e(e);
        }
        AppMethodBeat.o(61259);
    }

    public void removeFavorite(ModuleInfo module) throws SQLException {
        AppMethodBeat.i(61270);
        UpdateBuilder<ModuleInfo, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("identifier", module.getIdentifier());
        // displayType 3 moves the module out of every "displayType < 3" query, and state is reset
        // to 0 in the same statement.
        updateBuilder.updateColumnValue("displayType", 3);
        updateBuilder.updateColumnValue("state", 0);
        updateBuilder.update();
        AppMethodBeat.o(61270);
    }

    public List<ModuleInfo> queryForFavorite() throws SQLException {
        AppMethodBeat.i(61251);
        QueryBuilder<ModuleInfo, String> queryBuilder = getDao().queryBuilder();
        // Favourites are rows with displayType 0, 1 or 2 that are neither hidden nor deprecated,
        // listed by descending seq. Rows from addFavorite therefore come after any module with a
        // positive seq.
        queryBuilder.where().eq("hidden", false).and().lt("displayType", 3).and().eq("deprecated", false);
        queryBuilder.orderBy("seq", false);
        List<ModuleInfo> query = queryBuilder.query();
        AppMethodBeat.o(61251);
        return query;
    }

    /**
     * 常用模块以及分类
     */
    public List<Object> queryForFavoriteWithCategory() throws SQLException {
        AppMethodBeat.i(61253);
        Map<Object, CategoryInfo> map = new HashMap<>();
        // This uses the same LEFT OUTER JOIN as queryForEffectiveByCategory, plus the displayType
        // < 3 favourite filter. Rows come sorted by descending category seq and name, so modules
        // of one category are adjacent, which the grouping loop below relies on.
        GenericRawResults<ModuleInfo> rawResults = getDao().queryRaw(
                "SELECT m.* ," +
                        "c.alias AS calias, " +
                        "c.icon AS cicon , " +
                        "c.name AS cname," +
                        "c.seq AS cseq, " +
                        "c.summary AS csummary " +
                        "FROM ModuleTable m " +
                        "LEFT OUTER JOIN CategoryTable c ON m.categoryName = c.name " +
                        "WHERE hidden = 0 " +
                        "AND displayType < 3 " +
                        "AND deprecated = 0 " +
                        "ORDER BY cseq DESC, cname DESC, seqShopping ASC",
                new RawRowMapper<ModuleInfo>() {

                    @Override
                    public ModuleInfo mapRow(String[] columnNames,
                                             String[] resultColumns) throws SQLException {
                        AppMethodBeat.i(60411);
                        ModuleInfo moduleInfo = toModuleInfo(columnNames, resultColumns);
                        AppMethodBeat.o(60411);
                        return moduleInfo;
                    }

                    public ModuleInfo toModuleInfo(String[] columnNames,
                                                   String[] resultColumns) throws SQLException {
                        AppMethodBeat.i(60408);
                        // Unlike handleEffective, this mapper guards each numeric column with
                        // isDigitsOnly, so unparsable values leave defaults instead of failing. A
                        // negative seq, such as the one addFavorite writes, also fails that check
                        // and stays at ModuleInfo's default.
                        int columns = columnNames.length;
                        ModuleInfo module = new ModuleInfo();
                        CategoryInfo category = new CategoryInfo();
                        for (int i = 0; i < columns; i++) {
                            String columnName = columnNames[i];
                            switch (columnName) {
                                // ModuleTable
                                case "identifier":
                                    module.setIdentifier(resultColumns[i]);
                                    break;
                                case "alias":
                                    module.setAlias(resultColumns[i]);
                                    break;
                                case "size":
                                    // Integer.valueOf is used, and the boxed value is handed to
                                    // the setter.
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setSize(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "seqShopping":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setSeqShopping(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "sort":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setOrder(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "name":
                                    module.setName(resultColumns[i]);
                                    break;
                                case "icon":
                                    module.setIcon(resultColumns[i]);
                                    break;
                                case "bundle":
                                    module.setBundle(resultColumns[i]);
                                    break;
                                case "androidPackage":
                                    module.setAndroidPackage(resultColumns[i]);
                                    break;
                                case "platform":
                                    try {
                                        if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                            module.setPlatform(Integer.valueOf(resultColumns[i]));
                                        }
                                    } catch (Exception e) {
                                        MLog.e(e);
                                    }
                                    break;
                                case "widgetType":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setWidgetType(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "frequent":
                                    // Booleans here are true only for the exact text "1". Any
                                    // other value, including null from the outer join, reads as
                                    // false.
                                    module.setFrequent(TextUtils.equals(resultColumns[i], "1"));
                                    break;
                                case "h5GuideUrl":
                                    module.setH5GuideUrl(resultColumns[i]);
                                    break;
                                case "foreignUrl":
                                    module.setForeignUrl(resultColumns[i]);
                                    break;
                                case "autoUpdate":
                                    module.setAutoUpdate(TextUtils.equals(resultColumns[i], "1"));
                                    break;
                                case "categoryName":
                                    module.setCategoryName(resultColumns[i]);
                                    break;
                                case "deprecated":
                                    module.setDeprecated(TextUtils.equals(resultColumns[i], "1"));
                                    break;
                                case "taskCount":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setTaskCount(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "taskCountUrl":
                                    module.setTaskCountUrl(resultColumns[i]);
                                    break;
                                case "version":
                                    module.setVersion(resultColumns[i]);
                                    break;
                                case "oldVersion":
                                    module.setOldVersion(resultColumns[i]);
                                    break;
                                case "oldBuildNo":
                                    module.setOldBuildNo(resultColumns[i]);
                                    break;
                                case "buildNo":
                                    module.setBuildNo(resultColumns[i]);
                                    break;
                                case "releaseNote":
                                    module.setReleaseNote(resultColumns[i]);
                                    break;
                                case "cornerPic":
                                    module.setCornerPic(resultColumns[i]);
                                    break;
                                case "state":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setState(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "modifiedTime":
                                    module.setModifiedTime(resultColumns[i]);
                                    break;
                                case "seq":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setSeq(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "modType":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setModType(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "displayType":
                                    if (TextUtils.isDigitsOnly(resultColumns[i])) {
                                        module.setDisplayType(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                                case "isFavorite":
                                    module.setFavorite(TextUtils.equals(resultColumns[i], "1"));
                                    break;
                                case "autoDownload":
                                    module.setAutoDownload(TextUtils.equals(resultColumns[i], "1"));
                                    break;
                                case "hidden":
                                    module.setHidden(TextUtils.equals(resultColumns[i], "1"));
                                    break;
                                // CategoryTable
                                case "calias":
                                    category.setAlias(resultColumns[i]);
                                    break;
                                case "cicon":
                                    category.setIcon(resultColumns[i]);
                                    break;
                                case "cname":
                                    category.setName(resultColumns[i]);
                                    break;
                                case "csummary":
                                    category.setSummary(resultColumns[i]);
                                    break;
                                case "cseq":
                                    // cseq is null when the module has no matching category,
                                    // because of the outer join. The explicit null check keeps
                                    // that row's category seq at its default.
                                    if (resultColumns[i] != null && TextUtils.isDigitsOnly(resultColumns[i])) {
                                        category.setSeq(Integer.valueOf(resultColumns[i]));
                                    }
                                    break;
                            }
                        }
                        // The module carries its category in its tag. The grouping loop reads it
                        // back with a cast to CategoryInfo.
                        module.setTag(category);
                        if (!map.containsKey(category.getSeq())) {
                            map.put(category.getSeq(), category);
                        }
                        AppMethodBeat.o(60408);
                        return module;
                    }
                });
        // GenericRawResults maps rows lazily as the iterator advances, so toModuleInfo runs inside
        // the loop below. The results must be closed afterwards, which the finally block does.
        Iterator<ModuleInfo> iterator = rawResults.iterator();

        // resultList first holds only modules. The SparseArray keys are the indexes the headers
        // and separators will have in the final list.
        List<Object> resultList = new ArrayList<>();
        // list position -> category header (null marks a separator)
        SparseArray<CategoryInfo> categoryInfos = new SparseArray<>();
        CategoryInfo info = null;
        int position = 0;
        try {
            while (iterator.hasNext()) {
                ModuleInfo next = iterator.next();
                resultList.add(next);
                // The first module opens the first group. Its category header is booked for index
                // 0.
                if (info == null) {
                    info = (CategoryInfo) next.getTag();
                    categoryInfos.put(position++, info);
                } else {
                    CategoryInfo tag = (CategoryInfo) next.getTag();
                    // A category name change books a null separator and then the new header at the
                    // next two indexes. TextUtils.equals treats two null names as equal, so
                    // uncategorised modules in a row stay in one group.
                    if (!TextUtils.equals(info.getName(), tag.getName())) {
                        categoryInfos.put(position++, null);
                        categoryInfos.put(position++, tag);
                        info = tag;
                    }
                }
                // This reserves the module's own index. Trace with rows A1, A2 in category A and
                // B1 in B: A is booked at 0, the null separator at 3 and B at 4, and position ends
                // at 6.
                position++;
            }
        } finally {
            try {
                // Closing failures are only logged, so an exception from the loop itself is not
                // replaced by one from close.
                rawResults.close();
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        // SparseArray iterates keys in ascending order, so each earlier insert has already shifted
        // the list and every entry lands at its booked index. With A1, A2, B1 this gives [A, A1,
        // A2, null, B, B1]. An empty result set books nothing and returns an empty list.
        for (int i = 0; i < categoryInfos.size(); i++) {
            int key = categoryInfos.keyAt(i);
            // keyAt(i) and key are the same value. The entry is inserted at that index rather than
            // appended.
            resultList.add(categoryInfos.keyAt(i), categoryInfos.get(key));
        }
        AppMethodBeat.o(61253);
        return resultList;

    }
}
