/*
 * Rebuilds DXWalkStep objects from a Parcel and sizes arrays of them for DXWalkStep.CREATOR.
 * DXWalkPath's createTypedArrayList calls createFromParcel once per stored step, which goes
 * through readWalkStep.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

class WalkStepCreator implements Parcelable.Creator {

    /**
     * Expects the parcel at a step written by DXWalkStep.writeToParcel; the read ends after the
     * landmark string.
     */
    public DXWalkStep readWalkStep(Parcel in) {
        AppMethodBeat.i(36490);
        DXWalkStep walkStep = new DXWalkStep(in);
        AppMethodBeat.o(36490);
        return walkStep;
    }

    public DXWalkStep[] newWalkStepArray(int size) {
        return new DXWalkStep[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        AppMethodBeat.i(36494);
        DXWalkStep step = this.readWalkStep(source);
        AppMethodBeat.o(36494);
        return step;
    }

    @Override
    public Object[] newArray(int size) {
        AppMethodBeat.i(36493);
        DXWalkStep[] walkStepArray = this.newWalkStepArray(size);
        AppMethodBeat.o(36493);
        return walkStepArray;
    }
}
