/*
 * Rebuilds DXWalkPath objects from a Parcel and sizes arrays of them for DXWalkPath.CREATOR. The
 * raw Creator overrides return Object and forward to readWalkPath and newWalkPathArray.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

class WalkPathCreator implements Parcelable.Creator {

    /**
     * The parcel must hold DXWalkPath.writeToParcel output: the base fields first, then the step
     * list.
     */
    public DXWalkPath readWalkPath(Parcel in) {
        AppMethodBeat.i(36448);
        DXWalkPath walkPath = new DXWalkPath(in);
        AppMethodBeat.o(36448);
        return walkPath;
    }

    public DXWalkPath[] newWalkPathArray(int size) {
        return new DXWalkPath[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        AppMethodBeat.i(36452);
        DXWalkPath path = this.readWalkPath(source);
        AppMethodBeat.o(36452);
        return path;
    }

    @Override
    public Object[] newArray(int size) {
        AppMethodBeat.i(36450);
        DXWalkPath[] walkPathArray = this.newWalkPathArray(size);
        AppMethodBeat.o(36450);
        return walkPathArray;
    }
}
