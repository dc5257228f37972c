/*
 * Is a plain ArrayList of PunchData that can also cross a Parcel as a whole and print itself as
 * JSON. writeToParcel hands every element to Parcel.writeList, and the Parcel constructor fills a
 * fresh, empty list back in through readList.
 */
package com.branoro.web.plugin.punch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class PunchDataList extends ArrayList<PunchData> implements Parcelable {
    /**
     * Gson serializes the list as a JSON array of PunchData objects, so an empty list prints as an
     * empty array.
     */
    @Override
    public String toString() {
        AppMethodBeat.i(123668);
        Gson gson = new Gson();
        String s = gson.toJson(this);
        AppMethodBeat.o(123668);
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(123666);
        // writeList records each element's type along with its data, so each PunchData goes
        // through its own writeToParcel.
        dest.writeList(this);
        AppMethodBeat.o(123666);
    }

    public PunchDataList() {
    }

    protected PunchDataList(Parcel in) {
        AppMethodBeat.i(123667);
        // readList appends to this list, which starts empty; the class loader is what lets each
        // stored PunchData type be found and rebuilt.
        in.readList(this, PunchDataList.class.getClassLoader());
        AppMethodBeat.o(123667);
    }

    public static final Parcelable.Creator<PunchDataList> CREATOR = new Parcelable.Creator<PunchDataList>() {
        @Override
        public PunchDataList createFromParcel(Parcel source) {
            AppMethodBeat.i(72603);
            PunchDataList punchDataList = new PunchDataList(source);
            AppMethodBeat.o(72603);
            return punchDataList;
        }

        @Override
        public PunchDataList[] newArray(int size) {
            return new PunchDataList[size];
        }
    };
}
