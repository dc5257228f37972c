/*
 * Groups widget categories under an app name and version. The categories list is written with
 * writeTypedList and rebuilt with createTypedArrayList through Category.CREATOR, so each Category
 * writes and reads its own fields, including its Module list. The two strings come first (name,
 * then version), and the writer and the Parcel constructor must keep the same order.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class AppWidgets implements Parcelable {
    private String appName;
    private String appVersion;
    private List<Category> categories;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(59556);
        dest.writeString(this.appName);
        dest.writeString(this.appVersion);
        // writeTypedList writes a count and then each element without its class name. That is why
        // the reader must be given Category.CREATOR rather than a class loader.
        dest.writeTypedList(this.categories);
        AppMethodBeat.o(59556);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppWidgets() {
    }

    protected AppWidgets(Parcel in) {
        AppMethodBeat.i(59558);
        this.appName = in.readString();
        this.appVersion = in.readString();
        // Builds a new ArrayList of the written size by calling Category.CREATOR for each entry. A
        // null list written earlier comes back as null.
        this.categories = in.createTypedArrayList(Category.CREATOR);
        AppMethodBeat.o(59558);
    }

    public static final Parcelable.Creator<AppWidgets> CREATOR = new Parcelable.Creator<AppWidgets>() {
        @Override
        public AppWidgets createFromParcel(Parcel source) {
            AppMethodBeat.i(63984);
            AppWidgets appWidgets = new AppWidgets(source);
            AppMethodBeat.o(63984);
            return appWidgets;
        }

        @Override
        public AppWidgets[] newArray(int size) {
            AppMethodBeat.i(63982);
            AppWidgets[] appWidgetsArray = new AppWidgets[size];
            AppMethodBeat.o(63982);
            return appWidgetsArray;
        }
    };
}
