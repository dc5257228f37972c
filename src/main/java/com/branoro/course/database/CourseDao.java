/*
 * Stores and looks up CourseInfo rows by user id (uid) and courseID, and gets the ORMLite Dao from
 * the shared OutDatabaseHelper on every call. Writes stamp the owner first, most reads filter on
 * it, and deletes match on it, so each user's copies stay apart.
 */
package com.branoro.course.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.branoro.course.model.CourseInfo;

import java.sql.SQLException;
import java.util.List;

public class CourseDao extends BaseDao<CourseInfo,Integer> {

    private static CourseDao instance;

    public CourseDao(Context context){
        this.context = context;
    }

    /**
     * Lazily made singleton that keeps the application context; later calls return the first
     * instance whatever context they pass.
     */
    public static CourseDao getInstance(Context context){
        if(instance == null){
            instance = new CourseDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 存储
     * @param uid
     * @param courseInfo
     * @throws SQLException
     */
    public void save(String uid,CourseInfo courseInfo) throws SQLException {
        // A null course is ignored; otherwise the uid is written onto the object itself before the
        // insert.
        if(courseInfo == null) return;
        courseInfo.setUid(uid);
        // create always inserts with a new generated id, so saving the same courseID twice for uid
        // "u1" leaves two rows; query returns one of them and delete removes both.
        getDao().create(courseInfo);
    }

    @Override
    public Dao<CourseInfo, Integer> getDao() throws SQLException {
        return OutDatabaseHelper.getHelper(context).getCourseDao();
    }


    public void clear(String uid) throws SQLException {

        DeleteBuilder<CourseInfo,Integer> deleteBuilder = getDao().deleteBuilder();

        deleteBuilder.where().eq("uid",uid);

        deleteBuilder.delete();

    }

    /**
     * Every course row, whoever owns it.
     */
    public List<CourseInfo> queryAllNoUser() throws SQLException {
        QueryBuilder<CourseInfo,Integer> queryBuilder = getDao().queryBuilder();
        return queryBuilder.query();
    }

    @Override
    public List<CourseInfo> queryAll(String uid) throws SQLException {
        QueryBuilder<CourseInfo,Integer> queryBuilder = getDao().queryBuilder();

        queryBuilder.where().eq("uid",uid);

        // Descending generated id, so the latest inserted rows come first.
        queryBuilder.orderBy("id",false);

        return queryBuilder.query();
    }

    public CourseInfo query(String uid,String courseId) throws SQLException {
        QueryBuilder<CourseInfo,Integer> queryBuilder = getDao().queryBuilder();

        queryBuilder.where().eq("uid",uid).and().eq("courseID",courseId);

        // Null when no row matches.
        CourseInfo courseInfo = queryBuilder.queryForFirst();

        return courseInfo;
    }

    /**
     * 移除
     * @throws SQLException
     */
    public void delete(CourseInfo courseInfo) throws SQLException {

        DeleteBuilder<CourseInfo,Integer> deleteBuilder = getDao().deleteBuilder();

        // Matches on the owner and courseID, so copies of this course saved under other users are
        // kept.
        deleteBuilder.where().eq("uid",courseInfo.getUid()).and().eq("courseID",courseInfo.getCourseID());

        deleteBuilder.delete();
    }

}
