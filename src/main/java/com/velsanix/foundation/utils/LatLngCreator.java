/*
 * Rebuilds DXLatLng values from a Parcel for Android's Parcelable machinery: createFromParcel
 * reads two doubles, and newArray allocates an array of the requested length.
 */
package com.velsanix.foundation.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

class LatLngCreator implements Parcelable.Creator<DXLatLng>
{
    public DXLatLng readLatLng(Parcel parcel)
    {
        AppMethodBeat.i(7345);
        // The read order, latitude then longitude, must match the order the values were written to
        // the parcel, or they come back swapped.
        double latitude = parcel.readDouble();
        double longitude = parcel.readDouble();
        DXLatLng latLng = new DXLatLng(latitude, longitude);
        AppMethodBeat.o(7345);
        return latLng;
    }

    public DXLatLng[] newLatLngArray(int size)
    {
        return new DXLatLng[size];
    }

    @Override
    public DXLatLng createFromParcel(Parcel parcel)
    {
        AppMethodBeat.i(7347);
        DXLatLng latLng = this.readLatLng(parcel);
        AppMethodBeat.o(7347);
        return latLng;
    }

    @Override
    public DXLatLng[] newArray(int size)
    {
        AppMethodBeat.i(7346);
        DXLatLng[] latLngs = this.newLatLngArray(size);
        AppMethodBeat.o(7346);
        return latLngs;
    }

    LatLngCreator()
    {
    }
}
