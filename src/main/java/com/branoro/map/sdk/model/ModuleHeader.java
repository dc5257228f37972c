/*
 * A ModuleInfo with an added category label and optional tips, parceled by writing the base
 * ModuleInfo fields first and then the two strings. The Parcel constructor reads in the same
 * order, so the base part must be consumed before category and tips.
 */
package com.branoro.map.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleHeader extends ModuleInfo implements Parcelable {
    public String category;
    public String tips;

    /**
     * Leaves tips null.
     */
    public ModuleHeader(String category) {
        this.category = category;
    }

    public ModuleHeader(String category, String tips) {
        this.category = category;
        this.tips = tips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.category);
        dest.writeString(this.tips);
    }

    protected ModuleHeader(Parcel in) {
        super(in);
        this.category = in.readString();
        this.tips = in.readString();
    }

    public static final Creator<ModuleHeader> CREATOR = new Creator<ModuleHeader>() {
        @Override
        public ModuleHeader createFromParcel(Parcel source) {
            return new ModuleHeader(source);
        }

        @Override
        public ModuleHeader[] newArray(int size) {
            return new ModuleHeader[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
