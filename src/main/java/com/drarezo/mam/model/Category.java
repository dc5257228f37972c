/*
 * Describes one widget category: a long id, a name, an ordering number, an icon, a summary and the
 * Module list it contains. writeToParcel and the Parcel constructor walk the fields in the order
 * id, name, seq, icon, summary, modules, with the modules going through Module.CREATOR. Category
 * is the middle level of the nesting from AppWidgets to Category to Module.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class Category implements Parcelable {
    private long id;        //系统的id
    private String name;      //分类名称
    /**
     * This is the ordering value, per its comment. This class only stores it and never sorts by
     * it.
     */
    private int seq;          //排序
    private String icon;      //分组图标
    private String summary;   //描述
    private List<Module> modules;//组件列表

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public List<Module> getModules() {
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModules(List<Module> modules) {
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
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(59381);
        // id is written as a long and must be read back with readLong. Reading it as an int would
        // misalign every field after it.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.seq);
        dest.writeString(this.icon);
        dest.writeString(this.summary);
        // Writes a typed list with no per-element class names, so the reader must pass
        // Module.CREATOR. A null modules list is written as a count of -1 and read back as null.
        dest.writeTypedList(this.modules);
        AppMethodBeat.o(59381);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Category() {
    }

    protected Category(Parcel in) {
        AppMethodBeat.i(59382);
        this.id = in.readLong();
        this.name = in.readString();
        this.seq = in.readInt();
        this.icon = in.readString();
        this.summary = in.readString();
        this.modules = in.createTypedArrayList(Module.CREATOR);
        AppMethodBeat.o(59382);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            AppMethodBeat.i(65776);
            Category category = new Category(source);
            AppMethodBeat.o(65776);
            return category;
        }

        @Override
        public Category[] newArray(int size) {
            AppMethodBeat.i(65775);
            Category[] categories = new Category[size];
            AppMethodBeat.o(65775);
            return categories;
        }
    };
}
