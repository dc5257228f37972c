package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.branoro.agent.trace.core.AppMethodBeat;

public class FoundMenu implements Parcelable {

    private String findMenuGroup;  //发现菜单所属分组 应用类型 原生，小程序等
    private String findMenuName;    //发现菜单所属分类名称
    private String findMenuNameEn; //发现菜单英文名称
    private String hrefContent;  //链接（利用参数组织）
    private String icon;         //发现菜单icon
    private int seq;            //发现菜单排序
    private int hrefType;        //发现菜单链接类型 原生 小程序
    private String taskCountUrl;  //待办完成任务数统计数据链接地址
    private int taskCount;          //	待办任务数
    private String extras;//拓展字段

    public FoundMenu() {
        this.mTag = null;
    }


    /**
     * The optional tag is a simple convenience to store metadata along with a menu item.
     * It is private to the client and not written to the parcel.
     */
    private transient Object mTag;

    /**
     * Maintains a map of key-value pairs that can be used for metadata by an FoundMenu.
     * The keys are expected to be application-specific resource ids.
     */
    private transient SparseArray<Object> mKeyedTags;

    /**
     * Stores the tag in the mKeyedTags map under the given key, creating the map on first use.
     */
    private void setKeyedTag(int key, Object tag) {
        AppMethodBeat.i(66359);
        if (mKeyedTags == null) {
            // The map is created on first use with room for two entries. Until then getTag(int)
            // returns null for any key.
            mKeyedTags = new SparseArray<Object>(2);
        }
        // A second call with the same key replaces the earlier value.
        mKeyedTags.put(key, tag);
        AppMethodBeat.o(66359);
    }

    public Object getTag() { return mTag; }

    /**
     * The optional tag is a simple convenience to store metadata along with a menu item.
     * It is private to the client and not written to the parcel.
     */
    public void setTag(final Object tag) {
        mTag = tag;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(66362);
        // Only these ten fields are written. mTag and mKeyedTags are not written, so a copy
        // rebuilt from a parcel has no tags.
        dest.writeString(this.findMenuGroup);
        dest.writeString(this.findMenuName);
        dest.writeString(this.findMenuNameEn);
        dest.writeString(this.hrefContent);
        dest.writeString(this.icon);
        dest.writeInt(this.seq);
        dest.writeInt(this.hrefType);
        dest.writeString(this.taskCountUrl);
        dest.writeInt(this.taskCount);
        dest.writeString(this.extras);
        AppMethodBeat.o(66362);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same as {@link android.view.View#getTag(int)}
     */
    public Object getTag(int key) {
        AppMethodBeat.i(66353);
        // null means either that the key was never set or that it was set to null.
        if (mKeyedTags != null) {
            Object object = mKeyedTags.get(key);
            AppMethodBeat.o(66353);
            return object;
        }
        AppMethodBeat.o(66353);
        return null;
    }

    /**
     * Same as {@link android.view.View#setTag(int, Object)}
     */
    public void setTag(int key, final Object tag) {
        AppMethodBeat.i(66355);
        // If the package id is 0x00 or 0x01, it's either an undefined package
        // or a framework id
        if ((key >>> 24) < 2) {
            IllegalArgumentException illegalArgumentException=new IllegalArgumentException("The key must be an application-specific "
                    + "resource id.");
            AppMethodBeat.o(66355);
            throw illegalArgumentException;
        }

        setKeyedTag(key, tag);

        AppMethodBeat.o(66355);
    }

    /**
     * Reads the ten fields in the same order and with the same types as writeToParcel.
     */
    protected FoundMenu(Parcel in) {
        AppMethodBeat.i(66368);
        this.mTag = null;
        this.findMenuGroup = in.readString();
        this.findMenuName = in.readString();
        this.findMenuNameEn = in.readString();
        this.hrefContent = in.readString();
        this.icon = in.readString();
        this.seq = in.readInt();
        this.hrefType = in.readInt();
        this.taskCountUrl = in.readString();
        this.taskCount = in.readInt();
        this.extras = in.readString();
        AppMethodBeat.o(66368);
    }

    public static final Parcelable.Creator<FoundMenu> CREATOR = new Parcelable.Creator<FoundMenu>() {
        @Override
        public FoundMenu createFromParcel(Parcel source) {
            AppMethodBeat.i(58698);
            FoundMenu foundMenu = new FoundMenu(source);
            AppMethodBeat.o(58698);
            return foundMenu;
        }

        @Override
        public FoundMenu[] newArray(int size) {
            AppMethodBeat.i(58697);
            FoundMenu[] foundMenuArr=new FoundMenu[size];
            AppMethodBeat.o(58697);
            return foundMenuArr;
        }
    };
}
