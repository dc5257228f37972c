/*
 * Holds one GPS fix. Latitude and longitude are narrowed to float, while altitude and accuracy
 * stay double.
 */
package com.huawei.ics.locsdk.beans;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.math.BigDecimal;

public class GPSInfoBean {
    private double accuracy;
    private double altitude;
    private float latitude;
    private float longitude;

    public GPSInfoBean(double latitude, double longitude, double altitude, double accuracy) {
        AppMethodBeat.i(25376);
        // BigDecimal.floatValue rounds to the nearest float, which limits precision: for values
        // between 64 and 128 degrees, adjacent floats are 2^-17, about 0.0000076, apart. NaN or
        // infinite input throws NumberFormatException from the BigDecimal constructor.
        this.latitude = new BigDecimal(latitude) .floatValue();
        this.longitude = new BigDecimal(longitude).floatValue();
        this.altitude = altitude;
        this.accuracy = accuracy;
        AppMethodBeat.o(25376);
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public float getLatitude() {
        return this.latitude;
    }

    public float getLongitude() {
        return this.longitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
