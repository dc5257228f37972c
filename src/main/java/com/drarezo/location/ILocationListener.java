package com.drarezo.location;

/**
 * Receives fixes from a LocationProvider. A single-shot listener is removed after its first fix.
 */
public interface ILocationListener {
    void onLocationChanged(ILocation<?> location);

    default boolean isSingleShot() {
        return false;
    }
}
