/*
 * Serves category records through a lazily created shared instance, whose Dao is resolved per call
 * from the database helper for the current employee id, and adds a query ordered by the seq
 * column.
 */
package com.branoro.map.sdk.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.drarezo.mam.MamSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.model.CategoryInfo;

import java.sql.SQLException;
import java.util.List;

public class CategoryDao extends BaseDao<CategoryInfo, String> {
    private Context context;
    private static CategoryDao instance;
    private ModuleDao newModuleDao;

    public CategoryDao(Context context) {
        this.context = context;
    }

    /**
     * Builds the instance only on the first call, keeping the application context; later calls
     * return it and ignore their context argument.
     */
    public static CategoryDao getInstance(Context context) {
        AppMethodBeat.i(64856);
        if (instance==null){
            instance  = new CategoryDao(context.getApplicationContext());
            instance.newModuleDao  = ModuleDao.getInstance(context);
        }
        AppMethodBeat.o(64856);
        return instance;
    }

    @Override
    public Dao<CategoryInfo, String> getDao() throws SQLException {
        AppMethodBeat.i(64858);
        // Resolved anew on each call from the helper picked by the current MamSdk.empId(), so each
        // query uses whatever empId returns at that moment.
        Dao<CategoryInfo, String> newCategoryDao = MamOpenHelper.getByEmpId(this.context, MamSdk.empId()).getNewCategoryDao();
        AppMethodBeat.o(64858);
        return newCategoryDao;
    }

    public List<CategoryInfo> queryAllBySort(boolean asc) throws SQLException {
        AppMethodBeat.i(64859);
        QueryBuilder<CategoryInfo, String> queryBuilder = getDao().queryBuilder();
        // A true asc sorts seq ascending and false sorts it descending.
        queryBuilder.orderBy("seq", asc);
        List<CategoryInfo> query = queryBuilder.query();
        AppMethodBeat.o(64859);
        return query;
    }
}
