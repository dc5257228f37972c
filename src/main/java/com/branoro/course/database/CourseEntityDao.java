/*
 * Reads and deletes CourseEntityInfo rows, the entries linked to a CourseInfo, keyed by fileID
 * rather than by user; every call gets its Dao from OutDatabaseHelper.
 */
package com.branoro.course.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.branoro.course.model.CourseEntityInfo;

import java.sql.SQLException;
import java.util.List;

public class CourseEntityDao extends BaseDao<CourseEntityInfo,Integer> {

    private static CourseEntityDao instance;

    public CourseEntityDao(Context context){
        this.context = context;
    }

    /**
     * Same lazy singleton as CourseDao: the first context wins and only its application context is
     * kept.
     */
    public static CourseEntityDao getInstance(Context context){
        if(instance == null){
            instance = new CourseEntityDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Dao<CourseEntityInfo, Integer> getDao() throws SQLException {
        return OutDatabaseHelper.getHelper(context).getCourseEntityDao();
    }


    /**
     * No where clause, so every entity row is deleted, for all users and courses.
     */
    public void clear() throws SQLException {

        DeleteBuilder<CourseEntityInfo,Integer> deleteBuilder = getDao().deleteBuilder();

        deleteBuilder.delete();

    }

    public List<CourseEntityInfo> queryAllNoUser() throws SQLException {
        QueryBuilder<CourseEntityInfo,Integer> queryBuilder = getDao().queryBuilder();
        return queryBuilder.query();
    }

    @Override
    public List<CourseEntityInfo> queryAll(String uid) throws SQLException {
        // uid is ignored; this returns the same rows as queryAllNoUser.
        return getDao().queryForAll();
    }

    public CourseEntityInfo query(String fileID) throws SQLException {
        QueryBuilder<CourseEntityInfo,Integer> queryBuilder = getDao().queryBuilder();

        queryBuilder.where().eq("fileID",fileID);

        // First row with this fileID, or null if none.
        CourseEntityInfo courseEntityInfo = queryBuilder.queryForFirst();

        return courseEntityInfo;
    }

    /**
     * 移除
     * @throws SQLException
     */
    public void delete(CourseEntityInfo courseEntityInfo) throws SQLException {

        DeleteBuilder<CourseEntityInfo,Integer> deleteBuilder = getDao().deleteBuilder();

        // Matches on fileID only, so rows sharing it under different courses are all removed, and
        // the entity's own id is not used.
        deleteBuilder.where().eq("fileID",courseEntityInfo.getFileID());

        deleteBuilder.delete();
    }

}
