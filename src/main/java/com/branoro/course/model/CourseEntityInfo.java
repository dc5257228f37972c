/*
 * ORMLite-mapped row for CourseEntityTable describing one item linked to a course: fileID, type,
 * url, zip url, file name and extra text, plus a foreign reference to the owning CourseInfo. It
 * also reports whether its type names video or audio.
 */
package com.branoro.course.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "CourseEntityTable")
public class CourseEntityInfo extends BaseDaoEnabled<CourseEntityInfo,Integer> implements Serializable{

    /**
     * Assigned by the database on insert; the DAOs look rows up by fileID instead.
     */
    @DatabaseField(columnName = "id",generatedId = true)
    private int id;
    @DatabaseField(columnName = "fileID")
    private String fileID;
    @DatabaseField(columnName = "type")
    private String type;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "zipurl")
    private String zipurl;
    @DatabaseField(columnName = "filename")
    private String filename;
    @DatabaseField(columnName = "extra")
    private String extra;

    /**
     * Stored as the CourseInfo's id; foreignAutoRefresh loads the full CourseInfo whenever this
     * row is read, and that course's eager collection in turn includes this entity.
     */
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private CourseInfo courseInfo;


    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public String getExtra() {
        return extra;
    }

    public String getFileID() {
        return fileID;
    }

    public String getFilename() {
        return filename;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getZipurl() {
        return zipurl;
    }

    /**
     * Changes the stored type as a side effect: null or empty becomes "" and anything else is
     * lowercased. A type containing video or audio counts, so "Video/MP4" is stored as "video/mp4"
     * and returns true.
     */
    public boolean isVideoType(){
        if(!TextUtils.isEmpty(type)){
            type = type.toLowerCase();
        }else{
            type = "";
        }
        return type.contains("video") || type.contains("audio");
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }
}
