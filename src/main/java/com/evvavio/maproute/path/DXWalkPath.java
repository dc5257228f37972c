/*
 * Holds a walking route as an ordered list of DXWalkStep on top of DXPath's weight and timestamp.
 * It parcels the base fields first and then the steps, and WalkPathCreator rebuilds it through the
 * Parcel constructor in that same order.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DXWalkPath extends DXPath implements Parcelable {
    public static final Parcelable.Creator<DXWalkPath> CREATOR;
    private List<DXWalkStep> steps;

    static {
        AppMethodBeat.i(36484);
        CREATOR = new WalkPathCreator();
        AppMethodBeat.o(36484);
    }

    public DXWalkPath(Parcel in) {
        super(in);
        AppMethodBeat.i(36481);
        this.steps = new ArrayList();
        // Runs after super(in) has read the base fields. The empty list above is replaced by the
        // list read here, which is null when null was written.
        this.steps = in.createTypedArrayList(DXWalkStep.CREATOR);
        AppMethodBeat.o(36481);
    }

    public List<DXWalkStep> getSteps() {
        return this.steps;
    }

    /**
     * Example parcel: weight such as 1.5f, the timestamp as a long, then a step count such as 3
     * and each DXWalkStep in list order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(36479);
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.steps);
        AppMethodBeat.o(36479);
    }

    public void setSteps(List<DXWalkStep> steps) {
        this.steps = steps;
    }

    public DXWalkPath() {
        AppMethodBeat.i(36482);
        this.steps = new ArrayList();
        AppMethodBeat.o(36482);
    }

    public int describeContents() {
        return 0;
    }

}
