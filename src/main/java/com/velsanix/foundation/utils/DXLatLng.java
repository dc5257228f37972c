/*
 * Adds public, settable latitude and longitude fields to the map library's point and bases
 * equality, hashing, text and parcelling on those two fields alone.
 */
package com.velsanix.foundation.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.dradebex.hgutils.hgutils;

/**
 * A point of the SDK's maps: latitude and longitude in degrees, in the coordinates the map in use
 * takes (gcj02 outdoors). Parcelled as latitude then longitude, which LatLngCreator reads back.
 */
public class DXLatLng extends LatLonPoint implements Parcelable {
    public static final Creator<DXLatLng> CREATOR = new LatLngCreator();

    public double latitude;
    public double longitude;

    /**
     * Both fields keep their default 0.0, matching the (0, 0) given to the parent.
     */
    public DXLatLng() {
        super(0, 0);
    }

    public DXLatLng(double latitude, double longitude) {
        super(latitude, longitude);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Assigns only the field declared here; the values passed to the parent constructor are not
     * updated, and setLongitude works the same way.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DXLatLng)) {
            return false;
        }
        DXLatLng other = (DXLatLng) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, the same rule
        // doubleToLongBits follows in hashCode, so equal points always hash alike.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString() {
        return hgutils.toString("(%f,%f)", latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
