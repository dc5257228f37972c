// Stand-in for the indoor positioning engine's fix (com.dradebex.indoor, native engine not part
// of the app): position x/y, heading a, radius r and time t, as the engine posts them (msg 210).
package com.dradebex.indoor.entity;

public class LocationResult {
    public double x;
    public double y;
    public float a;
    public float r;
    public long t;

    @Override
    public String toString() {
        return "LocationResult{x=" + x + ", y=" + y + ", a=" + a + ", r=" + r + ", t=" + t + "}";
    }
}
