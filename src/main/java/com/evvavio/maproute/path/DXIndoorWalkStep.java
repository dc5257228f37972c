/*
 * Describes one leg of an indoor walking route: road name, action, direction, instruction,
 * landmark, floor name, distance, duration and the DXLatLng points along it. The Parcel
 * constructor and writeToParcel form a pair that must keep the same field order.
 * IndoorWalkStepCreator calls that constructor when DXIndoorWalkPath reads its step list. The
 * setters replace fields directly with no checks.
 */
package com.evvavio.maproute.path;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsanix.foundation.utils.DXLatLng;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DXIndoorWalkStep implements Parcelable {
    public static final Parcelable.Creator<DXIndoorWalkStep> CREATOR;
    protected List<DXLatLng> points;
    protected String roadName;
    protected String action;
    protected String direction;
    protected String instruction;
    protected String landmark;
    protected float distance;
    protected float duration;
    protected String floorName;

    static {
        AppMethodBeat.i(36325);
        CREATOR = new IndoorWalkStepCreator();
        AppMethodBeat.o(36325);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, distance,
     * duration, the point list, landmark, then floor name. Instruction is not in the parcel and
     * stays null. Changing one side without the other shifts every later read.
     */
    public DXIndoorWalkStep(Parcel in) {
        AppMethodBeat.i(36323);
        this.points = new ArrayList();
        this.roadName = in.readString();
        this.action = in.readString();
        this.direction = in.readString();
        this.distance = in.readFloat();
        this.duration = in.readFloat();
        // Replaces the empty list created above; a null list written by writeTypedList comes back
        // as null.
        this.points = in.createTypedArrayList(DXLatLng.CREATOR);
        this.landmark = in.readString();
        this.floorName = in.readString();
        AppMethodBeat.o(36323);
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

    public String getInstruction() {
        return this.instruction;
    }

    public float getDuration() {
        return this.duration;
    }

    public List<DXLatLng> getPoints() {
        return this.points;
    }

    public String getLandmark() {
        return this.landmark;
    }

    public String getFloorName() {
        return this.floorName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Layout for a step with two points: the roadName, action and direction strings, the two
     * floats, a count of 2 followed by each point's own fields, then landmark and floorName.
     */
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(36321);
        dest.writeString(this.roadName);
        dest.writeString(this.action);
        dest.writeString(this.direction);
        dest.writeFloat(this.distance);
        dest.writeFloat(this.duration);
        dest.writeTypedList(this.points);
        dest.writeString(this.landmark);
        dest.writeString(this.floorName);
        AppMethodBeat.o(36321);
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

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * Stores the given list reference as is, so passing null makes getPoints return null and
     * writeTypedList write a null list marker.
     */
    public void setPoints(List<DXLatLng> points) {
        this.points = points;
    }

    /**
     * Starts points as an empty list so getPoints does not return null until setPoints changes it;
     * all strings start null and both floats start at 0.
     */
    public DXIndoorWalkStep() {
        AppMethodBeat.i(36324);
        this.points = new ArrayList();
        AppMethodBeat.o(36324);
    }

}
