/*
 * Carries one reported position as plain mutable fields with getters and setters, plus a
 * single-line text form for logging. Nothing here checks the values.
 */
package com.evvavio.api;

import com.dradebex.hgutils.hgutils;

/**
 * A position as the map SDK reports it to the app: coordinates, building, floor, heading and the
 * kind of fix (0 outdoor, 1 indoor).
 */
public class DXLocationPoint {
    private double longitude;
    private double latitude;
    /**
     * Building and floor ids start as "" instead of null, so their getters return a non-null
     * string until a setter stores null.
     */
    private String bdid = "";
    private String floorId = "";
    private double magneticHeading;
    private int type;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getBDID() {
        return bdid;
    }

    public void setBDID(String bdid) {
        this.bdid = bdid;
    }

    public String getFlootId() {
        return floorId;
    }

    public void setFlootId(String floorId) {
        this.floorId = floorId;
    }

    public double getMagneticHeading() {
        return magneticHeading;
    }

    public void setMagneticHeading(double magneticHeading) {
        this.magneticHeading = magneticHeading;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The pattern takes five values in order: longitude, latitude, building id, floor id and
        // type. The magnetic heading is not included.
        return hgutils.toString("DXLocationPoint(%f,%f,%s,%s,%d)", longitude, latitude, bdid, floorId, type);
    }
}
