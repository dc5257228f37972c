/*
 * Extends ModuleInfo with a category name held in a local transient field, and overrides the
 * category accessors to use that field. Parcelling is left to the parent: writeToParcel and the
 * Parcel constructor only call super. As a result, categoryName is never written and comes back
 * null after a round trip.
 */
package com.branoro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.model.ModuleInfo;

/**
 * 附加分类名
 */
public class ModuleInfoWithCategory extends ModuleInfo {

    private transient String categoryName;//附加分类名，方便在界面显示

    /**
     * Because this overrides the parent's accessor, calls made through a ModuleInfo reference also
     * read this local field.
     */
    @Override
    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public ModuleInfoWithCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(25087);
        // Only the parent's fields are written; categoryName is dropped here.
        super.writeToParcel(dest, flags);
        AppMethodBeat.o(25087);
    }

    protected ModuleInfoWithCategory(Parcel in) {
        // This reads exactly what super.writeToParcel wrote, leaving categoryName null.
        super(in);
    }

    public static final Parcelable.Creator<ModuleInfoWithCategory> CREATOR;

    static {
        AppMethodBeat.i(25089);
        // Declaring CREATOR on this class means unparcelling builds a ModuleInfoWithCategory
        // rather than the parent type.
        CREATOR = new Parcelable.Creator<ModuleInfoWithCategory>() {
            @Override
            public ModuleInfoWithCategory createFromParcel(Parcel source) {
                AppMethodBeat.i(34518);
                ModuleInfoWithCategory result = new ModuleInfoWithCategory(source);
                AppMethodBeat.o(34518);
                return result;
            }

            @Override
            public ModuleInfoWithCategory[] newArray(int size) {
                return new ModuleInfoWithCategory[size];
            }
        };
        AppMethodBeat.o(25089);
    }
}
