/*
 * Rebuilds plain DXPath objects from a Parcel and creates DXPath arrays for DXPath.CREATOR. Each
 * raw Creator method delegates to the typed helper readPath or newPathArray.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

class PathCreator implements Parcelable.Creator {

    /**
     * Reads only the weight and timestamp, so it suits data written by DXPath.writeToParcel
     * itself.
     */
    public DXPath readPath(Parcel in) {
        AppMethodBeat.i(36362);
        DXPath path = new DXPath(in);
        AppMethodBeat.o(36362);
        return path;
    }

    public DXPath[] newPathArray(int size) {
        return new DXPath[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        AppMethodBeat.i(36371);
        DXPath path = this.readPath(source);
        AppMethodBeat.o(36371);
        return path;
    }

    @Override
    public Object[] newArray(int size) {
        AppMethodBeat.i(36368);
        DXPath[] walkPathArray = this.newPathArray(size);
        AppMethodBeat.o(36368);
        return walkPathArray;
    }
}
