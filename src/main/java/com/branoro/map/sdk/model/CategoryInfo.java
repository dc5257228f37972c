/*
 * Describes an app-list category that is both an ORMLite table row and a Parcelable. Its five
 * annotated columns go to CategoryTable with name as the row id, while the module list lives only
 * in memory and travels solely through parceling, written after the columns and read back with
 * ModuleInfo.CREATOR.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 应用列表 - 分类
 *
 */

@DatabaseTable(tableName = "CategoryTable")
public class CategoryInfo extends BaseDaoEnabled<CategoryInfo, Integer> implements Parcelable {

    /**
     * The string name is the table's identifier column, so two categories with the same name share
     * one row key.
     */
    @DatabaseField(id = true, columnName = "name")
    private String name;
    @DatabaseField(columnName = "alias")
    private String alias;
    @DatabaseField(columnName = "seq")
    private int seq;
    @DatabaseField(columnName = "icon")
    private String icon;
    @DatabaseField(columnName = "summary")
    private String summary;

    /**
     * Not a DatabaseField, so it is neither saved nor loaded with the row; a category read from
     * the table has null modules until setModules is called.
     */
    private List<ModuleInfo> modules;

    /**
     * No-arg constructor that ORMLite needs to build instances when reading rows.
     */
    public CategoryInfo() {

    }

    public String getAlias() {
        return alias;
    }

    public String getIcon() {
        return icon;
    }

    public List<ModuleInfo> getModules() {
        return modules;
    }

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }

    public String getSummary() {
        return summary;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setModules(List<ModuleInfo> modules) {
        this.modules = modules;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeInt(this.seq);
        dest.writeString(this.icon);
        dest.writeString(this.summary);
        dest.writeTypedList(this.modules);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null modules list is written
     * as a marker and comes back as null.
     */
    protected CategoryInfo(Parcel in) {
        this.name = in.readString();
        this.alias = in.readString();
        this.seq = in.readInt();
        this.icon = in.readString();
        this.summary = in.readString();
        this.modules = in.createTypedArrayList(ModuleInfo.CREATOR);
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
