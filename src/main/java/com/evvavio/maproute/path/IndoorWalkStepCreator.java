/*
 * Rebuilds DXIndoorWalkStep objects from a Parcel and sizes arrays of them, serving as
 * DXIndoorWalkStep.CREATOR. DXIndoorWalkPath's createTypedArrayList calls createFromParcel once
 * per stored step, and that call goes through readIndoorWalkStep.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

class IndoorWalkStepCreator implements Parcelable.Creator {

    /**
     * Expects the parcel at the start of a step written by DXIndoorWalkStep.writeToParcel; reading
     * it advances the parcel past the floor name.
     */
    public DXIndoorWalkStep readIndoorWalkStep(Parcel in) {
        AppMethodBeat.i(36282);
        DXIndoorWalkStep walkStep = new DXIndoorWalkStep(in);
        AppMethodBeat.o(36282);
        return walkStep;
    }

    public DXIndoorWalkStep[] newIndoorWalkStepArray(int size) {
        return new DXIndoorWalkStep[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        AppMethodBeat.i(36284);
        DXIndoorWalkStep step = this.readIndoorWalkStep(source);
        AppMethodBeat.o(36284);
        return step;
    }

    @Override
    public Object[] newArray(int size) {
        AppMethodBeat.i(36283);
        DXIndoorWalkStep[] walkStepArray = this.newIndoorWalkStepArray(size);
        AppMethodBeat.o(36283);
        return walkStepArray;
    }
}
