/*
 * Position result read from a JSONObject with x, y, z and floorCode keys, with checks for whether
 * a floor is given and whether the position is empty.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class PreResultBean {
    private double mX;
    private double mY;
    private int mZ;
    private String floorCode;


    public PreResultBean(JSONObject bean) {
        AppMethodBeat.i(24883);
        // optDouble gives NaN for a missing or non-numeric key and optInt gives 0, so a missing z
        // makes hasFloor false.
        mX = bean.optDouble("x");
        mY = bean.optDouble("y");
        mZ = bean.optInt("z");
        floorCode = bean.optString("floorCode");
        AppMethodBeat.o(24883);
    }

    public String getFloorCode() {
        return floorCode;
    }

    public double getMX() {
        return mX;
    }

    public double getMY() {
        return mY;
    }

    public int getMZ() {
        return mZ;
    }

    public boolean hasFloor() {
        return mZ != 0;
    }

    public boolean isEmpty() {
        // Only the exact value -1 in either coordinate counts as empty; a NaN from a missing key
        // does not.
        return mX == -1 || mY == -1;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public void setMX(double x) {
        this.mX = x;
    }

    public void setMY(double y) {
        this.mY = y;
    }

    public void setMZ(int z) {
        this.mZ = z;
    }

}
