/*
 * Rebuilds DXIndoorWalkPath objects from a Parcel and sizes arrays of them for
 * DXIndoorWalkPath.CREATOR. The raw Creator methods return Object and hand off to the typed
 * helpers readIndoorWalkPath and newIndoorWalkPathArray.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

class IndoorWalkPathCreator implements Parcelable.Creator {

    /**
     * The parcel must be positioned at data from DXIndoorWalkPath.writeToParcel, since the
     * constructor reads the base fields and then the steps.
     */
    public DXIndoorWalkPath readIndoorWalkPath(Parcel in) {
        AppMethodBeat.i(36207);
        DXIndoorWalkPath walkPath = new DXIndoorWalkPath(in);
        AppMethodBeat.o(36207);
        return walkPath;
    }

    public DXIndoorWalkPath[] newIndoorWalkPathArray(int size) {
        return new DXIndoorWalkPath[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        AppMethodBeat.i(36211);
        DXIndoorWalkPath path = this.readIndoorWalkPath(source);
        AppMethodBeat.o(36211);
        return path;
    }

    @Override
    public Object[] newArray(int size) {
        AppMethodBeat.i(36209);
        DXIndoorWalkPath[] walkPathArray = this.newIndoorWalkPathArray(size);
        AppMethodBeat.o(36209);
        return walkPathArray;
    }
}
