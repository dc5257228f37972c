/*
 * One leg of a walking route: road name, action, direction, instruction, landmark, distance,
 * duration and its DXLatLng points. Unlike DXIndoorWalkStep, it carries instruction rather than a
 * floor name through the parcel. writeToParcel and the Parcel constructor must list fields in the
 * same order, and WalkStepCreator calls that constructor when DXWalkPath reads its steps.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsanix.foundation.utils.DXLatLng;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DXWalkStep implements Parcelable {
    public static final Parcelable.Creator<DXWalkStep> CREATOR;
    protected String roadName;
    protected String action;
    protected String direction;
    protected String instruction;
    protected String landmark;
    protected float distance;
    protected float duration;
    protected List<DXLatLng> points;

    static {
        AppMethodBeat.i(36546);
        CREATOR = new WalkStepCreator();
        AppMethodBeat.o(36546);
    }

    /**
     * Reads roadName, action, direction, distance, duration, points, instruction, then landmark.
     * Any change here must be mirrored in writeToParcel, or every later field reads the wrong
     * bytes.
     */
    public DXWalkStep(Parcel in) {
        AppMethodBeat.i(36542);
        this.points = new ArrayList();
        this.roadName = in.readString();
        this.action = in.readString();
        this.direction = in.readString();
        this.distance = in.readFloat();
        this.duration = in.readFloat();
        // Overwrites the empty list created above with the parcel's list, which is null if a null
        // list was written.
        this.points = in.createTypedArrayList(DXLatLng.CREATOR);
        this.instruction = in.readString();
        this.landmark = in.readString();
        AppMethodBeat.o(36542);
    }

    public String getRoadName() {
        return this.roadName;
    }

    public String getAction() {
        return this.action;
    }

    public String getDirection() {
        return this.direction;
    }

    public float getDistance() {
        return this.distance;
    }

    public float getDuration() {
        return this.duration;
    }

    public List<DXLatLng> getPoints() {
        return this.points;
    }

    public String getInstruction() {
        return this.instruction;
    }

    public String getLandmark() {
        return this.landmark;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A step with one point writes three strings, two floats, a count of 1 followed by that
     * point's fields, then instruction and landmark.
     */
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(36539);
        dest.writeString(this.roadName);
        dest.writeString(this.action);
        dest.writeString(this.direction);
        dest.writeFloat(this.distance);
        dest.writeFloat(this.duration);
        dest.writeTypedList(this.points);
        dest.writeString(this.instruction);
        dest.writeString(this.landmark);
        AppMethodBeat.o(36539);
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Keeps the reference passed in, so later changes by the caller show through getPoints, and
     * null here makes getPoints return null.
     */
    public void setPoints(List<DXLatLng> points) {
        this.points = points;
    }

    /**
     * points starts empty; the strings stay null and both floats stay 0 until set.
     */
    public DXWalkStep() {
        AppMethodBeat.i(36544);
        this.points = new ArrayList();
        AppMethodBeat.o(36544);
    }

}
