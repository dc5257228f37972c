/*
 * A mutable position sample holding time, longitude, latitude, altitude and accuracy. Update
 * rewrites those five in place so one instance can be reused, and toString formats them for
 * logging.
 */
package com.velsanix.location.entity;

import com.branoro.agent.trace.core.AppMethodBeat;

public class GpsFix
{
    /**
     * Timestamp.
     */
    public long time;

    /**
     * Longitude.
     */
    public double longitude;

    /**
     * Latitude.
     */
    public double latitude;

    /**
     * Altitude.
     */
    public double altitude;

    /**
     * Accuracy.
     */
    public double accuracy;

    /**
     * Neither constructor nor update touches quality, so it keeps 0 or whatever was last assigned
     * to it directly.
     */
    public int quality = 0;

    public GpsFix()
    {
    }

    public GpsFix(long ts, double lon, double lat, double alt, double acc)
    {
        time = ts;
        longitude = lon;
        latitude = lat;
        altitude = alt;
        accuracy = acc;
    }

    public void update(long ts, double lon, double lat, double alt, double acc)
    {
        time = ts;
        longitude = lon;
        latitude = lat;
        altitude = alt;
        accuracy = acc;
    }

    @Override
    public String toString()
    {
        AppMethodBeat.i(19938);
        try
        {
            // %f follows the default locale, so the decimal separator may not be a dot; any
            // formatting exception is printed and an empty string is returned instead.
            String res = String.format("Time=%d, lng=%f, lat=%f, alt=%f, acc=%f",
                    time, longitude, latitude, altitude, accuracy);
            AppMethodBeat.o(19938);
            return res;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AppMethodBeat.o(19938);
            return "";
        }
    }
}
