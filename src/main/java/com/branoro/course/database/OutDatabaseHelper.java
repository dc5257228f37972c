/*
 * Owns the SQLite database behind both course tables through one process-wide, reference-counted
 * ORMLite helper that creates the tables, rebuilds them on old schema versions and caches one Dao
 * per entity. Callers obtain it with getHelper, which raises the count, and release it with close,
 * which only closes the database once the count is back to zero.
 */
package com.branoro.course.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class OutDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "connect_out.db";

    /**
     * Raising this runs onUpgrade on existing installs; only an old version of 5 or below triggers
     * a rebuild.
     */
    private static final int DATABASE_VERSION = 6;

    private Dao<CourseInfo,Integer> courseDao;

    private Dao<CourseEntityInfo,Integer> courseEntityDao;

    private static OutDatabaseHelper helper = null;

    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    public OutDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls create one helper; each call is one use to be matched
     * by a close.
     */
    public static synchronized OutDatabaseHelper getHelper(Context context) {
        if (helper == null) {
            helper = new OutDatabaseHelper(context);
        }
        usageCounter.incrementAndGet();
        return helper;
    }

    @Override
    public void close() {
        // Example: two getHelper calls then two close calls; only the second brings the count to
        // 0, closes the database and clears the singleton and cached Daos, so the next getHelper
        // builds fresh ones.
        if (usageCounter.decrementAndGet() == 0) {
            super.close();
            helper = null;
            courseDao = null;
            courseEntityDao = null;
        }
    }

    /**
     * 获取CourseDao
     */
    public Dao<CourseInfo,Integer> getCourseDao(){
        // Built once and cached; if the lookup throws, the error is printed and null returned, and
        // the next call tries again.
        if(courseDao == null){
            try{
                courseDao = getDao(CourseInfo.class);
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
        return courseDao;
    }

    public Dao<CourseEntityInfo,Integer> getCourseEntityDao() {
        if(courseEntityDao == null){
            try{
                courseEntityDao = getDao(CourseEntityInfo.class);
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
        return courseEntityDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try{
            TableUtils.createTableIfNotExists(connectionSource,CourseInfo.class);
            TableUtils.createTableIfNotExists(connectionSource,CourseEntityInfo.class);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        if(newVer > oldVer){
            // From version 5 or older both tables are dropped and recreated, losing stored courses
            // and entities; from 6 on nothing changes.
            if(oldVer <= 5){
                try{
                    // ignoreErrors is true, so a missing table does not abort the rebuild.
                    TableUtils.dropTable(connectionSource,CourseInfo.class,true);
                    TableUtils.dropTable(connectionSource,CourseEntityInfo.class,true);
                    TableUtils.createTableIfNotExists(connectionSource,CourseInfo.class);
                    TableUtils.createTableIfNotExists(connectionSource,CourseEntityInfo.class);
                }catch (Exception e){
                    throw new RuntimeException(e);
                }
            }
        }
    }

}
