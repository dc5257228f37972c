/*
 * A Parcelable.Creator that rebuilds LocationResult objects for Android's Parcel machinery.
 * createFromParcel and newArray delegate to the typed helpers readResult and newResultArray.
 */
package com.velsanix.location.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

class LocationResultCreator implements Parcelable.Creator {
    public final LocationResult readResult(Parcel val) {
        AppMethodBeat.i(19985);
        // Delegates to the package-private Parcel constructor, whose read order must match
        // writeToParcel.
        LocationResult res = new LocationResult(val);
        AppMethodBeat.o(19985);
        return res;
    }

    public final LocationResult[] newResultArray(int val) {
        // Returns an array of nulls of the requested size.
        return new LocationResult[val];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        AppMethodBeat.i(19989);
        LocationResult result=  this.readResult(source);
        AppMethodBeat.o(19989);
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        AppMethodBeat.i(19988);
        LocationResult[] result = this.newResultArray(size);
        AppMethodBeat.o(19988);
        return result;
    }
}
