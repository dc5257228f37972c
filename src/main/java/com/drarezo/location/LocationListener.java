package com.drarezo.location;

/**
 * The listener apps pass to LocationManager.
 */
public interface LocationListener extends ILocationListener {
}
