/*
 * Holds a pair of Advertisement objects, the current one and the next one. Each is written with
 * writeParcelable and read back with readParcelable, so Advertisement's own CREATOR rebuilds each
 * half. current must be written and read before next.
 */
package com.drarezo.mam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

public class AdPage implements Parcelable {
    private Advertisement current;
    private Advertisement next;

    public Advertisement getCurrent() {
        return current;
    }

    public Advertisement getNext() {
        return next;
    }

    public void setCurrent(Advertisement current) {
        this.current = current;
    }

    public void setNext(Advertisement next) {
        this.next = next;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(60496);
        // writeParcelable records the class name before the object's fields, and a null field is
        // written as null and comes back as null.
        dest.writeParcelable(this.current, flags);
        dest.writeParcelable(this.next, flags);
        AppMethodBeat.o(60496);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AdPage() {
    }

    protected AdPage(Parcel in) {
        AppMethodBeat.i(60500);
        // Passing Advertisement's class loader lets readParcelable resolve the recorded class name
        // and find Advertisement.CREATOR.
        this.current = in.readParcelable(Advertisement.class.getClassLoader());
        this.next = in.readParcelable(Advertisement.class.getClassLoader());
        AppMethodBeat.o(60500);
    }

    public static final Parcelable.Creator<AdPage> CREATOR = new Parcelable.Creator<AdPage>() {
        @Override
        public AdPage createFromParcel(Parcel source) {
            AppMethodBeat.i(59115);
            AdPage adPage = new AdPage(source);
            AppMethodBeat.o(59115);
            return adPage;
        }

        @Override
        public AdPage[] newArray(int size) {
            AppMethodBeat.i(59114);
            AdPage[] adPages = new AdPage[size];
            AppMethodBeat.o(59114);
            return adPages;
        }
    };
}
