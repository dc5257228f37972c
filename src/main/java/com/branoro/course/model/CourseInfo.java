/*
 * ORMLite-mapped row for CourseTable holding one course for one user, with courseID, name, sid,
 * uid and extra text, plus the CourseEntityInfo rows whose foreign reference points at it. getList
 * offers those entities as a plain List that can be replaced in memory.
 */
package com.branoro.course.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "CourseTable")
public class CourseInfo extends BaseDaoEnabled<CourseInfo,Integer> implements Serializable{
    @DatabaseField(columnName = "id",generatedId = true)
    private int id;
    @DatabaseField(columnName = "courseID")
    private String courseID;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "sid")
    private String sid;
    /**
     * Owner id set by CourseDao.save and matched by CourseDao's per-user queries and deletes.
     */
    @DatabaseField(columnName = "uid")
    private String uid;
    @DatabaseField(columnName = "extra")
    private String extra;

    /**
     * eager = true fills this from CourseEntityTable each time the course is loaded, matching on
     * the entities' foreign column.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<CourseEntityInfo> courseEntityInfos;

    /**
     * Not a database column, so it is never written to the table.
     */
    private List<CourseEntityInfo> list;


    public ForeignCollection<CourseEntityInfo> getCourseEntityInfos() {
        return courseEntityInfos;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getExtra() {
        return extra;
    }

    public int getId() {
        return id;
    }

    public List<CourseEntityInfo> getList() {
        // Copied from the foreign collection on the first call only, so later changes to it are
        // not seen; a course with no collection returns null until setList is called.
        if(list == null && courseEntityInfos != null){
            list = new ArrayList<>(courseEntityInfos);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public void setCourseEntityInfos(ForeignCollection<CourseEntityInfo> courseEntityInfos) {
        this.courseEntityInfos = courseEntityInfos;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<CourseEntityInfo> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
