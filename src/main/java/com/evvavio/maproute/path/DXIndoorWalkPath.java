/*
 * Holds an indoor walking route as an ordered list of DXIndoorWalkStep, plus start name, end name
 * and tips text, and moves it through an Android Parcel. Writing and reading both go through
 * DXPath first for the weight and timestamp, then the step list. CREATOR rebuilds an object by
 * calling the Parcel constructor. Only the base fields and the steps cross the parcel, so a copy
 * read back holds the empty strings the constructor sets.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DXIndoorWalkPath extends DXPath implements Parcelable {
    /**
     * Set in the static block to an IndoorWalkPathCreator; Android's parcel code looks up this
     * public static field by the name CREATOR.
     */
    public static final Parcelable.Creator<DXIndoorWalkPath> CREATOR;
    private List<DXIndoorWalkStep> steps;
    private String startName;
    private String endName;
    private String tips;

    static {
        AppMethodBeat.i(36276);
        CREATOR = new IndoorWalkPathCreator();
        AppMethodBeat.o(36276);
    }

    public DXIndoorWalkPath(Parcel in) {
        super(in);
        AppMethodBeat.i(36274);
        this.steps = new ArrayList();
        this.startName = "";
        this.endName = "";
        this.tips = "";
        // Must run after super(in) has consumed the weight and timestamp, matching the order
        // writeToParcel uses. The empty list set above is replaced here, and comes back null if a
        // null list was written.
        this.steps = in.createTypedArrayList(DXIndoorWalkStep.CREATOR);
        AppMethodBeat.o(36274);
    }

    public List<DXIndoorWalkStep> getSteps() {
        return this.steps;
    }

    public String getTips() {
        return this.tips;
    }

    public String getStartName() {
        return this.startName;
    }

    public String getEndName() {
        return this.endName;
    }

    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(36273);
        super.writeToParcel(dest, flags);
        // Written after the base fields so the Parcel constructor can read them back in the same
        // order.
        dest.writeTypedList(this.steps);
        AppMethodBeat.o(36273);
    }

    public void setSteps(List<DXIndoorWalkStep> steps) {
        this.steps = steps;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public DXIndoorWalkPath() {
        AppMethodBeat.i(36275);
        this.steps = new ArrayList();
        this.startName = "";
        this.endName = "";
        this.tips = "";
        AppMethodBeat.o(36275);
    }

    public int describeContents() {
        return 0;
    }

}
